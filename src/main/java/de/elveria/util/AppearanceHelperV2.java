/*
 * Builds a complete HTML document for local content. The head has a viewport meta tag, an optional
 * @font-face for an asset font, and an html,body rule with text colour, margin and padding. Any
 * extra CSS rules are appended verbatim, and the given markup is wrapped in a body element.
 * defaultLinkColorCss produces one such extra rule.
 */
package de.elveria.util;

public class AppearanceHelperV2 implements AppearanceHelper {
    /**
     * Builds a complete xhtml document for local content with optional font and extra css rules.
     */
    public static String buildHtmlForLocalContent(
        String font,
        String textColor,
        int margin,
        int padding,
        String[] webPageHook,
        String htmlWithInvisibleCssFont
    ) {

        StringBuilder head = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
        head.append("<html>");
        head.append("<head>");
        head.append("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" />");
        head.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0\">");
        head.append("<style type=\"text/css\">");
        // A null font leaves out both the @font-face rule and the font-family declaration below.
        if(font != null) {
            head.append("@font-face {");
            head.append("font-family: MyFont; ");
            head.append("src: url(\"file:///android_asset/fonts/");
            head.append(font);
            head.append("\")}");
        }
        head.append("html,body {");
        if(font != null) {
            head.append("font-family: MyFont, sans-serif;");
        }
        head.append("color: "+textColor+";");
        head.append("margin: ");
        head.append(margin);
        head.append("px;");
        head.append("padding: ");
        head.append(padding);
        head.append("px;");
        head.append("}");
        // Hook rules are appended in array order after the html,body rule, with no separator, so
        // each entry must be a complete CSS rule; a later rule can override earlier ones by the
        // cascade.
        if(webPageHook != null){
            for (String rule : webPageHook) {
                head.append(rule);
            }
        }
        head.append("</style>");
        head.append("</head>");
        head.append("<body>");
        head.append(htmlWithInvisibleCssFont);
        head.append("</body>");
        head.append("</html>");
        return head.toString();
    }

    public static String defaultLinkColorCss(String color){
        // Returns an empty string for a null or empty colour, so the result can go into the hook
        // array without adding anything.
        if(color == null || color.isEmpty()) return "";
        return "a { color: "+color+"; }";
    }
}
