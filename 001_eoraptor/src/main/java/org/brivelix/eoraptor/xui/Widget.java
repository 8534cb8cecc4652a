/*
 * Holds one parsed element of the GUI definition: its tag, id, attribute map, parent link and
 * ordered child list. The parser fills in the attributes and id and links parents to children, and
 * renderers read these back.
 */
package org.brivelix.eoraptor.xui;

import java.util.Map;
import java.util.Vector;

/**
 * Gui Widget abstraction of SAX parsing.
 */
public class Widget {

    String tag;
    String id;
    Widget parent;
    Map<String, String> attributes;
    Vector<Widget> children;

    public Widget() {
	// With null attributes, both getAttribute methods throw until setAttributes is called.
	this("", null);
    }
    
    public Widget(String tag, Map<String, String> attributes) {
	this(tag, attributes, null);
    }
    
    /**
     * The Constructor.
     * @param tag SAX tag
     * @param attributes SAX attributes map
     * @param parent Tree parent
     */
    public Widget(String tag, Map<String, String> attributes, Widget parent) {
	this.attributes = attributes;
	this.parent = parent;
	this.tag = tag;
	children = new Vector<Widget>();
    }

    public void addChild(Widget child) {
	children.add(child);
    }

    public void addChild(Widget child, int idx) {
	children.add(idx, child);
    }

    public boolean removeChild(Widget child) {
	// Removes the first occurrence, compared by equals, and reports whether one was found.
	return children.removeElement(child);
    }

    public void removeChild(int idx) {
	children.removeElementAt(idx);
    }

    public void removeAllChildren() {
	children.removeAllElements();
    }

    public boolean hasChildren() {
	// The null check covers a list that was replaced through setChildren(null).
	return children != null && children.size() > 0;
    }

    public int childrenCount() {
	return (children != null) ? children.size() : 0;
    }

    public Map<String, String> getAttributes() {
	return attributes;
    }

    public void setAttributes(Map<String, String> attributes) {
	this.attributes = attributes;
    }

    public Widget getParent() {
	return parent;
    }

    public void setParent(Widget parent) {
	this.parent = parent;
    }

    public Vector<Widget> getChildren() {
	return children;
    }

    public void setChildren(Vector<Widget> children) {
	this.children = children;
    }

    public String getTag() {
	return tag;
    }

    public void setTag(String tag) {
	this.tag = tag;
    }

    public String getId() {
	return id;
    }

    public void setId(String id) {
	this.id = id;
    }

    public String getAttribute(String name) {
	// Returns the stored value unchanged: a '$' reference is only located, and its name is written
	// to standard error without any substitution. Values coming from GuiParser have already been
	// substituted.
	String value = attributes.get(name);
	if (value != null) {
	    int x = -1, y;
	    if ((x = value.indexOf("$")) > -1) {
		String varName = "";
		if (x + 1 < value.length() && value.charAt(x + 1) != '$') {
		    if (value.charAt(x + 1) == '{') {
			y = value.indexOf("}", x + 2);
			if (y != -1) {
			    varName = value.substring(x + 2, y);
			}
		    } else {
			y = value.indexOf(" ", x + 1);
			if (y != -1) {
			    varName = value.substring(x + 1, y);
			}
		    }
		}
		System.err.println("varName: " + varName);
	    }
	}
	return value;
    }

    public String getAttribute(String name, String dflt) {
	String a;
	a = attributes.get(name);
	// An absent key gives the default, but a present empty string is returned as it is.
	return (a == null) ? dflt : a;
    }

}
