/*
 * Describes one runtime permission request: a host (activity, support fragment or platform
 * fragment), the permissions, a rationale text, a denial text and a result callback, created only
 * through Builder. PermissionHelper drives it: permissionsGranted and shouldShowRationale decide
 * whether the request ends at once or needs a dialog, performRequest hands the permissions to the
 * host, and onPermissionRequestResult forwards the outcome to the callback. Every host-dependent
 * method checks the activity first, then the support fragment, then the platform fragment, so when
 * several are set the activity wins. submit is the entry point that hands the request to
 * PermissionHelper's queue.
 */
package de.elveria.util.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.fragment.app.Fragment;

import de.elveria.util.ArrayUtil;
import de.elveria.util.function.Predicate;

import java.util.Arrays;

import javax.annotation.Nonnull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Erzeugung von Berechtigungs-Anfragen, über den Builder.
 * Anfagen werden über die Klasse {@link PermissionHelper} gestellt.
 * */
public class PermissionRequest {

    private static final String TAG = PermissionRequest.class.getSimpleName();

    private final Activity activity;

    private final Fragment fragment;

    private final android.app.Fragment nativeFragment;

    private final String[] requestedPermissions;

    /**
     * Der Erklaerungstext, der angezeigt werden soll, um die Berechtigung zu begruenden
     */
    private final String rationale;

    /**
     * Nachricht, die angezeigt wird, wenn die Berechtigung verweigert wurde
     */
    private final String denialMessage;

    /**
     * Callback, das nach der Anfrage mit dem Ergebnis aufgerufen wird
     */
    private final Callback callback;


    /**
     * The permissions array is stored by reference, so changes the caller makes to it later are
     * seen by the request.
     */
    private PermissionRequest(Builder builder) {
        activity = builder.activity;
        fragment = builder.fragment;
        nativeFragment = builder.nativeFragment;
        requestedPermissions = builder.requestedPermissions;
        rationale = builder.rationale;
        denialMessage = builder.denialMessage;
        callback = builder.callback;
    }

