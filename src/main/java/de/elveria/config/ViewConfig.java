/*
 * Parcelable screen layout description held by each IConfig type: app bar title and design,
 * background drawable, inset mode, grid spacing, padding and column count, header and footer
 * resources, and whether the drawer shows. builder() presets the title, inset mode, design,
 * scrolling header and footer, and the demonstration and home flags; just() builds from those
 * presets, optionally with a title. validate() rejects a null title or a negative background id.
 */
package de.elveria.config;

import android.os.Parcelable;
import android.support.annotation.CallSuper;
import android.support.annotation.DrawableRes;
import android.support.annotation.IntDef;

import auto.parcel.AutoParcel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@AutoParcel
public abstract class ViewConfig implements Parcelable {
    /**
     * Allowed inset modes, matched by the InsetType annotation; builder() picks INSET_EVERYTHING.
     */
    public static final int INSET_EVERYTHING = 0;
    public static final int INSET_CONTENT = 1;

    public static final int INSET_NOTHING = 2;

    public abstract String appBarTitle();

    @DrawableRes
    public abstract int background();

    @InsetType
    public abstract int insetType();

    /**
     * Keep this at 0 if you don't want to add vertical space between rows.
     */
    public abstract int verticalSpacing();

    /**
     * Keep this at 0 if you don't want to add horizontal space between columns.
     */
    public abstract int horizontalSpacing();

    public abstract int verticalPadding();

    public abstract int horizontalPadding();

    public abstract int columnCount();

    @DrawableRes
    public abstract int headerLayoutResId();

    @DrawableRes
    public abstract int footerLayoutResId();

    /**
     * The scrolling header and footer are preset to 0 in builder(), while the fixed header and
     * footer ids are not preset.
     */
    @DrawableRes
    public abstract int scrollingHeaderResId();

    @DrawableRes
    public abstract int scrollingFooterResId();

    public abstract int appBarDesign();

    public abstract boolean demonstrationApp();

    /**
     * Shows the drawer
     */
    public abstract boolean homeScreen();

    public abstract Builder toBuilder();

    /**
     * Default view that MapAndArConfig, PoiListConfig and the other config builders preset; the
     * title stays at the preset "".
     */
    public static ViewConfig just() {
        return builder().build();
    }

    /**
     * Same presets, with only the app bar title replaced.
     */
    public static ViewConfig just(String appBarTitle) {
        return builder().appBarTitle(appBarTitle)
                        .build();
    }

    public static Builder builder() {
        return new AutoParcel_ViewConfig.Builder()
                .appBarTitle("")
                .insetType(INSET_EVERYTHING)
                .homeScreen(false)
                .appBarDesign(0)
                .scrollingHeaderResId(0)
                .scrollingFooterResId(0)
                .demonstrationApp(false)
                ;
    }

    @CallSuper
    public void validate() {
        // A null title is refused; the empty preset "" is accepted.
        if (appBarTitle() == null) {
            throw new IllegalArgumentException("appBarTitle==null - not allowed.");
        }

        // Only negative resource ids fail; 0 passes.
        if (background() < 0) {
            throw new IllegalArgumentException("resId not allowed: " + background());
        }
    }

    /**
     * SOURCE retention lets lint flag other ints passed to insetType(), but nothing of it is kept
     * at runtime.
     */
    @IntDef({INSET_EVERYTHING, INSET_CONTENT, INSET_NOTHING})
    @Retention(RetentionPolicy.SOURCE)
    public @interface InsetType {
    }

    @AutoParcel.Builder
    public interface Builder {
        Builder appBarTitle(String appBarTitle);

        Builder background(@DrawableRes int resId);

        Builder insetType(@InsetType int insetType);

        Builder horizontalSpacing(int horizontalSpacing);

        Builder verticalSpacing(int verticalSpacing);

        Builder horizontalPadding(int horizontalPadding);

        Builder verticalPadding(int verticalPadding);

        Builder columnCount(int columnCount);

        Builder headerLayoutResId(@DrawableRes int resId);

        Builder footerLayoutResId(@DrawableRes int resId);

        Builder scrollingHeaderResId(@DrawableRes int resId);

        Builder scrollingFooterResId(@DrawableRes int resId);

        Builder demonstrationApp(boolean demonstrationApp);

        Builder appBarDesign(int appBarDesign);

        Builder homeScreen(boolean homeScreen);

        ViewConfig build();
    }
}
