/*
 * String helpers that treat null and "" alike as empty and substitute defaults. They accept either
 * plain strings or Android string resource ids, which are resolved through the app context.
 * Further helpers parse ints with a fallback and convert between German umlauts and HTML entities.
 */
package de.elveria.util;

import de.elveria.App;

public class TextX {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * Resource id 0 counts as empty without any lookup; any other id is resolved and its text
     * checked.
     */
    public static boolean isEmpty(int resId) {
        return resId == 0 || isEmpty(getString(resId));
    }

    public static boolean notEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    public static boolean notEmpty(int resId) {
        return !isEmpty(resId);
    }

    /**
     * Returns the default only for null or "". For example, safeString(null, "n/a") gives "n/a",
     * while a string of spaces is returned unchanged.
     */
    public static String safeString(String inString, String defaultIfEmpty) {
        if (isEmpty(inString)) {
            return defaultIfEmpty;
        }

        return inString;
    }

    public static String safeString(int resId, String defaultIfEmpty) {
        return safeString(getString(resId), defaultIfEmpty);
    }

    public static String safeString(String inString, int resIdDefault) {
        return safeString(inString, getString(resIdDefault));
    }

    public static String safeString(int resId, int resIdDefault) {
        return safeString(getString(resId), getString(resIdDefault));
    }

    public static String safeString(String inString) {
        return safeString(inString, "");
    }

    public static String safeString(int resId){
        return safeString(resId, "");
    }

    /**
     * Returns def, not inString, when inString has text, and "" otherwise; for example, ("abc", ",
     * ") gives ", ".
     */
    public static String ifSafeStringReturn(String inString, String def) {
        if (notEmpty(inString)) {
            return def;
        }
        return "";
    }

    /**
     * An id with no matching resource makes Context.getString throw.
     */
    private static String getString(int resId) {
        return App.getContext().getString(resId);
    }

    /**
     * "12" gives 12. Null or "" return the default at once, and "12a" also yields the default
     * after the stack trace is printed.
     */
    public static int safeInt(String str, int defaultInt) {
        int ret = defaultInt;
        if (isEmpty(str)) {
            return ret;
        } else {
            try {
                ret = Integer.parseInt(str);
            } catch (NumberFormatException exc) {
                exc.printStackTrace();
            }
        }

        return ret;
    }

    public static String umlautsToHtml(String string) {
        if (string == null) {
            return null;
        }
        string = string.replace("ä", "&auml;");
        string = string.replace("Ä", "&Auml;");
        string = string.replace("ö", "&ouml;");
        string = string.replace("Ö", "&Ouml;");
        string = string.replace("ü", "&uuml;");
        string = string.replace("Ü", "&Uuml;");
        string = string.replace("ß", "&szlig;");

        return string;
    }

    /**
     * Precondition: string must not be null. Both typographic quote entities become a plain double
     * quote.
     */
    public static String replaceHtmlChars(String string) {
        string = string.replace("&bdquo;", "\"");
        string = string.replace("&ldquo;", "\"");
        string = string.replace("&#39;", "'");
        string = string.replace("&ndash;", "-");

        return string;
    }
}
