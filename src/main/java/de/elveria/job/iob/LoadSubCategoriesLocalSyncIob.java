/*
 * Loads sub-categories from the default Realm synchronously in the constructor, either all of them
 * or those of one main category. It converts them to Realm-free RealmlessSubCategory objects and
 * reports the result on the default EventBus and, when given, through a callback. An empty or
 * missing result is reported as a failure.
 */
package de.elveria.job.iob;

import de.elveria.entity.geoxl.RealmlessSubCategory;
import de.elveria.entity.geoxl.realm.SubCategory;
import de.elveria.event.loading.BaseLoadingFailedEvent;
import de.elveria.event.loading.LoadingSubCategoriesCompletedEvent;
import de.elveria.util.RealmHelper;
import de.greenrobot.event.EventBus;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LoadSubCategoriesLocalSyncIob
{

	/**
	 * The value -1 selects every sub-category; any other value filters on mainCatId.
	 */
	private int mainCatId;
	/**
	 * Optional. It stays null with the one-argument constructor, so only the event is posted.
	 */
	private Callback callback;
	public static final String TAG = "LoadSubCatLclSyncIob";

	public LoadSubCategoriesLocalSyncIob(int _mainCatId)
	{
		this.mainCatId = _mainCatId;
		onAdded();
		onRun();
	}

	public LoadSubCategoriesLocalSyncIob(int _mainCatId , Callback<List<RealmlessSubCategory>> callback)
	{
		this.mainCatId = _mainCatId;
		this.callback = callback;
		onAdded();
		onRun();
	}

	public void onAdded()
	{
	}

	public void onRun()
	{
		Logger logger = LoggerFactory.getLogger(LoadSubCategoriesLocalSyncIob.class);

		List<RealmlessSubCategory> realmlessSubCategories = null;
		RealmConfiguration config = RealmHelper.getDefaultRealmConfiguration();
		try
		{
			// An IllegalStateException from here on is logged and swallowed, leaving the list null
			// so the failure branch below runs.
			Realm realm = Realm.getInstance(config);
			RealmResults<SubCategory> subCategories = null;

			if (mainCatId == -1)
			{
				subCategories = realm.where(SubCategory.class).findAll();
			}
			else
			{
				subCategories = realm.where(SubCategory.class).equalTo("mainCatId", mainCatId).findAll();
			}

			if (subCategories != null && !subCategories.isEmpty())
			{
				logger.info("sub categories loaded: count: " + subCategories.size());
				realmlessSubCategories = RealmlessSubCategory.convertResult(subCategories);
			}

			realm.close();

		}
		catch (IllegalStateException e)
		{
			logger.info("Exception catch: " + e.toString());
		}

		// Success needs at least one converted item, and the event is posted before the callback
		// runs.
		if (realmlessSubCategories != null && !realmlessSubCategories.isEmpty())
		{
			EventBus.getDefault().post(new LoadingSubCategoriesCompletedEvent(realmlessSubCategories));

			if (callback != null) {
				callback.onSuccess(realmlessSubCategories);
			}
		}
		else
		{
			EventBus.getDefault().post(new BaseLoadingFailedEvent(TAG, "no sub categoried found in realm", "Keine Unterkategorien gefunden, bitte updaten"));
			if (callback != null) {
				callback.onError("no sub categoried found in realm");
			}
		}
	}
}
