/*
 * Shows AR marketing content: an OpenGL surface draws render items placed at geo targets over the
 * camera view. The first location update triggers a CmApi3 request for marketing geo objects. Each
 * object becomes an ARMarketingTarget and a point of interest, and a background job is then
 * started with the targets' render object ids. While the fragment is between onStart and onStop it
 * listens on the EventBus: a LoadingRenderItemCompletedEvent payload is matched to the targets and
 * passed to the surface, and a BaseLoadingFailedEvent opens a dialog offering a render data sync.
 * Location, rotation and touches are forwarded to the surface.
 */
package de.elveria.feature.area20;

import android.app.ProgressDialog;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.arasthel.asyncjob.AsyncJob;

import de.elveria.App;
import de.elveria.R;
import de.elveria.api.CmApi3;
import de.elveria.config.MapAndArConfig;
import de.elveria.entity.armarketing.WrappedArMarketingGeoObject;
import de.elveria.entity.armarketing.WrappedArMarketingGeoObjectItem;
import de.elveria.event.loading.BaseLoadingFailedEvent;
import de.elveria.event.loading.LoadingRenderItemCompletedEvent;
import de.elveria.job.SyncRenderDataJob2;
import de.elveria.job.iob.LoadRenderItemLocalSyncIob;
import de.elveria.util.OkHelper;
import de.greenrobot.event.EventBus;
import de.zennenix.area.AREAModel.AREAPointOfInterest;
import de.zennenix.area.AREAUI.AREACameraSurface;
import de.zennenix.argaming.ARGamingModel.OpenGLModelClickListener;
import de.zennenix.armarketing.ARMarketingModel.ARMarketingTarget;
import de.zennenix.armarketing.ARMarketingModel.RealmlessRenderItem;
import de.zennenix.armarketing.ARMarketingSurfaceView;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Marketing main fragment containing the opengl surface view showing the renderitems
 */
public class Area20MarketingFragment extends Area20MainFragment implements View.OnTouchListener {

	/**
	 * Set in initSurfaceView. It must already be set when onCreateView calls setOnClickListener,
	 * and every forwarding method uses it.
	 */
	private ARMarketingSurfaceView armarketingview;

	/**
	 * The index of each target in this list becomes its render item's texture offset when loaded
	 * items are matched.
	 */
	List<ARMarketingTarget> arTargets;

	/**
	 * Replaced by the surrounding POIs on every location update.
	 */
	List<AREAPointOfInterest> radarArTargets;

	// optionals 1-users
	private ViewStub dialogViewStub;

	private View informationDialog;

	private TextView informationDialogTextTv;

	private ImageView informationDialogCloseImg;
	private static ProgressDialog progressDialog;

	/**
	 * Ensures the marketing data is requested only once per fragment instance, on the first
	 * location update.
	 */
	private boolean loadPOI = true;

	/**
	 * -1 until onCreateView copies the ids from the config. loadPois only requests a single
	 * campaign when marketingId is greater than 0.
	 */
	private int marketingId = -1;
	private int hpId = -1;
	public Area20MarketingFragment() {
		super();
	}

	/**
	 * The config travels in the arguments Bundle, so a fragment the system recreates still has it.
	 */
	public static Area20MainFragment newInstance(MapAndArConfig arMarketingConfig){
		if (arMarketingConfig == null)
			throw new RuntimeException("AREAGameActivity must be given a proper MapAndArConfig object");

		Area20MarketingFragment area20MarketingFragment = new Area20MarketingFragment();
		Bundle args = new Bundle();
		args.putParcelable("config",arMarketingConfig);
		area20MarketingFragment.setArguments(args);

		return area20MarketingFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = super.onCreateView(inflater, container, savedInstanceState);
		initViews(view);

		// Touches on the whole view are forwarded to the GL surface as coordinates.
		view.setOnTouchListener(this);

		setVisibilities();
		setOnClickListener();

		Bundle args = getArguments();
		MapAndArConfig config = args.getParcelable("config");

		if(config == null){
			throw new NullPointerException("No config provided. " + MapAndArConfig.class.getName()); //$NON-NLS-1$
		}else{
			marketingId = config.marketingId();
			hpId = config.hpId();

		}

		return view;
	}

	private boolean isMarketing(MapAndArConfig config){
		return  config.marketingId() > 0;
	}

	private void initViews(View view) {
		cameraSurface = (AREACameraSurface) view.findViewById(R.id.area_20_main_fragment_camera_surface_view);
		// optionals 1-users
		dialogViewStub = (ViewStub) view.findViewById(R.id.area_20_main_fragment_dialog_vst);

		// Clicks on the radar are disabled in marketing mode.
		radarView.setOnClickListener(null);
	}

