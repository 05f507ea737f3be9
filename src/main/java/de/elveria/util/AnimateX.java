/*
 * Static helpers that animate Android views. Slide-ins and slide-outs use the YoYo library;
 * slide-outs set the view to GONE when the animation ends. Fades use the view's own property
 * animator, and fade-out hides the view after a fixed delay. Rotations look up a view by id in an
 * activity and run an ObjectAnimator on its rotation property; the lookup and animation are posted
 * to the main looper. No state is shared between calls.
 */
package de.elveria.util;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.nineoldandroids.animation.Animator;

public class AnimateX {

    public static void slideInDownAndShow(final View view) {
        if(null != view) {
            YoYo.with(Techniques.SlideInDown)
                .duration(300)
                .playOn(view);
            // The slide-in starts first, then a view that is GONE or INVISIBLE is made visible so
            // the motion can be seen; an already visible view is left alone.
            if(View.VISIBLE != view.getVisibility())
                view.setVisibility(View.VISIBLE);
        }
    }
    public static void slideInUpAndShow(final View view) {
        if(null != view) {
            YoYo.with(Techniques.SlideInUp)
                .duration(500)
                .playOn(view);
            if(View.VISIBLE != view.getVisibility())
                view.setVisibility(View.VISIBLE);
        }
    }

    public static void slideOutDownAndHide(final View view) {
        slideOutAndHide(view, Techniques.SlideOutDown, 500);
    }

    public static void slideOutUpAndHide(final View view) {
        slideOutAndHide(view, Techniques.SlideOutUp, 300);
    }

    /**
     * Shared slide-out: the view stays visible while it slides away and is set to GONE only from
     * onAnimationEnd.
     */
    private static void slideOutAndHide(final View view, Techniques anim, long duration) {
        if(null != view) {
            YoYo.with(anim)
                .duration(duration)
                .withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {}

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        // A cancelled slide-out is forced to its end state instead of stopping
                        // part way.
                        animation.end();
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {}
                })
                .playOn(view);
        }
    }

    /**
     * Fades a view onto the parent view
     */
    public static void fadeIn(final View view) {
        if(null != view) {
            // Made visible at alpha 0 first, so it takes its place in the layout fully transparent
            // and then animates to opaque over the animator's default duration.
            view.setVisibility(View.VISIBLE);
            view.setAlpha(0);
            view.animate().alpha(1);
        }
    }

    /**
     * Fades the view out from the parent.
     * When finished, it sets the visibility to GONE.
     */
    public static void fadeOut(final View view) {
        if(null != view) {
            // Starts from a visible, fully opaque view so the fade always runs from 1 to 0, even
            // if the view was hidden before.
            view.setVisibility(View.VISIBLE);
            view.setAlpha(1.0f);
            view.animate().alpha(0.0f);
            // Hide the view once the fade-out has run for 300ms
            final Handler btnVisibilityHandler = new Handler();
            btnVisibilityHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.clearAnimation();
                    // Set to GONE after 300 ms, whether or not the alpha animation has finished by
                    // then.
                    view.setVisibility(View.GONE);
                }
            }, 300);
        }
    }

    public static void rotate(final Activity parent, final int resId, final int duration, final float... keyframeValues) {
        // Posting to the main looper lets rotate be called from any thread; the view lookup and
        // animator start then run on the UI thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                rotateView(parent, resId, duration, keyframeValues);
            }
        });
    }

    /**
     * delay is in milliseconds and passed straight to postDelayed.
     */
    public static void rotateDelayed(final Activity parent, final int resId, final int duration, final int delay, final float... keyframeValues) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateView(parent, resId, duration, keyframeValues);
            }
        }, delay);
    }

    private static void rotateView(Activity parent, int resId, int duration, float... keyframeValues) {
        // An id not found in the activity's layout yields null, and nothing is animated.
        View view = parent.findViewById(resId);
        if(null != view) {
            // keyframeValues are rotation angles in degrees; for example, (0f, 360f) with duration
            // 1000 turns the view once in one second.
            ObjectAnimator.ofFloat(view, "rotation", keyframeValues)
                .setDuration(duration)
                .start();
        }
    }
}
