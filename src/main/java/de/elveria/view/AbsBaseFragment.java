/*
 * Runs a shared lifecycle for configurable content screens. onCreate reads and validates a
 * parcelable config from the arguments. onCreateView inflates the subclass layout and binds the
 * common views, and onActivityCreated applies the background and top inset and shows the loading
 * overlay. onStart registers on the event bus, updates the toolbar and asks the subclass to load,
 * and onStop unregisters. Failures from bus events or from handleSingleFailedEvent switch to the
 * retry view, whose button triggers loading again; the same view doubles as the empty state.
 */
package de.elveria.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import de.elveria.R;
import de.elveria.analytics.AnalyticManager;
import de.elveria.analytics.trackingdata.ScreenTrackingData;
import de.elveria.config.IConfig;
import de.elveria.config.ViewConfig;
import de.elveria.event.FallbackToHomescreenEvent;
import de.elveria.event.loading.BaseLoadingFailedEvent;
import de.elveria.exception.BaseExxception;
import de.elveria.job.LoadNewsAreaArticlesByPoiRemoteJob;
import de.elveria.job.LoadNewsAreaArticlesRemoteJob;
import de.elveria.util.DisplayHelper;
import de.elveria.util.FailReason;
import de.elveria.util.permissions.PermissionHelper;
import de.greenrobot.event.EventBus;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbsBaseFragment<T extends IConfig> extends Fragment {

    public static final String TAG = "AbsBaseFragment";

    public static final String ARG_KEY_CONFIG = "config";

    /**
     * Puts the config under ARG_KEY_CONFIG in a new arguments bundle, replacing any arguments
     * already set. onCreate reads it back and throws when it is absent, so subclass factory
     * methods must call this.
     */
    protected static <U extends IConfig> void injectConfig(Fragment fragment, U config) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_KEY_CONFIG, config);
        fragment.setArguments(args);
    }

    /**
     * -1 marks an unset version. A subclass must set a real value through setLayoutVersion before
     * the check in onCreate runs, for example in its constructor; otherwise onCreate throws.
     */
    private int layoutVersion = -1;

    /**
     * Cached host activity. It is assigned in onActivityCreated or lazily by getContext, and
     * provideToolbarParams reads it directly.
     */
    private Context context;
    private View rootView;
    private T config;
    private ViewConfig viewConfig;
    /**
     * Defaults to true and changes only through setGrantedFetchLocation.
     */
    private boolean grantedFetchLocation = true;

    private Logger log;

    /**
     * Package-private so the view injector in this package can assign them. All five are null
     * before inject and after reset, which is why the state methods check for null.
     */
    ViewGroup containerLayout;
    FrameLayout loadingView;

    FrameLayout retryView;
    Button retryButton;
    TextView retryText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        log = LoggerFactory.getLogger(AbsBaseFragment.class);

        // Fails fast when the fragment was created without arguments, that is, without going
        // through injectConfig.
        if (getArguments() == null) {
            throw new IllegalArgumentException("You must create " + this.getClass().getName() + " via newInstance().");
        }

        config = getArguments().getParcelable(ARG_KEY_CONFIG);
        if (config == null) {
            throw new NullPointerException("No config provided. " + this.getClass().getName());
        }

        // The view config supplies the background, inset type, app bar title and header and footer
        // layouts used later in the lifecycle.
        viewConfig = config.viewConfig();
        if (viewConfig == null) {
            throw new NullPointerException("No view config provided.");
        }

        log.debug("onCreate: layoutVersion: " + layoutVersion);
        if (layoutVersion == -1) {
            throw new IllegalStateException("layout version must be defined in subclass");
        }
        setHasOptionsMenu(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The subclass inflates its own layout, which must contain every id the injector requires
        // or injection fails.
        rootView = inflateCustomLayout(inflater, container, savedInstanceState);
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Set here, before the background, inset and toolbar steps that use it.
        context = getActivity();

        // A background of 0 means none is configured, so the layout keeps its own.
        if (viewConfig.background() != 0) {
            changeBackground(viewConfig.background());
        }

        insertSpace();

        // The overlay stays visible until the subclass hides it or a failure shows the retry view.
        callShowLoading();
    }

    @Override
    public void onStart() {
        super.onStart();
        log.debug("onStart() called with: " + viewConfig.appBarDesign());
        // Paired with unregister in onStop, so failure events arrive only while the fragment is
        // started.
        EventBus.getDefault().register(this);
        // Runs on every start, so returning to this screen restores its title and colours.
        callUpdateToolbar();
        callTriggerContentLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen name is the title plus "/Android", and the path is the part from the last
        // slash onward, slash included. For example, the title "Shop/Offers" tracks
        // "Shop/Offers/Android" with path "/Offers". A title without a slash is used whole as the
        // path.
        String title = getTrackingTitle();
        int indexOf = title.lastIndexOf("/");
        String analyticsPath = indexOf != -1 ? title.substring(indexOf, title.length()) : title;
        AnalyticManager.track(0, new ScreenTrackingData(title + "/Android", analyticsPath));
    }

    /**
     * Moves the content below the toolbar by the action bar height, in the way the configured
     * inset type selects.
     */
    protected void insertSpace() {

        final int insetType = viewConfig.insetType();
        // Does nothing when the container is not bound.
        if (containerLayout == null) {
            return;
        }

        final int height = DisplayHelper.getActionBarHeightPx(getContext());

        // inset type 1: add toolbar height to top padding; inset type 0: use it as top margin
        if (insetType == 1) {
            // The bar height is added to the existing top padding; for example, 16 px padding and
            // a 168 px bar give 184 px.
            containerLayout.setPadding(
                    containerLayout.getPaddingLeft(),
                    containerLayout.getPaddingTop() + height,
                    containerLayout.getPaddingRight(),
                    containerLayout.getPaddingBottom());

        } else if (insetType == 0) {
            final ViewGroup.LayoutParams params = containerLayout.getLayoutParams();
            // The top margin is replaced, not added to, and only when the layout params support
            // margins. Inset types other than 0 and 1 change nothing.
            if (params instanceof ViewGroup.MarginLayoutParams) {
                final ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) params;
                marginLayoutParams.setMargins(
                        marginLayoutParams.leftMargin,
                        height,
                        marginLayoutParams.rightMargin,
                        marginLayoutParams.bottomMargin);
            }
        }
    }

    protected void callUpdateToolbar() {
        log.debug("callUpdateToolbar() called " + provideToolbarTitle());
        updateToolbar();
    }

    /**
     * Only a host activity implementing ToolbarChanger applies the params. A subclass can return
     * null from provideToolbarParams to leave the toolbar untouched.
     */
    private void updateToolbar() {
        final ToolbarParams params = provideToolbarParams();
        if (params == null) {
            return;
        }
        if (getActivity() instanceof ToolbarChanger) {
            final ToolbarChanger toolbarChanger = (ToolbarChanger) getActivity();
            toolbarChanger.setToolbarParamsAndUpdate(params);
        }
    }

    /**
     * Default look: white title sized for non-home screens, no logo, and default background and
     * element colours. It reads the context field, so onActivityCreated or getContext must have
     * run first; onStart comes after onActivityCreated.
     */
    protected ToolbarParams provideToolbarParams() {
        final String toolbarTitle = provideToolbarTitle();
        final ToolbarParams params = new ToolbarParams();
        params.setTitle(toolbarTitle);
        params.setTitleColor(Color.WHITE);
        params.setTitleSize(getResources().getDimension(R.dimen.cfg_toolbar_title_size_non_homescreen));
        params.setLogoDrawable(null);
        params.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context,
                R.color.toolbar_background_default)));
        params.setElementMenuIconColor(ContextCompat.getColor(context, R.color.toolbar_elements_default));
        params.setElementActionIconColor(ContextCompat.getColor(context, R.color.toolbar_elements_default));
        return params;
    }

    /**
     * Defaults to the toolbar title; subclasses can override it to track under a different name.
     */
    protected String getTrackingTitle() {
        return provideToolbarTitle();
    }

    /**
     * A non-empty parent title wins, then the view config's app bar title even when it is empty,
     * and "---" when both are missing.
     */
    protected String provideToolbarTitle() {
        String toolbarTitle;
        if (!TextUtils.isEmpty(config.parentTitle())) {
            toolbarTitle = config.parentTitle();
        } else if ((viewConfig.appBarTitle()) != null) {
            toolbarTitle = viewConfig.appBarTitle();
        } else {
            toolbarTitle = "---";
        }
        log.debug("provideToolbarTitle() called: " + toolbarTitle);
        return toolbarTitle;
    }

    @Override
    public void onStop() {
        super.onStop();
        log.debug("onStop() called with: " + viewConfig.appBarDesign());
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, so no stale view is touched between onDestroyView and the
        // next onCreateView.
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public int getLayoutVersion() {
        return layoutVersion;
    }

    protected void setLayoutVersion(int layoutVersion) {
        this.layoutVersion = layoutVersion;
    }

    /**
     * Hooks that subclasses can override to change when loading starts or whether the loading
     * overlay appears.
     */
    protected void callTriggerContentLoading() {
        triggerContentLoading();
    }

    protected void callShowLoading() {
        showLoading();
    }

    /**
     * The returned view is stored for getRootView and used as the source for view injection.
     */
    protected abstract View inflateCustomLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * Called from onStart and again from retry.
     */
    protected abstract void triggerContentLoading();

    /**
     * The loading and retry views are kept exclusive: showLoading hides the retry view, and
     * showRetryView hides the loading view.
     */
    protected void showLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
        hideRetryView();
    }

    protected void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the retry view with the fail reason's message when the exception is a BaseExxception
     * carrying one, and with the message of FailReason.UNKNOWN otherwise.
     */
    protected void handleSingleFailedEvent(Throwable exception) {
        showRetryView();
        if (exception instanceof BaseExxception
                && ((BaseExxception) exception).getFailReason() != null
                && ((BaseExxception) exception).getFailReason().getMessage() != null) {
            if (retryText != null) {
                retryText.setText(((BaseExxception) exception).getFailReason().getMessage());
            }
        } else {
            if (retryText != null) {
                retryText.setText(FailReason.UNKNOWN.getMessage());
            }
        }
    }

    /**
     * Reuses the retry view as the empty state, with the default no-entries text.
     */
    protected void showEmptyView() {
        if (retryText != null) {
            retryText.setText(R.string.all_info_error_no_entries);
            retryText.setVisibility(View.VISIBLE);
        }
        showRetryView();
    }

    protected void showEmptyView(int resIdMessage) {
        // 0 is taken as no resource and falls back to the default no-entries text.
        if (resIdMessage == 0) {
            resIdMessage = R.string.all_info_error_no_entries;
        }

        if (retryText != null) {
            retryText.setText(resIdMessage);
            retryText.setVisibility(View.VISIBLE);
        }
        showRetryView();
    }

    /**
     * Hides the message and the retry view and leaves the loading view as it is.
     */
    protected void hideEmptyView() {
        if (retryText != null) {
            retryText.setVisibility(View.GONE);
        }
        hideRetryView();
    }

    protected void showRetryView() {
        if (retryView != null) {
            retryView.setVisibility(View.VISIBLE);
        }
        hideLoading();
    }

    protected void hideRetryView() {
        if (retryView != null) {
            retryView.setVisibility(View.GONE);
        }
    }

    /**
     * onCreate already throws when the config is null, so this branch can only fire before
     * onCreate. The fallback event is posted, but null is still returned.
     */
    protected T getConfig() {
        if (config == null) {
            EventBus.getDefault().post(new FallbackToHomescreenEvent());
        }
        return config;
    }

    protected ViewConfig getViewConfig() {
        if (viewConfig == null) {
            EventBus.getDefault().post(new FallbackToHomescreenEvent());
        }
        return viewConfig;
    }

    /**
     * Lazily caches the host activity, so calls made before onActivityCreated still get a context
     * once the fragment is attached.
     */
    @Override
    public Context getContext() {
        if (context == null) {
            this.context = getActivity();
        }
        return context;
    }

    protected View getRootView() {
        return rootView;
    }

    protected void changeBackground(int resource) {
        if (containerLayout != null) {
            containerLayout.setBackgroundResource(resource);
        }
    }

    protected void onRetryButtonClicked() {
        log.debug("retry clicked");
        retry();
    }

    /**
     * Starts the load first, then shows the loading overlay, which also hides the retry view.
     */
    protected void retry() {
        callTriggerContentLoading();
        showLoading();
    }

    /**
     * Delivered on the main thread while the fragment is registered between onStart and onStop.
     * Every failure shows a short toast. The retry view is shown unless the failed job is one of
     * the two news-area article jobs, in which case the current view stays.
     */
    public void onEventMainThread(BaseLoadingFailedEvent event) {
        String message = event.getMessage();
        log.debug(message);
        showNoticeShort(message);
        if (!event.getFailedJobName().equals(LoadNewsAreaArticlesByPoiRemoteJob.getTAG())
                && !event.getFailedJobName().equals(LoadNewsAreaArticlesRemoteJob.getTAG())) {
            showRetryView();
        }
    }


    /**
     * Notices are toasts on getContext(); the int overloads resolve the string resource first.
     */
    protected void showNotice(CharSequence message) {
        showNoticeInternal(message, Toast.LENGTH_LONG);
    }

    protected void showNotice(int resId) {
        showNoticeInternal(getString(resId), Toast.LENGTH_LONG);
    }

    protected void showNoticeShort(CharSequence message) {
        showNoticeInternal(message, Toast.LENGTH_SHORT);
    }

    protected void showNoticeShort(int resId) {
        showNoticeInternal(getString(resId), Toast.LENGTH_SHORT);
    }

    private void showNoticeInternal(CharSequence message, int length) {
        Toast.makeText(getContext(), message, length).show();
    }

    /**
     * Get the <code>grantedFetchLocation</code>.
     *
     * @return retrieved <code>boolean</code> value
     * @see #grantedFetchLocation
     */
    public boolean isGrantedFetchLocation() {
        return grantedFetchLocation;
    }

    /**
     * Set the <code>grantedFetchLocation</code>.
     * @see #grantedFetchLocation
     *
     * @param grantedFetchLocation <code>boolean</code> value to set
     */
    public void setGrantedFetchLocation(boolean grantedFetchLocation) {
        this.grantedFetchLocation = grantedFetchLocation;
    }

    /**
     * Forwards permission results to the shared helper instead of handling them here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
