/*
 * Builds Swing widgets from maps of string attributes read from a layout description, with one
 * create method per widget kind. Each method converts raw attribute strings through shared
 * parsers: getText for localized text, getBoolean, getNumber and getFont. Button-like widgets
 * funnel through populateButton for text, icons, tooltip, mnemonic and listeners. Models named by
 * a class name in the attributes are built reflectively by instantiate. A single shared
 * RolloverEffect listener recolours widgets and swaps their cursor on hover, and getConstraints
 * turns a comma-separated string into GridBagConstraints.
 */
package org.brivelix.eoraptor.xui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Event;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.EventListener;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Scanner;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.ListModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeModel;

import org.brivelix.eoraptor.xswing.checkboxtree.JCheckboxTree;
import org.brivelix.eoraptor.xswing.combotext.JComboText;
import org.brivelix.eoraptor.xswing.xdatepicker.JDatePicker;
import org.brivelix.eoraptor.xswing.dialog.XDialog;
import org.brivelix.eoraptor.xswing.popupbutton.JPopupButton;
import org.brivelix.eoraptor.xswing.popupbutton.JPopupIconButton;
import org.brivelix.eoraptor.xswing.treetable.JTreeTable;
import org.brivelix.eoraptor.xswing.treetable.TreeTableModel;
import org.brivelix.eoraptor.xui.conf.XConf;

/**
 * Create basic swing widgets from attribute maps.
 * 
 */
public class WidgetFactory {
    public static String RES_INNER_PATH = "";

    /**
     * Boolean attributes must equal this exact lowercase string. getBoolean compares
     * case-sensitively, so "True" counts as false there, while createToolbar lowercases the value
     * first.
     */
    public static final String TRUE = "true";
	public static final String FALSE = "false";

    /**
     * Anchor names matched case-insensitively by getConstraints. CENTER is also compared against
     * the upper-cased "align" attribute in createFrame.
     */
    public static final String CENTER = "CENTER";
    public static final String NORTH = "NORTH";
    public static final String NORTHEAST = "NORTHEAST";
    public static final String EAST = "EAST";
    public static final String SOUTHEAST = "SOUTHEAST";
    public static final String SOUTH = "SOUTH";
    public static final String SOUTHWEST = "SOUTHWEST";
    public static final String WEST = "WEST";
    public static final String NORTHWEST = "NORTHWEST";

    /**
     * Values for the "onclose" attribute of createFrame, compared after upper-casing. Any other
     * value gives DO_NOTHING_ON_CLOSE.
     */
    public static final String EXIT = "EXIT";
	public static final String DISPOSE = "DISPOSE";
	public static final String HIDE = "HIDE";

    /**
     * Fill names for getConstraints. HORIZONTAL and VERTICAL also serve as orientation words for
     * split panes and progress bars.
     */
    public static final String NONE = "NONE";
    public static final String BOTH = "BOTH";
    public static final String HORIZONTAL = "HORIZONTAL";
    public static final String VERTICAL = "VERTICAL";

    /**
     * Style words for getFont, matched case-sensitively, so "bold" yields a plain font.
     */
    public static final String BOLD = "BOLD";
    public static final String ITALIC = "ITALIC";

    /**
     * One instance is added to every widget whose "rollover" attribute is set. It keeps no
     * per-widget state and acts only on each event's source, so one listener can serve all of
     * them.
     */
    public static RolloverEffect rolloverEffect = new RolloverEffect();

    public static JToolBar createToolbar(Map<String, String> attrs) {
        String text = attrs.get("text");
        text = getText(text, text);

        JToolBar toolbar = new JToolBar(text);
        // A missing "floatable" attribute means not floatable; any case of "true" turns floating
        // on.
        toolbar.setFloatable(attrs.get("floatable") != null && TRUE.equals(attrs.get("floatable").toLowerCase()));

        return toolbar;
    }

    public static JMenuBar createMenubar(
            Map<String, String> attrs) {
        JMenuBar menubar = new JMenuBar();

        menubar.setBorderPainted(getBoolean(attrs.get("borderPainted"), true));

        return menubar;
    }

    public static JButton createButton(
            Map<String, String> attrs,
            EventListener listener) {
        JButton button = new JButton();

        // The button is built empty; populateButton supplies its text, icons, tooltip and
        // listeners.
        populateButton(button, attrs, listener);

        return button;
    }

    public static JCheckBox createCheckbox(
            Map<String, String> attrs,
            EventListener listener) {
        String text = attrs.get("text");
        text = getText(text, text);
        
        JCheckBox button = new JCheckBox(text);
        
        populateButton(button, attrs, listener);
        
        // This must stay after populateButton, which sets the border with a default of true.
        // Running it later makes these buttons borderless unless "border" is exactly "true".
        button.setBorderPainted(getBoolean(attrs.get("border"), false));

        return button;
    }

    public static JRadioButton createRadiobutton(
            Map<String, String> attrs,
            EventListener listener) {
        String text = attrs.get("text");
        text = getText(text, text);

        JRadioButton button = new JRadioButton(text);

        populateButton(button, attrs, listener);

        button.setBorderPainted(getBoolean(attrs.get("border"), false));

        return button;
    }

