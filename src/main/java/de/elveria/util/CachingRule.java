package de.elveria.util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Generates a caching object based on time since (1970)
 */
public class CachingRule {

    public static final String TAG = "CachingBuilder";

    /**
     * Durations are in seconds; DURATION_MAX is multiplied by 1000 as a long, so it does not
     * overflow.
     */
    public static final int DURATION_MINUTE = 60;
    public static final int DURATION_HOUR = 60 * DURATION_MINUTE;
    public static final int DURATION_DAY = 24 * DURATION_HOUR;
    public static final int DURATION_MAX = Integer.MAX_VALUE;

    public enum Strategy {
        NONE, SHORT, MODERATE, LONG, FOREVER
    }

    public enum ResultState {
        NONE,
        /**
         * Can be reused
         */
        UPTODATE,
        /**
         * Can be reused but could have new results
         */
        AGED,
        /**
         * Not to be reused
         */
        EXPIRED
    }

    private long bestBeforeEpochMs;
    private long expiredAtEpochMs;

    /**
     * Constructor for SnappyDB
     */
    private CachingRule() {}

    /**
     * Private constructor use builder! Works without builder checks for cache
     */
    private CachingRule(Builder builder) {
        this.bestBeforeEpochMs = builder.bestBeforeEpochMs;
        this.expiredAtEpochMs = builder.expiredAtEpochMs;
    }

    public long getBestBeforeEpochMs() {
        return bestBeforeEpochMs;
    }
    public long getExpiredAtEpochMs() {
        return expiredAtEpochMs;
    }

    public static class Builder {
        private long bestBeforeEpochMs;
        private long expiredAtEpochMs;

        private Builder bestBefore(long bestBeforeEpochMs) {
            this.bestBeforeEpochMs = bestBeforeEpochMs;
            return this;
        }

        private Builder expiredAt (long expiredAtEpochMs) {
            this.expiredAtEpochMs = expiredAtEpochMs;
            return this;
        }

        /**
         * Cache can be reused and be result is mark as UPTODATE
         * @param seconds number when the cache expires
         */
        public Builder bestBeforeDuration(int seconds) {
            this.bestBeforeEpochMs = getEpochMsForInterval(seconds);
            return this;
        }

        /**
         * Cache can be reused but being mark AGED between bestBefore and expired at date
         * After ExpiredAt date the cache is EXPIRED
         */
        public Builder expiredAtDuration(int seconds) {
            this.expiredAtEpochMs = getEpochMsForInterval(seconds);
            return this;
        }

        /**
         * Builds the caching rule and if it is missconfigured it sets appropriate data
         */
        public CachingRule build() {
            Logger log = LoggerFactory.getLogger(CachingRule.class);
            CachingRule cacheObj = new CachingRule(this);

            //Set bestBefore and expiredAt if missing
            if (cacheObj.getBestBeforeEpochMs() < 1 && cacheObj.getExpiredAtEpochMs() < 1) {
                log.warn("Neither a best before nor a expired at date was found. So the cache is infinitley valid! To achieve this without a warning set it to DURATION_MAX");
                this.bestBeforeDuration(CachingRule.DURATION_MAX);
                this.expiredAtDuration(CachingRule.DURATION_MAX);
                // Each fix-up changes the builder and then calls build() again, so the checks run
                // once more on the new values.
                return build();
            }
            if (cacheObj.getBestBeforeEpochMs() < 1 && cacheObj.getExpiredAtEpochMs() > 0) {
                log.info("Best before was not found so it was set to expired at date.");
                this.bestBefore(this.expiredAtEpochMs);
                return build();
            }
            if (cacheObj.getExpiredAtEpochMs() < 1 && cacheObj.getBestBeforeEpochMs() > 0) {
                log.info("Expired at was not found so it was set to DURATION_MAX.");
                // A missing expiredAt is set to bestBefore itself, so the data goes straight from
                // UPTODATE to EXPIRED.
                this.expiredAt(this.bestBeforeEpochMs);
                return build();
            }
            if (cacheObj.getExpiredAtEpochMs() < cacheObj.getBestBeforeEpochMs()) {
                log.warn("Expire at is before best before. So the best before date was set to expired at date. To achieve this without a warning set it correctly.");
                this.bestBefore(this.expiredAtEpochMs);
                return build();
            }
            //Caching rules cant be in the past, else it is infinitley not valid
            if (cacheObj.getBestBeforeEpochMs() + 5000 < System.currentTimeMillis()) {
                log.info("Best before date was in the past so it was set to now (instantly expired)");
                this.bestBeforeDuration(0);
                return build();
            }
            if (cacheObj.getExpiredAtEpochMs() + 5000 < System.currentTimeMillis()) {
                log.info("Expired at date was in the past so it was set to now (instantly expired)");
                this.expiredAtDuration(0);
                return build();
            }

            log.debug("New CachingRule object created: " +
                    "\nBest before: " + cacheObj.getBestBeforeEpochMs() +
                    "\nExpired at: " + cacheObj.getExpiredAtEpochMs()
                    );

            return cacheObj;
        }
    }

    /**
     * Set cache epoch to now at given interval, just like: now + seconds
     * @param seconds positive integer when the cache is mark in the future, negative is in the past instantly expired
     */
    public static long getEpochMsForInterval(int seconds) {
        // The seconds are widened to long before multiplying, e.g. Integer.MAX_VALUE gives about
        // 2.1e12 ms ahead of now.
        return System.currentTimeMillis() + (seconds * 1000L);
    }

    /**
     * This method provides some defaults for rarely changed to frequently changed data.
     */
    public static CachingRule getDefaults(Strategy cachingStrategy) {
        switch (cachingStrategy) {
            case NONE:
                // NONE is 5 seconds for both bestBefore and expiredAt, so the result is never
                // AGED.
                return new Builder().bestBeforeDuration(DURATION_MINUTE / 12).expiredAtDuration(DURATION_MINUTE / 12).build();
            case SHORT:
                return new Builder().bestBeforeDuration(DURATION_MINUTE).expiredAtDuration(DURATION_MINUTE * 2).build();
            case MODERATE:
                return new Builder().bestBeforeDuration(DURATION_HOUR / 6).expiredAtDuration(DURATION_HOUR).build();
            case LONG:
                return new Builder().bestBeforeDuration(DURATION_HOUR).expiredAtDuration(DURATION_HOUR * 12).build();
            case FOREVER:
                // FOREVER is up to date for 30 days and then AGED until the maximum expiry.
                return new Builder().bestBeforeDuration(DURATION_HOUR * 24 * 30).expiredAtDuration(DURATION_MAX).build();
            default:
                return new Builder().bestBeforeDuration(DURATION_MINUTE / 12).expiredAtDuration(DURATION_MINUTE / 12).build();
        }
    }
}
