/*
 * Loads render items by id from the default Realm, copies each into a Realm-free
 * RealmlessRenderItem with plain arrays and its PNG texture, and reports the outcome on the
 * default EventBus. The constructor does all the work synchronously on the calling thread: it
 * posts a started event, then runs the load. Any id whose item is missing or fails isValidItem is
 * purged, both its texture file and its Realm rows. Its absence also makes the whole load post a
 * failure event instead of the completed list.
 */
package de.elveria.job.iob;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import de.elveria.entity.armarketing.realm.ARMarketingObjectShort;
import de.elveria.entity.armarketing.realm.RenderItem;
import de.elveria.event.loading.BaseLoadingFailedEvent;
import de.elveria.event.loading.LoadingRenderItemCompletedEvent;
import de.elveria.event.loading.LoadingRenderItemStartedEvent;
import de.elveria.util.RealmHelper;
import de.greenrobot.event.EventBus;
import de.zennenix.armarketing.ARMarketingModel.RealmlessRenderItem;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.LoggerFactory;

public class LoadRenderItemLocalSyncIob
{
	private Context context;
	/**
	 * Ids to load; the result list keeps this order because items are appended while walking the
	 * array.
	 */
	private int[] arRenderObjectIds;
	public static final String TAG = "LoadRenderItmLclSyncIob";

	/**
	 * Constructing the object runs the full job; onAdded runs before onRun, so listeners get the
	 * started event before the completed or failed one.
	 */
	public LoadRenderItemLocalSyncIob(int[] _arRenderObjectIds, Context context)
	{
		this.context = context;
		this.arRenderObjectIds = _arRenderObjectIds;
		onAdded();
		onRun();
	}

	public void onAdded()
	{
		EventBus.getDefault().post(new LoadingRenderItemStartedEvent());
	}

	public void onRun()
	{
		// One Realm instance serves every read and every deleteRenderObject transaction in this
		// pass, and is closed at the end of onRun.
		Realm realm = Realm.getInstance(RealmHelper.getDefaultRealmConfiguration());

		List<RealmlessRenderItem> renderItems  = new ArrayList<>();

		for (int i = 0;i<arRenderObjectIds.length;i++)
		{
			// findFirst yields null when no row has this id, which sends the id to the delete
			// branch.
			RenderItem renderItem = realm.where(RenderItem.class).equalTo("id", arRenderObjectIds[i]).findFirst();


			if(renderItem != null && renderItem.isValidItem())
			{
				LoggerFactory.getLogger(LoadRenderItemLocalSyncIob.class).info("renderItem loaded: id: " + renderItem.getId());

				RealmlessRenderItem realmlessRenderItem = new RealmlessRenderItem();

				realmlessRenderItem.setId(renderItem.getId());
				realmlessRenderItem.setName(renderItem.getName());
				// Bounding box, diffuses and speculars are stored as flat float lists and are
				// regrouped here into rows of three values.
				realmlessRenderItem.setBoundingBox(RealmListToMat(renderItem.getBoundingBox()));
				realmlessRenderItem.setVertices(renderItem.getVertices());
				realmlessRenderItem.setPositions(RealmListToFloatArr(renderItem.getPositions()));
				realmlessRenderItem.setTexels(RealmListToFloatArr(renderItem.getTexels()));
				realmlessRenderItem.setNormals(RealmListToFloatArr(renderItem.getNormals()));
				realmlessRenderItem.setMaterials(renderItem.getMaterials());
				realmlessRenderItem.setFirsts(RealmListToIntArr(renderItem.getFirsts()));
				realmlessRenderItem.setCounts(RealmListToIntArr(renderItem.getCounts()));
				realmlessRenderItem.setDiffuses(RealmListToMat(renderItem.getDiffuses()));
				realmlessRenderItem.setSpeculars(RealmListToMat(renderItem.getSpeculars()));

				BitmapFactory.Options opts = new BitmapFactory.Options();
				// With inScaled false the bitmap keeps the file's pixel size instead of being
				// scaled for screen density.
				opts.inScaled = false;

				// The texture path is files dir/renderitems/<id>.png, the same path
				// deleteRenderObject removes; decodeFile yields null if the file cannot be
				// decoded, and that null is stored as is.
				Bitmap bitmap = BitmapFactory.decodeFile(new File(context.getFilesDir(),"renderitems/"+realmlessRenderItem.getId()+".png").getAbsolutePath(), opts);
				realmlessRenderItem.setBitmap(bitmap);

				renderItems.add(realmlessRenderItem);
			}


			else
			{
				// Missing or invalid items are deleted during the same pass, using the open realm.
				deleteRenderObject(arRenderObjectIds[i], realm);
			}
		}
		// Success needs every id to resolve. With ids {4,7,9} and 7 missing, the list holds 2
		// entries, 2 != 3, so a failure event is posted and the loaded items are dropped.
		// Duplicate ids each add an entry, so {4,4} yields 2 items and succeeds.
		if(renderItems.size()==arRenderObjectIds.length)
		{
			EventBus.getDefault().post(new LoadingRenderItemCompletedEvent(renderItems));
		}
		else
		{
			EventBus.getDefault().post(new BaseLoadingFailedEvent(TAG, "render items not found in realm", "Render items not fount, please update map data."));
		}
		realm.close();
	}

