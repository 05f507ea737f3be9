/*
 * A frame that wraps a ViewPager together with previous and next text indicators, inflated from a
 * fixed layout. Clicking an indicator moves the pager one page back or forward with animation.
 * While click control is on, a page-change listener shows or hides each indicator at the first and
 * last page. The starting state of the indicators is set only by update, so it must run whenever
 * the adapter's contents change.
 */
package de.elveria.view.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import de.elveria.R;

public class ExtendedViewPager extends RatioFrameLayout
{
    private ViewPager pager;
    private TextView  prevIndicator;
    private TextView  nextIndicator;
    /**
     * Read once in init to decide whether the page listener is installed; changing it later
     * affects only update.
     */
    private boolean   clickControl = true;

    public ExtendedViewPager(Context context) {
        super(context);
        init(context, null);
    }

    public ExtendedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs)
    {
        // Layout einbinden
        inflate(context, R.layout.view_extended_viewpager, this);

        this.pager = (ViewPager) findViewById(R.id.evp_pager);
        this.prevIndicator  = (TextView) findViewById(R.id.evp_prev_indicator);
        this.nextIndicator  = (TextView) findViewById(R.id.evp_next_indicator);

        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ExtendedViewPager, 0, 0);
            try {
                // Index 0 of the styleable is read as this flag, defaulting to true; it has to be
                // applied before the listener check below.
                this.setClickControl(a.getBoolean(0, true));
            } finally {
                a.recycle();
            }
        }

        this.prevIndicator.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The handlers read the pager field at click time, so a pager set later with
                // setPager is the one they move.
                int newpos = pager.getCurrentItem() - 1;
                pager.setCurrentItem(newpos, true);
            }
        });

        this.nextIndicator.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                int newpos = pager.getCurrentItem() + 1;
                pager.setCurrentItem(newpos, true);
            }
        });

        if (this.clickControl) {
            // setOnPageChangeListener holds a single listener, replacing any set earlier on this
            // pager; it stays on the pager present during init.
            this.pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // Both indicators are shown first and then the one at an edge is hidden; for
                    // example, with 5 pages position 0 hides prev and position 4 hides next.
                    prevIndicator.setVisibility(View.VISIBLE);
                    nextIndicator.setVisibility(View.VISIBLE);
                    if (position == 0) {
                        prevIndicator.setVisibility(View.GONE);
                    } else if (position == pager.getAdapter().getCount() - 1) {
                        nextIndicator.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }
            });
        }
    }

    /**
     * ACHTUNG!
     * Nach jedem ViewPagerAdapter.setItemList() MUSS diese Methode oder evtl update() aufgerufen werden!
     */
    public void setAdapterAndUpdate(ExtendedViewPagerAdapter adapter) {
        this.pager.setAdapter(adapter);
        this.update();
    }

    public void update() {
        // Requires an adapter to be set; with more than one page it shows the state for page 0,
        // prev hidden and next visible, while with one page or none the indicators are left as
        // they are.
        if (this.clickControl && pager.getAdapter().getCount() > 1) {
            this.prevIndicator.setVisibility(View.GONE);
            this.nextIndicator.setVisibility(View.VISIBLE);
        }
    }

    public ViewPager getPager() {
        return pager;
    }

    public void setPager(ViewPager pager) {
        this.pager = pager;
    }

    public TextView getNextIndicator() {
        return nextIndicator;
    }

    public void setNextIndicator(TextView nextIndicator) {
        this.nextIndicator = nextIndicator;
    }

    public TextView getPrevIndicator() {
        return prevIndicator;
    }

    public void setPrevIndicator(TextView prevIndicator) {
        this.prevIndicator = prevIndicator;
    }

    public boolean isClickControl() {
        return clickControl;
    }

    public void setClickControl(boolean clickControl) {
        this.clickControl = clickControl;
    }
}
