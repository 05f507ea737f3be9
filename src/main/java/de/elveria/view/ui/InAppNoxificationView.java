/*
 * Vertical LinearLayout that inflates its own child layout and exposes the first title text view
 * so callers can style it or fill it. Every constructor goes through init, so the children and
 * title1 exist whether the view is built from code or from XML.
 */
package de.elveria.view.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import de.elveria.R;

public class InAppNoxificationView extends LinearLayout {

    private TextView title1;


    public InAppNoxificationView(Context context) {
        super(context);
        init(context, null);
    }


    public InAppNoxificationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }


    public InAppNoxificationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public InAppNoxificationView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }


    /**
     * Inflating with this view as parent makes the layout's children children of this
     * LinearLayout, which is why the title lookup right after it finds them.
     */
    private void init(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
        inflate(context, R.layout.view_inappnoxification, this);
        this.title1 = findViewById(R.id.inappnoxification_title1_tv);
    }


    public TextView getTitle1TextView() {
        return title1;
    }


    /**
     * A null title is ignored instead of clearing the view, so whatever text was shown before
     * stays visible.
     */
    public void setTitle1Text(@Nullable String title) {
        if (title != null) {
            this.title1.setText(title);
        }
    }
}
