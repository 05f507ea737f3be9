/*
 * Shows one defect's details and its comments, and lets a logged-in or whitelisted user post a new
 * comment. triggerContentLoading queues remote jobs for the details and the comments. Their
 * results come back as bus events handled on the main thread: these set the title, render an HTML
 * page into the WebView and fill the comment list adapter. Posting a comment goes from the button
 * handler to a dialog and then a remote job. The job's success event reloads the content, and its
 * error event reopens the dialog with the kept draft text.
 */
package de.elveria.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.linearlistview.LinearListView;

import de.elveria.App;
import de.elveria.R;
import de.elveria.config.DefectCommentDetailedConfig;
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
import de.elveria.event.screenflow.SelectedDefectCommentEvent;
import de.elveria.event.screenflow.SelectedDefectGroupSettingsEvent;
import de.elveria.event.screenflow.ShowMapEvent;
import de.elveria.job.CreateDefectCommentRemoteJob;
import de.elveria.job.LoadDefectCommentsRemoteJob;
import de.elveria.job.LoadDefectDetailedRemoteJob;
import de.elveria.util.AppearanceHelperV1;
import de.elveria.util.ArrayUtil;
import de.elveria.util.DateHelper;
import de.elveria.util.Flavor;
import de.elveria.util.preferences.Prefs;
import de.elveria.view.adapter.DefectCommentsListAdapterV1;
import de.greenrobot.event.EventBus;

import java.util.Arrays;
import java.util.List;

import org.slf4j.LoggerFactory;

/**
 * Configured by a DefectDetailedConfig that supplies the city and defect ids, and acts as its own
 * click listener for comment rows.
 */
