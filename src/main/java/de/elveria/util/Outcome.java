package de.elveria.util;

/**
 * An Outcome with an reason for it
 */
public class Outcome {

    private boolean value;
    private FailReason reason;

    public Outcome(boolean returnValue, FailReason failReason) {
        value = returnValue;
        reason = failReason;
    }


    /**
     * sets an Outcome with ok and sets a reason
     * @param failReason needs a reason, even though it is ok
     * @return an ok Outcome with the given reason
     */
    public static Outcome ok(FailReason failReason) {
        // Null is rejected here. Use the no-argument ok() for an unknown reason instead.
        if (failReason == null) {
            throw new IllegalArgumentException("reason must not be null");
        }
        Outcome result = new Outcome(true, failReason);
        return result;
    }

    /**
     * sets an Outcome for not ok and sets a reason
     * @param failReason needs a reason for the fail
     * @return a failed Outcome with the given reason
     */
    public static Outcome fail(FailReason failReason) {
        if (failReason == null) {
            throw new IllegalArgumentException("reason must not be null");
        }
        Outcome result = new Outcome(false, failReason);
        return result;
    }

    /**
     * sets an Outcome for ok without a reason -> FailReason.UNKNOWN
     * not recommended to use
     * @return an ok Outcome with FailReason.UNKNOWN
     */
    public static Outcome ok() {
        Outcome result = new Outcome(true, FailReason.UNKNOWN);
        return result;
    }
    /**
     * sets an Outcome for fail without a reason -> FailReason.UNKNOWN
     * not recommended to use
     * @return a failed Outcome with FailReason.UNKNOWN
     */
    public static Outcome fail() {
        Outcome result = new Outcome(false, FailReason.UNKNOWN);
        return result;
    }


    public boolean isOk() {
        return value;
    }
    public FailReason reason(){
        return reason;
    }
}
