/*
 * Lists the element names the renderer recognises, each holding its lowercase tag text, and adds
 * an equals(String) that matches a tag ignoring case.
 */
package org.brivelix.eoraptor.xui;

/**
 * Gui Widget enumeration of managed tags.
 */
public enum WdgEnum {

    WIDGET("widget"), MENU("menu"), MENUITEM("menuitem"), CHECKBOXMENUITEM("checkboxmenuitem"), MENUBAR("menubar"), TOOLBAR("toolbar"), BUTTON("button"), CHECKBOX(
	    "checkbox"), RADIOBUTTON("radiobutton"), TOGGLEBUTTON("togglebutton"), POPUPBUTTON("popupbutton"), POPUPICONBUTTON("popupiconbutton"), SEPARATOR(
	    "separator"), FRAME("frame"), DIALOG("dialog"), PANEL("panel"), SPLITPANE("splitpane"), LABEL("label"), PROGRESS("progress"), TEXTFIELD("textfield"), PASSWORDFIELD(
	    "passwordfield"), TEXTAREA("textarea"), LIST("list"), COMBOBOX("combobox"), DATEPICKER("datepicker"), TABLE("table"), TREE("tree"), CHECKTREE("checktree"), TREETABLE(
	    "treetable"), TABBEDPANE("tabbedpane"), IMPORT("import"), DEFINE("define");

    private final String widget;
    /**
     * Every constant uses the one-argument constructor, so action is null for all of them.
     */
    private final String action;

    WdgEnum(String widget, String action) {
	this.widget = widget;
	this.action = action;
    }

    WdgEnum(String widget) {
	this(widget, null);
    }

    @Override
    public String toString() {
	return widget;
    }

    /**
     * Overloads rather than overrides Object.equals; WidgetRenderer uses it to match tags
     * case-insensitively.
     */
    public boolean equals(String text) {
	return widget.equalsIgnoreCase(text);
    }

    public String getAction() {
	return action;
    }

    public String getWidget() {
	return widget;
    }

}
