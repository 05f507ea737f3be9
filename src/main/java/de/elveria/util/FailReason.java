/*
 * Enumerates failure causes, each tied to a string resource whose text is returned by both
 * getMessage and toString.
 */
package de.elveria.util;

import de.elveria.R;

/**
 * Describes the reason, why a certain onFail was called
 */

public enum FailReason {
    UNKNOWN(R.string.fail_reason_unknown),
    FORBIDDEN(R.string.fail_reason_forbidden),
    DEACTIVATED_BY_USER(R.string.fail_reason_deactivated_by_user),
    UNSUPPORTED_BY_DEVICE(R.string.fail_reason_unsupported_by_device),
    LOCATION_UNAVLBL(R.string.fail_reason_location_unavailable),
    LOCATION_DEACTIVATED(R.string.fail_reason_location_deactivated),
    GYROSCOPE_UNAVLBL(R.string.fail_reason_gyroscope_unavailable),
    CAMERA_UNAVLBL(R.string.fail_reason_camera_unavailable),
    NETWORK_ERROR(R.string.fail_reason_network_error),
    OFFLINE(R.string.fail_reason_offline),
    WIFI_UNAVLBL(R.string.fail_reason_wifi_unavailable),
    WIFI_DEACTIVATED(R.string.fail_reason_wifi_deactivated),
    WIFI_WRONG_NETWORK(R.string.fail_reason_wifi_wrong_network);

    private final int messageRes;

    FailReason(int messageRes) {
        this.messageRes = messageRes;
    }

    public int getMessageRes() {
        return messageRes;
    }

    public String getMessage() {
        // Looks up the text for messageRes through TextX.safeString on each call.
        return TextX.safeString(messageRes);
    }

    @Override
    public String toString() {
        // Returning the message makes a reason readable when it is concatenated into a string or
        // logged.
        return getMessage();
    }
}
