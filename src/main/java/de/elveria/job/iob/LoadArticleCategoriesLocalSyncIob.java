/*
 * Reads every stored article category from the default Realm inside the constructor and converts
 * them to realm-free copies. It reports the outcome both as a sticky event on the default EventBus
 * and, when a callback is given, through that callback. With adaptForMultiPush the copies first go
 * through filterCategories, which drops blacklisted names, and then adaptCategoriesNameFormat,
 * which rewrites names in place. An empty or missing result posts a failure event and calls
 * onError instead.
 */
package de.elveria.job.iob;

import de.elveria.R;
import de.elveria.entity.news.ArticleCategory;
import de.elveria.entity.news.RealmlessArticleCategory;
import de.elveria.event.loading.BaseLoadingFailedEvent;
import de.elveria.event.loading.LoadingArticleCategoriesLocalCompletedEvent;
import de.elveria.util.Flavor;
import de.elveria.util.RealmHelper;
import de.greenrobot.event.EventBus;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.LoggerFactory;

public class LoadArticleCategoriesLocalSyncIob {
    public static final String TAG = "LoadArtCatLclSyncIob";

    private int hpId;
    private boolean adaptForMultiPush;
    private Callback callback;

    /**
     * Runs the load at once with no callback and adaptForMultiPush false, so only the EventBus
     * events carry the result.
     */
    public LoadArticleCategoriesLocalSyncIob() {
        super();
        this.hpId = hpId;
        onAdded();
        onRun();
    }

    public LoadArticleCategoriesLocalSyncIob(Callback<List<RealmlessArticleCategory>> callback) {
        this(callback, false);
    }

    public LoadArticleCategoriesLocalSyncIob(Callback<List<RealmlessArticleCategory>> callback, boolean adaptForMultiPush) {
        super();
        this.adaptForMultiPush = adaptForMultiPush;
        this.hpId = hpId;
        if (callback != null) {
            this.callback = callback;
        }
        onAdded();
        onRun();
    }

    public void onAdded() {
        //nothing to do
    }

    /**
     * Conversion happens before realm.close(), because Realm-backed results cannot be read once
     * the instance is closed; only the copies leave this method. The success event is posted
     * sticky, so subscribers that register later still get the last list, while the failure event
     * is a plain post.
     */
    public void onRun() {
        Realm realm = Realm.getInstance(RealmHelper.getDefaultRealmConfiguration());
        RealmQuery query = realm.where(ArticleCategory.class);
        RealmResults<ArticleCategory> results = query.findAll();
        List<RealmlessArticleCategory> results2 = null;
        if (results != null && !results.isEmpty()) {
            LoggerFactory.getLogger(LoadArticleCategoriesLocalSyncIob.class).info("article categories loaded: count: " + results.size());
            results2 = RealmlessArticleCategory.convertResult(results);
        }
        realm.close();
        if (results2 != null && !results2.isEmpty()) {
            if (this.adaptForMultiPush) {
                // Filtering runs before renaming, so blacklist terms are matched against the
                // stored names, not the shortened ones.
                results2 = adaptCategoriesNameFormat(filterCategories(results2));
            }
            EventBus.getDefault().postSticky(new LoadingArticleCategoriesLocalCompletedEvent(results2));

            if (callback != null) {
                callback.onSuccess(results2);
            }
        } else {
            EventBus.getDefault().post(new BaseLoadingFailedEvent(TAG, "no article categoried found in realm", "No article categories found, please update"));
            if (callback != null) {
                callback.onError("no article categoried found in realm");
            }
        }
    }

    /**
     * Returns a new list without any category whose name contains a blacklist term, ignoring case;
     * the input list is not changed. Example: the term "sport" removes "Sportnews" and "SPORT" but
     * keeps "Politics". A category hit by several terms is removed once, and the later remove
     * calls find nothing.
     */
    List<RealmlessArticleCategory> filterCategories(List<RealmlessArticleCategory> results) {
        String[] blacklist = Flavor.getStringArray(R.array.cfg_multi_category_push_blacklist);
        List<RealmlessArticleCategory> filteredResults = new ArrayList<>();

        for (RealmlessArticleCategory category : results) {
            filteredResults.add(category);
        }

        for (RealmlessArticleCategory category : results) {
            for (String term : blacklist) {
                if (category.getName().toUpperCase().contains(term.toUpperCase())) {
                    filteredResults.remove(category);
                }
            }
        }

        return filteredResults;
    }

    /**
     * Changes the given categories and returns the same list. When the configured pattern finds a
     * match in a name, the name becomes capture group 1 with each configured character string
     * removed. Names without a match stay unchanged and are not stripped. The pattern must define
     * at least one group, otherwise group(1) throws.
     */
    List<RealmlessArticleCategory> adaptCategoriesNameFormat(List<RealmlessArticleCategory> results) {
        String validatePattern = Flavor.getString(R.string.cfg_multi_category_push_title_validator);
        Pattern pattern = Pattern.compile(validatePattern);
        String[] characters = Flavor.getStringArray(R.array.cfg_multi_category_push_title_characters_to_replace);
        String foundName;

        for (RealmlessArticleCategory category : results) {
            Matcher matcher = pattern.matcher(category.getName());
            if (matcher.find()) {
                foundName = matcher.group(1);
                category.setName(foundName);
                for (String emoji : characters) {
                    category.setName(category.getName().replace(emoji, ""));
                }
            }
        }

        return results;
    }
}
