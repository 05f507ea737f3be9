/*
 * Builds HTML document strings for a web view, plus two CSS style constants. The buildHtml
 * overloads all pass their defaults on to the six-argument version. That version writes an XML
 * declaration and an HTML head with an optional @font-face rule for an asset font, named by a
 * Flavor string resource. It then adds either a caller-supplied body rule or one built from a
 * colour, padding and margin, and wraps the given markup in a body element. The deprecated
 * changeFontForHtml builds a simpler document with a fixed body style.
 */
package de.elveria.util;

import de.elveria.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class is for creating an xhtml representation for a webview.
 * Its main purpose is to build a html header and other common things for webcontent.
 */
public class AppearanceHelperV1 implements AppearanceHelper {

    /**
     * Defect detail CSS: the three status classes new, open and done each have a pale background,
     * and a stronger one when combined with active, so one stage stands out.
     */
    public static final String DEFECT_DETAILED_STYLE =
        "body {padding:0; margin:0;} " +
        "div {padding:6px 16px;} " +
        ".headline {background-color:#AAAAAA; color:#FFFFFF;} " +
        ".ampel ul {list-style-type: none; padding-left: 0; margin-top: 0;}" +
        ".ampel ul li {display: inline; list-style-type: none;}" +
        ".ampel ul li span {float:left; width: 25%; color:#CCCCCC; font-size:10px; text-align:center; align:center; padding:10px; text-transform: uppercase;}" +
        ".active {color:#222222 !important;}" +
        ".new {background-color:#f5cece;}" +
        ".new.active {background-color:#cc2121 !important;}" +
        ".open {background-color:#f2f5ce;}" +
        ".open.active {background-color:#e8f539 !important;}" +
        ".done {background-color:#ddf0e3;}" +
        ".done.active {background-color:#29b355 !important;}" +
        ".content {padding-bottom: 5px;}"
        ;

    /**
     * Event detail CSS; the .image rule centres a block image horizontally with auto side margins.
     */
    public static final String EVENT_DETAILED_STYLE =
        "body {padding:0; margin:0;} " +
        "div {padding:6px 16px;} " +
        ".headline {background-color:#AAAAAA; color:#FFFFFF;} " +
        ".content {padding-bottom: 5px;}" +
        ".image {display: block; margin-left: auto; margin-right: auto;}";

    /**
     * Wraps the given html into a document that uses the default asset font.
     */
    @Deprecated
    public static String changeFontForHtml(String htmlWithInvisibleCssFont){
        String head= "<head><style type=\"text/css\">@font-face {"
                + "font-family: MyFont; src: url(\"file:///android_asset/fonts/"+ Flavor.getString(R.string.cfg_font_name_default) +"\")}"
                + "body {font-family: MyFont, sans-serif;font-size: medium;padding: 10px;"
                + "}</style></head>";

        return "<html>"+head+"<body>"+htmlWithInvisibleCssFont+"</body></html>";

    }

    public static String buildHtml(String htmlWithInvisibleCssFont) {
        // Defaults: custom font on, generated body rule, black text, 10px padding and 0px margin.
        return buildHtml(htmlWithInvisibleCssFont, true, null, null, 10, 0);
    }

    public static String buildHtml(String htmlWithInvisibleCssFont, int padding) {
        return buildHtml(htmlWithInvisibleCssFont, true, null, null, padding, 0);
    }

    public static String buildHtml(String htmlWithInvisibleCssFont, String customCss) {
        return buildHtml(htmlWithInvisibleCssFont, true, null, customCss, 10, 0);
    }

    public static String buildHtml(String htmlWithInvisibleCssFont, boolean changeFont, String styleBody, int padding, int leftMargin) {
        return buildHtml(htmlWithInvisibleCssFont, changeFont, styleBody, null, padding, leftMargin);
    }

    /**
     * Builds a complete xhtml document around the given html.
     * customCss is used as the text color; styleBody replaces the default body style.
     */
    public static String buildHtml(String htmlWithInvisibleCssFont, boolean changeFont, String styleBody, String customCss, int padding, int leftMargin){
        Logger logger = LoggerFactory.getLogger(AppearanceHelperV1.class);
        logger.debug("buildHtml: " + styleBody);

        // A null or empty colour falls back to black.
        if (customCss == null || customCss.isEmpty()) customCss = "#000000";
        StringBuilder head = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
        head.append("<html><head>");
        head.append("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" />");
        head.append("<style type=\"text/css\">");
        if(changeFont) {
            head.append("@font-face {");
            head.append("font-family: MyFont; ");
            head.append("src: url(\"file:///android_asset/fonts/");
            head.append(Flavor.getString(R.string.cfg_font_name_default));
            head.append("\")}");
        }
        // A non-empty styleBody replaces the whole generated body rule, so the colour,
        // font-family, padding and margin below are not written; @font-face is still written when
        // changeFont is true.
        if(styleBody != null && !styleBody.isEmpty()) {
            head.append(styleBody);
        } else {
            head.append("body {");

            if(changeFont)
                head.append("font-family: MyFont, sans-serif;");

            head.append("color: "+customCss+";");
            head.append("font-size: medium;");

            // A negative value leaves the declaration out; for example, padding -1 and leftMargin
            // 0 write only "margin: 0px;". leftMargin sets the margin on all four sides.
            if(padding >= 0) {
                head.append("padding: ");
                head.append(padding);
                head.append("px;");
            }
            if(leftMargin >= 0) {
                head.append("margin: ");
                head.append(leftMargin);
                head.append("px;");
            }

            head.append("}");
        }

        head.append("</style></head>");
        head.append("<body>");
        // The given markup is inserted as-is, with no escaping.
        head.append(htmlWithInvisibleCssFont);
        head.append("</body></html>");
        return head.toString();
    }
}
