/*
 * Stand-in for the Piwik SDK (org.piwik.sdk.extra): builds the screen views, events and downloads
 * that a Tracker keeps.
 */
package org.piwik.sdk.extra;

import org.piwik.sdk.Tracker;

public class TrackHelper {

    public static TrackHelper track() {
        return new TrackHelper();
    }

    public Screen screen(String path) {
        return new Screen(path);
    }

    public EventBuilder event(String category, String action) {
        return new EventBuilder(category, action);
    }

    public Download download() {
        return new Download();
    }

    public static class Screen {

        private final String path;
        private String title;

        Screen(String path) {
            this.path = path;
        }

        public Screen title(String title) {
            this.title = title;
            return this;
        }

        /**
         * Hands the tracker a text line such as "screen /home title=Home", not the request the
         * real SDK sends.
         */
        public void with(Tracker tracker) {
            tracker.track("screen " + path + (title != null ? " title=" + title : ""));
        }
    }

    public static class EventBuilder {

        private final String category;
        private final String action;
        private String name;
        private Float value;

        EventBuilder(String category, String action) {
            this.category = category;
            this.action = action;
        }

        public EventBuilder name(String name) {
            this.name = name;
            return this;
        }

        public EventBuilder value(Float value) {
            this.value = value;
            return this;
        }

        /**
         * For example category "cat", action "act", name "n" and value 1f give "event cat/act
         * name=n value=1.0".
         */
        public void with(Tracker tracker) {
            tracker.track("event " + category + "/" + action + (name != null ? " name=" + name : "") + (value != null ? " value=" + value : ""));
        }
    }

    public static class Download {

        private String version;

        public Download version(String version) {
            this.version = version;
            return this;
        }

        public void with(Tracker tracker) {
            tracker.track("download version=" + version);
        }
    }
}
