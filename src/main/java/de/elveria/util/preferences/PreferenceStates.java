package de.elveria.util.preferences;

/**
 * Stored states of articles and POIs; the key prefix is chosen per state by the respective prefs class.
 */
public enum PreferenceStates {
    UNREAD, READ, REMOVED, EXISTS
}
