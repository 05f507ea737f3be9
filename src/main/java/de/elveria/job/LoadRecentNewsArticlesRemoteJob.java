/*
 * Fetches news articles for hpId and newsRealmId through CmApi3, keeps those no older than
 * maxAgeDays, and converts them to RecentNewsArticlePm. Each article's age comes from dateFrom, or
 * from dateUpdated when dateFrom equals "0000-00-00". Success and failure go to the JobCallback
 * when one was given, otherwise to the EventBus as completed or failed events that carry
 * newsRealmId.
 */
package de.elveria.job;

import com.path.android.jobqueue.Params;

import de.elveria.api.CmApi3;
import de.elveria.entity.news.Article;
import de.elveria.entity.news.WrappedArticles;
import de.elveria.event.loading.LoadingRecentNewsArticlesCompletedEvent;
import de.elveria.event.loading.failed.RecentNewsArticleListLoadingFailedEvent;
import de.elveria.exception.BaseExxception;
import de.elveria.feature.current.model.RecentNewsArticlePm;
import de.elveria.util.DateX;
import de.elveria.util.FailReason;
import de.elveria.util.ListUtil;
import de.elveria.util.OkHelper;
import de.greenrobot.event.EventBus;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LoadRecentNewsArticlesRemoteJob extends AbsBaseJob2 {

    private Logger log;
    private int hpId;
    private int newsRealmId;
    private int maxAgeDays;
    /**
     * Transient, so it is not kept if the job is serialized; when null, success and failure both
     * take the EventBus path.
     */
    private transient JobCallback<List<RecentNewsArticlePm>> callback;

    public LoadRecentNewsArticlesRemoteJob(int hpId, int newsRealmId, int maxAgeDays, JobCallback<List<RecentNewsArticlePm>> callback) {
        this(hpId, newsRealmId, maxAgeDays);
        // The callback constructor refuses null, so a job built through it reports only to the
        // callback.
        if (callback == null) throw new IllegalArgumentException("callback must not be null");
        this.callback = callback;
    }

    public LoadRecentNewsArticlesRemoteJob(int hpId, int newsRealmId, int maxAgeDays) {
        // requireNetwork makes the job manager hold the job until a network connection is
        // available.
        super(new Params(Priority.HIGH).requireNetwork());

        this.hpId = hpId;
        this.newsRealmId = newsRealmId;
        this.maxAgeDays = maxAgeDays;
        log = LoggerFactory.getLogger(LoadRecentNewsArticlesRemoteJob.class);
    }

    @Override
    public void onRun() throws Throwable {
        OkHelper.getInstance().getDefaultRestAdapter().create(CmApi3.class).getArticles(hpId, newsRealmId, new Callback<WrappedArticles>() {
            @Override
            public void success(WrappedArticles wrappedArticles, Response response) {
                log.debug("response status: " + response.getStatus());

                if (wrappedArticles.getItems() != null) {

                    List<Article> filteredItems;
                    // A maxAgeDays of 999999 or more turns the age filter off and passes every
                    // item through.
                    if (maxAgeDays < 999999) {
                        filteredItems = ListUtil.filter((article) -> {
                            String dateFrom = article.getDateFrom();

                            int days;
                            if (!dateFrom.equals("0000-00-00")) {
                                days = DateX.getDaysUntilNow(dateFrom, DateX.FORMATTER_DATE_ISO);
                            } else {
                                days = DateX.getDaysUntilNow(article.getDateUpdated(), DateX.FORMATTER_DATE_ISO);
                            }

                            // Example: with maxAgeDays 7, an article whose computed day count is 3
                            // is kept and one at 8 is dropped.
                            return days <= maxAgeDays;
                        }, wrappedArticles.getItems());
                    } else {
                        filteredItems = wrappedArticles.getItems();
                    }

                    List<RecentNewsArticlePm> recentNews = RecentNewsArticlePm.createList(hpId, newsRealmId, filteredItems);

                    if (callback != null) {
                        callback.onCompleted(recentNews);
                    } else {
                        EventBus.getDefault().post(new LoadingRecentNewsArticlesCompletedEvent(recentNews, newsRealmId));
                    }
                } else {
                    // A response without items is reported as a failure rather than as an empty
                    // list.
                    handleException(new BaseExxception("wrappedArticles or items was null", new NullPointerException(), TAG, FailReason.UNKNOWN));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                handleRetrofitError(error);
            }
        });
    }

    @Override
    protected void postThrowableToBus(Throwable throwable) {
        if (callback != null) {
            callback.onEcxeption(throwable);
        } else {
            EventBus.getDefault().post(new RecentNewsArticleListLoadingFailedEvent(throwable, this.newsRealmId));
        }
    }
}
