package de.elveria.util;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Wrapper Class for representing a Html String as a tree
 */
public class HtmlParser {


    /**
     * The ^ anchor means only a tag at the very start of the string becomes the head, and an empty
     * head results otherwise.
     */
    private static final String START_REGEX = "(?s)^(<[^/>][^>]*(?<!/)>)"; // Self closing tags will not be matched
    private static final String TAG_REGEX = "<[^/>][^>]*(?<!/)>";


    private String head;

    private String tail;

    private String html;


    private HtmlParser(String html){
        this.head = runRegex(html, START_REGEX, true);
        // Turns the head, for example "<p>", into "</p>$" so that only a closing tag at the end
        // matches. Any attributes in the head stay in this pattern and are used as regex.
        this.tail = runRegex(html, head.replaceFirst("<", "</") + "$", false); //prevent matching closing tags when they are not in the same tag
        this.html = html;
    }

    public static HtmlParser parse(String html){
        return new HtmlParser(html);
    }

    public String fromHtmltoPlaintext(){
        Spanned text = Html.fromHtml(html);

        int len = text.length();
        char[] chars = new char[len];
        TextUtils.getChars(text, 0, len, chars, 0);
        return String.valueOf(chars);
    }


    private String runRegex(String in, String toMatch, boolean first){
        Pattern p = Pattern.compile(toMatch);
        Matcher m = p.matcher(in);

        String found = "";
        if(first){
            if (m.find()) {
                found += m.group();
            }
        }else{
            while (m.find()) {
                found += m.group();
            }
        }
        return found;
    }


    private HtmlParser getHtmlParserByPattern(String in, String pattern, boolean first){
        return new HtmlParser(runRegex(in, pattern, first));
    }

    public HtmlParser getTag(String tag){
        return getTag(html, tag, true);
    }

    private HtmlParser getTag(String in, String tag, boolean first){
        // Lazy .*? ends at the first closing tag of that name, so of sibling tags only the first
        // is matched. The tag name goes into the regex as given.
        return getHtmlParserByPattern(in, ("(?s)<" + tag + ">.*?</" + tag + ">"), first);
    }

    public List<HtmlParser> getAllTags(){
        List<HtmlParser> parsers = new ArrayList<>();
        HtmlParser inner = getInnerTags(head);
        Pattern pattern = Pattern.compile(TAG_REGEX);
        Matcher m = pattern.matcher(inner.getHtml());
        getAllTagsRec(inner.getHtml(), pattern, parsers);
        return parsers;
    }

    private void getAllTagsRec(String in, Pattern pattern, List<HtmlParser> parsers){
        Matcher m = pattern.matcher(in);
        if(m.find()){
            String next = m.group();
            // Builds the closing-tag pattern, with whitespace allowed before ">". Attributes are
            // cut off at the first space.
            next = next.replace("<", "</").replace(">", "[\\s]*>");

            if(next.contains(" "))
                next = next.split(" ")[0] + "[\\s]*>";

            // Matches whole tag
            HtmlParser toAdd = getHtmlParserByPattern(in, "((?s)(<" + m.group().replaceAll("[<>]*","") + "[^>]*>)(.*?)(" + next + "))", true);
            if(toAdd.getHtml().isEmpty()){
                getAllTagsRec(in.substring(m.end()), pattern, parsers);
                return;
            }
            int index = in.indexOf(toAdd.getHtml());
            // Continues searching right after this match, so siblings are collected in order. An
            // empty match is passed over by continuing after its opening tag.
            int skip = in.substring(0, index).length() + toAdd.getHtml().length();
            parsers.add(toAdd);
            getAllTagsRec(in.substring(skip), pattern, parsers);
        }
    }

    public HtmlParser getInnerTags(String tag){
        // Removes every opening and closing tag of this name, keeping its content.
        return new HtmlParser(html.replaceAll("(</?" + tag.replaceAll("[<>]*","") + "[^>]*>)", ""));
    }

    public String getHtml(){
        return html;
    }

    private List<HtmlParser> getListByPattern(String in, String pattern){
        List<HtmlParser> res = new ArrayList<>();
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(in);
        while (m.find()) {
            res.add(new HtmlParser(m.group()));
        }
        return res;
    }

    public boolean is(String tag){
        // Matches the tag name as a prefix, so is("b") is also true for "<br>" or "<body>".
        return !runRegex(head, "(?s)^(<" + tag + "[^/>]*>)", true).equals("");
    }



}