    public static JToggleButton createTogglebutton(
            Map<String, String> attrs,
            EventListener listener) {
        String text = attrs.get("text");
        text = getText(text, text);

        JToggleButton button = new JToggleButton(text);

        populateButton(button, attrs, listener);

        button.setBorderPainted(getBoolean(attrs.get("border"), false));

        return button;
    }

    public static JPopupButton createPopupbutton(Map<String, String> attrs, EventListener listener) {
    	String icon = attrs.get("icon");
        icon = getText(icon, icon);

        // The icon goes to the constructor here. populateButton then reads "icon" again and sets
        // it on the button a second time if the resource resolves.
        JPopupButton button = new JPopupButton(createIcon(icon));

        populateButton(button, attrs, listener);

        return button;
    }
    
    public static JPopupIconButton createPopupiconbutton(Map<String, String> attrs, EventListener listener) {
    	String icon = attrs.get("icon");
        icon = getText(icon, icon);

        JPopupIconButton button = new JPopupIconButton(createIcon(icon));

        // populateButton is not called here, so text, tooltip, command and rollover attributes
        // have no effect on this button. The listener is attached only when it is a
        // ComponentListener.
        if (listener != null && listener instanceof ComponentListener) {
        	button.addComponentListener((ComponentListener) listener);
        }

        return button;
    }
    
    public static JMenu createMenu(Map<String, String> attrs) {
        String text = attrs.get("text");
        text = getText(text, text);

        JMenu menu = new JMenu(text);

        // With a null listener, the only action listener a menu can get comes from the "action"
        // attribute inside populateButton.
        populateButton(menu, attrs, null);

        return menu;
    }

    public static JCheckBoxMenuItem createCheckboxMenu(Map<String, String> attrs, EventListener listener) {
        JCheckBoxMenuItem item = new JCheckBoxMenuItem();

        populateButton(item, attrs, listener);

        item.setSelected(getBoolean(attrs.get("selected")));
        
        return item;
    }

    public static JMenuItem createMenuItem(Map<String, String> attrs, EventListener listener) {
        String text = attrs.get("text");
        
        text = getText(text, text);
        
        // The item is created without text because populateButton sets the localized text.
        JMenuItem item = new JMenuItem();

        populateButton(item, attrs, listener);

        // "accelerator" is a character index into the localized text, not a key name. For example,
        // text "Save" with accelerator "0" upper-cases to 'S' and binds Ctrl+S. An index past the
        // end, or a non-numeric value, leaves the item with no accelerator.
        String mn = attrs.get("accelerator");
        if (mn != null && text != null) {
            try {
                int m = Integer.parseInt(mn);
                if (m < text.length()) {
                    item.setAccelerator(KeyStroke.getKeyStroke(text.toUpperCase().charAt(m), Event.CTRL_MASK));
                }
            } catch (NumberFormatException ignore) {
            }
        }
        
        return item;
    }

    public static JTextArea createTextarea(Map<String, String> attrs) {
        String text = attrs.get("text");
        text = getText(text, text);

        JTextArea edtPane = new JTextArea();

        edtPane.setText(text);
        // getNumber returns a Double, so intValue is needed. For example, rows "5" parses to 5.0
        // and becomes 5. A missing value falls back to 1 row and 10 columns.
        edtPane.setRows(getNumber(attrs.get("rows"), Integer.valueOf(1)).intValue());
        edtPane.setColumns(getNumber(attrs.get("cols"), Integer.valueOf(10)).intValue());
        edtPane.setEditable(getBoolean(attrs.get("editable"), true));
        edtPane.setWrapStyleWord(getBoolean(attrs.get("wrapstyleword"), true));
        edtPane.setLineWrap(getBoolean(attrs.get("wrapline"), true));
        edtPane.setVisible(getBoolean(attrs.get("visible"), true));
        // The font string has the form "name STYLE size" and is parsed by getFont. An empty or
        // missing value keeps the look-and-feel font.
        String fnt = attrs.get("font");
        if (fnt != null && !fnt.isEmpty()) {
        	edtPane.setFont(getFont(fnt));
        }

        return edtPane;
    }

    public static JTextField createTextfield(Map<String, String> attrs) {
        String text = attrs.get("text");
        text = getText(text, text);

        JTextField edtPane = new JTextField();
        edtPane.setEditable(getBoolean(attrs.get("editable"), true));
        edtPane.setText(text);
        edtPane.setVisible(getBoolean(attrs.get("visible"), true));
        String fnt = attrs.get("font");
        if (fnt != null && !fnt.isEmpty()) {
        	edtPane.setFont(getFont(fnt));
        }

        return edtPane;
    }

    public static JPasswordField createPasswordfield(Map<String, String> attrs) {
        String text = attrs.get("text");
        text = getText(text, text);

        JPasswordField edtPane = new JPasswordField();
        edtPane.setEditable(getBoolean(attrs.get("editable"), true));
        edtPane.setText(text);
        edtPane.setVisible(getBoolean(attrs.get("visible"), true));

        return edtPane;
    }

    public static JComboBox createCombobox(Map<String, String> attrs) {
        JComboBox combobox = new JComboBox();
        combobox.setEditable(getBoolean(attrs.get("editable"), true));
        combobox.setVisible(getBoolean(attrs.get("visible"), true));
        // Only the cursor changes on hover for combo boxes; RolloverEffect does not recolour them.
        if (getBoolean(attrs.get("rollover"), false)) {
        	combobox.addMouseListener(rolloverEffect);
        }        
        String fnt = attrs.get("font");
        if (fnt != null && !fnt.isEmpty()) {
        	combobox.setFont(getFont(fnt));
        }        
        return combobox;
    }

