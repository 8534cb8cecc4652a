/*
 * Builds a tree of Widget nodes from an XML GUI definition, with this object as the SAX handler,
 * and parses it entirely inside the constructor. Each start tag becomes a Widget pushed on a
 * stack. Each end tag pops it and attaches it to the widget below it, so the stack mirrors the
 * open elements. Every widget is also registered by id for getWidget, and attribute values have
 * their $name references filled in from WidgetRenderer values before they are stored.
 */
package org.brivelix.eoraptor.xui;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Stack;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.brivelix.eoraptor.log.Log;
import org.brivelix.eoraptor.xui.renders.ToolRenderer;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parsing class of the Gui definition file
 */
public class GuiParser extends DefaultHandler {

    private Map<String, Widget> mapWidgets;
    /**
     * Open elements, with the root at the bottom; the root stays here after its own end tag until
     * endDocument.
     */
    private Stack<Widget> stack;
    private Log log = Log.getLog(GuiParser.class);

    /**
     * The Constructor.
     * 
     * @param filename Definition filename
     */
    public GuiParser(String filename) {
	log.debug("<GUI PARSNG> " + filename);
	// The name is resolved relative to this class's package unless it starts with '/'; a missing
	// resource gives null, which the SAX parser rejects with IllegalArgumentException.
	InputStream is = this.getClass().getResourceAsStream(filename);
	init(is);
    }

    /**
     * The Constructor.
     * 
     * @param file File definition to parse
     */
    public GuiParser(File file) {
	log.debug("<GUI PARSNG> " + file.getAbsolutePath());
	try {
	    init(new FileInputStream(file));
	} catch (FileNotFoundException e) {
	    throw new UncheckedIOException(e);
	}
    }

    /**
     * The Constructor.
     * 
     * @param is native InputStream
     */
    public GuiParser(InputStream is) {
	init(is);
    }

    /**
     * Initialization of process.
     * 
     * @param is native Stream to parse
     */
    private void init(InputStream is) {
	mapWidgets = new HashMap<String, Widget>();
	stack = new Stack<Widget>();
	SAXParserFactory factory = SAXParserFactory.newInstance();
	SAXParser saxParser;
	try {
	    // External entities are turned off, so a definition cannot pull in outside files or URLs.
	    factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
	    factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	    saxParser = factory.newSAXParser();
	    saxParser.parse(is, this);
	} catch (ParserConfigurationException e) {
	    // Checked parser exceptions are rethrown unchecked: configuration errors as
	    // IllegalStateException, malformed XML as IllegalArgumentException, and I/O errors as
	    // UncheckedIOException.
	    throw new IllegalStateException(e);
	} catch (SAXException e) {
	    throw new IllegalArgumentException(e);
	} catch (IOException e) {
	    throw new UncheckedIOException(e);
	}
    }

    // ===========================================================
    // Methods implementation
    // ===========================================================
    @Override
    public void startDocument() throws SAXException {

    }

    @Override
    public void endDocument() throws SAXException {
	// Removes the root that endElement kept; the whole tree is still reachable through mapWidgets.
	stack.pop(); // pop root from stack
    }

    @Override
    public void startElement(String namespaceURI, String sName, String qName, Attributes attrs) throws SAXException {
	// The default factory is not namespace-aware, so the local name is usually empty and the
	// qualified name is used instead.
	String eName = sName;
	if ("".equals(eName)) {
	    eName = qName;
	}

	Widget item = createWidget(eName, attrs);
	if (item != null) {
	    stack.push(item);
	}
    }

    @Override
    public void endElement(String namespaceURI, String sName, String qName) throws SAXException {
	if (!stack.isEmpty()) {
	    Widget widget = stack.pop();
	    // An empty stack after the pop means this was the root, so it is pushed back for
	    // endDocument to remove. Otherwise it is linked to the enclosing element, and children end
	    // up in document order.
	    if (stack.isEmpty()) { // keep only root on top
		stack.push(widget);
	    } else {
		Widget parent = stack.peek();
		widget.setParent(parent);
		parent.addChild(widget);
	    }
	}
    }

    @Override
    public void characters(char buf[], int offset, int len) throws SAXException {
    }

    /**
     * Return Widget with id.
     * 
     * @param id Widget identifier
     * @return Widget to get
     */
    public Widget getWidget(String id) {
	return mapWidgets.get(id);
    }

    
    // ===========================================================
    // private implementation
    // ===========================================================
    private Widget createWidget(String tag, Attributes attrs) {
	Widget w = new Widget(tag, retrieveAttributes(attrs));
	String id = getAttributeValue(attrs.getValue("id"));
	// The id is itself substituted first; a missing or already-used id gets a random "wdg_" id, so
	// an earlier entry is never overwritten.
	if (id == null || mapWidgets.containsKey(id)) {
	    id = "wdg_" + Math.abs(new Random().nextLong());
	}
	w.setId(id);
	mapWidgets.put(id, w);

	// A define element is handed to ToolRenderer during parsing, before its children have been
	// read.
	if ("define".equals(tag)) {
	    ToolRenderer.renderTool(w);
	}
	return w;
    }

    private Map<String, String> retrieveAttributes(Attributes attrs) {
	Map<String, String> map = new HashMap<String, String>();
	for (int i = 0; i < attrs.getLength(); i++) {
	    String name = attrs.getLocalName(i);
	    if (name == null || name.length() <= 0) {
		name = attrs.getQName(i);
	    }
	    map.put(name, getAttributeValue(attrs.getValue(i)));
	}
	return map;
    }

    /**
     * Only the first '$' is examined on each pass, and "$$" or a trailing '$' returns the string
     * unchanged. For example, "a ${x} b" with x set to 1 gives x=2, y=5 and varName "x", so the
     * result is "a 1 b".
     */
    private String getAttributeValue(String value) {
	String newValue = value;
	int x = -1;
	if (newValue != null && (x = newValue.indexOf("$")) > -1) {
	    String varName = "", varValue = "";
	    if (x + 1 < newValue.length() && newValue.charAt(x + 1) != '$') {
		int y = -1;
		if (newValue.charAt(x + 1) == '{') {
		    y = newValue.indexOf("}", x + 2);
		    if (y != -1) {
			varName = newValue.substring(x + 2, y);
		    }
		} else {
		    // In the bare form the reference ends at the next space, and that space is removed
		    // along with it, so "$x y" becomes the value followed by "y".
		    y = newValue.indexOf(" ", x + 1);
		    if (y != -1) {
			varName = newValue.substring(x + 1, y);
		    }
		}
		if (y == -1) { // no terminator: leave the value unchanged
		    return newValue;
		}
		// An unknown name is replaced by the empty string.
		Object varObject = WidgetRenderer.getValue(varName);
		if (null != varObject) {
		    varValue = varObject.toString();
		}
		newValue = newValue.substring(0, x) + varValue + newValue.substring(y + 1);
		// Repeats for the next reference, which also expands any '$' that the inserted value
		// brought in.
		newValue = getAttributeValue(newValue); // recursive
	    }
	}
	return newValue;
    }
}
