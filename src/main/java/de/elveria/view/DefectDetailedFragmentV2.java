/*
 * Shows one defect in detail with its comments and lets a logged-in user add a comment.
 * triggerContentLoading queues two remote jobs for the configured city and defect. Their results
 * come back on the main thread as events: one fills the image, title, attributes and status row
 * through populateUi, the other fills or hides the comment list held by mAdapter. Posting a
 * comment runs createComment(View), then showCreateCommentDialog, then createComment(String); the
 * success event reloads everything and the error event reopens the dialog. userId, defectDetailed
 * and the draft in commentDescription are shared between these steps.
 */
package de.elveria.view;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.inthecheesefactory.thecheeselibrary.widget.AdjustableImageView;
import com.linearlistview.LinearListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.elveria.App;
import de.elveria.R;
import de.elveria.config.DefectDetailedConfig;
import de.elveria.config.DefectSettingLoginConfig;
import de.elveria.config.MapAndArConfig;
import de.elveria.config.ViewConfig;
import de.elveria.entity.defect.DefectComment;
import de.elveria.entity.defect.DefectDetailed;
import de.elveria.entity.defect.WrappedDefectComments;
import de.elveria.event.DefectCommentCreationErrorEvent;
import de.elveria.event.DefectCommentCreationSuccessfulEvent;
import de.elveria.event.loading.LoadingDefectCommentsCompletedEvent;
import de.elveria.event.loading.LoadingDefectDetailedCompletedEvent;
import de.elveria.event.screenflow.SelectedDefectGroupSettingsEvent;
import de.elveria.event.screenflow.ShowMapEvent;
import de.elveria.job.CreateDefectCommentRemoteJob;
import de.elveria.job.LoadDefectCommentsRemoteJob;
import de.elveria.job.LoadDefectDetailedRemoteJob;
import de.elveria.util.ArrayUtil;
import de.elveria.util.Const;
import de.elveria.util.DateHelper;
import de.elveria.util.Flavor;
import de.elveria.util.UrlBuilder;
import de.elveria.util.ViewHelper;
import de.elveria.util.preferences.Prefs;
import de.elveria.view.adapter.DefectCommentsListAdapterV2;
import de.elveria.view.ui.CompoundTextView;
import de.elveria.view.ui.RatioFrameLayout;
import de.greenrobot.event.EventBus;

