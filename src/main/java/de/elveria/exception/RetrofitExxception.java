/*
 * Wraps a Retrofit error in a BaseExxception whose FailReason depends on the error kind. Both
 * constructors are private, so the static create methods are the only way to build one from
 * outside.
 */
package de.elveria.exception;

import de.elveria.util.FailReason;

import retrofit.RetrofitError;

public class RetrofitExxception extends BaseExxception
{

    public static RetrofitExxception create(RetrofitError error, String origin)
    {
        return create(error.getMessage(), error, origin);
    }

    public static RetrofitExxception create(String message, RetrofitError error, String origin)
    {
        // HTTP and NETWORK kinds map to NETWORK_ERROR, and every other kind maps to UNKNOWN; for
        // example, a CONVERSION error yields UNKNOWN.
        FailReason
            failReason =
            (error.getKind() == RetrofitError.Kind.HTTP || error.getKind() == RetrofitError.Kind.NETWORK)
            ? FailReason.NETWORK_ERROR
            : FailReason.UNKNOWN;
        return new RetrofitExxception(message, error, origin, failReason);
    }

    private RetrofitExxception(String message, RetrofitError error, String origin, FailReason failReason)
    {
        super(message, error, origin, failReason);
    }

    private RetrofitExxception(RetrofitError error, String origin, FailReason failReason)
    {
        super(error.getMessage(), error, origin, failReason);
    }

}