public class DefectDetailedFragmentV1 extends AbsBaseFragment<DefectDetailedConfig>
		implements DefectDetailedFragment, LinearListView.OnItemClickListener
{
	public final String TAG = "DefectDetFgmt";
	
	TextView titleTv;	
	
	WebView contentWv;

	Button createCommentButton;
	
	LinearListView commentListView;
	
	Button mapButton;
	
	/**
	 * Created in onActivityCreated; the comments event handler and item clicks both use it without
	 * a null check.
	 */
	DefectCommentsListAdapterV1 mAdapter;
	
	/**
	 * Read from preferences, with -1 when no user is stored; it is refreshed in
	 * triggerContentLoading and createComment(View), and sent with each new comment.
	 */
	int userId;

	/**
	 * Holds the last non-null defect that was loaded; the map button does nothing while this is
	 * null.
	 */
	DefectDetailed defectDetailed;	
	
	/**
	 * Draft comment text kept between dialog openings: saved when Send is pressed so that a failed
	 * send can reopen the dialog prefilled, and set to null after a success.
	 */
	String commentDescription = "";
	
	/**
	 * Attaches the config through injectConfig so that getConfig() returns it in the lifecycle and
	 * click handlers.
	 */
	public static DefectDetailedFragmentV1 newInstance(DefectDetailedConfig config)
	{
		DefectDetailedFragmentV1 fragment = new DefectDetailedFragmentV1();
		injectConfig(fragment, config);
		return fragment;
	}

	public DefectDetailedFragmentV1()
	{
		super();
		setLayoutVersion(1);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The adapter starts with null data until the comments event supplies items.
		commentListView.setAdapter(createAdapter());
		commentListView.setOnItemClickListener(this);

	}


	private DefectCommentsListAdapterV1 createAdapter()
    {
        // Assigns mAdapter as a side effect and returns that same adapter.
        return mAdapter = new DefectCommentsListAdapterV1(getContext(), null);
    }
	
	@Override
	protected View inflateCustomLayout(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.fragment_defect_detailed_v1, parent, false);
	}

	@Override
	protected void triggerContentLoading()
	{
		// Without a config no jobs are queued, but the user id and button visibility checks below
		// still run.
		if (getConfig() != null) {
			App.getInstance().getJobManager()
			.addJob(new LoadDefectDetailedRemoteJob(getConfig().cityId(), getConfig().defectId()));	    
			App.getInstance().getJobManager().addJob(new LoadDefectCommentsRemoteJob(getConfig().cityId(), getConfig().defectId()));
		}

		userId = Prefs.INSTANCE.getInt("userId", -1);

		// The comment button is set visible only when the flavor flag for comments is off and the
		// stored user id is in the flavor whitelist; in every other case its visibility is left as
		// it is.
		if(!Flavor.getBool(R.bool.cfg_defects_comments_enabled) && ArrayUtil.contains(Flavor.getIntArray(R.array.cfg_defect_comments_user_whitelist), userId)){

			createCommentButton.setVisibility(View.VISIBLE);

		}	


	}

	/**
	 * Keeps the defect only if it is non-null, hides the loading state and renders the page; with
	 * null data the title stays unchanged and the page body is the fallback text.
	 */
	public void onEventMainThread(LoadingDefectDetailedCompletedEvent event)
	{
		DefectDetailed data = event.getPayload().getItem();
		if (data != null) defectDetailed = data;
		hideLoading();
		if (data != null) titleTv.setText(data.getTitle());
		contentWv.getSettings().setJavaScriptEnabled(true);
		contentWv.getSettings().setDefaultTextEncodingName("utf-8");
		// The asset folder is used as the base URL, so relative references in the built HTML
		// resolve against the app's assets.
		contentWv.loadDataWithBaseURL("file:///android_asset/", AppearanceHelperV1.buildHtml(getWebViewContentDefectDetails(data), true, AppearanceHelperV1.DEFECT_DETAILED_STYLE, 0, 0), "text/html", "utf-8", null);
	}

	/**
	 * Builds the page as headline and content div pairs in this order: description, creation time,
	 * optional location, optional author, status row, optional image, and a closing comments
	 * headline.
	 */
	private String getWebViewContentDefectDetails(DefectDetailed data)
	{
		if (data == null) return "no data";

		StringBuilder html = new StringBuilder();
		html.append("<div class=\"content\">");
		// Each value taken from the defect passes through htmlText, so markup characters in it are
		// escaped.
		html.append(htmlText(data.getDescription()));
		html.append("</div>");

		html.append("<div class=\"headline\">");
		html.append(getString(R.string.defect_detailed_webview_head_when));
		html.append("</div>");
		html.append("<div class=\"content\">");
		html.append(htmlText(DateHelper.dinDateTimeToStyleDateTime(data.getCreated())));
		html.append("</div>");

		// Flavor flags decide whether the location and author sections are included.
		if (!Flavor.getBool(R.bool.cfg_hide_location_defect)) {
			html.append("<div class=\"headline\">");
			html.append(getString(R.string.defect_detailed_webview_head_location));
			html.append("</div>");
			html.append("<div class=\"content\">");
			html.append(htmlText(data.getLocation()));
			html.append("</div>");
		}

		if(Flavor.getBool(R.bool.cfg_defects_show_author_name)){
		html.append("<div class=\"headline\">");
		html.append(getString(R.string.defect_detailed_webview_head_author));
		html.append("</div>");
		html.append("<div class=\"content\">");
		html.append(htmlText(data.getFirstName()));
		html.append(" ");
		html.append(htmlText(data.getLastName()));
		html.append("</div>");
		}

		html.append("<div class=\"headline\">");
		html.append(getString(R.string.defect_detailed_webview_head_status));
		html.append("</div>");
		html.append("<div class=\"content ampel\"><ul>");
		// the current status gets the "active" css class
		String[] activeClassConstants = new String[] { "", "", "" };
		// Maps status 1..3 to slots 0..2. For example, status 2 gives (2-1)%3 = 1, so the "open"
		// span gets the "active " prefix, and status 4 wraps around to slot 0.
		activeClassConstants[(data.getStatus() - 1) % 3] ="active ";
		html.append("<li><span class=\"").append(activeClassConstants[0]).append("new\">").append(defectStatusToString(getResources(), 1)).append("</span></li>");
		html.append("<li><span class=\"").append(activeClassConstants[1]).append("open\">").append(defectStatusToString(getResources(), 2)).append("</span></li>");
		html.append("<li><span class=\"").append(activeClassConstants[2]).append("done\">").append(defectStatusToString(getResources(), 3)).append("</span></li>");
		html.append("</ul><br style=\"clear:both;\" /></div>");
		// The image section appears only when the image name is non-null and non-empty; the
		// escaped name is appended to a fixed upload base path.
		if (data.getImageName() != null
				&& !data.getImageName().equals(""))
		{
			html.append("<div class=\"headline\">");
			html.append(getString(R.string.defect_detailed_webview_head_image));
			html.append("</div>");
			html.append("<div class=\"content\">");
			html.append("<img src=\"").append("https://sslapi.civicapp.example/apps/buerger/uploads/").append(htmlText(data.getImageName())).append("\" width=\"95%\" />");
			html.append("</div>");
		}

		html.append("<div class=\"headline\">");
		html.append(getString(R.string.defect_detailed_webview_head_comments));
		html.append("</div>");
		return html.toString();
	}

	/**
	 * String.valueOf turns null into the text "null" before escaping, so a missing value shows up
	 * literally instead of throwing.
	 */
	private static String htmlText(Object value)
	{
		return TextUtils.htmlEncode(String.valueOf(value));
	}

	/**
	 * Returns empty text for any status above 3; otherwise it indexes the status string array with
	 * the same (status - 1) % 3 formula used for the status row.
	 */
	public String defectStatusToString(Resources res, int status)
	{
		if (status > 3) { return ""; }
		return getResources().getStringArray(R.array.defect_status_array)[(status - 1) % 3];
	}

	/**
	 * Posts a map event limited to one defect, in the config's city and with this defect's id, and
	 * ignores the current selection; nothing is posted before the details have loaded.
	 */
	public void showDefectOnMap(View v)
	{
		if (defectDetailed != null) {
			EventBus.getDefault().post(
					new ShowMapEvent(MapAndArConfig.builder().respectSelection(false).poiQty(0).overlayQty(0).defectQty(1)
							.defectCityId(getConfig().cityId()).chosenDefectIds(Arrays.asList(defectDetailed.getDefectId())).build(),
							0));
		}
	}
	
	
	/**
	 * Posts a sticky event for the clicked comment so that a screen subscribing later can still
	 * read it; the event's config carries the city, the comment's defect id and the comment id.
	 */
	@Override
	public void onItemClick(LinearListView parent, View view, int position, long id)
	{
		DefectComment comment = mAdapter.getItem(position);

		LoggerFactory.getLogger(DefectDetailedFragmentV1.class).debug("clicked item: " +comment.getDescription());

		if (comment != null) {
			DefectCommentDetailedConfig c = DefectCommentDetailedConfig.builder().cityId(getConfig().cityId()).defectId(comment.getDefectId()).defectCommentId(comment.getId()).build();

			EventBus.getDefault().postSticky(new SelectedDefectCommentEvent(c, 3));

		}
	}	


	public void onEventMainThread(LoadingDefectCommentsCompletedEvent event) {

		// The payload is cast directly to WrappedDefectComments, and the adapter's data is
		// replaced with its items.
		WrappedDefectComments wrappedItem = (WrappedDefectComments) event.getPayload();
		final List<DefectComment> data = wrappedItem.getItems();

		mAdapter.setData(data);

	}

	@Override
	public void onDetach() {
		super.onDetach();
		// The WebView is torn down when the fragment detaches so that its resources are released.
		if (contentWv != null) {
			contentWv.removeAllViews();
			contentWv.destroy();
		}
	}

	/**
	 * Re-reads the user id and then picks one of three paths. In a demonstration app it shows a
	 * toast and stops. With a positive id it opens the dialog if comments are enabled or the user
	 * is whitelisted, and shows a notice otherwise. With no login (an id of 0 or less) it shows a
	 * notice and posts an event that opens the login settings for the primary defect city.
	 */
	public void createComment(View v) {
        userId = Prefs.INSTANCE.getInt("userId", -1);

		if (getConfig().viewConfig() != null && getConfig().viewConfig().demonstrationApp()) {
			Toast.makeText(getContext(), "Button wurde deaktiviert.", Toast.LENGTH_LONG).show();
			return;
		}

		if (userId > 0) {

			if((Flavor.getBool(R.bool.cfg_defects_comments_enabled) || ArrayUtil.contains(Flavor.getIntArray(R.array.cfg_defect_comments_user_whitelist), userId))) {


				showCreateCommentDialog();

			} else {
				showNotice(R.string.defect_info_error_comment_disabled);
			}
        }	else {
            showNotice(R.string.defect_info_error_not_logged_in);
	            
			EventBus.getDefault().post(new SelectedDefectGroupSettingsEvent(DefectSettingLoginConfig.builder().loginCityId(Flavor.PRIMARY_DEFECT_CITY_ID)
					.livemessageCityId(getConfig().cityId()).viewConfig(ViewConfig.just(getString(R.string.title_login))).build(), 0));
        }
	}

	private void showCreateCommentDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(getContext(),
				R.style.DialogStyle);

		builder.setTitle(getResources().getString(R.string.title_defect_comment_creation_dialog));

		final EditText input = new EditText(getContext());

		input.setLines(5);
		input.setMinLines(5);
		input.setMaxLines(8);
		// Limits the input to 400 characters.
		input.setFilters(new InputFilter[] { new InputFilter.LengthFilter(400) });
		input.setGravity(Gravity.LEFT | Gravity.TOP);
		input.setHint(getResources().getString(R.string.defect_creation_hint_comment));
		input.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE
				| InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_CLASS_TEXT);

		// Prefills the input with a draft kept from a failed send; TextUtils.isEmpty also covers
		// the null set after a success.
		if(!TextUtils.isEmpty(commentDescription)){
			input.setText(commentDescription);
		}


		// Runs after the input is attached, so the focus request and the soft keyboard apply to
		// the dialog that is showing.
		input.post(new Runnable() {
			@Override
			public void run() {
				input.requestFocusFromTouch();
				InputMethodManager lManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
				lManager.showSoftInput(input, 0);
			}
		});

		builder.setView(input);

		builder.setPositiveButton(getResources().getString(R.string.defect_comment_creation_dialog_send),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The draft is saved before sending so that the error handler can restore
						// it.
						commentDescription =  input.getText().toString();
						createComment(input.getText().toString());
					}
				});
		builder.setNegativeButton(getResources().getString(R.string.defect_comment_creation_dialog_cancel),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
		// Only the two buttons close the dialog; the back key does not cancel it.
		builder.setCancelable(false);
		builder.show();
	}


	
	/**
	 * Queues the remote create job using the userId field as last read by createComment(View).
	 */
	protected void createComment(String description){
		App.getInstance().getJobManager().addJob(
				new CreateDefectCommentRemoteJob(getConfig().cityId(), getConfig().defectId(),
						userId, description));

	}

	public void onEventMainThread(DefectCommentCreationSuccessfulEvent event){
		// Clears the draft and reloads the details and comments so that the new comment appears.
		commentDescription = null;
		showNoticeShort(R.string.defect_comment_creation_info_success);
		triggerContentLoading();
	}
	
	public void onEventMainThread(DefectCommentCreationErrorEvent event){
		showNoticeShort(R.string.defect_comment_creation_info_error);
        // On failure the dialog reopens prefilled with the saved draft.
        showCreateCommentDialog();
    }
	
}
