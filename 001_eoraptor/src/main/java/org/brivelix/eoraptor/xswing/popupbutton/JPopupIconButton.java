/*
 * Shows a single icon button that opens a scrollable popup grid of icon buttons, placed colls to a
 * row, with optional labelled separators between groups. Picking an icon stores its path in
 * selectedPath and puts that icon on the main button. Icons are loaded by one rule throughout: a
 * path starting with "/" is a classpath resource, and any other path is a file path. One
 * MouseHandler is shared by the main button and every item, and it restyles whichever button sent
 * the event. Call setColls before adding items, because each add reads it.
 */
package org.brivelix.eoraptor.xswing.popupbutton;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicSeparatorUI;

import org.brivelix.eoraptor.xswing.commons.LayoutHelper;

public class JPopupIconButton extends JComponent implements ActionListener { 
	
	private static final long serialVersionUID = 1L;
	
	protected JButton btnPopup;
	protected PopupIconButton popup;
	
	/**
	 * Taken from the icon's width. doLayout gives the main button exactly this width.
	 */
	private int popupButtonWidth;
	
	/**
	 * Icons per popup row. With 0 or a negative value, posX never equals it, so every icon goes on
	 * one row. It is also used as the width a separator spans.
	 */
	protected int colls;
	protected String selectedPath;
	
	private String cmdAction = "selectionChanged";
	
	protected MouseHandler mouseHandler;
	
	public JPopupIconButton(Icon icon) {
		// Falls back to a bundled classpath image when no icon is given.
		Icon icn = (icon != null) ? icon : new ImageIcon((super.getClass().getResource("/org/brivelix/eoraptor/xswing/resources/iconbutton/iibtn.png")));
		
		//Create the new mouse handler
		this.mouseHandler = new MouseHandler();
		
		this.popupButtonWidth = icn.getIconWidth();
		
		this.btnPopup = new JButton(icn);
		this.btnPopup.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
		this.btnPopup.setContentAreaFilled(false);
		this.btnPopup.setRolloverEnabled(false);
		this.btnPopup.addMouseListener(mouseHandler);
		this.btnPopup.addActionListener(this);
		
		this.popup = new PopupIconButton();
		
		super.add(btnPopup);
	}
	
	public void addItem(String iconPath) { this.popup.addItem(iconPath); } 
	public void addSeparator(String text) { this.popup.addSeparator(text); }
	
	public String getSelectedPath() { return this.selectedPath; }
	/**
	 * selectedPath must not be null, since startsWith is called on it. The path resolves the same
	 * way as in addItem.
	 */
	public void setSelectedPath(String selectedPath) { 
		this.selectedPath = selectedPath;
		ImageIcon icon = null;
		if(selectedPath.startsWith("/")) {
			icon = new ImageIcon(getClass().getResource(selectedPath));
		} else {
			icon = new ImageIcon(selectedPath);	
		}
		this.btnPopup.setIcon(icon);
	}
	
	public int getColls() { return this.colls; }
	public void setColls(int colls) { this.colls = colls;	}
	
	public void setEnabled(boolean value) {
		// Returns early when nothing changes. Otherwise it keeps the inner button's enabled state
		// in step with this component's.
		if (this.isEnabled() == value) return;
		super.setEnabled(value);
		this.btnPopup.setEnabled(value);
	} 
	
	public String getActionCommand() {return cmdAction;}
	public void setActionCommand(String actionCommand) {this.cmdAction = actionCommand;}
	
	public void doLayout () {
		int w = this.getWidth();
		int h = this.getHeight();
		Insets i = getInsets();
		// Pins the button to the right edge at its icon width. For example, width 40, icon 24 and
		// left inset 2 give x = 18.
		this.btnPopup.setBounds(w - popupButtonWidth + i.left, i.bottom, popupButtonWidth, h);
	}
	
	/**
	 * Minimum equals preferred, so layouts won't shrink the component below its button.
	 */
	public Dimension getMinimumSize() {return this.getPreferredSize();}
	
	/**
	 * The inner button's preferred size plus this component's insets on each side.
	 */
	public Dimension getPreferredSize() {
		Dimension dim = this.btnPopup.getPreferredSize();
		Insets in = this.getInsets();
		dim.width = dim.width + in.left + in.right;
		dim.height = dim.height + in.top + in.bottom;
		return dim;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
	}

	/**
	 * Hover gives the button a hand cursor and a raised bevel. Pressing gives a lowered bevel.
	 * Leaving or releasing restores the plain 2-pixel empty border.
	 */
	private class MouseHandler implements MouseListener {

		public void mouseClicked(MouseEvent e) { this.toggleShowPopup(); }
		public void mouseEntered(MouseEvent e) {
			//HIGHLIGHTED
			Object source = e.getSource();
			if(source instanceof JButton) {
				JButton btn = (JButton)source;
				btn.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
				btn.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
				btn.updateUI();
			}
		}
		public void mouseExited(MouseEvent e) {
			//NONE
			Object source = e.getSource();
			if(source instanceof JButton) {
				JButton btn = (JButton)source;
				btn.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				btn.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
				btn.updateUI();
			}
		}
		public void mousePressed(MouseEvent e) {
			//PRESSED
			Object source = e.getSource();
			if(source instanceof JButton) {
				JButton btn = (JButton)source;
				btn.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
				btn.updateUI();
			}
		}
		public void mouseReleased(MouseEvent e) {
			//NONE
			Object source = e.getSource();
			if(source instanceof JButton) {
				JButton btn = (JButton)source;
				btn.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
				btn.updateUI();
			}
		}
		
