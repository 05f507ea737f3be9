/*
 * Holds an immutable set of layout and app-bar settings that can travel through an Android Parcel
 * and be rebuilt with a builder. Instances come from the nested Builder, whose build method checks
 * that appBarTitle was given and then calls validate, or from CREATOR, which reads fifteen values
 * back in the order writeToParcel wrote them. Both routes end in the main constructor, which
 * rejects a null appBarTitle. Because of that check, equals and hashCode can use the title without
 * null checks. toBuilder seeds a new Builder from every current value so that a changed copy can
 * be built.
 */
package de.elveria.config;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

final class AutoParcel_ViewConfig extends ViewConfig {
    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel; newArray only
     * allocates an empty array of the requested size.
     */
    public static final Parcelable.Creator<AutoParcel_ViewConfig> CREATOR = new Parcelable.Creator<AutoParcel_ViewConfig>() {
        @Override
        public AutoParcel_ViewConfig createFromParcel(Parcel in) {
            return new AutoParcel_ViewConfig(in);
        }

        @Override
        public AutoParcel_ViewConfig[] newArray(int size) {
            return new AutoParcel_ViewConfig[size];
        }
    };

    private final int horizontalSpacing;
    private final int verticalSpacing;
    private final int horizontalPadding;
    private final int verticalPadding;
    private final String appBarTitle;
    private final int insetType;
    private final int background;
    private final boolean homeScreen;
    private final int appBarDesign;
    private final int scrollingHeaderResId;
    private final int scrollingFooterResId;
    private final int headerLayoutResId;
    private final int footerLayoutResId;
    private final int columnCount;
    private final boolean demonstrationApp;

