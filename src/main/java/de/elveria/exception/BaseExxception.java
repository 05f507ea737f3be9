/*
 * Unchecked exception that carries, besides message and cause, an origin string and a FailReason,
 * both set once in the constructor and read back through getters.
 */
package de.elveria.exception;

import de.elveria.util.FailReason;

public class BaseExxception extends RuntimeException
{

    private String origin;
    private FailReason failReason;

    public BaseExxception(String message, Throwable cause, String origin, FailReason failReason)
    {
        super(message, cause);
        this.origin = origin;
        this.failReason = failReason;
    }

    public String getOrigin()
    {
        return origin;
    }

    public FailReason getFailReason()
    {
        return failReason;
    }
}