	/**
	 * Unboxes each Float in order; an empty list gives an empty array.
	 */
	private float[] RealmListToFloatArr(RealmList<Float> realmList)
	{


		int size = realmList.size();
		float[] rus_g = new float[size];
		for(int i = 0;i<size;i++)
		{
			rus_g[i] = realmList.get(i);
		}
		return rus_g;
	}

	private int[] RealmListToIntArr(RealmList<Integer> realmList)
	{
		int[] rusi = new int[realmList.size()];
		for(int i = 0;i<realmList.size();i++)
		{
			rusi[i] = realmList.get(i);
		}
		return rusi;
	}

	/**
	 * Regroups a flat list into rows of three, with size/3 rows: six values a..f give
	 * {{a,b,c},{d,e,f}}.
	 */
	private float[][] RealmListToMat(RealmList<Float> realmList)
	{
		int size = realmList.size();
		float[][] realmMatrix = new float[realmList.size()/3][3];
		for(int i=0,counter = 0;i<size;i+=3,counter++)
		{
			realmMatrix[counter][0] = realmList.get(i);
			realmMatrix[counter][1] = realmList.get(i+1);
			realmMatrix[counter][2] = realmList.get(i+2);
		}
		return realmMatrix;
	}

	/**
	 * Removes the texture file first, then in one transaction deletes every ARMarketingObjectShort
	 * whose id equals the number as a string and every RenderItem with that int id.
	 */
	public void deleteRenderObject(final int idtoDelete, Realm realm)
	{
		deleteTexturesRecursively(new File(context.getFilesDir(),"renderitems/"+idtoDelete+".png"));
		realm.executeTransaction(new Realm.Transaction()
		{
			@Override
			public void execute(Realm realm)
			{
				RealmResults<ARMarketingObjectShort> shortcutsOfObject = realm.where(ARMarketingObjectShort.class).equalTo("id",  Integer.toString(idtoDelete)).findAll();
				shortcutsOfObject.deleteAllFromRealm();

				RealmResults<RenderItem> renderItemToDelete = realm.where(RenderItem.class).equalTo("id", idtoDelete).findAll();
				renderItemToDelete.deleteAllFromRealm();
			}
		});
	}

	/**
	 * A directory is emptied depth first before its own delete, because File.delete only removes
	 * empty directories.
	 */
	void deleteTexturesRecursively(File f)
	{
		if (f.isDirectory())
		{
			for (File c : f.listFiles())
			{
				deleteTexturesRecursively(c);
			}
		}
		f.delete();
	}
}
