/*
 * Sets slide or fade animations on a fragment transaction, before its operations are added, when
 * useAnimations is true.
 */
package de.elveria.util;

import android.os.Build;

import androidx.fragment.app.FragmentTransaction;

import de.elveria.R;

/**
 * Support Class for Fragment Transactions to add the right transition animation
 * depending on the api level
 */
public class FragmentAnimator {


    /**
     * Evaluated once at class load; since it is public and non-final, reassigning it changes later
     * calls.
     */
    public static boolean useAnimations = Check.animations() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;

    public static void animateSlideWithBackAnim(FragmentTransaction fT) {
        if (useAnimations) {
            // The last two animations play when the transaction is popped from the back stack; the
            // other methods pass 0 there, so popping them is not animated.
            fT.setCustomAnimations(R.animator.slide_in_from_right, R.animator.slide_out_to_left, R.animator.slide_in_from_left, R.animator.slide_out_to_right);
        }
    }

    public static void animateSlide(FragmentTransaction fT) {
        if (useAnimations) {
            fT.setCustomAnimations(R.animator.slide_in_from_right, R.animator.slide_out_to_left, 0, 0);
        }
    }

    public static void animateFade(FragmentTransaction fT) {
        if (useAnimations) {
            fT.setCustomAnimations(R.animator.fade_in,R.animator.fade_out, 0, 0);
        }
    }

}
