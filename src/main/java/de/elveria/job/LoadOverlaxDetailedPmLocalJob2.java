/*
 * Reads one overlay by id from the default Realm, converts it into an OverlaxDetailedPm, and posts
 * it on the default EventBus, or posts a failed event when no overlay with that id is stored. The
 * conversion runs before realm.close() because Realm objects cannot be read once their instance is
 * closed; only the converted model is used afterwards.
 */
package de.elveria.job;

import com.path.android.jobqueue.Params;

import de.elveria.entity.geoxl.realm.OverlaxRo;
import de.elveria.event.loading.BaseLoadingFailedEvent;
import de.elveria.event.loading.LoadingOverlaxDetailedPmCompletedEvent;
import de.elveria.event.loading.failed.OverlaxsLoadingFailedEvent;
import de.elveria.model.geoxl.OverlaxDetailedPm;
import de.elveria.util.RealmHelper;
import de.greenrobot.event.EventBus;

import io.realm.Realm;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LoadOverlaxDetailedPmLocalJob2 extends AbsBaseJob2 {

  private Logger log;
  int id;

  public LoadOverlaxDetailedPmLocalJob2(int id) {
    super(new Params(Priority.HIGH));
    this.id = id;
    this.log = LoggerFactory.getLogger(LoadOverlaxDetailedPmLocalJob2.class);
  }

  @Override
  public void onRun() throws Throwable {
    OverlaxDetailedPm overlaxDetailedPm =null;
    Realm realm = Realm.getInstance(RealmHelper.getDefaultRealmConfiguration());
    // findFirst returns null when no row matches, which leads to the failed event below.
    OverlaxRo overlaxRo = realm.where(OverlaxRo.class).equalTo("id",id).findFirst();
    if (overlaxRo!=null){
      log.debug("pins count: "+overlaxRo.getPinList().size());
      log.debug("pin 1: "+overlaxRo.getPinList().get(0).getLatitude());
      log.debug("pin n: "+overlaxRo.getPinList().get(overlaxRo.getPinList().size()-1).getLatitude());
      overlaxDetailedPm = OverlaxDetailedPm.create(overlaxRo);
    }
    realm.close();
    if (overlaxDetailedPm != null){
      EventBus.getDefault().post(new LoadingOverlaxDetailedPmCompletedEvent(overlaxDetailedPm));
    } else {
      EventBus.getDefault().post(new BaseLoadingFailedEvent(TAG,"no overlay found in realm", "No overlay found, please update"));
    }

  }

  /**
   * Throwables are posted wrapped in an OverlaxsLoadingFailedEvent.
   */
  @Override
  protected void postThrowableToBus(Throwable throwable) {
    EventBus.getDefault().post(new OverlaxsLoadingFailedEvent(throwable));
  }
}