    public static JDatePicker createDatepicker(Map<String, String> attrs) {
    	JDatePicker datePicker = new JDatePicker();
    	datePicker.setEditable(getBoolean(attrs.get("editable"), true));
    	datePicker.setVisible(getBoolean(attrs.get("visible"), true));
        return datePicker;
    }
    
    public static JComboText createCombotext(String text) {
        return new JComboText(text);
    }

    public static JLabel createLabel(String text, Icon icon) {
        JLabel label = new JLabel(text, SwingConstants.LEFT);
        if (icon != null) {
            label.setIcon(icon);
        }
        Font font = label.getFont();
        // Derives a bold font with the same name and size as the default label font.
        label.setFont(new Font(font.getFontName(), Font.BOLD, font.getSize()));
        return label;
    }

    public static Icon createIcon(String icon) {
        ImageIcon image = null;
        if (icon != null) {
            // Resolves against this class, so a relative name is looked up under the xui package,
            // and paths need a leading "/". A null name or a missing resource gives null, which
            // callers check.
            URL url = WidgetFactory.class.getResource(icon);
            if (url != null) {
                image = new ImageIcon(url);
            }
        }

        return image;
    }

    public static JFrame createFrame(Map<String, String> attrs) {
        String text = attrs.get("text");
        text = getText(text, text);
        
    	JFrame frame = null;

    	frame = new JFrame(text);
    	// Width and height are taken as given. A missing value comes back from getNumber as -1.
    	frame.setSize(getNumber(attrs.get("width")).intValue(), getNumber(attrs.get("height")).intValue());
        frame.setResizable(getBoolean(attrs.get("resizable"), true));

    	// "align" must be present, because toUpperCase runs on it unguarded. Centring uses the
    	// size set just above, so setSize has to come first. For example, a 1920x1080 screen and
    	// an 800x600 frame give a location of (560, 240).
    	if (CENTER.equals(attrs.get("align").toUpperCase())) {
            int xCenter = Toolkit.getDefaultToolkit().getScreenSize().width / 2;
            int yCenter = Toolkit.getDefaultToolkit().getScreenSize().height / 2;
            frame.setLocation(xCenter - frame.getWidth() / 2,
                              yCenter - frame.getHeight() / 2);
        }

        URL url = WidgetFactory.class.getResource(attrs.get("icon"));
        if (url != null) {
            frame.setIconImage(new ImageIcon(url).getImage());
        }

        // "onclose" must also be present, since each branch upper-cases it.
        if (EXIT.equals(attrs.get("onclose").toUpperCase())) {
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        }
        else if (DISPOSE.equals(attrs.get("onclose").toUpperCase())) {
            frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        }
        else if (HIDE.equals(attrs.get("onclose").toUpperCase())) {
            frame.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
        }
        else {
            frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        }
    	
    	return frame;
    }
    