    /**
     * Every route to an instance ends here, so the title check applies to both the builder and the
     * parcel path; the primitive fields accept any value, including zero and negatives.
     */
    private AutoParcel_ViewConfig(int horizontalSpacing, int verticalSpacing, int horizontalPadding, int verticalPadding,
                                  String appBarTitle, int insetType, int background, boolean homeScreen,
                                  int appBarDesign, int scrollingHeaderResId, int scrollingFooterResId,
                                  int headerLayoutResId, int footerLayoutResId, int columnCount,
                                  boolean demonstrationApp) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.horizontalPadding = horizontalPadding;
        this.verticalPadding = verticalPadding;
        // A null title fails here with NullPointerException even after the builder marked it as
        // set, because the builder's setter records the bit without looking at the value.
        if (appBarTitle == null) {
            throw new NullPointerException("Null appBarTitle");
        }
        this.appBarTitle = appBarTitle;
        this.insetType = insetType;
        this.background = background;
        this.homeScreen = homeScreen;
        this.appBarDesign = appBarDesign;
        this.scrollingHeaderResId = scrollingHeaderResId;
        this.scrollingFooterResId = scrollingFooterResId;
        this.headerLayoutResId = headerLayoutResId;
        this.footerLayoutResId = footerLayoutResId;
        this.columnCount = columnCount;
        this.demonstrationApp = demonstrationApp;
    }

    @Override
    public int horizontalSpacing() {
        return horizontalSpacing;
    }

    @Override
    public int verticalSpacing() {
        return verticalSpacing;
    }

    @Override
    public int horizontalPadding() {
        return horizontalPadding;
    }

    @Override
    public int verticalPadding() {
        return verticalPadding;
    }

    @Override
    public String appBarTitle() {
        return appBarTitle;
    }

    @Override
    public int insetType() {
        return insetType;
    }

    @Override
    public int background() {
        return background;
    }

    @Override
    public boolean homeScreen() {
        return homeScreen;
    }

    @Override
    public int appBarDesign() {
        return appBarDesign;
    }

    @Override
    public int scrollingHeaderResId() {
        return scrollingHeaderResId;
    }

    @Override
    public int scrollingFooterResId() {
        return scrollingFooterResId;
    }

    @Override
    public int headerLayoutResId() {
        return headerLayoutResId;
    }

    @Override
    public int footerLayoutResId() {
        return footerLayoutResId;
    }

    @Override
    public int columnCount() {
        return columnCount;
    }

    @Override
    public boolean demonstrationApp() {
        return demonstrationApp;
    }

    /**
     * Lists every field by name in declaration order; the prefix uses the abstract type's name,
     * not this class's name.
     */
    @Override
    public String toString() {
        return "ViewConfig{"
                + "horizontalSpacing=" + horizontalSpacing
                + ", verticalSpacing=" + verticalSpacing
                + ", horizontalPadding=" + horizontalPadding
                + ", verticalPadding=" + verticalPadding
                + ", appBarTitle=" + appBarTitle
                + ", insetType=" + insetType
                + ", background=" + background
                + ", homeScreen=" + homeScreen
                + ", appBarDesign=" + appBarDesign
                + ", scrollingHeaderResId=" + scrollingHeaderResId
                + ", scrollingFooterResId=" + scrollingFooterResId
                + ", headerLayoutResId=" + headerLayoutResId
                + ", footerLayoutResId=" + footerLayoutResId
                + ", columnCount=" + columnCount
                + ", demonstrationApp=" + demonstrationApp
                + "}";
    }

    /**
     * Accepts any ViewConfig, not only this class, and reads the other side through its accessors,
     * so another implementation holding the same values compares equal; ints and booleans use ==,
     * and the title uses String.equals, which cannot fail on this side because the title here is
     * never null.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ViewConfig) {
            ViewConfig that = (ViewConfig) o;
            return (this.horizontalSpacing == that.horizontalSpacing())
                    && (this.verticalSpacing == that.verticalSpacing())
                    && (this.horizontalPadding == that.horizontalPadding())
                    && (this.verticalPadding == that.verticalPadding())
                    && (this.appBarTitle.equals(that.appBarTitle()))
                    && (this.insetType == that.insetType())
                    && (this.background == that.background())
                    && (this.homeScreen == that.homeScreen())
                    && (this.appBarDesign == that.appBarDesign())
                    && (this.scrollingHeaderResId == that.scrollingHeaderResId())
                    && (this.scrollingFooterResId == that.scrollingFooterResId())
                    && (this.headerLayoutResId == that.headerLayoutResId())
                    && (this.footerLayoutResId == that.footerLayoutResId())
                    && (this.columnCount == that.columnCount())
                    && (this.demonstrationApp == that.demonstrationApp());
        }
        return false;
    }

    /**
     * Mixes each field in declaration order by multiplying the running value by 1000003 and then
     * XOR-ing in the field's hash, letting int overflow wrap around. For example, with
     * horizontalSpacing 8 the first steps give 1 * 1000003 = 1000003, then 1000003 ^ 8 = 1000011,
     * before the next multiplication. Booleans contribute 1231 for true and 1237 for false, the
     * same values Boolean.hashCode uses. Instances equal under equals therefore get equal hashes.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= horizontalSpacing;
        h *= 1000003;
        h ^= verticalSpacing;
        h *= 1000003;
        h ^= horizontalPadding;
        h *= 1000003;
        h ^= verticalPadding;
        h *= 1000003;
        h ^= appBarTitle.hashCode();
        h *= 1000003;
        h ^= insetType;
        h *= 1000003;
        h ^= background;
        h *= 1000003;
        h ^= homeScreen ? 1231 : 1237;
        h *= 1000003;
        h ^= appBarDesign;
        h *= 1000003;
        h ^= scrollingHeaderResId;
        h *= 1000003;
        h ^= scrollingFooterResId;
        h *= 1000003;
        h ^= headerLayoutResId;
        h *= 1000003;
        h ^= footerLayoutResId;
        h *= 1000003;
        h ^= columnCount;
        h *= 1000003;
        h ^= demonstrationApp ? 1231 : 1237;
        return h;
    }

    /**
     * Class loader passed to every readValue call so the Parcel can resolve the classes of the
     * values it reads back.
     */
    private static final ClassLoader CL = AutoParcel_ViewConfig.class.getClassLoader();

    /**
     * Reads the fifteen values in exactly the order writeToParcel writes them. readValue returns
     * boxed Integer, String and Boolean objects, which the casts restore and Java then unboxes
     * into the primitive parameters. Changing the order in one method without the other would
     * shift values into the wrong slots or raise a ClassCastException.
     */
    private AutoParcel_ViewConfig(Parcel in) {
        this(
                (Integer) in.readValue(CL),
                (Integer) in.readValue(CL),
                (Integer) in.readValue(CL),
                (Integer) in.readValue(CL),
                (String) in.readValue(CL),
                (Integer) in.readValue(CL),
                (Integer) in.readValue(CL),
                (Boolean) in.readValue(CL),
                (Integer) in.readValue(CL),
                (Integer) in.readValue(CL),
                (Integer) in.readValue(CL),
                (Integer) in.readValue(CL),
                (Integer) in.readValue(CL),
                (Integer) in.readValue(CL),
                (Boolean) in.readValue(CL)
        );
    }

    /**
     * Writes each field with writeValue, which stores a type tag before the value so readValue can
     * rebuild the boxed type; the flags argument is not consulted.
     */
    @Override
    public void writeToParcel(Parcel parcel, int paramInt) {
        parcel.writeValue(horizontalSpacing);
        parcel.writeValue(verticalSpacing);
        parcel.writeValue(horizontalPadding);
        parcel.writeValue(verticalPadding);
        parcel.writeValue(appBarTitle);
        parcel.writeValue(insetType);
        parcel.writeValue(background);
        parcel.writeValue(homeScreen);
        parcel.writeValue(appBarDesign);
        parcel.writeValue(scrollingHeaderResId);
        parcel.writeValue(scrollingFooterResId);
        parcel.writeValue(headerLayoutResId);
        parcel.writeValue(footerLayoutResId);
        parcel.writeValue(columnCount);
        parcel.writeValue(demonstrationApp);
    }

    /**
     * Returns a new Builder holding all fifteen current values, so only the changed setters need
     * calling before build.
     */
    @Override
    public ViewConfig.Builder toBuilder() {
        return new AutoParcel_ViewConfig.Builder(this);
    }

    /**
     * Returns 0 because none of the written values are file descriptors or other special objects
     * that the Parcelable contract asks to flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Collects values through chained setters and records in set$ which required properties were
     * supplied; the builder stays mutable and can be built more than once.
     */
    static final class Builder implements ViewConfig.Builder {
        private int horizontalSpacing;
        private int verticalSpacing;
        private int horizontalPadding;
        private int verticalPadding;
        private String appBarTitle;
        private int insetType;
        private int background;
        private boolean homeScreen;
        private int appBarDesign;
        private int scrollingHeaderResId;
        private int scrollingFooterResId;
        private int headerLayoutResId;
        private int footerLayoutResId;
        private int columnCount;
        private boolean demonstrationApp;
        /**
         * Bit 0 marks that appBarTitle has been set; the other properties carry no bit and stay 0
         * or false when never set.
         */
        private final BitSet set$ = new BitSet();

        Builder() {
        }

        /**
         * Copies through the public setters so the appBarTitle bit is recorded too, letting a
         * copied builder pass the required check.
         */
        Builder(ViewConfig source) {
            horizontalSpacing(source.horizontalSpacing());
            verticalSpacing(source.verticalSpacing());
            horizontalPadding(source.horizontalPadding());
            verticalPadding(source.verticalPadding());
            appBarTitle(source.appBarTitle());
            insetType(source.insetType());
            background(source.background());
            homeScreen(source.homeScreen());
            appBarDesign(source.appBarDesign());
            scrollingHeaderResId(source.scrollingHeaderResId());
            scrollingFooterResId(source.scrollingFooterResId());
            headerLayoutResId(source.headerLayoutResId());
            footerLayoutResId(source.footerLayoutResId());
            columnCount(source.columnCount());
            demonstrationApp(source.demonstrationApp());
        }

        @Override
        public ViewConfig.Builder horizontalSpacing(int horizontalSpacing) {
            this.horizontalSpacing = horizontalSpacing;
            return this;
        }

        @Override
        public ViewConfig.Builder verticalSpacing(int verticalSpacing) {
            this.verticalSpacing = verticalSpacing;
            return this;
        }

        @Override
        public ViewConfig.Builder horizontalPadding(int horizontalPadding) {
            this.horizontalPadding = horizontalPadding;
            return this;
        }

        @Override
        public ViewConfig.Builder verticalPadding(int verticalPadding) {
            this.verticalPadding = verticalPadding;
            return this;
        }

        /**
         * Sets bit 0 even for a null argument, so build passes its required check and the null is
         * rejected later by the constructor.
         */
        @Override
        public ViewConfig.Builder appBarTitle(String appBarTitle) {
            this.appBarTitle = appBarTitle;
            set$.set(0);
            return this;
        }

        @Override
        public ViewConfig.Builder insetType(int insetType) {
            this.insetType = insetType;
            return this;
        }

        @Override
        public ViewConfig.Builder background(int background) {
            this.background = background;
            return this;
        }

        @Override
        public ViewConfig.Builder homeScreen(boolean homeScreen) {
            this.homeScreen = homeScreen;
            return this;
        }

        @Override
        public ViewConfig.Builder appBarDesign(int appBarDesign) {
            this.appBarDesign = appBarDesign;
            return this;
        }

        @Override
        public ViewConfig.Builder scrollingHeaderResId(int scrollingHeaderResId) {
            this.scrollingHeaderResId = scrollingHeaderResId;
            return this;
        }

        @Override
        public ViewConfig.Builder scrollingFooterResId(int scrollingFooterResId) {
            this.scrollingFooterResId = scrollingFooterResId;
            return this;
        }

        @Override
        public ViewConfig.Builder headerLayoutResId(int headerLayoutResId) {
            this.headerLayoutResId = headerLayoutResId;
            return this;
        }

        @Override
        public ViewConfig.Builder footerLayoutResId(int footerLayoutResId) {
            this.footerLayoutResId = footerLayoutResId;
            return this;
        }

        @Override
        public ViewConfig.Builder columnCount(int columnCount) {
            this.columnCount = columnCount;
            return this;
        }

        @Override
        public ViewConfig.Builder demonstrationApp(boolean demonstrationApp) {
            this.demonstrationApp = demonstrationApp;
            return this;
        }

        /**
         * Fails first if a required bit is missing, naming each absent property in the message.
         * Otherwise it builds the object and runs validate before handing it out, so a failing
         * validate throws out of build. With no title set, cardinality is 0, the loop appends "
         * appBarTitle", and the message reads "Missing required properties: appBarTitle".
         */
        @Override
        public ViewConfig build() {
            if ((set$.cardinality() < 1)) {
                String[] propertyNames = {"appBarTitle"};
                StringBuilder missing = new StringBuilder();
                for (int i = 0; i < 1; i++) {
                    if (!set$.get(i)) {
                        missing.append(' ').append(propertyNames[i]);
                    }
                }
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            ViewConfig autoValue =
                    new AutoParcel_ViewConfig(
                            horizontalSpacing,
                            verticalSpacing,
                            horizontalPadding,
                            verticalPadding,
                            appBarTitle,
                            insetType,
                            background,
                            homeScreen,
                            appBarDesign,
                            scrollingHeaderResId,
                            scrollingFooterResId,
                            headerLayoutResId,
                            footerLayoutResId,
                            columnCount,
                            demonstrationApp);
            autoValue.validate();
            return autoValue;
        }
    }

}