    /**
     * Below API level 23 permissions are granted at install time, so the request counts as granted
     * without any check.
     */
    public boolean permissionsGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Predicate<String> predicate;
            if (activity != null) {
                predicate = permission -> activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
            } else if (fragment != null) {
                // requireContext throws when the support fragment is not attached to a context.
                predicate = permission -> fragment.requireContext().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
            } else if (nativeFragment != null) {
                // A detached platform fragment has no host activity; its permissions count as not granted.
                predicate = permission -> {
                    Activity host = nativeFragment.getActivity();
                    return host != null && host.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
                };
            } else {
                // Not reachable through Builder.build, which demands at least one host.
                throw new IllegalStateException();
            }
            return ArrayUtil.all(requestedPermissions, predicate);
        } else {
            return true;
        }
    }
    

    /**
     * Unlike permissionsGranted, this has no API level guard; a single permission needing a
     * rationale is enough to show the dialog.
     */
    public boolean shouldShowRationale() {
        Predicate<String> predicate;
        if (activity != null) {
            predicate = activity::shouldShowRequestPermissionRationale;
        } else if (fragment != null) {
            predicate = fragment::shouldShowRequestPermissionRationale;
        } else if (nativeFragment != null) {
            predicate = nativeFragment::shouldShowRequestPermissionRationale;
        } else {
            throw new IllegalStateException();
        }
        return ArrayUtil.any(requestedPermissions, predicate);
    }

    /**
     * Returns false only when the chosen fragment is not added; the activity path always returns
     * true, and the actual answer arrives later through the host's callback.
     */
    public boolean performRequest(int requestId) {
        if (activity != null) {
            activity.requestPermissions(requestedPermissions, requestId);
        } else if (fragment != null) {
            if (!fragment.isAdded()) {
                return false;
            }
            fragment.requestPermissions(requestedPermissions, requestId);
        } else if (nativeFragment != null) {
            if (!nativeFragment.isAdded()) {
                return false;
            }
            nativeFragment.requestPermissions(requestedPermissions, requestId);
        } else {
            throw new IllegalStateException();
        }
        return true;
    }

    /**
     * Logs the outcome with the permission list and then calls the caller's callback on the same
     * thread.
     */
    public void onPermissionRequestResult(boolean granted) {
        Logger logger = LoggerFactory.getLogger(PermissionRequest.class);
        logger.info("Permission " + Arrays.toString(requestedPermissions) + (granted ? " " : " not ") + "granted");
        callback.onPermissionRequestResult(granted);
    }


    /**
     * A detached support fragment returns null here, and a platform fragment yields its host
     * activity, which is null when detached.
     */
    public Context getContext() {
        if (activity != null) {
            return activity;
        } else if (fragment != null) {
            return fragment.getContext();
        } else if (nativeFragment != null) {
            return nativeFragment.getActivity();
        } else {
            throw new IllegalStateException();
        }
    }


    public void submit() {
        PermissionHelper.checkPermission(this);
    }



    public static Builder newBuilder() {
        return new Builder();
    }

    public Activity getActivity() {
        return activity;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public android.app.Fragment getNativeFragment() {
        return nativeFragment;
    }

    public String[] getRequestedPermissions() {
        return requestedPermissions;
    }

    public String getRationale() {
        return rationale;
    }

    public String getDenialMessage() {
        return denialMessage;
    }

    @Override
    public String toString() {
        return "PermissionRequest{" +
                 "activity=" + activity +
                ", fragment=" + fragment +
                ", requestedPermissions=" + Arrays.toString(requestedPermissions) +
                ", rationale='" + rationale + '\'' +
                ", denialMessage='" + denialMessage + '\'' +
                ", callback=" + callback +
                '}';
    }

    /**
     * Receives the final outcome of a request queued with PermissionHelper, or true at once when
     * the permissions were already granted.
     */
    public interface Callback {
        void onPermissionRequestResult(boolean permissionGranted);
    }

    /**
     * The setters store values without checks; completeness is only enforced in build.
     */
    public static final class Builder {
        private Activity activity;
        private Fragment fragment;
        private android.app.Fragment nativeFragment;
        private String[] requestedPermissions;
        private String rationale;
        private String denialMessage;
        private Callback callback;

        private Builder() {
        }

        @Nonnull
        public Builder activity(@Nonnull Activity val) {
            activity = val;
            return this;
        }

        /**
         * Java picks this overload for a platform fragment by its static type, and it fills
         * nativeFragment rather than fragment.
         */
        public Builder fragment(@Nonnull android.app.Fragment val) {
            nativeFragment = val;
            return this;
        }

        @Nonnull
        public Builder fragment(@Nonnull Fragment val) {
            fragment = val;
            return this;
        }

        @Nonnull
        public Builder requestedPermissions(@Nonnull String[] val) {
            requestedPermissions = val;
            return this;
        }

        @Nonnull
        public Builder rationale(@Nonnull String val) {
            rationale = val;
            return this;
        }

        @Nonnull
        public Builder denialMessage(@Nonnull String val) {
            denialMessage = val;
            return this;
        }

        @Nonnull
        public Builder callback(@Nonnull Callback val) {
            callback = val;
            return this;
        }


        @Nonnull
        public PermissionRequest build() {
            // A host, permissions, rationale, denial message and callback are all required; any
            // missing one leads to an IllegalArgumentException without a message, while an empty
            // permissions array is accepted.
            if (activity != null || fragment != null || nativeFragment != null) {
                if (requestedPermissions != null) {
                    if (rationale != null) {
                        if (denialMessage != null) {
                            if (callback != null) {
                                return new PermissionRequest(this);
                            }
                        }
                    }
                }
            }
            throw new IllegalArgumentException();
        }
    }
}
