/*
 * Binds the detail fragment's view fields to views in its inflated layout and clears them again.
 * inject first lets the base-fragment injector bind its own fields, then looks up five ids with
 * findRequiredView and casts each view to its field's declared type. reset nulls the same five
 * fields after the base reset, so inject needs the layout to exist and reset undoes it when the
 * views go away.
 */
package de.elveria.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.elveria.R;
import de.elveria.view.ui.CompoundTextView;

public class ARGameDetailedFragmentV2$$ViewInjector<T extends ARGameDetailedFragmentV2> extends AbsBaseFragment$$ViewInjector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        View view;
        // The quoted field description only appears in the error that findRequiredView raises when
        // the id is missing from the layout.
        view = finder.findRequiredView(source, R.id.game_detailed_big_image, "field 'bigImage'");
        target.bigImage = finder.castView(view, R.id.game_detailed_big_image, "field 'bigImage'");
        view = finder.findRequiredView(source, R.id.game_detailed_attribute_competition_ctv, "field 'competitionCtv'");
        target.competitionCtv = finder.castView(view, R.id.game_detailed_attribute_competition_ctv, "field 'competitionCtv'");
        view = finder.findRequiredView(source, R.id.game_detailed_attribute_time_ctv, "field 'timeCtv'");
        target.timeCtv = finder.castView(view, R.id.game_detailed_attribute_time_ctv, "field 'timeCtv'");
        view = finder.findRequiredView(source, R.id.game_detailed_title_tv, "field 'titleTv'");
        target.titleTv = finder.castView(view, R.id.game_detailed_title_tv, "field 'titleTv'");
        view = finder.findRequiredView(source, R.id.game_detailed_content_wv, "field 'contentWv'");
        target.contentWv = finder.castView(view, R.id.game_detailed_content_wv, "field 'contentWv'");
    }

    @Override
    public void reset(T target) {
        super.reset(target);

        // Dropping these references lets the old view hierarchy be released while the fragment
        // object itself stays alive.
        target.bigImage = null;
        target.competitionCtv = null;
        target.timeCtv = null;
        target.titleTv = null;
        target.contentWv = null;
    }
}