import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DefectDetailedFragmentV2 extends AbsBaseFragment<DefectDetailedConfig> implements DefectDetailedFragment,
        LinearListView.OnItemClickListener {

    public final String TAG = "DefectDetFgmt2";
    private Logger log;


    AdjustableImageView bigImage;

    RatioFrameLayout bigImageRatioContainer;

    TextView titleTv;


    CompoundTextView attributeTimeCtv;

    CompoundTextView attributeLocationCtv;

    CompoundTextView attributeAuthorCtv;

    TextView descriptionTv;

    /**
     * The status row has an inactive and an active view per state, and populateUi shows exactly
     * one view of each pair.
     */
    CompoundTextView statusNewInactiveCtv;

    CompoundTextView statusNewActiveCtv;

    CompoundTextView statusOpenInactiveCtv;

    CompoundTextView statusOpenActiveCtv;

    CompoundTextView statusDoneInactiveCtv;

    CompoundTextView statusDoneActiveCtv;

    Button showOnMapButton;

    Button createDefectCommentButton;


    /**
     * Set only when a detail event carries data and null before that, which showDefectOnMap
     * checks.
     */
    DefectDetailed defectDetailed;

    // Defect Comments
    LinearLayout defectCommentsSection;

    LinearListView defectCommentListView;

    /**
     * Read from preferences, with -1 when no user is stored. createComment(String) sends whatever
     * value the last read left here.
     */
    int userId;

    DefectCommentsListAdapterV2 mAdapter;

    /**
     * Draft text of the comment dialog, kept so the dialog can reopen with it after a failed send;
     * set to null after a successful one.
     */
    String commentDescription = "";


    public static DefectDetailedFragmentV2 newInstance(DefectDetailedConfig config) {
        DefectDetailedFragmentV2 fragment = new DefectDetailedFragmentV2();
        injectConfig(fragment, config);
        return fragment;
    }

    public DefectDetailedFragmentV2() {
        super();
        setLayoutVersion(2);
        log = LoggerFactory.getLogger(DefectDetailedFragmentV2.class);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Relies on defectCommentListView having been bound by the view injector. The adapter has
        // no data until the comments event arrives.
        defectCommentListView.setAdapter(createAdapter());
        defectCommentListView.setOnItemClickListener(this);
    }

    private DefectCommentsListAdapterV2 createAdapter() {
        // Stored in mAdapter because the comments event replaces its data and onItemClick reads
        // items back from it.
        mAdapter = new DefectCommentsListAdapterV2(getContext(), null);
        return mAdapter;
    }

    @Override
    protected View inflateCustomLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_defect_detailed_v2, container, false);
    }


    @Override
    protected void triggerContentLoading() {
        // Without a config no job is queued and no content event follows, but the user and
        // whitelist check below still runs.
        if (getConfig() != null) {
            App.getInstance().getJobManager().addJob(new LoadDefectDetailedRemoteJob(getConfig().cityId(), getConfig().defectId()));
            // triggering the remoteJob to fetch the defect comments
            App.getInstance().getJobManager().addJob(new LoadDefectCommentsRemoteJob(getConfig().cityId(), getConfig().defectId()));
        }

        userId = Prefs.INSTANCE.getInt("userId", -1);
        // if the defect comments-function is disabled (in the config of the flavor) but the user is on the whitelist, show the button
        if (!Flavor.getBool(R.bool.cfg_defects_comments_enabled)
                && ArrayUtil.contains(Flavor.getIntArray(R.array.cfg_defect_comments_user_whitelist), userId)) {
            // Visibility is only raised here, never lowered, so with comments enabled the button
            // keeps the visibility its layout gives it.
            createDefectCommentButton.setVisibility(View.VISIBLE);
        }
    }


    @SuppressWarnings("unused")
    public void onEventMainThread(LoadingDefectDetailedCompletedEvent event) {
        DefectDetailed defectDetailed = event.getPayload().getItem();
        // A null item logs and returns before hideLoading, so the loading state stays on screen
        // and any earlier data stays shown.
        if (defectDetailed == null) {
            log.warn("onEventMainThread: no defect data");
            return;
        }

        // Stored before populateUi, which reads every value from this field; showDefectOnMap also
        // uses it.
        this.defectDetailed = defectDetailed;

        hideLoading();
        populateUi();
    }


    private void populateUi() {
        // Null and an empty name both count as no image, and only then is the image container
        // removed from the layout with GONE.
        boolean isImageAvailable = (defectDetailed.getImageName() != null && !defectDetailed.getImageName().equals(""));
        if (isImageAvailable) {
            // UrlBuilder turns the image name into a URL, and Universal Image Loader loads it
            // asynchronously into bigImage with the detail display options.
            String url = UrlBuilder.getImageUrl(3, defectDetailed.getImageName(), 720, -1);
            ImageLoader.getInstance().displayImage(url, bigImage, Const.DISPLAY_IMAGE_OPTIONS_DETAIL_BIG_IMAGE);
        } else {
            //hide containers in which content is missing
            bigImageRatioContainer.setVisibility(View.GONE);
        }

        titleTv.setText(defectDetailed.getTitle());

        attributeTimeCtv.setText(DateHelper.dinDateTimeToStyleDateTime(defectDetailed.getCreated()));

        ViewHelper.setTextOrHideIfEmpty(attributeLocationCtv, defectDetailed.getLocation());

        if (Flavor.getBool(R.bool.cfg_defects_show_author_name)) {
            attributeAuthorCtv.setText(getString(R.string.defect_detailed_author_format, defectDetailed.getFirstName(), defectDetailed.getLastName()));
        } else {
            // hides the attributeAuthor when showing the author name is disabled
            attributeAuthorCtv.setVisibility(View.GONE);
        }

        descriptionTv.setText(defectDetailed.getDescription());


        // Status codes 1, 2 and 3 each activate one of the three pairs. For status 2, for example,
        // the open-active view and the new- and done-inactive views are visible. Any other code
        // shows all three inactive views. Hidden views use INVISIBLE rather than GONE, so each
        // pair keeps its space and the row does not shift between states.
        switch (defectDetailed.getStatus()) {
            case 1:
                statusNewInactiveCtv.setVisibility(View.INVISIBLE);
                statusNewActiveCtv.setVisibility(View.VISIBLE);
                statusOpenInactiveCtv.setVisibility(View.VISIBLE);
                statusOpenActiveCtv.setVisibility(View.INVISIBLE);
                statusDoneInactiveCtv.setVisibility(View.VISIBLE);
                statusDoneActiveCtv.setVisibility(View.INVISIBLE);
                break;
            case 2:
                statusNewInactiveCtv.setVisibility(View.VISIBLE);
                statusNewActiveCtv.setVisibility(View.INVISIBLE);
                statusOpenInactiveCtv.setVisibility(View.INVISIBLE);
                statusOpenActiveCtv.setVisibility(View.VISIBLE);
                statusDoneInactiveCtv.setVisibility(View.VISIBLE);
                statusDoneActiveCtv.setVisibility(View.INVISIBLE);
                break;
            case 3:
                statusNewInactiveCtv.setVisibility(View.VISIBLE);
                statusNewActiveCtv.setVisibility(View.INVISIBLE);
                statusOpenInactiveCtv.setVisibility(View.VISIBLE);
                statusOpenActiveCtv.setVisibility(View.INVISIBLE);
                statusDoneInactiveCtv.setVisibility(View.INVISIBLE);
                statusDoneActiveCtv.setVisibility(View.VISIBLE);
                break;
            default:
                statusNewInactiveCtv.setVisibility(View.VISIBLE);
                statusNewActiveCtv.setVisibility(View.INVISIBLE);
                statusOpenInactiveCtv.setVisibility(View.VISIBLE);
                statusOpenActiveCtv.setVisibility(View.INVISIBLE);
                statusDoneInactiveCtv.setVisibility(View.VISIBLE);
                statusDoneActiveCtv.setVisibility(View.INVISIBLE);
                break;
        }

    }

    /**
     * Does nothing until defect data has loaded. Otherwise it requests a map with only this
     * defect: no points of interest or overlays, one defect from the configured city, and
     * respectSelection turned off.
     */
    public void showDefectOnMap(View v) {
        if (defectDetailed != null) {
            EventBus.getDefault().post(new ShowMapEvent(
                    MapAndArConfig.builder()
                            .respectSelection(false)
                            .poiQty(0)
                            .overlayQty(0)
                            .defectQty(1)
                            .defectCityId(getConfig().cityId())
                            .chosenDefectIds(Arrays.asList(defectDetailed.getDefectId()))
                            .build(),
                    0
            ));
        }
    }

    /**
     * Click handler for the comment button, separate from the createComment(String) overload that
     * sends the text. A demonstration view config stops here with a toast. Any userId of 0 or
     * below, including the -1 default, counts as not logged in and leads to a notice plus a
     * request to open the login screen.
     */
    public void createComment(View v) {

        // if it is a demonstration-app, a toast will be shown
        if (getConfig().viewConfig() != null && getConfig().viewConfig().demonstrationApp()) {
            Toast.makeText(getContext(), "Button wurde deaktiviert.", Toast.LENGTH_LONG).show();
            return;
        }

        // get the user ID from preferences. -1 means userId is not existing
        userId = Prefs.INSTANCE.getInt("userId", -1);
        // The user id sent with the comment is the one read at this click, since
        // createComment(String) uses the field set just above.
        if (userId > 0) {
            // if the comments-function is disabled and the user isn't part of the whitelist...
            if (!Flavor.getBool(R.bool.cfg_defects_comments_enabled)
                    && !ArrayUtil.contains(Flavor.getIntArray(R.array.cfg_defect_comments_user_whitelist), userId)) {
                showNotice(R.string.defect_info_error_comment_disabled);
            } else {
                // show dialog for creating a comment
                showCreateCommentDialog();
            }
        } else {
            showNotice(R.string.defect_info_error_not_logged_in);
            // or show login
            DefectSettingLoginConfig config = DefectSettingLoginConfig.builder()
                    .loginCityId(Flavor.PRIMARY_DEFECT_CITY_ID)
                    .livemessageCityId(getConfig().cityId())
                    .viewConfig(ViewConfig.just(getString(R.string.title_login)))
                    .build();
            // The login config uses the flavor's primary defect city for the login and this
            // defect's city for the livemessage city, and is posted as a screen-flow event.
            EventBus.getDefault().post(new SelectedDefectGroupSettingsEvent(config, 0));
        }
    }

    // --- LinearListView.OnItemClickListener -------------------------------------------------------------------------------------------------------------
    @Override
    public void onItemClick(LinearListView parent, View view, int position, long id) {
        // getting the clicked defect comment which is shown in a MaterialDialog
        DefectComment defectComment = mAdapter.getItem(position);
        log.debug("clicked item: " + defectComment.getDescription());

        if (defectComment != null) {
            // Lists users whose names are shown even when the flavor disables author names. With
            // names disabled and the comment's user id missing from this list, the title is the
            // anonymized label. Otherwise, a first name equal to the fixed marker gives the
            // flavor's city name, and any other name gives the formatted first and last name.
            int[] anonymityUserIDList = Flavor.getIntArray(R.array.cfg_defect_comments_show_author_names_user_ids);

            // if showing author names is disabled in the flavour config & the defect creators user id is not whitelisted
            String title = (!Flavor.getBool(R.bool.cfg_defect_comments_show_author_name)
                    && !ArrayUtil.contains(anonymityUserIDList, defectComment.getUserId()))
                    // ...show a "anonymous user" instead of the author's name...
                    ? getString(R.string.defect_comment_detailed_anonymized_name)
                    // ...else if the users name is anonymized in the database...
                    : (defectComment.getFirstName().equals("Anonymisiert"))
                    // ...show the city
                    ? Flavor.getString(R.string.defect_comment_detailed_city_name)
                    // ...else show the authors name
                    : getString(R.string.defect_detailed_defect_comment_dialog_author_format, defectComment.getFirstName(), defectComment.getLastName());


            // The dialog only shows the full comment text; its single negative button closes it.
            new MaterialDialog.Builder(getContext())
                    .typeface(getString(R.string.cfg_font_name_bold), getString(R.string.cfg_font_name_default))
                    .title(title)
                    .content(defectComment.getDescription())
                    .negativeText(getString(R.string.defect_detailed_defect_comment_dialog_close))
                    .show();
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(LoadingDefectCommentsCompletedEvent event) {
        // The cast assumes this event always carries WrappedDefectComments. A null or empty list
        // hides the whole comments section, and comments show it again.
        List<DefectComment> items = ((WrappedDefectComments) event.getPayload()).getItems();

        if (items == null || items.isEmpty()) {
            // hide ListView
            defectCommentsSection.setVisibility(View.GONE);
        } else {
            defectCommentsSection.setVisibility(View.VISIBLE);
            mAdapter.setData(items);
        }
    }

    /**
     * shows a MaterialDialog which allows the user to create a new defect comment
     */
    private void showCreateCommentDialog() {
        String hint = getString(R.string.defect_creation_hint_comment);
        // A draft left from a failed send becomes the prefill. After a success the draft is null,
        // which TextUtils.isEmpty treats as empty, so the prefill is empty.
        String prefill = (!TextUtils.isEmpty(commentDescription)) ? commentDescription : "";

        // inputRangeRes keeps the text between 2 and 400 characters and marks out-of-range input
        // with the error color, and the false passed to input disallows empty input.
        // cancelable(false) stops back and outside taps from dismissing the dialog, so only the
        // send or cancel button closes it.
        new MaterialDialog.Builder(getContext())
                .typeface(getString(R.string.cfg_font_name_bold), getString(R.string.cfg_font_name_default))
                .title(R.string.title_defect_comment_creation_dialog)
                .inputType(InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                        | InputType.TYPE_TEXT_FLAG_AUTO_CORRECT
                        | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE
                        | InputType.TYPE_TEXT_FLAG_MULTI_LINE)
                .inputRangeRes(2, 400, R.color.md_edittext_error)
                .input(hint, prefill, false,
                        new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                                // The draft is saved before sending so the error handler can
                                // reopen the dialog with it.
                                commentDescription = input.toString();
                                createComment(input.toString());
                            }
                        })
                .positiveText(R.string.defect_comment_creation_dialog_send)
                .negativeText(R.string.defect_comment_creation_dialog_cancel)
                .cancelable(false)
                .show();
    }

    /**
     * triggers the remoteJob to create the defect comment
     *
     * @param description description/content of the new defect comment
     */
    protected void createComment(String description) {
        // Sends the userId field as last read in createComment(View); the outcome returns as a
        // creation success or error event.
        App.getInstance().getJobManager().addJob(new CreateDefectCommentRemoteJob(getConfig().cityId(), getConfig().defectId(), userId, description));
    }

    /**
     * Triggered if the new defect comment is created successfully
     *
     * @param event Event which indicates that the defect comment has been created successfully
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(DefectCommentCreationSuccessfulEvent event) {
        // Clearing the draft makes the next dialog start empty. triggerContentLoading then queues
        // both the detail and the comment jobs again, so the header refreshes along with the new
        // comment.
        commentDescription = null;
        showNoticeShort(R.string.defect_comment_creation_info_success);
        triggerContentLoading();
    }

    /**
     * Triggered if the new defect comment wasn't created successfully
     *
     * @param event Event which indicates that the defect comment wasn't created successfully
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(DefectCommentCreationErrorEvent event) {
        showNoticeShort(R.string.defect_comment_creation_info_error);
        // Reopens the input dialog with the saved draft so the user can retry without retyping.
        showCreateCommentDialog();
    }

}
