/*
 * Describes one navigation request: the kind of screen it came from (origin), an id on that
 * screen, what to do (operation), a tag and a typed config. Instances can only be made through
 * Builder, and the private constructor copies the builder's values at build time. Flow.route reads
 * just the origin and posts a fallback-to-home-screen event for every origin except menu and home
 * screen.
 */
package de.elveria.util.flow;

import de.elveria.config.IConfig;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class FlowAction<T extends IConfig> {
    private T config;

    /**
     * Holds one of the ORIGIN_ constants. The annotation is kept only in source, so any int
     * compiles here.
     */
    @Origin
    private int origin;
    private int originId;

    @Operation
    private int operation;
    private String tag;

    /**
     * Origins fall into the ranges 0 to 3, 10 to 26 and 40 to 46. The shown code only compares
     * them for equality, so the gaps between ranges carry no meaning there.
     */
    public static final int ORIGIN_SPLASHSCREEN = 0;
    public static final int ORIGIN_MENU = 1;
    public static final int ORIGIN_ACTIONBAR = 2;
    public static final int ORIGIN_HOMESCREEN = 3;

    public static final int ORIGIN_MAP = 10;
    public static final int ORIGIN_AR = 11;
    public static final int ORIGIN_MAIN_CAT_LIST = 12;
    public static final int ORIGIN_SUB_CAT_LIST = 13;
    public static final int ORIGIN_ALL_CAT_SELECTION = 14;
    public static final int ORIGIN_SUB_CAT_SELECTION = 15;
    public static final int ORIGIN_ARTICLE_CAT_LIST = 16;
    public static final int ORIGIN_ARTICLE_LIST = 17;
    public static final int ORIGIN_ARTICLE_DETAILED = 18;
    public static final int ORIGIN_POI_AND_OVERLAY_LIST = 19;
    public static final int ORIGIN_POI_DETAILED = 20;
    public static final int ORIGIN_OVERLAY_DETAILED = 21;
    public static final int ORIGIN_EVENT_LIST = 22;
    public static final int ORIGIN_EVENT_DETAILED = 23;
    public static final int ORIGIN_NEWSAREA_ARTICLE_LIST = 24;
    public static final int ORIGIN_WEB_IN_APP = 25;
    public static final int ORIGIN_WIFI = 26;

    // Defect origins
    public static final int ORIGIN_DEFECT_GROUPS = 40;
    public static final int ORIGIN_DEFECT_LIST = 41;
    public static final int ORIGIN_DEFECT_LOGIN = 42;
    public static final int ORIGIN_DEFECT_REGISTER = 43;
    public static final int ORIGIN_DEFECT_CREATE_DEFECT = 44;
    public static final int ORIGIN_DEFECT_DETAILED = 45;
    public static final int ORIGIN_DEFECT_COMMENT_DETAILED = 46;
    
    @Retention(RetentionPolicy.SOURCE)
    public @interface Origin {

    }

    /**
     * Operation codes. 0 is also the value an unset builder field keeps.
     */
    public static final int OPERATION_ENTRYSELECTION = 0;
    public static final int OPERATION_SHOW_ON_MAP = 20;
    public static final int OPERATION_SHOW_IN_AR = 21;
    public static final int OPERATION_SHOW_IN_LIST = 22;
    public static final int OPERATION_SHOW_PROVIDER = 23;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Operation {

    }

    /**
     * Copies each builder value, so later changes to the builder don't reach this action.
     */
    private FlowAction(Builder<T> builder) {
        this.config = builder.config;
        this.origin = builder.origin;
        this.originId = builder.originId;
        this.operation = builder.operation;
        this.tag = builder.tag;
    }

    public String getTag() {
        return tag;
    }

    public T getConfig() {
        return config;
    }

    public int getOperation() {
        return operation;
    }

    public int getOriginId() {
        return originId;
    }

    public @Origin
    int getOrigin() {
        return origin;
    }

    /**
     * Unset int fields stay 0. An action built without origin() therefore has ORIGIN_SPLASHSCREEN,
     * and one built without operation() has OPERATION_ENTRYSELECTION, and Flow.route posts the
     * home-screen fallback for it.
     */
    public static class Builder<U extends IConfig> {
        private U config;
        private @Origin
        int origin;
        private int originId;
        private @Operation
        int operation;
        private String tag;

        @SuppressWarnings("unused")
        public static <C extends IConfig> Builder<C> with(Class<C> configClazz) {
            return new Builder<C>();
        }

        public Builder<U> origin(@Origin int origin) {
            this.origin = origin;
            return this;
        }

        public Builder<U> originId(int originId) {
            this.originId = originId;
            return this;
        }

        public Builder<U> operation(@Operation int operation) {
            this.operation = operation;
            return this;
        }

        public Builder<U> tag(String tag) {
            this.tag = tag;
            return this;
        }

        public FlowAction<U> build() {
            // uses a blank tag if the tag was not set
            if (this.tag == null) {
                this.tag = "";
            }

            // Because build() writes the blank tag back into the builder, building again from the
            // same builder keeps the tag as an empty string rather than null.
            return new FlowAction<>(this);
        }
    }
}
