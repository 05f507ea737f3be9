/*
 * Reads group definitions from a raw JSON resource bundled with the app, parses them with the
 * shared Gson instance and posts the non-hidden groups on the default EventBus. No network is
 * involved, so the job params omit requireNetwork. updateData does the work: it checks the
 * resource id, parses the JSON and closes the streams. It then posts either a
 * LoadingGroupsCompletedEvent built by filter or a BaseLoadingFailedEvent. Cancellation also posts
 * a failure event.
 */
package de.elveria.job;

import com.path.android.jobqueue.Params;

import de.elveria.App;
import de.elveria.event.loading.BaseLoadingFailedEvent;
import de.elveria.event.loading.LoadingGroupsCompletedEvent;
import de.elveria.model.group.Group;
import de.elveria.model.group.WrappedGroups;
import de.elveria.util.ListUtil;
import de.elveria.util.OkHelper;
import de.elveria.util.Sorter;
import de.greenrobot.event.EventBus;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LoadGroupsLocalJob extends AbsBaseJob {

    private int resId;
    private Logger log;

    public LoadGroupsLocalJob(int resId) {
        super(new Params(Priority.HIGH));
        this.resId = resId;
        log = LoggerFactory.getLogger(LoadGroupsLocalJob.class);
    }

    @Override
    protected String createTag() {
        return getClass().getName();
    }

    @Override
    protected String createCacheKey() {
        // For example, resId 42 gives the key "groups42", so each resource gets its own key.
        return "groups" + resId;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        updateData();
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // Returning true lets the queue rerun the job when onRun throws, for example on a JSON
        // parse error.
        return true;
    }

    private void updateData() {
        // Resource ids of zero or below are treated as absent and go straight to the failure
        // event.
        if (resId > 0) {
            // Build reader instance over the raw resource
            InputStream rawGroupsFile = App.getContext().getResources().openRawResource(resId);
            BufferedReader reader = new BufferedReader(new InputStreamReader(rawGroupsFile));
            // Parse json to java object
            WrappedGroups wrappedGroups = OkHelper.getInstance().getGson().fromJson(reader, WrappedGroups.class);

            // Close reader and input stream to prevent resource leaks
            try {
                // The streams are closed right after parsing. An IOException here is only printed
                // and does not stop the event from being posted.
                rawGroupsFile.close();
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (wrappedGroups.getItems() != null) {
                // The event carries the wrapper returned by filter, which is a new WrappedGroups
                // holding the list that ListUtil.filter returns for groups whose isHide() is
                // false.
                EventBus.getDefault().post(new LoadingGroupsCompletedEvent(
                        filter(wrappedGroups)));

                // sort groups by ID
                Collections.sort(wrappedGroups.getItems(), new Sorter().new GroupComperatorById());

                // Iterator.remove drops hidden groups during iteration without raising a
                // ConcurrentModificationException.
                Iterator<Group> iter = wrappedGroups.getItems().iterator();
                while (iter.hasNext()) {
                    Group current = iter.next();
                    if (current.isHide()) {
                        iter.remove();
                    }
                }
            } else {
                EventBus.getDefault().post(
                        new BaseLoadingFailedEvent(TAG, "wrappedGroups or items was null", "No groups found")
                );
            }

        } else {
            log.debug("no raw json file found at id " + resId);
            EventBus.getDefault().post(
                    new BaseLoadingFailedEvent(TAG, "Loading groups failed", null)
            );
        }

    }

    @Override
    protected void onCancel() {
        log.debug("Loading groups cancelled");
        EventBus.getDefault().post(
                new BaseLoadingFailedEvent(TAG, "Loading groups cancelled", null)
        );
    }


    private WrappedGroups filter(WrappedGroups wrappedGroups) {
        // The predicate receives its items untyped, so each one is cast to Group.
        List<Group> groupList = ListUtil.filter(
                t -> ((Group) t).isHide() == false, wrappedGroups.getItems());

        WrappedGroups groups = new WrappedGroups();
        groups.setItems(groupList);
        return groups;
    }

}