	/**
	 * Looks up the marketing surface view, hides the loading indicator once its models are loaded
	 * and registers the initial rotation
	 */
	@Override
	public void initSurfaceView(View view) {
		armarketingview = (ARMarketingSurfaceView) view.findViewById(R.id.area_20_marketing_fragment_gl_surface_view);
		// The indicator stays visible until the surface reports its models loaded. That callback
		// may not run on the UI thread, so hiding the indicator is posted with runOnUiThread.
		loadingIndicator.setVisibility(View.VISIBLE);
		armarketingview.setOnOpenGlModelLoadedListener(new ARMarketingSurfaceView.OnOpenGlModelLoaded() {
			@Override
			public void onLoadingFinished() {
				getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						loadingIndicator.setVisibility(View.GONE);
					}
				});
			}
		});

		// Registers the current sensor orientation once, so the surface starts with a rotation
		// before the first redraw.
		armarketingview.registerRotation((float) sensors.getHeading(), sensors.getPitch(), (float) sensors.getPerspective());

	}

	private void loadPois()
	{
		// Both lists are recreated on each call, which drops any targets from an earlier load.
		radarArTargets = new ArrayList<AREAPointOfInterest>();
		arTargets = new ArrayList<ARMarketingTarget>();

		CmApi3 cmApi3 = OkHelper.getInstance().getDefaultRestAdapter().create(CmApi3.class);
		Callback<WrappedArMarketingGeoObject> responseCallback = new Callback<WrappedArMarketingGeoObject>() {
			@Override
			public void success(WrappedArMarketingGeoObject arMarketingGeoData, Response response) {
				// If the response has null or no items, nothing is added and no background load
				// starts.
				if(arMarketingGeoData.getItems() != null && arMarketingGeoData.getItems().size() > 0){
					for(WrappedArMarketingGeoObjectItem item : arMarketingGeoData.getItems()){

						ARMarketingTarget arTarget = new ARMarketingTarget(item.getId(),
								item.getName(), item.getLongitude(), item.getLatitude(), item.getAltitude(), item.getObjectId());

						arTargets.add(arTarget);

						final AREAPointOfInterest poitemp = new AREAPointOfInterest(arTarget.getName(), arTarget.getLocation());
						poiStore.addPointOfInterest(poitemp);

					}

					// The response may arrive after the fragment has been detached. Without an
					// activity there is no application context to hand to the background job.
					if (getActivity() == null) {
						return;
					}
					final Context appContext = getActivity().getApplicationContext();
					AsyncJob.doInBackground(new AsyncJob.OnBackgroundJob() {
						@Override
						public void doOnBackground() {
							// Ids are collected in arTargets order; targets with object ids 7 and
							// 9 give [7, 9].
							int renderitemids[] = new int[arTargets.size()];
							for(int i=0; i<arTargets.size(); i++){
								renderitemids[i] = arTargets.get(i).getRenderObjectId();
							}
							new LoadRenderItemLocalSyncIob(renderitemids, appContext);

							AsyncJob.doOnMainThread(new AsyncJob.OnMainThreadJob() {
								@Override
								public void doInUIThread() {

								}
							});
						}
					});
				}

			}

			@Override
			public void failure(RetrofitError retrofitError) {
				if (getActivity() == null) {
					return;
				}
				loadingIndicator.setVisibility(View.GONE);
				Toast.makeText(getActivity().getApplicationContext(), "Daten konnten nicht geladen werden.", Toast.LENGTH_SHORT).show();
			}
		};

		// A positive marketingId requests that one campaign; otherwise every marketing object for
		// the hpId is requested.
		if (marketingId > 0) {
			cmApi3.getArMarketingGeoData(hpId, marketingId, responseCallback);
		} else {
			cmApi3.getArMarketingGeoData(hpId, responseCallback);
		}
	}

	public void onEventMainThread(LoadingRenderItemCompletedEvent ev) {
		Toast.makeText(getActivity().getApplicationContext(), "Renderdaten erfolgreich geladen.", Toast.LENGTH_SHORT).show();
		if(ev != null){
			// Each target takes the loaded item whose id equals its render object id, and that
			// item's texture offset is set to the target's index. With target ids [7, 9] and a
			// loaded item 9, the item gets offset 1 and is attached to the second target. If two
			// targets share an id, the shared item keeps the later index.
			List<RealmlessRenderItem> loadedItems = (List<RealmlessRenderItem>) ev.getPayload();
			for(int i=0; i<arTargets.size(); i++){
				for(RealmlessRenderItem item :loadedItems){
					if(arTargets.get(i).getRenderObjectId()==(item.getId())){
						item.setTextureOffset(i);
						arTargets.get(i).setRenderItem(item);
					}
				}
			}
		}
		// The targets are passed to the surface even when the event is null, in which case they
		// carry no new render items.
		armarketingview.setArTargets(arTargets);
	}

	public void onEventMainThread(BaseLoadingFailedEvent ev) {
		// autoDismiss is false, so each button dismisses the dialog itself.
		MaterialDialog.Builder dialog = new MaterialDialog.Builder(getActivity())
				.typeface(getString(R.string.cfg_font_name_bold), getString(R.string.cfg_font_name_default))
				.title(R.string.missing_ar_renderitems_dialog_title)
				.content(R.string.missing_ar_renderitems_dialog_text)
				.autoDismiss(false)
				.positiveText(R.string.missing_ar_renderitems_dialog_ok)
				.negativeText(R.string.missing_ar_renderitems_dialog_cancel)
				.onPositive(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(MaterialDialog dialog, DialogAction which) {
						dialog.dismiss();
						// OK queues a full render data sync job and leaves this screen by popping
						// the fragment back stack.
						App.getInstance().getJobManager().addJob(new SyncRenderDataJob2(getActivity().getApplicationContext()));
						getFragmentManager().popBackStackImmediate();
					}
				}).onNegative(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(MaterialDialog dialog, DialogAction which) {
						dialog.dismiss();
					}
				});

		dialog.show();
	}

	// optionals 1-users
	private void setVisibilities() {
		// The category and radius controls are hidden in marketing mode.
		categoryImg.setVisibility(View.GONE);
		radiusImg.setVisibility(View.GONE);
		// A ViewStub can be inflated only once. This runs in onCreateView, where every call gets a
		// freshly inflated view with its own stub.
		informationDialog = dialogViewStub.inflate();
		informationDialogCloseImg = (ImageView) informationDialog.findViewById(R.id.area_20_main_fragment_dialog_close_img);
		hideInformationDialog();
		informationDialogCloseImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				hideInformationDialog();
			}
		});

		informationDialogTextTv = (TextView) informationDialog.findViewById(R.id.area_20_main_fragment_dialog_title_tv);
		// LinkMovementMethod makes the links in the dialog text tappable.
		informationDialogTextTv.setMovementMethod(LinkMovementMethod.getInstance());
	}

	private void hideInformationDialog() {
		// Once the stub has been inflated, its visibility change applies to the inflated dialog
		// view.
		dialogViewStub.setVisibility(View.GONE);
	}

	@SuppressWarnings("unused")
	private void showInformationDialog() {
		dialogViewStub.setVisibility(View.VISIBLE);
	}

	@Override
	public void didUpdateLocation(Location location) {

		// The surface gets the new position before the one-time POI load starts.
		armarketingview.registerLocation(location);

		if(loadPOI){
			loadPois();
			loadPOI = false;
		}

		// Only POIs within 150 of the position are shown on the radar, and the radar radius is set
		// to the same 150.
		final List<AREAPointOfInterest> radarSurroundingPois = locations.setUpSurroundingPointsOfInterest(location, 150.0);
		radarArTargets = radarSurroundingPois;
		radarPointsView.setLocations(radarSurroundingPois);
		radarPointsView.setRadius(150);
		radarPointsView.invalidate();
	}

	@Override
	public void redrawTrailLinkView() {

		// Each redraw pushes the current heading, pitch and perspective to the GL surface.
		armarketingview.registerRotation((float) sensors.getHeading(), sensors.getPitch(), (float) sensors.getPerspective());
	}

	@Override
	protected void updatePois() {

	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {

		int x = (int)motionEvent.getX(); // get the x coord of the touch-event
		int y = (int)motionEvent.getY(); // get the y coord

		int action = motionEvent.getAction();
		// Returning false leaves the touch unconsumed, so normal view handling continues after
		// forwarding.
		armarketingview.registerTouch(x, y);

		return false;
	}

	public void setOnClickListener(){
		armarketingview.setOpenGlClickListener(new OpenGLModelClickListener() {
			@Override
			public void onTargetClicked(int i) {

			}
		});
	}

	@Override
	public void onStart() {
		super.onStart();
		// Registering in onStart and unregistering in onStop limits event delivery to while the
		// fragment is started. The onEventMainThread methods are called on the main thread.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EventBus.getDefault().unregister(this);
	}

}
