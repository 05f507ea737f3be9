/*
 * Hosts the AR screen: it reads a required MapAndArConfig from the intent extras, picks a game,
 * marketing or plain fragment for it, and adds that fragment to a full-screen black container
 * built in code. As the AREADelegate it supplies the AR settings and answers touches from the AR
 * view. Each navigation handler builds a config for the target screen, posts it wrapped in a
 * PendingEvent as a sticky event on the default EventBus, and then finishes the activity. Because
 * the event is sticky, the request stays on the bus after this activity is gone.
 */
package de.elveria.feature.area20;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import de.elveria.R;
import de.elveria.config.ARGameLoginConfig;
import de.elveria.config.ARGameUserSettingsConfig;
import de.elveria.config.AllCategorySelectionConfig;
import de.elveria.config.MapAndArConfig;
import de.elveria.config.PoiDetailedConfig;
import de.elveria.config.SubCategoryListConfig;
import de.elveria.config.ViewConfig;
import de.elveria.event.screenflow.PendingEvent;
import de.elveria.event.screenflow.SelectedMainCategoryEvent;
import de.elveria.event.screenflow.SelectedPoiEvent;
import de.elveria.event.screenflow.ShowARGameLoginEvent;
import de.elveria.event.screenflow.ShowARGameUserSettingsEvent;
import de.elveria.event.screenflow.ShowAllCategorySelectionEvent;
import de.elveria.util.Flavor;
import de.elveria.util.IdX;
import de.elveria.util.permissions.PermissionHelper;
import de.elveria.util.preferences.Prefs;
import de.greenrobot.event.EventBus;
import de.zennenix.area.AREAModel.AREAPointOfInterest;
import de.zennenix.area.AREAModel.AREAPointOfInterestCluster;
import de.zennenix.area.AREAModel.AREATrail;
import de.zennenix.area.AREASettings.AREASensorFusion;
import de.zennenix.area.AREASettings.AREASettings;
import de.zennenix.area.AREAUI.AREADelegate;

import org.slf4j.LoggerFactory;

public class Area20MainActivity extends AppCompatActivity implements AREADelegate {
	private MapAndArConfig config;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Toast.makeText(this, "Lade Daten...", Toast.LENGTH_SHORT).show();
		
		// The config is mandatory; without it the activity stops with an exception instead of
		// showing an AR view that has nothing to load.
		config = getIntent().getExtras().getParcelable("config");
		if (config == null)
			throw new RuntimeException("AREAMainActivity must be given a proper MapAndArConfig object");
		
		// The fragment is chosen before callARFragment builds the container, so it can be attached
		// in the same step that sets the content view.
		Fragment fragment = getFragment(config);
		callARFragment(fragment);

		Prefs.INSTANCE.openDatabase();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * The checks run in order, so the game check wins. For example, a config with gameId 3 that is
	 * also flagged as marketing gets Area20GameFragment.
	 */
	private Area20MainFragment getFragment(MapAndArConfig config){
		if (isGame(config)) {
			return Area20GameFragment.newInstance(config);
		} else if (isMarketing(config)) {
			return Area20MarketingFragment.newInstance(config);

		} else {
			return Area20MainFragment.newInstance(config);
		}

	}

