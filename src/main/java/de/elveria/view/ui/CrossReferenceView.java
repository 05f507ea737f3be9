/*
 * Shows a text next to an image in a layout that is inflated into this LinearLayout. The layout
 * comes from the XML attributes or, when there are none, from a fixed default. Every constructor
 * funnels into init, which inflates the layout and looks up the text and image views; with
 * attributes it also applies the text and image resources. All setters and getters afterwards act
 * directly on those two views.
 */
package de.elveria.view.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.elveria.R;

public class CrossReferenceView extends LinearLayout
{
    private TextView  textView;
    private ImageView imageView;

    /**
     * Used only when the view is built without attributes; the attribute branch falls back to the
     * same layout resource through its own default.
     */
    private int DEFAULT_LAYOUT = R.layout.view_crossreference_big;

    private int layoutResId;
    private int textResId;
    private int imageResId;

    public CrossReferenceView(Context context) {
        super(context);
        init(context, null);
    }

    public CrossReferenceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CrossReferenceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public CrossReferenceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * Any layout inflated here must contain views with the ids crv_text1 and crv_image1, since
     * every setter and getter dereferences the looked-up fields.
     */
    private void init(Context context, AttributeSet attrs)
    {
        // Without attributes only the default layout is inflated and its views are looked up,
        // without setting a text or an image.
        if ( attrs == null ) {
            // Layout einbinden
            inflate(context, this.DEFAULT_LAYOUT, this);
            this.textView = (TextView) findViewById(R.id.crv_text1);
            this.imageView = (ImageView) findViewById(R.id.crv_image1);
        } else {
            int text, image;
            // The default style arguments are 0, so the defStyleAttr passed to the constructor
            // plays no part here; missing attributes take the big layout, the empty-string
            // resource and the launcher icon as defaults.
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CrossReferenceView, 0, 0);
            try {
                // Indizes: 0 = Bild, 1 = Layout, 2 = Text
                this.layoutResId = a.getResourceId(1, R.layout.view_crossreference_big);
                text             = a.getResourceId(2, R.string.all_empty_string);
                image            = a.getResourceId(0, R.drawable.ic_launcher);
            } finally {
                a.recycle();
            }

            // Layout einbinden
            inflate(getContext(), this.layoutResId, this);
            this.textView = (TextView) findViewById(R.id.crv_text1);
            this.imageView = (ImageView) findViewById(R.id.crv_image1);
            // Text and image are applied only after the views are found, because both setters go
            // through the looked-up fields.
            this.setText(text);
            this.setImage(image);
        }
    }

    public void setText(int resId) {
        this.textView.setText(resId);
    }
    public void setText(String text) {
        this.textView.setText(text);
    }
    public String getText() {
        return this.textView.getText().toString();
    }
    public void setImage(int resId) {
        this.imageView.setImageResource(resId);
    }
    public void setImage(Drawable drawable) {
        this.imageView.setImageDrawable(drawable);
    }
    public Drawable getImageDrawable() { return this.imageView.getDrawable(); }
    /**
     * layoutResId is assigned only in the attribute branch of init, so a view created from code
     * alone reports 0 here, not the default layout.
     */
    public int getLayoutResId() {return layoutResId;}
}
