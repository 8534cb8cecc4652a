package org.brivelix.eoraptor.xui;

import java.awt.Component;
import java.util.EventListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JScrollPane;

import org.brivelix.eoraptor.xui.renders.ButtonRenderer;
import org.brivelix.eoraptor.xui.renders.CompositeRenderer;
import org.brivelix.eoraptor.xui.renders.ContainerRenderer;
import org.brivelix.eoraptor.xui.renders.MenuRenderer;
import org.brivelix.eoraptor.xui.renders.TextfieldsRenderer;
import org.brivelix.eoraptor.xui.renders.ToolRenderer;
import org.brivelix.eoraptor.xui.util.Tool;

/**
 * Gui Widget definition class
 */
public class WidgetRenderer {

    // ===========================================================
    // Fields
    // ===========================================================
    public static Map<String, Object> mapWidgets = new HashMap<String, Object>();
    /**
     * All four maps are static and keyed by widget or tool id, so they are shared by every parsed
     * file. A second widget with the same id replaces the first.
     */
    private static Map<String, Widget> mapObjects = new HashMap<String, Widget>();
    public static Map<String, Tool> mapTools = new HashMap<String, Tool>();
    public static Map<String, Object> mapValues = new HashMap<String, Object>();

    // ===========================================================
    // Methods with Gui definition file
    // ===========================================================
    public static Object getWidget(String id, String xmlFilename, EventListener listener) {
	// Uses the cached component when there is one. Otherwise the whole file is parsed again, which
	// also renders its define elements again, and the id must name an element of that file.
	Object component = getWidget(id);
	if (null == component) {
	    GuiParser parser = new GuiParser(xmlFilename);
	    component = render(parser.getWidget(id), listener);
	}
	return component;
    }

    // ===========================================================
    // Public methods
    // ===========================================================
    /**
     * Return preloaded object for dialog and menus
     */
    public static Object getWidget(String id) {
	// Returns only components that were registered through putWidget. render does not register
	// anything itself.
	return mapWidgets.get(id);
    }

    /**
     * Return preloaded definitive object
     */
    public static Object getObject(String id) {
	return mapObjects.get(id);
    }
    
    public static Tool getTool(String id) {
	return mapTools.get(id);
    }

    /**
     * Add the component to the list of preloaded objects
     * 
     * @param widget The widget definition object
     * @param component The preloaded object
     */
    public static void putWidget(Widget widget, Component component) {
	// The component name is set to the widget id, so the Swing component can be matched back to
	// its definition.
	component.setName(widget.getId());
	mapWidgets.put(widget.getId(), component);
	mapObjects.put(widget.getId(), widget);
    }

    /**
     * Add the tool to the list of preloaded tool
     * 
     * @param id The tool id
     * @param tool The preloaded tool
     */
    public static void putTool(String id, Tool tool) {
	mapTools.put(id, tool);
    }

    /**
     * Return preloaded value
     * 
     * @param id The value id
     * @return The value
     */
    public static Object getValue(String id) {
	return mapValues.get(id);
    }

    /**
     * Add the object to the list of preloaded values
     * 
     * @param id The value id
     * @param value The preloaded object
     */
    public static void putValue(String id, Object value) {
	mapValues.put(id, value);
    }

    /**
     * Remove a preloaded Widget from the application
     * 
     * @param id of the widget to remove
     */
    public static void removeWidget(String id) {
	// Children are removed depth-first before the widget itself. An id with no entry in mapObjects
	// is skipped together with its subtree. Tools and values are left in place.
	Widget w = mapObjects.get(id);
	if (null != w) {
	    for (Widget wdg : w.getChildren()) {
		removeWidget(wdg.getId());
	    }
	    mapWidgets.remove(w.getId());
	    mapObjects.remove(w.getId());
	}
    }

    /**
     * Create Object from definition object
     * 
     * @param widget The widget definition object
     */
    public static Object render(Widget widget) {
	return render(widget, null);
    }

