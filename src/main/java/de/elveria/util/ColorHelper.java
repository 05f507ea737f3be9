package de.elveria.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

public class ColorHelper {
    public static int getColorForCurrentTheme(Context context, int colorAttr) {
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        theme.resolveAttribute(colorAttr, typedValue, true);

        return typedValue.data;
    }

    /**
     * Drops the alpha byte when present. Example: 0xFF336699 becomes "ff336699", then "#336699".
     * toHexString omits leading zeros, so a color with a low alpha yields a shorter string.
     */
    public static String getColorRgbHexString(int color) {
        String hexColor = Integer.toHexString(color);

        // Remove A value from color.
        if (hexColor.length() == 8) {
            hexColor = "#" + hexColor.substring(2);
        } else {
            hexColor = "#" + hexColor;
        }

        return hexColor;
    }

    /**
     * Prefixes a color value without '#' with an alpha channel and '#'
     * (or leaves it as is if it already contains '#').
     *
     * @param color   Color hex value
     * @param opacity Opacity level from 0 to 9.
     * @return Hex color with alpha channel value.
     */
    public static String getColorWithAlpha(String color, int opacity) {
        // A null color, or one already containing "#", is returned unchanged without any alpha.
        if (color != null && color.indexOf("#") == -1) {
            return "#" + getOpacityAsAlphaChannelValue(opacity) + color;
        }
        return color;
    }

    /**
     * Get the opacity level as AARRGGBB alpha channel value.
     *
     * @param opacity Opacity level from 0 to 9.
     * @return Opacity as alpha channel hex string, capped at "ff".
     */
    public static String getOpacityAsAlphaChannelValue(int opacity){
        String hex;
        int opacityCalculated;
        int multiplicand = 0;
        int addend = 0;
        int max = 255;

        // Range normalization
        opacityCalculated = (opacity + 0) * max / (9 + addend) + multiplicand + addend;
        // Values above 9 are capped at 255. Negative input is not clamped, and toHexString then
        // yields an eight-digit two's-complement string.
        opacityCalculated = (opacityCalculated <= max) ? opacityCalculated : max;
        hex = Integer.toHexString(opacityCalculated);
        if (hex.length() == 1) {
            hex = "0" + hex;
        }

        return hex;
    }
}
