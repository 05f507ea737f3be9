/*
 * Compound view of a checkbox and a text whose privacy phrase is made clickable. Tapping the
 * phrase posts a SelectedArticleEvent on the default EventBus, carrying an article config built
 * from resource values; opening the article is up to whatever subscribes to that event. Callers
 * read the box through isChecked, which returns an int rather than a boolean.
 */
package de.elveria.view.ui;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import de.elveria.R;
import de.elveria.config.ArticleDetailedConfig;
import de.elveria.event.screenflow.SelectedArticleEvent;
import de.elveria.util.Flavor;
import de.elveria.util.ViewHelper;
import de.greenrobot.event.EventBus;

/**
 *  This view display a simple {@link CheckBox} and a {@link TextView} aside.<br>
 *  The {@link TextView} says the user accepted the privacy terms.
 *
 *  Incorporate this view into your layout-xml (like with every other view) and use the {@link #isChecked()}-method to retrieve the state of the {@link CheckBox} inside.
 */
public class PrivacyCheckbox extends ConstraintLayout {

    private CheckBox checkbox;
    private TextView textView;


    public PrivacyCheckbox(Context context) {
        super(context);
        init(context);
    }
    
    public PrivacyCheckbox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    
    
    public PrivacyCheckbox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(final @NonNull Context context) {
        // With attachToRoot true the layout's children are added to this view and the returned
        // view is this view itself, so both lookups search those children.
        View view = LayoutInflater.from(context).inflate(R.layout.view_privacy_checkbox, this, true);
        this.checkbox          = view.findViewById(R.id.defect_accept_privacy_statement_cb);
        this.textView          = view.findViewById(R.id.defect_accept_privacy_statement_tv);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Category and article id come from integer resources through Flavor, and the
                // privacy phrase is reused as the parent title.
                ArticleDetailedConfig config = ArticleDetailedConfig.builder().hpId(Flavor.HP_ID)
                                                                    .articleCategoryId(Flavor.getInt(R.integer.cfg_api_news_realm_terms_id))
                                                                    .articleId(Flavor.getInt(R.integer.cfg_api_article_privacy_id))
                                                                    .parentTitle(context.getString(R.string.defects_privacy_text))
                                                                    .build();

                EventBus.getDefault().post(new SelectedArticleEvent(config, 0));
            }
        };

        ViewHelper.putSpan(textView, context.getString(R.string.defects_privacy_text), clickableSpan);

    }

    
    /**
     * Returns 1 when the box is ticked and 0 when it is not.
     */
    public int isChecked() { return this.checkbox.isChecked() ? 1 : 0; }
}