	/**
	 * The container needs an id because the FragmentTransaction attaches the fragment by container
	 * id. commit() only schedules the add, so the fragment's views are created after onCreate
	 * returns.
	 */
	private void callARFragment(Fragment fragment){
		FrameLayout frameLayout = new FrameLayout(this);
		frameLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));
		frameLayout.setBackgroundColor(Color.BLACK);
		frameLayout.setId(12345);
		setContentView(frameLayout);
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		transaction.add(frameLayout.getId(), fragment);
		transaction.commit();
	}

	/**
	 * A game id of zero or less means the config is not a game.
	 */
	private boolean isGame(MapAndArConfig config) {
		return config.gameId() > 0;
	}

	/**
	 * This uses the config's marketing flag. Area20MarketingFragment has its own check, which is
	 * based on marketingId instead.
	 */
	private boolean isMarketing(MapAndArConfig config){
		return config.isMarketing();
	}

	/**
	 * The settings turn on the close button, whose taps arrive in handleCloseTouched, and they
	 * limit the selectable radius to the range 10 to 5000.
	 */
	@Override
	public AREASettings provideSettings() {
		AREASettings settings = new AREASettings();
		settings.setSensorFusion(AREASensorFusion.FusedRotationVectorAndGyroscope);
		settings.setShowsCloseButton(true);
		settings.setMinRadius(10);
		settings.setMaxRadius(5000);
		return settings;
	}
	
	@Override
	public boolean handlePoiTouch(AREAPointOfInterest poi) {
		// The POI uuid must be a decimal integer string. "42" becomes 42, while anything
		// non-numeric throws NumberFormatException.
		int selPoiId = Integer.valueOf(poi.getUuid());

		PoiDetailedConfig poiDetailedConfig = PoiDetailedConfig.builder() //
			.poiId(selPoiId) //
			.hpId(Flavor.HP_ID) //
			.newsAreaMapRealmId(Flavor.NEWSAREA_MAP_REALM_DEFAULT_ID) //
			.parentTitle(getString(R.string.title_details)) //
			.allowStateLoss(true) //
			.build();

		// The event is posted sticky so it is still on the bus after finish() closes this screen.
		EventBus.getDefault().postSticky(new PendingEvent<>(new SelectedPoiEvent(poiDetailedConfig, 5)));

		this.finish();
		return true;
	}
	
	@Override
	public boolean handlePoiClusterTouch(AREAPointOfInterestCluster cluster) {
		// Cluster taps are left unhandled and return false.
		return false;
	}
	
	@Override
	public void preparePOIStore() {
		
	}
	
	@Override
	public void prepareTrailStore() {
		
	}
	
	@Override
	public boolean handleTrailTouch(AREATrail trail, AREAPointOfInterest startPoint) {
		return false;
	}
	
	@Override
	public boolean handleCloseTouched() {
		// Closing follows the same path as the back key.
		this.onBackPressed();
		return true;
	}

	@Override
	public boolean handleCategoryChooserTouched() {

		LoggerFactory.getLogger(Area20MainActivity.class).debug("handleCategoryChooserTouched");

		// A null title becomes an empty string, so both builders below always receive a non-null
		// title.
		String mainCategoryTitle = "";
		if(config.mainCategoryTitle() != null){
			mainCategoryTitle = config.mainCategoryTitle();
		}

		// A main category id of -1 means no main category was preselected, so the user is sent to
		// the full category selection instead.
		if(config.mainCategoryId() != -1){
			// go directly to the subcategory list
			SubCategoryListConfig subCategoryListConfig = SubCategoryListConfig.builder() //
					.mainCategoryId(config.mainCategoryId()) //
					.mainCategoryTitle(mainCategoryTitle) //
					.subCategoryId(IdX.checkApiId(config.mainCategoryId())) //
					.allowStateLoss(true) //
					.parentTitle(mainCategoryTitle) //
					.hidePOIs(config.hidePOIs()) //
					.hideOverlays(config.hideOverlays()) //
					.toAr(true) //
					.build();
			EventBus.getDefault().postSticky(new PendingEvent<>(new SelectedMainCategoryEvent(subCategoryListConfig, 5)));
			this.finish();
		}else{
			// go to the main category list
			AllCategorySelectionConfig config = AllCategorySelectionConfig.builder()
					.target(2)
					.allowStateLoss(true)
					.hidePOIs(this.config.hidePOIs())
					.hideOverlays(this.config.hideOverlays())
					.viewConfig(ViewConfig.just(getString(R.string.title_allcat_selection))) //$NON-NLS-1$
					.build();
			EventBus.getDefault().postSticky(new PendingEvent<>(new ShowAllCategorySelectionEvent(config, 5)));

			this.finish();

		}
		this.finish();
		return true;
	}

	/**
	 * userId is filled from the gameId parameter. subCatId takes the first chosen subcategory, so
	 * chosenSubCategoryIds must not be empty, or get(0) throws.
	 */
	public boolean handleUserAccountTouched(MapAndArConfig config, int gameId) {
		final ARGameUserSettingsConfig settingsConfig = ARGameUserSettingsConfig.builder() //
				.hpId(config.hpId()) //
				.gameId(config.gameId()) //
				.userId(gameId) //
				.subCatId(config.chosenSubCategoryIds().get(0)) //
				.viewConfig(ViewConfig.just("Mein Konto")) //
				.build();
		EventBus.getDefault().postSticky(new PendingEvent<>(new ShowARGameUserSettingsEvent(settingsConfig, 5)));
		this.finish();
		return true;
	}

	/**
	 * The whole current config is passed as targetConfig to the login screen.
	 */
	public boolean handleLoginButtonTouched(MapAndArConfig config) {
		// go to ar game login
		ARGameLoginConfig arLoginGameConfig = ARGameLoginConfig.builder() //
				.targetConfig(config) //
				.build();
		EventBus.getDefault().postSticky(new PendingEvent<>(new ShowARGameLoginEvent(arLoginGameConfig, 5)));
		this.finish();
		return true;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Permission results are forwarded to PermissionHelper, which handles the request codes.
		PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}


}