    /**
     * Creates a dialog whose parent is read, by reflection, from the static
     * property named in the "parent" attribute (class name followed by the property name).
     * @deprecated
     */
    @Deprecated
    public static JDialog createDialog(Map<String, String> attrs) {
    	String text = attrs.get("text");
        text = getText(text, text);

        XDialog dialog = null;

        // "parent" has the form "fully.qualified.Class.property". The part before the last dot is
        // the class name and the rest is the property name. A missing or empty attribute returns
        // null.
        if (attrs.get("parent") != null && attrs.get("parent").length() > 0) {
        	String parent = attrs.get("parent");
        	try {
	        	Class<?> parentClass = WidgetFactory.class.getClassLoader().loadClass(parent.substring(0, parent.lastIndexOf(".")));
				String propertyName = parent.substring(parent.lastIndexOf(".") + 1);
				// A PropertyDescriptor built this way expects bean-style getter and setter methods
				// for the property and throws IntrospectionException if they are absent.
				PropertyDescriptor pd = new PropertyDescriptor(propertyName, parentClass);
				Method reader;
				reader = pd.getReadMethod();
				// The class object is passed as the invocation target. For a static getter the
				// target is ignored, so this reads the static value.
				Object object = reader.invoke(parentClass, (Object[])null);
				if (object != null) {
					if (object instanceof JDialog) {
						dialog = new XDialog((JDialog) object, text, getBoolean(attrs.get("modal")));
					}
					else if (object instanceof JFrame) {
						dialog = new XDialog((JFrame) object, text, getBoolean(attrs.get("modal")));
					}
					// If the property holds something other than a JDialog or JFrame, dialog stays
					// null and null is returned.
					if (dialog != null) {
						dialog.setSize(getNumber(attrs.get("width")).intValue(), getNumber(attrs.get("height")).intValue());
			        	dialog.setLocationRelativeTo((Component) object);
					}
				}
				else {
					// Create a dialog without an owner
					dialog = new XDialog((JFrame) null, text, getBoolean(attrs.get("modal")));
		        	dialog.setSize(getNumber(attrs.get("width")).intValue(), getNumber(attrs.get("height")).intValue());
				}
	        	if (dialog != null) {
	        		dialog.setTitle(text);
	        		dialog.setResizable(getBoolean(attrs.get("resizable"), true));
	        	}
        	}
        	catch (ClassNotFoundException e) {
				// Each reflective failure is printed and the method returns whatever was built,
				// which is null when the failure came before construction.
				e.printStackTrace();
			} catch (IntrospectionException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
        }
        
		return dialog;
    }
    
    public static JDialog createDialog(Map<String, String> attrs, Container parent) {
    	String text = attrs.get("text");
        text = getText(text, text);

        XDialog dialog = null;
        
    	// The owner decides the dialog type. A Container that is neither a JDialog nor a JFrame
    	// leaves dialog null, so the method returns null.
    	if (parent != null) {
	    	if (parent instanceof JDialog) {
				dialog = new XDialog((JDialog) parent, text, getBoolean(attrs.get("modal")));
			}
			else if (parent instanceof JFrame) {
				dialog = new XDialog((JFrame) parent, text, getBoolean(attrs.get("modal")));
			}
	    	if (dialog != null) {
	    		dialog.setSize(getNumber(attrs.get("width")).intValue(), getNumber(attrs.get("height")).intValue());
	        	dialog.setLocationRelativeTo(parent);
			}
    	}
    	else {
			// Create a dialog without an owner
			dialog = new XDialog((JFrame) null, text, getBoolean(attrs.get("modal")));
        	// An ownerless dialog is sized but not positioned relative to anything, unlike the
        	// owned case.
        	dialog.setSize(getNumber(attrs.get("width")).intValue(), getNumber(attrs.get("height")).intValue());
    	}
    	if (dialog != null) {
    		dialog.setTitle(text);
    		dialog.setResizable(getBoolean(attrs.get("resizable"), true));
    	}

    	return dialog;
    }

    public static JSplitPane createSplitpane(Map<String, String> attrs) {
    	JSplitPane splitPane = new JSplitPane();
    	
    	String orientation = attrs.get("orientation");
    	// A missing or unrecognized orientation keeps JSplitPane's default horizontal split.
    	if (orientation != null) {
    		if (VERTICAL.equals(orientation.toUpperCase())) {
    			splitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
    		}
    		else if (HORIZONTAL.equals(orientation.toUpperCase())) {
    			splitPane.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
    		}
    	}
    	// The attribute keys are spelled "continuos" and "devider" here; layout files must use
    	// these spellings.
    	splitPane.setContinuousLayout(getBoolean(attrs.get("continuos")));
    	splitPane.setOneTouchExpandable(getBoolean(attrs.get("onetouch")));
    	// A missing "devider" comes back from getNumber as -1 and keeps the default divider size.
    	// A non-numeric value parses to 0.
    	int devider = getNumber(attrs.get("devider")).intValue();
    	if (devider > -1) {
    		splitPane.setDividerSize(devider);
    	}
    	String location = attrs.get("location");
    	if (location != null) {
    		// A value with a dot is a proportion of the pane. For example, "0.3" places the
    		// divider at 30% and is applied only within 0 to 1.0. A value without a dot is a pixel
    		// position, such as "200".
    		if (location.contains(".")) {
    	    	double loc = getNumber(location).doubleValue();
    	    	// Must be between 0 and 1.0
    			if (loc >= 0 && loc <= 1.0) {
    				splitPane.setDividerLocation(loc);
    			}
    		}
    		else {
    			int loc = getNumber(location).intValue();
    			if (loc > -1) {
    				splitPane.setDividerLocation(loc);
    			}
    		}
    	}

    	return splitPane;
    }

    public static JPanel createPanel(Map<String, String> attrs) {
        JPanel panel = new JPanel();
        panel.setVisible(getBoolean(attrs.get("visible"), true));
        
        return panel;
    }

    public static JList createList(Map<String, String> attrs, EventListener listener) {
        ListModel lModel = null;
        
        String modelClass = attrs.get("modelClass");
        if (modelClass != null) {
        	// The named class needs a public no-argument constructor. On any reflective failure
        	// instantiate prints the error and returns null.
        	lModel = (ListModel) instantiate(modelClass, null, null);
        }
        else {
        	lModel = new DefaultListModel();
        }
        
        JList list = new JList(lModel);
        // Only a ListSelectionListener is attached; other listener types are ignored.
        if (listener instanceof ListSelectionListener) {
            list.addListSelectionListener((ListSelectionListener) listener);
        }
        list.setVisible(getBoolean(attrs.get("visible"), true));
        if (getBoolean(attrs.get("rollover"), false)) {
        	list.addMouseListener(rolloverEffect);
        }
        String fnt = attrs.get("font");
        if (fnt != null && !fnt.isEmpty()) {
        	list.setFont(getFont(fnt));
        }
        
        return list;
    }
    
    public static JLabel createLabel(Map<String, String> attrs) {
        return createLabel(attrs, null);
    }

    public static JLabel createLabel(Map<String, String> attrs, EventListener listener) {
        String text = attrs.get("text");
        text = getText(text, text);
        
        JLabel label = new JLabel();
        label.setText(text);
        label.setVisible(getBoolean(attrs.get("visible"), true));
        
        // Only a MouseListener is attached; other listener types are ignored.
        if (listener instanceof MouseListener) {
            label.addMouseListener((MouseListener) listener);        	
        }
        if (attrs.get("name") != null) {
            label.setName(attrs.get("name"));        	
        }
        if (getBoolean(attrs.get("rollover"), false)) {
        	// The label starts in the exit colour so that hovering visibly switches it to the over
        	// colour and back.
        	label.setForeground(RolloverEffect.clrExit);
            label.addMouseListener(rolloverEffect);              	
        }
        String fnt = attrs.get("font");
        if (fnt != null && !fnt.isEmpty()) {
        	label.setFont(getFont(fnt));
        }
        
        return label;
    }
    
    public static JProgressBar createProgress(Map<String, String> attrs) {
        JProgressBar progressBar = new JProgressBar();
        progressBar.setVisible(getBoolean(attrs.get("visible"), true));

        // The minimum defaults to 0, and the maximum defaults to the bar's current maximum. A
        // non-numeric value in either attribute parses to 0.
        Number numberMin = getNumber(attrs.get("min"), Integer.valueOf(0));
        if (numberMin != null) {
        	progressBar.setMinimum(numberMin.intValue());
        }
        Number numberMax = getNumber(attrs.get("max"), Integer.valueOf(progressBar.getMaximum()));
        if (numberMax != null) {
        	progressBar.setMaximum(numberMax.intValue());
        }
    	String orientation = attrs.get("orientation");
    	if (orientation != null) {
    		if (HORIZONTAL.equals(orientation.toUpperCase())) {
    			progressBar.setOrientation(JProgressBar.HORIZONTAL);
    		}
    		else if (VERTICAL.equals(orientation.toUpperCase())) {
    			progressBar.setOrientation(JProgressBar.VERTICAL);
    		}
    	}
        // The bar is determinate unless stated otherwise, and its percentage string is painted by
        // default.
        progressBar.setIndeterminate(getBoolean(attrs.get("indeterminate"), false));
        progressBar.setStringPainted(getBoolean(attrs.get("stringPainted"), true));
        String fnt = attrs.get("font");
        if (fnt != null && !fnt.isEmpty()) {
        	progressBar.setFont(getFont(fnt));
        }
        
        return progressBar;
    }
    
    public static JTable createTable(Map<String, String> attrs) {
        JTable tabel = null;
        TableModel tableModel = null;
        
        String modelClass = attrs.get("modelClass");
        // The model class needs a public no-argument constructor. If reflection fails, a plain
        // JTable without that model is used instead.
        if (modelClass != null && modelClass.length() > 0) {
        	tableModel = (TableModel) instantiate(modelClass, null, null);
        	if (tableModel != null) {
        		tabel = new JTable(tableModel);
        	}
        	else {
        		tabel = new JTable();
        	}        	
        }
        else {
        	tabel = new JTable();
        }
        
        String fnt = attrs.get("font");
        if (fnt != null && !fnt.isEmpty()) {
        	tabel.setFont(getFont(fnt));
        }
        if (getBoolean(attrs.get("rollover"), false)) {
        	tabel.addMouseListener(rolloverEffect);
        }        
        tabel.setVisible(getBoolean(attrs.get("visible"), true));

        return tabel;
    }
    
    @SuppressWarnings("rawtypes")
    public static JTree createTree(Map<String, String> attrs) {
        String modelClass = attrs.get("modelClass");
        String nodeClass = attrs.get("nodeClass");
        MutableTreeNode mtn = null;
        TreeModel tModel = null;
        if (modelClass != null) {
        	if (nodeClass != null) {
        		// The node class is built with no arguments. It is then passed to a model
        		// constructor whose declared parameter type must be exactly MutableTreeNode,
        		// because getConstructor matches exact parameter types.
        		mtn = (MutableTreeNode) instantiate(nodeClass, null, null);
        		tModel = (TreeModel) instantiate(modelClass, MutableTreeNode.class, mtn);
        	}
        	else {                
                // Without "nodeClass", the model gets an empty DefaultMutableTreeNode root.
                tModel = (TreeModel) instantiate(modelClass, MutableTreeNode.class, new DefaultMutableTreeNode());
        	}
        }
        else {
        	// With no model class, the tree shows a single empty default root.
        	tModel = new DefaultTreeModel(new DefaultMutableTreeNode());
        }
        JTree tree = new JTree(tModel);
        tree.setVisible(getBoolean(attrs.get("visible"), true));
        if (getBoolean(attrs.get("rollover"), false)) {
            tree.addMouseListener(rolloverEffect);              	
        } 
        String fnt = attrs.get("font");
        if (fnt != null && !fnt.isEmpty()) {
        	tree.setFont(getFont(fnt));
        }
        
        return tree;
    }

    public static JCheckboxTree createCheckTree(Map<String, String> attrs) {
        JCheckboxTree tree = new JCheckboxTree();
        tree.setVisible(getBoolean(attrs.get("visible"), true));
        if (getBoolean(attrs.get("rollover"), false)) {
            tree.addMouseListener(rolloverEffect);              	
        } 
        String fnt = attrs.get("font");
        if (fnt != null && !fnt.isEmpty()) {
        	tree.setFont(getFont(fnt));
        }
	    return tree;
    }
    
    public static JTreeTable createTreeTable(Map<String, String> attrs) {
    	MutableTreeNode mtn = null;
        TreeTableModel ttModel = null;

        String nodeClass = attrs.get("nodeClass"); 
        String modelClass = attrs.get("modelClass");
        // Both classes are required here, unlike createTree. The node is built first because the
        // model constructor takes it as its root.
        if (nodeClass == null) {
        	throw new RuntimeException("A MutableTreeNode must be provide in the xml file!");
        }
        if (modelClass == null) {
        	throw new RuntimeException("A TreeTableModel must be provide in the xml file!");
        }

		mtn = (MutableTreeNode) instantiate(nodeClass, null, null);
		ttModel = (TreeTableModel) instantiate(modelClass, MutableTreeNode.class, mtn);
        
        JTreeTable treeTable = new JTreeTable(ttModel);
        treeTable.setVisible(getBoolean(attrs.get("visible"), true));
        
        return treeTable;
    }

    public static JTabbedPane createTabbedpane(Map<String, String> attrs) {
        JTabbedPane tabbedPane = new JTabbedPane();
        tabbedPane.setVisible(getBoolean(attrs.get("visible"), true));
        return tabbedPane;
    }
    
    /**
     * Applies the attributes shared by every button-like widget. Text and tooltip are localized,
     * and an icon takes precedence over the tooltip-as-text fallback. The mnemonic is either an
     * index into the text or a raw key code. Listeners come from both the "action" attribute and
     * the listener argument, so a button can end up with two action listeners.
     */
    @SuppressWarnings("rawtypes")
	private static void populateButton(AbstractButton button, Map<String, String> attrs, EventListener listener) {
        String text = attrs.get("text");
        text = getText(text, text);
        String tooltip = attrs.get("tooltip");
        tooltip = getText(tooltip, tooltip);
        Icon icon = createIcon(attrs.get("icon"));

        if (text != null) {
        	button.setText(text);
        }
        if (icon != null) {
        	button.setIcon(icon);
        }
        else {
        	// A button with neither icon nor text would be blank, so the tooltip becomes its
        	// label. For example, tooltip "Print" with no text or icon shows "Print".
        	if ((text == null || text.length() <= 0) && tooltip != null && tooltip.length() > 0) {
        		button.setText(tooltip);
        	}
        }
        if (tooltip != null && tooltip.length() > 0) {
            button.setToolTipText(tooltip);        	
        }
        // The command string is passed on as-is. A missing "command" attribute sets null.
        button.setActionCommand(attrs.get("command"));
        // Every button starts in the rollover exit colour, so the colour stays consistent whether
        // or not rollover is enabled.
        button.setForeground(RolloverEffect.clrExit);
        // This one-argument getBoolean defaults to false, so rollover needs an exact "true".
        if (getBoolean(attrs.get("rollover"))) {
        	button.addMouseListener(rolloverEffect);            	
        }
        button.setSelected(getBoolean(attrs.get("selected")));

        Icon iconover = createIcon(attrs.get("iconover"));
        if (iconover != null) {
            button.setRolloverIcon(iconover);
        }
        Icon iconpressed = createIcon(attrs.get("iconpressed"));
        if (iconpressed != null) {
            button.setPressedIcon(iconpressed);
        }
        Icon iconselected = createIcon(attrs.get("iconselected"));
        if (iconselected != null) {
            button.setSelectedIcon(iconselected);
        }

        // Border and content fill default to on. Some create methods call setBorderPainted again
        // afterwards, and that later value wins.
        button.setBorderPainted(getBoolean(attrs.get("border"), true));
        button.setContentAreaFilled(getBoolean(attrs.get("filled"), true));
        button.setToolTipText(tooltip);
        // getNumber returns -1 for a missing value, which skips this block. An index inside the
        // text selects that character; for example, "Open" with mnemonic "1" gives 'p'. A number
        // at or past the text length is used directly as a key code.
        int mnm = getNumber(attrs.get("mnemonic")).intValue();
        if (mnm > -1) {
        	if (text != null && mnm < text.length()) {
        		button.setMnemonic(text.charAt(mnm));        		
        	}
        	else {
        		button.setMnemonic(mnm);
        	}
        }
        String fnt = attrs.get("font");
        if (fnt != null && !fnt.isEmpty()) {
        	button.setFont(getFont(fnt));
        }
        // When the value is a String, the listener registered in XConf under that name is added as
        // an ActionListener.
        Object action = attrs.get("action");
        if (action != null && action instanceof Action) {
            button.addActionListener((Action) action);        	
        }
        else if (action instanceof String) {
        	button.addActionListener((ActionListener) XConf.getListener(action.toString()));
        }
        if (listener != null && listener instanceof ActionListener) {
            button.addActionListener((ActionListener) listener);        	
        }
    }
    
    /**
     * Builds an object by class name using either its public no-argument constructor or a public
     * one-argument constructor. Every reflective failure is printed and yields null, so callers
     * must handle a null result.
     */
    @SuppressWarnings("rawtypes")
	private static Object instantiate(String objPath, Class<?> cArgClass, Object cArg) {
    	Object instance = null;
		Class<?>[] argClass = null;
		Object[] args = null;

		try {
			// A null argument selects the no-argument constructor. Otherwise the constructor is
			// looked up by cArgClass, not by the argument's runtime class.
			if (cArg == null) {
				argClass = new Class[0];
				args = new Object[0];
			}
			else {
				argClass = new Class[1];
				argClass[0] = cArgClass;
				args = new Object[1];
				args[0] = cArg;
			}
			Class<?> objClass = Class.forName(objPath);
			@SuppressWarnings("unchecked")
			Constructor<?> cons = objClass.getConstructor(argClass);
			instance = cons.newInstance(args);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		
		return instance;
    }
    
    /**
     * Parses an attribute number and always returns a Double. A value with a dot is parsed as a
     * double and anything else as an int widened to double: "12" gives 12.0 and "0.5" gives 0.5.
     * Null gives -1, which callers treat as "not set", and unparsable text gives 0.
     */
    public static Number getNumber(String number) {
        Number n = new Double(-1);
        
        if (number != null) {
            try {
                n = (number.indexOf(".") > -1) ? Double.parseDouble(number) : (double)Integer.parseInt(number);
            }
            catch (NumberFormatException e) {
                n = new Double(0);
            }        	
        }
        
        return n;
    }

    /**
     * Same parsing as the one-argument form, but null yields dflt, which may be an Integer.
     * Unparsable text still gives 0, not dflt.
     */
    public static Number getNumber(String number, Number dflt) {
        Number n = dflt;
        
        if (number != null) {
            try {
                n = (number.indexOf(".") > -1) ? Double.parseDouble(number) : (double)Integer.parseInt(number);
            }
            catch (NumberFormatException e) {
                n = new Double(0);
            }        	
        }
        
        return n;
    }

    public static boolean getBoolean(String b) {
        // Null and every string other than exactly "true" give false.
        return (b != null && TRUE.equals(b));
    }
    
    /**
     * Null falls back to dflt. Any other string is false unless it is exactly "true", so "True"
     * turns off a setting whose default is true.
     */
    protected static boolean getBoolean(String b, boolean dflt) {
        return (b == null ? dflt : TRUE.equals(b));
    }

    /**
     * Expects three space-separated parts: name, style and size. For example, "Dialog BOLD 12"
     * gives x=6, y=11, font name "Dialog", style BOLD and size 12. Any style word other than
     * exactly BOLD or ITALIC gives a plain font, and a non-numeric size throws
     * NumberFormatException.
     */
    public static Font getFont(String fnt) {
    	// Name, style (bold, italic) and size
    	int x = fnt.indexOf(" ");
    	int y = fnt.indexOf(" ", x + 1);
    	String fn = "";
    	String st = "";
    	String sz = "";
    	if (x > 0) {
    		fn = fnt.substring(0, x).trim();
    	}
    	if (y > 0) {
    		st = fnt.substring(x, y).trim();
    	}
    	sz = fnt.substring(y).trim();
    	int style = BOLD.equals(st) ? Font.BOLD : ITALIC.equals(st) ? Font.ITALIC : Font.PLAIN;
    	int size = Integer.parseInt(sz);

    	return new Font(fn, style, size);
    }
    
    /**
     * Parses twelve values separated by a comma and a space, in this order: gridx, gridy,
     * gridwidth, gridheight, fill, anchor, weightx, weighty, top, left, bottom, right. An example
     * is "0, 1, 2, 1, HORIZONTAL, WEST, 1.0, 0.0, 2, 4, 2, 4". A null string returns the
     * GridBagConstraints defaults.
     */
    public static GridBagConstraints getConstraints(String constraint) {
    	GridBagConstraints constraints = new GridBagConstraints();

    	if (constraint == null) {
    		return constraints;
    	}

		// The weights are read with a decimal point, as written, whatever the default locale.
		Scanner s = new Scanner(constraint).useDelimiter(", ").useLocale(Locale.ENGLISH);

		// Fields are assigned in order as they are read. A short string or a non-numeric token
		// stops parsing quietly, since InputMismatchException is a NoSuchElementException. Fields
		// read before that point keep their values and the rest stay at their defaults.
		try {
			constraints.gridx = s.nextInt();
			constraints.gridy = s.nextInt();
			constraints.gridwidth = s.nextInt();
			constraints.gridheight = s.nextInt();

			// An unrecognized fill or anchor word leaves the default, NONE or CENTER.
			String fill = s.next();
			if (NONE.equalsIgnoreCase(fill)) {
				constraints.fill = GridBagConstraints.NONE;
			}
	   		else if (HORIZONTAL.equalsIgnoreCase(fill)) {
				constraints.fill = GridBagConstraints.HORIZONTAL;
			}
	   		else if (VERTICAL.equalsIgnoreCase(fill)) {
				constraints.fill = GridBagConstraints.VERTICAL;
			}
	   		else if (BOTH.equalsIgnoreCase(fill)) {
				constraints.fill = GridBagConstraints.BOTH;
			}

			String anchor = s.next();
			if (CENTER.equalsIgnoreCase(anchor)) {
				constraints.anchor = GridBagConstraints.CENTER;
			}
			else if (NORTH.equalsIgnoreCase(anchor)) {
				constraints.anchor = GridBagConstraints.NORTH;
			}
			else if (NORTHEAST.equalsIgnoreCase(anchor)) {
				constraints.anchor = GridBagConstraints.NORTHEAST;
			}
			else if (EAST.equalsIgnoreCase(anchor)) {
				constraints.anchor = GridBagConstraints.EAST;
			}
			else if (SOUTHEAST.equalsIgnoreCase(anchor)) {
				constraints.anchor = GridBagConstraints.SOUTHEAST;
			}
			else if (SOUTH.equalsIgnoreCase(anchor)) {
				constraints.anchor = GridBagConstraints.SOUTH;
			}
			else if (SOUTHWEST.equalsIgnoreCase(anchor)) {
				constraints.anchor = GridBagConstraints.SOUTHWEST;
			}
			else if (WEST.equalsIgnoreCase(anchor)) {
				constraints.anchor = GridBagConstraints.WEST;
			}
			else if (NORTHWEST.equalsIgnoreCase(anchor)) {
				constraints.anchor = GridBagConstraints.NORTHWEST;
			}
			// Weights are read with the English locale set on the scanner, so "0.5" parses
			// whatever the default locale is.
			constraints.weightx = s.nextDouble();
			constraints.weighty = s.nextDouble();

			int top = s.nextInt();
			int left = s.nextInt();
			int bottom = s.nextInt();
			int right = s.nextInt();
			constraints.insets = new Insets(top, left, bottom, right);
		}
		catch (NoSuchElementException e) {
		}

    	return constraints;
    }

    /**
     * @see XConf#getLocalValue(String, String)
     */
    public static String getText(String key, String dflt) {
        // Passes the raw attribute value as both the lookup key and the fallback. The create
        // methods call it as getText(text, text).
        return XConf.getLocalValue(key, dflt);
    }
    
    /**
     * Marks hover by swapping the foreground colour and the hand cursor on the event source. Click
     * and press re-apply the over state, while release and exit restore the exit colour and
     * default cursor. After a release the widget therefore shows its resting colour even while the
     * pointer is still over it.
     */
    public static class RolloverEffect implements MouseListener {
        public static final Color clrOver = new Color(0, 128, 0);
        public static final Color clrExit = new Color(0, 64, 128);

        @Override
        public void mouseClicked(MouseEvent evt) {
        	enter(evt.getSource());
        }

        @Override
        public void mouseEntered(MouseEvent evt) {
        	enter(evt.getSource());
        }

        @Override
        public void mouseExited(MouseEvent evt) {
			exit(evt.getSource());
        }

		@Override
		public void mousePressed(MouseEvent evt) {
			enter(evt.getSource());
		}

		@Override
		public void mouseReleased(MouseEvent evt) {
			exit(evt.getSource());
		}

		/**
		 * Branches on the source's type. Combo boxes, tables and tree tables only change cursor;
		 * the other listed types also change colour. Sources of any other type are left unchanged.
		 */
		private void enter(Object obj) {
			if (obj instanceof AbstractButton) {
				((AbstractButton) obj).setForeground(clrOver);
				((AbstractButton) obj).setCursor(new Cursor(Cursor.HAND_CURSOR));
            }
            else if (obj instanceof JMenu) {
            	((JMenu) obj).setForeground(clrOver);
            	((JMenu) obj).setCursor(new Cursor(Cursor.HAND_CURSOR));
            }
		    else if (obj instanceof JMenuItem) {
            	((JMenuItem) obj).setForeground(clrOver);
            	((JMenuItem) obj).setCursor(new Cursor(Cursor.HAND_CURSOR));
            }
		    else if (obj instanceof JLabel) {
            	((JLabel) obj).setForeground(clrOver);
            	((JLabel) obj).setCursor(new Cursor(Cursor.HAND_CURSOR));
            }
		    else if (obj instanceof JComboBox) {
            	((JComboBox) obj).setCursor(new Cursor(Cursor.HAND_CURSOR));
            }
		    else if (obj instanceof JList) {
            	((JList) obj).setForeground(clrOver);
            	((JList) obj).setCursor(new Cursor(Cursor.HAND_CURSOR));
            }
		    else if (obj instanceof JTree) {
            	((JTree) obj).setForeground(clrOver);
            	((JTree) obj).setCursor(new Cursor(Cursor.HAND_CURSOR));
            }
		    else if (obj instanceof JTable) {
            	((JTable) obj).setCursor(new Cursor(Cursor.HAND_CURSOR));
            }
		    else if (obj instanceof JTreeTable) {
            	((JTreeTable) obj).setCursor(new Cursor(Cursor.HAND_CURSOR));
            }
		}

		/**
		 * Mirrors enter branch for branch, restoring clrExit and the default cursor, so both
		 * methods must list the same types to keep hover symmetric.
		 */
		private void exit(Object obj) {
			if (obj instanceof AbstractButton) {
				((AbstractButton) obj).setForeground(clrExit);
				((AbstractButton) obj).setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            }
            else if (obj instanceof JMenu) {
				((JMenu) obj).setForeground(clrExit);
            	((JMenu) obj).setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
		    else if (obj instanceof JMenuItem) {
				((JMenuItem) obj).setForeground(clrExit);
            	((JMenuItem) obj).setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
		    else if (obj instanceof JLabel) {
				((JLabel) obj).setForeground(clrExit);
            	((JLabel) obj).setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
		    else if (obj instanceof JComboBox) {
            	((JComboBox) obj).setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
		    else if (obj instanceof JList) {
				((JList) obj).setForeground(clrExit);
            	((JList) obj).setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
		    else if (obj instanceof JTree) {
				((JTree) obj).setForeground(clrExit);
            	((JTree) obj).setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
		    else if (obj instanceof JTable) {
            	((JTable) obj).setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            }
		    else if (obj instanceof JTreeTable) {
            	((JTreeTable) obj).setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            }
		}
    }
}
