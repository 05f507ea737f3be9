package de.elveria.view.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import de.elveria.R;
import de.elveria.util.DialogBuilder;
import de.elveria.util.ResizeAnimation;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Sometimes there are line breaks that reduce the readability of the text or headings. For example
 * in articles. This View doesn't wrap the text between the given maxHeight but between the width of
 * this View. The width typically of the parent. Otherwise the text would be wrapped in small words
 * and not complete lines. There is a helper method {@link #setExpanded(boolean)} for toggling from
 * wrapped text to full content and from full content to wrapped text.
 *
 * Sometimes there is only wrapped content up to maxHeight. In that case the method
 * {@link #setExpanded(boolean)} shouldn't be called. That's why the callback {@code ContentLoader}
 * can be set.
 *
 * Control the wrapping by using the XML attribute {@code wrapWidthContentPixelHeight} to set the
 * maximum vertical pixels that will be visible by default and the same time the target maximum height
 * for the content that's wrapped.
 */
public class CompleteLineWebView extends WebView {
    public final static String TAG = CompleteLineWebView.class.getSimpleName();
    private final static Logger log = LoggerFactory.getLogger(CompleteLineWebView.class);

    private final JsInterface jsContentHeightInterface = new JsInterface();
    private WebViewClient webViewClient;
    private boolean expanded = false;

    private static class JsInterface {
        private int fullContentHeight = 0;
        private int wrappedContentHeight = 0;
        private ContentLoader contentLoader;
        private Logger log = LoggerFactory.getLogger(JsInterface.class);
        private Runnable jsFinishedCallback;

        void setContentLoader(ContentLoader contentLoader) {
            this.contentLoader = contentLoader;
        }

        /**
         * called when javascript finished execution,
         * runs on js thread
         */
        void setJsFinishedCallback(Runnable jsFinishedCallback) {
            this.jsFinishedCallback = jsFinishedCallback;
        }

        /** Stores the full content height, converted from dp to px and rounded up. */
        @JavascriptInterface
        public void returnFullContentHeight(float contentDisplayHeight) {
            log.info("returned full content height " + contentDisplayHeight + "dp=" + dpToPx(contentDisplayHeight) + "px");
            // JavaScript reports CSS pixels, treated as dp. These are converted to device px with
            // the system display metrics and rounded up so no line gets cut off. For example,
            // 100.2dp at density 2 gives 201px.
            fullContentHeight = (int) Math.ceil(dpToPx(contentDisplayHeight));
        }

        @JavascriptInterface
        public void returnWrappedContentHeight(float contentDisplayHeight) {
            log.info("returned wrapped content height " + contentDisplayHeight + "dp=" + dpToPx(contentDisplayHeight) + "px");
            wrappedContentHeight = (int) Math.ceil(dpToPx(contentDisplayHeight));
        }

        @JavascriptInterface
        public void disableJs() {
            // Runs on the JavaScript thread. The callback given in the constructor does the actual
            // posting to the UI thread.
            if (jsFinishedCallback != null) {
                jsFinishedCallback.run();
            }
            if (contentLoader != null) {
                // Posted to the main looper because this method runs on the JavaScript thread and
                // listeners usually touch views. The content counts as expandable only when the
                // two measured heights differ.
                new Handler(Looper.getMainLooper()).post(() ->
                        contentLoader.onContentLoaded(getFullContentHeight() != getWrappedContentHeight()));
            }
        }

        /** returns full content height in px */
        public int getFullContentHeight() {
            return fullContentHeight;
        }

        /** returns wrapped content height if available, full content height in px otherwise */
        public int getWrappedContentHeight() {
            // A negative reported height falls back to the full height, so a caller never
            // collapses to a negative size.
            return wrappedContentHeight < 0 ? fullContentHeight : wrappedContentHeight;
        }
    }

    public CompleteLineWebView(Context context) {
        this(context, null);
    }

    public CompleteLineWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        addJavascriptInterface(jsContentHeightInterface, "AndroidFunction");
        webViewClient = new WebViewClient(context);
        setWebViewClient(webViewClient);

        // The bridge calls this from the JavaScript thread, so the work is posted to the UI
        // thread. Settings and layout params may only be changed there. It ends in the collapsed,
        // unanimated state using the measured wrapped height.
        jsContentHeightInterface.setJsFinishedCallback(() -> post(() -> {
            // UI Thread:
            getSettings().setJavaScriptEnabled(false);
            setExpanded(false, false);
        }));

        if(attrs != null) {
            TypedArray attributes = context.obtainStyledAttributes(attrs,
                    R.styleable.CompleteLineWebView);
            try {
                webViewClient.openLinksInExternalBrowser =
                        attributes.getBoolean(R.styleable.CompleteLineWebView_openLinksInExternalBrowser, false);

                // The XML dimension arrives in px and is stored in dp, because the script works in
                // CSS pixels. For example, 300px at density 2 gives 150dp. Without the attribute
                // the value is 0.
                webViewClient.setTargetMaxHeight((int) (
                        attributes.getDimension(R.styleable.CompleteLineWebView_wrapWidthContentPixelHeight, 0)
                                / getResources().getDisplayMetrics().density));
                log.info("loaded attributes: openLinksInExternalBrowser=" + webViewClient.openLinksInExternalBrowser
                        + ", targetMaxHeight=" + webViewClient.targetMaxHeight);
            } finally {
                attributes.recycle();
            }
        }
    }

    private static float dpToPx(float dpValue) {
        // Uses the system display metrics, not the view's own Resources.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * Animates between the two states according to {@code expanded}.
     * @param expanded whether or not to show full or wrapped content
     */
    public void setExpanded(boolean expanded) {
        setExpanded(expanded, true);
    }

    /**
     * Animates between the two states according to {@code expanded}.
     * @param expanded whether or not to show full or wrapped content
     * @param wrappedContentHeight height in px used for non expanded content
     */
    public void setExpanded(boolean expanded, float wrappedContentHeight) {
        setExpanded(expanded, true, wrappedContentHeight);
    }

    /**
     * @param expanded whether or not to show full or wrapped content
     * @param animated whether or not to animate the transition
     */
    public void setExpanded(boolean expanded, boolean animated) {
        setExpanded(expanded, animated, -1);
    }

    /**
     * @param expanded whether or not to show full or wrapped content
     * @param animated whether or not to animate the transition
     * @param wrappedContentHeight height in px used for non expanded content, negative for the measured one
     */
    public void setExpanded(boolean expanded, boolean animated, float wrappedContentHeight) {
        // A negative argument means "use the measured wrapped height". This reads the field
        // directly, not getWrappedContentHeight(), so a negative stored value is passed through
        // unchanged.
        float viewHeight = wrappedContentHeight < 0 ? jsContentHeightInterface.wrappedContentHeight : wrappedContentHeight;
        // Measured at the current width with an unspecified height, so that getMeasuredHeight()
        // gives the height the content wants. That height is the expanded target.
        measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int contentHeight = getMeasuredHeight();
        // The start height comes from the current state field and the end height from the
        // requested state. The field is updated only after the animation or layout change has been
        // set up.
        int startHeight = (int) Math.ceil(this.expanded ? contentHeight : viewHeight);
        int endHeight = (int) Math.ceil(expanded ? contentHeight : viewHeight);
        if(animated) {
            ResizeAnimation resizeAnimation = new ResizeAnimation(this);
            resizeAnimation.setDuration(500);
            resizeAnimation.setParams(startHeight, endHeight);
            this.startAnimation(resizeAnimation);
        } else {
            ViewGroup.LayoutParams lp = getLayoutParams();
            // getLayoutParams() must not be null here, so the view has to be attached to a parent
            // first.
            lp.height = endHeight;
            setLayoutParams(lp);
        }
        this.expanded = expanded;
    }

    public boolean isExpanded() {
        return expanded;
    }

    /** @see ContentLoader */
    public void setContentLoader(ContentLoader loader) {
        jsContentHeightInterface.setContentLoader(loader);
    }

    @SuppressWarnings("unused")
    public void setOpenLinksInExternalBrowser(boolean openLinksInExternalBrowser) {
        webViewClient.openLinksInExternalBrowser = openLinksInExternalBrowser;
    }

    /**
     * @param maxHeight maximum number of pixels for wrapped content
     */
    @SuppressWarnings("unused")
    public void setTargetMaxHeight(int maxHeight) {
        // The argument is px and is stored in dp, as with the XML attribute. Integer division
        // truncates, so 301px at density 2 gives 150.
        webViewClient.setTargetMaxHeight((int) (maxHeight / getResources().getDisplayMetrics().density));
    }

    /**
     * Returns the full content height in px.
     */
    public int getFullContentHeight() {
        return jsContentHeightInterface.getFullContentHeight();
    }

    @Override
    public int getContentHeight() {
        // Overridden so that callers get the px height reported by the script instead of WebView's
        // own value.
        return getFullContentHeight();
    }

    /**
     * Scrolling is suppressed so the view only shows what its height allows. Expanding happens by
     * resizing, not by scrolling.
     */
    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        return false;
    }

    @Override
    public void scrollTo(int x, int y) {
    }

    @Override
    public void computeScroll() {
    }

    private class WebViewClient extends android.webkit.WebViewClient {
        boolean openLinksInExternalBrowser = false;
        private String wrapperFunction;

        private int targetMaxHeight;

        Logger log = LoggerFactory.getLogger(CompleteLineWebView.class);

        WebViewClient(Context context) {
            // Reads the whole wrapper script once per client. Newlines are kept so that //
            // comments in the script do not swallow the following code. If the read fails,
            // wrapperFunction stays null.
            try (
                    InputStream inputStream = context.getResources().openRawResource(R.raw.webview_completeline_heightwrapper); //reads custom JavaScript function
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream)); // reads the JS into a buffered String
            ) {
                StringBuilder builder = new StringBuilder();
                String line = null;
                while ((line = bufferedReader.readLine()) != null) {
                    builder.append(line);
                    builder.append('\n');
                }
                wrapperFunction = builder.toString();
            } catch (IOException e) {
                log.error("failed to load webview wrapper function", e);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            // Runs once the page is first drawn: the wrapper script is prepended so
            // computeWrappedContentHeight exists before the two calls report back through the
            // "AndroidFunction" bridge. targetMaxHeight is in dp and goes in unquoted as a number;
            // for example 150 gives computeWrappedContentHeight(150).
            String getContentHeight = "" +
                    "AndroidFunction.returnFullContentHeight(document.body.scrollHeight);\n" +
                    "AndroidFunction.returnWrappedContentHeight(computeWrappedContentHeight(%s));\n";

            String jsCode = String.format(getContentHeight, targetMaxHeight);

            jsCall(view, wrapperFunction + jsCode);

            super.onPageCommitVisible(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return handleRequest(Uri.parse(url), view.getContext());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return handleRequest(request.getUrl(), view.getContext());
        }

        /**
         * Returning true stops the WebView from loading the link itself. Returning false lets it
         * navigate in place.
         */
        private boolean handleRequest(Uri uri, Context context) {
            if (openLinksInExternalBrowser) {
                showOpenExternalDialog(uri, context);
                return true;
            }
            return false;
        }

        /*
         * Asks the user before opening the uri in an external app.
         */
        private void showOpenExternalDialog(Uri uri, Context context) {
            String title = getResources().getString(R.string.poi_list_info_show_url_external_title);
            String description = getResources().getString(R.string.poi_list_info_show_url_external_description);
            String titlePositiveButton = getResources().getString(R.string.poi_list_info_show_url_external_text_pos_btn);
            String titleNegativeButton = getResources().getString(R.string.poi_list_info_show_url_external_text_neg_btn);
            // The dialog cannot be cancelled by tapping outside it. Only the positive button
            // starts an ACTION_VIEW activity.
            DialogBuilder.showAlertDialog(
                    DialogBuilder.getId(),
                    getContext(),
                    title, description, false,
                    titlePositiveButton, titleNegativeButton,
                    (dialog, which) -> context.startActivity(new Intent(Intent.ACTION_VIEW, uri)),
                    (dialog, which) -> dialog.dismiss()
            );
        }

        private void jsCall(WebView view, String jsCode) {
            // JavaScript is switched on only for this call. If it was off before, disableJs() is
            // appended so the callback can switch it off again after the heights are reported.
            boolean jsWasEnabled = view.getSettings().getJavaScriptEnabled();
            view.getSettings().setJavaScriptEnabled(true);
            view.loadUrl("javascript:" + jsCode + (jsWasEnabled ? "" : "AndroidFunction.disableJs();\n"));
        }

        void setTargetMaxHeight(int targetMaxHeight) {
            this.targetMaxHeight = targetMaxHeight;
            log.info("targetMaxHeight=" + targetMaxHeight + "dp");
        }
    }

    public interface ContentLoader {
        /**
         * called when html content has loaded
         * @param isExpandable whether the full content has a different height than the wrapped
         *                     content
         */
        void onContentLoaded(boolean isExpandable);
    }
}
