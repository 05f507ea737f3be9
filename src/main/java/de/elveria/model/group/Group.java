/*
 * Holds one group entry as plain mutable fields that Gson fills from JSON and writes back out.
 * Every field carries @Expose, so a Gson built with excludeFieldsWithoutExposeAnnotation still
 * maps all of them. Nested settings live in GroupArgs, GroupStyles, GridConfig and the Section
 * enum. Setters store the given references as they are, without copying. Apart from the warning in
 * getArguments, each accessor only reads or writes its own field.
 */
package de.elveria.model.group;

import com.google.gson.annotations.Expose;

import de.elveria.model.nav.TargetType;

import org.slf4j.LoggerFactory;

public class Group {

    @Expose
    private int id;
    @Expose
    private String name;
    @Expose
    private String nameHtml;
    @Expose
    private String iconName;
    @Expose
    private TargetType targetType;
    @Expose
    private GroupArgs arguments;
    @Expose
    private GroupStyles styles;
    @Expose
    private Section section;
    /**
     * Typed as Object, so Gson's default adapters fill it with a generic value such as a String,
     * Double, List or map, depending on the JSON; check the type before casting.
     */
    @Expose
    private Object tag;
    @Expose
    private boolean hide;
    @Expose
    private GridConfig gridConfig;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameHtml() {
        return nameHtml;
    }

    public void setNameHtml(String nameHtml) {
        this.nameHtml = nameHtml;
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public TargetType getTargetType() {
        return targetType;
    }

    public void setTargetType(TargetType targetType) {
        this.targetType = targetType;
    }

    /**
     * Logs a warning through SLF4J when the field is null but still returns null, so callers must
     * check the result themselves.
     */
    public GroupArgs getArguments() {
        if (arguments == null) {
            LoggerFactory
                    .getLogger(Group.class)
                    .warn("arguments was requested but is null");
        }
        return arguments;
    }

    public void setArguments(GroupArgs arguments) {
        this.arguments = arguments;
    }

    public GroupStyles getStyles() {
        return styles;
    }

    public void setStyles(GroupStyles styles) {
        this.styles = styles;
    }

    public Section getSection() {
        return section;
    }

    public void setSection(Section section) {
        this.section = section;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public boolean isHide() {
        return hide;
    }

    public void setHide(boolean hide) {
        this.hide = hide;
    }

    public GridConfig getGridConfig() {
        return gridConfig;
    }

    public void setGridConfig(GridConfig gridConfig) {
        this.gridConfig = gridConfig;
    }

    /**
     * Gson matches these constants by their exact names, so renaming one changes which JSON
     * strings map to it; an unrecognised string leaves section null.
     */
    public enum Section {
        MAINNAVIGATION,
        QUICKACCESS,
        HOMESCREEN,
        LIVEMESSAGES,
        CURRENT,
        CONTRIBUTION,
    }
}