		public void toggleShowPopup() {
			if(popup == null) {
				popup = new PopupIconButton();
			}
			if(popup.isVisible()) {
				popup.setVisible(false);
			} else {
				// getWidth and getHeight here belong to the outer component, since MouseHandler
				// declares neither. With the popup's fixed 150-pixel width and an outer width of
				// 30, x is -120, so the popup opens leftward under the button.
				popup.show(JPopupIconButton.this, getWidth() - popup.getWidth(), getHeight());
				popup.show(JPopupIconButton.this, getWidth() - popup.getWidth(), getHeight());
			}
		}
	}
	
	/**
	 * A fixed 150 by 100 popup holding a scroll pane over a GridBag panel. posX and posY are the
	 * grid cell the next icon goes into.
	 */
	private class PopupIconButton extends JPopupMenu implements ActionListener {

		private static final long serialVersionUID = 1L;
		
		protected JPanel pnlIcon;
		private int posX = 0;
		private int posY = 0;
		
		public PopupIconButton() {
			super();
			super.setPreferredSize(new Dimension(150,100));
			
			this.pnlIcon = new JPanel();
			this.pnlIcon.setLayout(new GridBagLayout());
			
			JScrollPane scroll = new JScrollPane(this.pnlIcon);
			scroll.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
			
			super.setBorder(BorderFactory.createEmptyBorder());
			
			super.setLayout(new BorderLayout());
			super.add(scroll, BorderLayout.CENTER);
			
			super.pack();
		}
		
		public void addItem(String iconPath) {
			ImageIcon icon = null;
			if(iconPath.startsWith("/")) {
				icon = new ImageIcon(getClass().getResource(iconPath));
			} else {
				icon = new ImageIcon(iconPath);	
			}
			JButton btnIcon = new JButton(icon);
			// The action command carries the icon's path, which actionPerformed reads back as the
			// selection.
			btnIcon.setActionCommand(iconPath);
			btnIcon.setContentAreaFilled(false);
			btnIcon.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
			btnIcon.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			btnIcon.addActionListener(this);
			btnIcon.addMouseListener(mouseHandler);
			LayoutHelper.locator(this.pnlIcon, btnIcon, posX, posY, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTH, 0.0, 0.0, 1, 1, 1, 1);
			// With colls 3, items go to (0,0), (1,0) and (2,0). Then posX returns to 0 and the
			// next item goes to (0,1).
			posX++;
			if(posX == colls) {
				posX = 0;
				posY++;
			}
		}
	
		public void addSeparator(String text) {
			// Moves below the current row first. With colls 3 and two items on row 0, the
			// separator lands on row 1 and the next icon on (0,2). After a full row, posY is
			// already 1, so row 1 stays empty and GridBagLayout gives it no height.
			posY++;
			LayoutHelper.locator(this.pnlIcon, new CTSeparator(text), 0, posY, colls, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH, .1, 0.0, 5, 1, 15, 1);
			posX = 0;
			posY++;
		}
		
		public void actionPerformed(ActionEvent ev) {
			// Records the clicked item's path, shows its icon on the main button, then closes the
			// popup.
			selectedPath = ev.getActionCommand();
			ImageIcon icon = null;
			if(selectedPath.startsWith("/")) {
				icon = new ImageIcon(getClass().getResource(selectedPath));
			} else {
				icon = new ImageIcon(selectedPath);	
			}
			btnPopup.setIcon(icon);
			this.setVisible(false);
			popup.setVisible(false);
		}
	}
	
	private static class CTSeparator extends JSeparator {

		private static final long serialVersionUID = 1L;

		/**
		 * A separator whose UI draws a text label inside the line.
		 */
		CTSeparator(String text) {
			super();
			super.setSize(new Dimension(super.getWidth(), 20));
			ComponentUI ui = CTBasicSeparatorUI.createUI(text);
			super.setUI(ui);
		}
		
		private static class CTBasicSeparatorUI extends BasicSeparatorUI {
			String label;
			
			public static ComponentUI createUI(String texto) { return new CTBasicSeparatorUI(texto); }
			
			CTBasicSeparatorUI(String text) {
				super();
				this.label = text;
			}
			
			public void paint(Graphics g, JComponent c) {
				// Forces the height to 20 on every paint, so the text baseline sits at y = 10.
				c.setSize(new Dimension(c.getWidth(), 20));
				Dimension s = c.getSize();
				if (((JSeparator)c).getOrientation() == SwingConstants.VERTICAL) {
					g.setColor(c.getForeground());
					g.drawLine(0, 0, 0, s.height);
					g.setColor(c.getBackground());
					g.drawLine(1, 0, 1, s.height);
				} else {
					int spaceLeft = 0;
					int spaceRight = 0;
					int textWidth = 0;
					
					// Gaps and text width apply only to a non-empty label. Otherwise both line
					// segments meet at one eighth of the width and draw as one unbroken line.
					if ((label!= null) && (!"".equals(label))) {
						spaceLeft = 3;
						spaceRight = 3;
						textWidth = (int)c.getFont().getStringBounds(label, ((Graphics2D)g).getFontRenderContext()).getWidth();
					}
					g.setColor(c.getForeground());
					// Lines at y 5 and 6, in foreground then background colour, give an etched
					// look. Width 160 and text width 40 put the text at x = 20, the left segment
					// from 0 to 17, and the right segment from 63 to 160.
					g.drawLine(0, 5, (s.width/8)-spaceLeft, 5);
					g.drawLine((s.width/8)+textWidth+spaceRight, 5, s.width, 5);
					
					g.setColor(c.getBackground());
					g.drawLine(0, 6, (s.width/8)-spaceLeft, 6);
					g.drawLine((s.width/8)+textWidth+spaceRight, 6, s.width, 6);
					
					g.setColor(c.getForeground());
					if ((label!= null) && (!"".equals(label))) {
						g.drawString(label, s.width/8, s.height/2);
					}
				}
			}
		}
	}
}
