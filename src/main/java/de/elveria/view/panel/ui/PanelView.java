/*
 * A vertical LinearLayout that inflates the panel layout into itself and binds its category toggle
 * switch and content placeholder with ButterKnife. Every constructor goes through init, and
 * setContentView swaps the placeholder for a caller's view at the same child position.
 */
package de.elveria.view.panel.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import belka.us.androidtoggleswitch.widgets.ToggleSwitch;

import butterknife.ButterKnife;
import butterknife.InjectView;

import de.elveria.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PanelView extends LinearLayout{
    private static final String TAG = PanelView.class.getSimpleName();

    private Logger log;

    @InjectView(R.id.panel_view_category_toggle_switch)
    ToggleSwitch categoryToggleSwitch;

    @InjectView(R.id.panel_view_content_view)
    View contentView;

    public PanelView(Context context) {
        super(context);
        init(context, null);
    }

    public PanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PanelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PanelView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        // Views are injected right after the layout is inflated, so they are available whether this
        // view is built in code or inflated from XML.
        View.inflate(context, R.layout.view_panel, this);
        ButterKnife.inject(this);
        log = LoggerFactory.getLogger(PanelView.class);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Injects again once the XML children are attached, so the fields are re-bound after
        // inflation from a layout file.
        ButterKnife.inject(this);
    }

    public ToggleSwitch getCategoryToggleSwitch() {
        return categoryToggleSwitch;
    }

    /**
     * Replaces the current content view at its own index, so a placeholder at index 1 leaves the
     * new view at index 1. The field is then updated so a later call replaces the new view. A null
     * argument only logs a warning, and if the current content view is not a child, nothing
     * changes.
     */
    public void setContentView(View newContentView) {
        if (newContentView == null) {
            log.warn("setContentView: newContentView must not be null");
        } else {
            int index = indexOfChild(contentView);
            if (index != -1) {
                removeViewAt(index);
                addView(newContentView, index);
                contentView = newContentView;
            }
        }
    }
}
