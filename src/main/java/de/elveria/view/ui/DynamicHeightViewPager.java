/*
 * A ViewPager whose height follows its pages instead of staying fixed. During a swipe, a
 * page-change listener measures the current and next page views cached by an
 * ExtendedViewPagerAdapter and sets the layout height to a value between the two. When the parent
 * leaves the height open, onMeasure sizes the pager to its tallest child. updateHeight replays a
 * tiny scroll once so the listener runs before any swipe, and getImageLoadingListener triggers
 * that after an image finishes loading.
 */
package de.elveria.view.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class DynamicHeightViewPager extends ViewPager
{
    public static final String TAG = DynamicHeightViewPager.class.getSimpleName();
    /**
     * Makes updateHeight act only on its first call for the life of the view.
     */
    private boolean heightUpdated = false;

    public DynamicHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The cast requires the adapter to be an ExtendedViewPagerAdapter, whose items
                // hold their page views; an offset of 0 means the pager rests on a page, and the
                // height is left as it is.
                ExtendedViewPagerAdapter adapter = (ExtendedViewPagerAdapter) getAdapter();
                if (adapter == null || positionOffset <= 0) return;
                // There is no next page to blend toward when position + 2 exceeds the count; for
                // example, 3 items at position 2 gives 3 < 4.
                if (adapter.getCount() < position + 2) {
                    Log.i(TAG, "not enough items in adapter");
                    if (adapter.getCount() == 1) {
                        Log.i(TAG, "adjusting for single view");
                        View firstView = adapter.getItem(0).getView();
                        if (firstView != null) {
                            // Measuring with UNSPECIFIED lets the page report its natural size
                            // instead of one bounded by the pager.
                            int widthMeasureSpec  = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                            int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                            firstView.measure(widthMeasureSpec, heightMeasureSpec);
                            // Taking the larger of the measured and minimum heights keeps a page
                            // from shrinking below its declared minimum.
                            int firstHeight = Math.max(firstView.getMeasuredHeight(), firstView.getMinimumHeight());
                            getLayoutParams().height = firstHeight;
                            requestLayout();
                        }
                    }
                    return;
                }
                // A page view is null while the adapter has not instantiated that page or after it
                // destroyed it.
                View firstView = adapter.getItem(position).getView();
                View secondView = adapter.getItem(position + 1).getView();
                if (firstView != null && secondView != null) {
                    int widthMeasureSpec  = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    firstView.measure(widthMeasureSpec, heightMeasureSpec);
                    int firstHeight = Math.max(firstView.getMeasuredHeight(), firstView.getMinimumHeight());
                    secondView.measure(widthMeasureSpec, heightMeasureSpec);
                    int secondHeight = Math.max(secondView.getMeasuredHeight(), secondView.getMinimumHeight());
                    int diff = firstHeight - secondHeight;
                    // Linear blend from the current page's height to the next: with heights 400
                    // and 200 at offset 0.25, diff is 200 and the height becomes 400 - 50 = 350,
                    // approaching 200 as the offset nears 1.
                    getLayoutParams().height = firstHeight - Math.round(positionOffset * diff);
                    requestLayout();
                } else {
                    Log.i(TAG, "a view was null: first=" + firstView + ", second=" + secondView);
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public DynamicHeightViewPager(Context context) {
        this(context, null);
    }

    public void updateHeight() {
        if (!heightUpdated) {
            heightUpdated = true;
            // Calling the ViewPager's own onPageScrolled dispatches to the listener above with a
            // small positive offset, so the height lands almost on page 0's height, e.g. 398 for
            // heights 400 and 200. The delayed call with offset 0 is skipped by the listener's
            // early return.
            onPageScrolled(0, 0.01f, 1);
            postDelayed(() -> onPageScrolled(0, 0, 0), 100);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        // Unspecified means that the ViewPager is in a ScrollView WRAP_CONTENT.
        // At Most means that the ViewPager is not in a ScrollView WRAP_CONTENT.
        if (mode == MeasureSpec.UNSPECIFIED || mode == MeasureSpec.AT_MOST) {
            // super has to be called in the beginning so the child views can be initialized.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int height = 0;
            for(int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // Each child is measured with the pager's width spec but an open height, and the
                // largest height wins; children of 300 and 450 pixels give an exact height of 450.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                int h = child.getMeasuredHeight();
                if (h > height) height = h;
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        // In EXACTLY mode the incoming spec passes through untouched; otherwise this call fixes
        // the pager at the computed height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Get an ImageLoadingListener that updates the height
     * of this ViewPager after the image has been loaded.
     *
     * @return An anonymous implementation of ImageLoadingListener
     */
    public ImageLoadingListener getImageLoadingListener() {
        return new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {}
            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {}
            @Override
            public void onLoadingCancelled(String imageUri, View view) {}
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // Fires after every loaded image, but updateHeight acts only once, so later images
                // do not resize the pager through this listener.
                updateHeight();
            }
        };
    }
}
