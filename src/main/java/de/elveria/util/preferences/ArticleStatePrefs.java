/*
 * Stores per-article states as PreferenceStates objects in Prefs, under keys made of a prefix and
 * the article id. Each article has two independent slots, read/unread and removed/exists, and the
 * slot is chosen from the state passed in.
 */
package de.elveria.util.preferences;

import java.util.HashMap;
import java.util.Map;

public class ArticleStatePrefs {

    public static final String KEY_PREFIX_CURRENT_ARTICLE_READ_STATE = "currentArticleReadState:";
    public static final String KEY_PREFIX_RECENT_NEWS_REMOVED_STATE = "currentArticleRemovedState:";


    /**
     * Each pair of states shares one prefix, so storing one state of a pair overwrites the other
     * state of that pair for the same article.
     */
    private static Map<PreferenceStates, String> statePrefixMap = new HashMap<>();

    static {
        statePrefixMap.put(PreferenceStates.READ, KEY_PREFIX_CURRENT_ARTICLE_READ_STATE);
        statePrefixMap.put(PreferenceStates.UNREAD, KEY_PREFIX_CURRENT_ARTICLE_READ_STATE);

        statePrefixMap.put(PreferenceStates.REMOVED, KEY_PREFIX_RECENT_NEWS_REMOVED_STATE);
        statePrefixMap.put(PreferenceStates.EXISTS, KEY_PREFIX_RECENT_NEWS_REMOVED_STATE);
    }

    /**
     * The prefix comes from defaultState, so the default also picks the slot that is read.
     * Example: after storeArticleState(7, READ) the key "currentArticleReadState:7" holds READ, so
     * getArticleState(7, UNREAD) returns READ, while getArticleState(7, EXISTS) reads
     * "currentArticleRemovedState:7" and returns EXISTS if nothing was stored there.
     */
    public static PreferenceStates getArticleState(int id, PreferenceStates defaultState) {
        return Prefs.INSTANCE.getObject(Prefs.getCombinedKey(statePrefixMap.get(defaultState), id), PreferenceStates.class, defaultState);
    }

    public static void storeArticleState(int id, PreferenceStates state) {
        Prefs.INSTANCE.putObject(Prefs.getCombinedKey(statePrefixMap.get(state), id), state);
    }


}