    /**
     * Create Object from definition object
     * 
     * @param widget The widget definition object
     * @param listener The dialog event listener
     */
    public static Object render(Widget widget, EventListener listener) {
	Object comp = null;
	// Tags are compared case-insensitively and the first match wins.
	String tag = widget.getTag();

	// "widget" and "menu" both go to renderMenu.
	if (WdgEnum.WIDGET.equals(tag)) {
	    comp = MenuRenderer.renderMenu(widget, listener);
	} else if (WdgEnum.MENU.equals(tag)) {
	    comp = MenuRenderer.renderMenu(widget, listener);
	} else if (WdgEnum.MENUITEM.equals(tag)) {
	    comp = MenuRenderer.renderMenuitem(widget, listener);
	} else if (WdgEnum.CHECKBOXMENUITEM.equals(tag)) {
	    comp = MenuRenderer.renderCheckboxMenu(widget, listener);
	} else if (WdgEnum.MENUBAR.equals(tag)) {
	    comp = MenuRenderer.renderMenubar(widget, listener);
	} else if (WdgEnum.TOOLBAR.equals(tag)) {
	    comp = MenuRenderer.renderToolbar(widget, listener);
	} else if (WdgEnum.BUTTON.equals(tag)) {
	    comp = ButtonRenderer.renderButton(widget, listener);
	} else if (WdgEnum.CHECKBOX.equals(tag)) {
	    comp = ButtonRenderer.renderCheckbox(widget, listener);
	} else if (WdgEnum.RADIOBUTTON.equals(tag)) {
	    comp = ButtonRenderer.renderRadiobutton(widget, listener);
	} else if (WdgEnum.TOGGLEBUTTON.equals(tag)) {
	    comp = ButtonRenderer.renderTogglebutton(widget, listener);
	} else if (WdgEnum.POPUPBUTTON.equals(tag)) {
	    comp = ButtonRenderer.renderPopupbutton(widget, listener);
	} else if (WdgEnum.POPUPICONBUTTON.equals(tag)) {
	    comp = ButtonRenderer.renderPopupiconbutton(widget, listener);
	} else if (WdgEnum.SEPARATOR.equals(tag)) {
	    comp = CompositeRenderer.renderSeparator(widget);
	} else if (WdgEnum.FRAME.equals(tag)) {
	    comp = ContainerRenderer.renderFrame(widget, listener);
	} else if (WdgEnum.DIALOG.equals(tag)) {
	    comp = ContainerRenderer.renderDialog(widget, listener);
	} else if (WdgEnum.PANEL.equals(tag)) {
	    comp = ContainerRenderer.renderPanel(widget, listener);
	} else if (WdgEnum.SPLITPANE.equals(tag)) {
	    comp = ContainerRenderer.renderSplitpane(widget, listener);
	} else if (WdgEnum.LABEL.equals(tag)) {
	    comp = TextfieldsRenderer.renderLabel(widget, listener);
	} else if (WdgEnum.PROGRESS.equals(tag)) {
	    comp = TextfieldsRenderer.renderProgress(widget);
	} else if (WdgEnum.TEXTFIELD.equals(tag)) {
	    comp = TextfieldsRenderer.renderTextfield(widget, listener);
	} else if (WdgEnum.PASSWORDFIELD.equals(tag)) {
	    comp = TextfieldsRenderer.renderPasswordfield(widget, listener);
	} else if (WdgEnum.TEXTAREA.equals(tag)) {
	    // For textarea, list, table and the tree types the caller gets the wrapping JScrollPane,
	    // not the inner component.
	    comp = new JScrollPane(TextfieldsRenderer.renderTextarea(widget, listener));
	} else if (WdgEnum.LIST.equals(tag)) {
	    comp = new JScrollPane(CompositeRenderer.renderList(widget, listener));
	} else if (WdgEnum.COMBOBOX.equals(tag)) {
	    comp = CompositeRenderer.renderCombobox(widget, listener);
	} else if (WdgEnum.DATEPICKER.equals(tag)) {
	    comp = CompositeRenderer.renderDatepicker(widget, listener);
	} else if (WdgEnum.TABLE.equals(tag)) {
	    comp = new JScrollPane(CompositeRenderer.renderTable(widget, listener));
	} else if (WdgEnum.TREE.equals(tag)) {
	    comp = new JScrollPane(CompositeRenderer.renderTree(widget, listener));
	} else if (WdgEnum.CHECKTREE.equals(tag)) {
	    comp = new JScrollPane(CompositeRenderer.renderCheckTree(widget, listener));
	} else if (WdgEnum.TREETABLE.equals(tag)) {
	    comp = new JScrollPane(CompositeRenderer.renderTreeTable(widget, listener));
	} else if (WdgEnum.TABBEDPANE.equals(tag)) {
	    comp = CompositeRenderer.renderTabbedpane(widget, listener);
	} else if (WdgEnum.IMPORT.equals(tag)) {
	    comp = ContainerRenderer.renderImport(widget, listener);
	} else if (WdgEnum.DEFINE.equals(tag)) {
	    // GuiParser already passed define elements to renderTool during parsing, so rendering one
	    // here calls it a second time.
	    comp = ToolRenderer.renderTool(widget);
	} else {
	    // An unknown tag is reported on standard error and render returns null.
	    System.err.println("Unknown element: " + tag);
	}
	return comp;
    }

}
