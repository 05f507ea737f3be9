/*
 * Binds the base fragment's views from an inflated layout by id, and clears them again. inject
 * looks up each required view, casts it to the field's type and assigns it directly to the
 * target's package-private fields. The retry button also gets a click listener that calls back
 * into the fragment. reset nulls the same five fields.
 */
package de.elveria.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.elveria.R;

public class AbsBaseFragment$$ViewInjector<T extends de.elveria.view.AbsBaseFragment> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        target.containerLayout = (ViewGroup) finder.castView((View) finder.findRequiredView(source, R.id.frame_container_layout, "field 'containerLayout'"), R.id.frame_container_layout, "field 'containerLayout'");
        target.loadingView = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.view_loading_include, "field 'loadingView'"), R.id.view_loading_include, "field 'loadingView'");
        target.retryView = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.view_retry_include, "field 'retryView'"), R.id.view_retry_include, "field 'retryView'");
        View view;
        // The retry button is looked up once and used both for the field and for the click
        // binding, so the description names both.
        view = (View) finder.findRequiredView(source, R.id.retry_button, "field 'retryButton' and method 'onRetryButtonClicked'");
        target.retryButton = (Button) finder.castView(view, R.id.retry_button, "field 'retryButton'");
        // The debouncing listener drops clicks that arrive right after a handled one, so a double
        // tap does not start two reloads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onRetryButtonClicked();
            }
        });
        target.retryText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.retry_text, "field 'retryText'"), R.id.retry_text, "field 'retryText'");
    }

    /**
     * Called from the fragment's onDestroyView. Nulling the fields releases the old view
     * hierarchy, and the base class's null checks then skip view work until the next inject.
     */
    @Override
    public void reset(T target) {
        target.containerLayout = null;
        target.loadingView = null;
        target.retryView = null;
        target.retryButton = null;
        target.retryText = null;
    }
}
