/*
 * Mutable holder for a toolbar's title, logo, background, colours and title size, filled through
 * setters and read back through getters; it checks none of the values. The title colour starts
 * white, while both icon colours and the title size start at 0 until set.
 */
package de.elveria.view;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

public class ToolbarParams {
    /**
     * A resource name and type pair; no method of this class reads them.
     */
    public static final String APP_BAR_LOGO_NAME = "app_bar_logo";
    public static final String APP_BAR_LOGO_RESOURCE_TYPE = "drawable";

    private String title;
    private Drawable logoDrawable;
    private Drawable backgroundDrawable;
    /**
     * Defaults to white, so a caller that never sets a colour gets white title text.
     */
    private int titleColor = Color.WHITE;
    private int elementMenuIconColor;
    private int elementActionIconColor;
    /**
     * Stays 0 until setTitleSize is called; this class fixes no unit for it.
     */
    private float titleSize;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public Drawable getBackgroundDrawable() {
        return backgroundDrawable;
    }

    public void setBackgroundDrawable(Drawable backgroundDrawable) {
        this.backgroundDrawable = backgroundDrawable;
    }

    public int getElementMenuIconColor() {
        return elementMenuIconColor;
    }

    public void setElementMenuIconColor(int elementMenuIconColor) {
        this.elementMenuIconColor = elementMenuIconColor;
    }

    public int getElementActionIconColor() {
        return elementActionIconColor;
    }

    public void setElementActionIconColor(int elementActionIconColor) {
        this.elementActionIconColor = elementActionIconColor;
    }

    /**
     * The text leaves out the logo, the title colour and the title size, so two instances that
     * differ only there print alike.
     */
    @Override
    public String toString() {
        return "ToolbarParams{" +
                "title='" + title + '\'' +
                ", backgroundDrawable=" + backgroundDrawable +
                ", elementMenuIconColor=" + elementMenuIconColor +
                ", elementActionIconColor=" + elementActionIconColor +
                '}';
    }

    public Drawable getLogoDrawable() {
        return logoDrawable;
    }

    public void setLogoDrawable(Drawable logoDrawable) {
        this.logoDrawable = logoDrawable;
    }

    public void setTitleSize(float titleSize) {
        this.titleSize = titleSize;
    }

    public float getTitleSize() {
        return titleSize;
    }
}
