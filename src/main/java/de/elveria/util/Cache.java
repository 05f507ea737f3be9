/*
 * Caches values of one class in the SnappyDB JSON cache, each stored with a CachingRule. The value
 * is stored under the key and its rule under the key plus a suffix. checkCache reads the rule,
 * then the value, and reports through a callback as UPTODATE, AGED or EXPIRED, or as no result.
 * The database handle is opened when needed and closed after each check or put, so instances hold
 * no open handle between calls.
 */
package de.elveria.util;

import com.snappydb.DB;
import com.snappydb.SnappydbException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stores objects together with a caching rule in the SnappyDB json cache.
 */
public class Cache<T> {

    public static final String TAG = "Cache";

    /**
     * Class SnappyDB uses to deserialise the stored value.
     */
    final Class<T> clazz;

    private DB snappyDb;
    private Logger log;

    public interface CacheCallback<T> {
        void onResult(T jsonObj, CachingRule.ResultState serviceCallback);

        void onNoResultFound(String reason);
    }

    /**
     * A failure to open the database is only printed; the handle stays null and the next
     * checkCache or putCache tries to open it again.
     */
    public Cache(Class<T> clazz) {
        this.clazz = clazz;
        log = LoggerFactory.getLogger(Cache.class);
        try {
            snappyDb = SnappyHelper.getJsonCacheSnappy();
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
    }

    public void closeSnappy() {
        if (null != snappyDb) {
            try {
                if (snappyDb.isOpen()) snappyDb.close();
            } catch (SnappydbException e) {
                e.printStackTrace();
            }
            // Cleared so the next operation opens a fresh handle.
            snappyDb = null;
        }
    }

    /**
     * For example, key "events" stores its rule under "events_cache".
     */
    private String cachingRuleKey(String key) {
        return key + "_cache";
    }

    public void checkCache(String key, final CacheCallback<T> cacheCallbackObj) {
        try {
            if (null == snappyDb) {
                snappyDb = SnappyHelper.getJsonCacheSnappy();
            }

            final CachingRule cachingRule;
            cachingRule = snappyDb.getObject(cachingRuleKey(key), CachingRule.class);

            // Without a rule, a stored value is never returned.
            if (null == cachingRule) {
                closeSnappy();
                log.debug("no caching entry found");
                cacheCallbackObj.onNoResultFound("No caching entry found");
                return;
            }

            T instance = snappyDb.getObject(key, this.clazz);
            closeSnappy();

            if (null == instance) {
                log.debug("caching empty");
                cacheCallbackObj.onNoResultFound("cached result empty");
            } else if (cachingRule.getBestBeforeEpochMs() > System.currentTimeMillis()) {
                log.debug("cached data up to date");
                cacheCallbackObj.onResult(instance, CachingRule.ResultState.UPTODATE);
            } else if (cachingRule.getBestBeforeEpochMs() < System.currentTimeMillis() && cachingRule.getExpiredAtEpochMs() > System.currentTimeMillis()) {
                log.debug("cached data old but ok");
                cacheCallbackObj.onResult(instance, CachingRule.ResultState.AGED);
            } else if (cachingRule.getExpiredAtEpochMs() < System.currentTimeMillis()) {
                log.debug("cached data too old");
                cacheCallbackObj.onResult(instance, CachingRule.ResultState.EXPIRED);
            }
        } catch (SnappydbException e) {
            e.printStackTrace();
            // Read errors reach the caller as no result, with the exception message as the reason;
            // finally still closes the handle.
            cacheCallbackObj.onNoResultFound("SnappyException: " + e.getMessage());
        } finally {
            closeSnappy();
        }
    }

    public void putCache(String key, CachingRule cachingRule, T instance) {
        try {
            if (null == snappyDb) {
                snappyDb = SnappyHelper.getJsonCacheSnappy();
            }

            // The rule and the value are written through the same handle, and the rule is written
            // first.
            snappyDb.put(cachingRuleKey(key), cachingRule);
            snappyDb.put(key, instance);
        } catch (SnappydbException e) {
            e.printStackTrace();
        } finally {
            closeSnappy();
        }
    }
}
