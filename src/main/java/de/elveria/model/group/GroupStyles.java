/*
 * Holds the layout settings for a group, filled by Gson through @Expose fields. Some fields are
 * names kept as strings: a background drawable, header and footer layouts, and padding and spacing
 * dimens. Others are raw int counts and sizes. Nothing in this class resolves those names or
 * chooses between a named dimen and the matching int. All accessors are plain reads and writes,
 * and absent JSON keys leave null strings and zero ints.
 */
package de.elveria.model.group;

import com.google.gson.annotations.Expose;

@SuppressWarnings("unused")
public class GroupStyles {
    @Expose
    private String backgroundDrawableName;
    @Expose
    private String headerLayoutName;
    @Expose
    private String footerLayoutName;
    /**
     * Zero when the JSON omits the key; nothing here enforces a positive count, so code that
     * divides by it or sizes a grid from it must guard against zero.
     */
    @Expose
    private int columnCount;
    /**
     * Only the name strings are stored here; a null means the key was absent.
     */
    @Expose
    private String paddingDimenName;
    @Expose
    private String spacingDimenName;
    /**
     * These four ints sit beside the dimen names above, and both can be set at once; which one
     * wins is left to the caller.
     */
    @Expose
    private int verticalSpacing;
    @Expose
    private int horizontalSpacing;
    @Expose
    private int verticalPadding;
    @Expose
    private int horizontalPadding;

    public String getBackgroundDrawableName() {
        return backgroundDrawableName;
    }

    public void setBackgroundDrawableName(String backgroundDrawableName) {
        this.backgroundDrawableName = backgroundDrawableName;
    }

    public String getHeaderLayoutName() {
        return headerLayoutName;
    }

    public void setHeaderLayoutName(String headerLayoutName) {
        this.headerLayoutName = headerLayoutName;
    }

    public String getFooterLayoutName() {
        return footerLayoutName;
    }

    public void setFooterLayoutName(String footerLayoutName) {
        this.footerLayoutName = footerLayoutName;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    public String getPaddingDimenName() {
        return paddingDimenName;
    }

    public void setPaddingDimenName(String paddingDimenName) {
        this.paddingDimenName = paddingDimenName;
    }

    public String getSpacingDimenName() {
        return spacingDimenName;
    }

    public void setSpacingDimenName(String spacingDimenName) {
        this.spacingDimenName = spacingDimenName;
    }

    public int getHorizontalSpacing() {
        return horizontalSpacing;
    }

    public void setHorizontalSpacing(int horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
    }

    public int getVerticalSpacing() {
        return verticalSpacing;
    }

    public void setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
    }

    public int getHorizontalPadding() {
        return horizontalPadding;
    }
    public void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
    }

    public int getVerticalPadding() {
        return verticalPadding;
    }
    public void setVerticalPadding(int verticalPadding) {
        this.verticalPadding = verticalPadding;
    }
}
