/*
 * Shows a date in a text field with a button that drops down a month view aligned to the field's
 * right edge. The month view browses a clone of the calendar. Its dayChanged report copies that
 * date into the shared calendar, rewrites the text, hides the popup and fires action listeners, in
 * that order. Each opening rebuilds the month grid. The text and the format pattern are kept in
 * step through setFormat.
 */
package org.brivelix.eoraptor.xswing.xdatepicker;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;

import org.brivelix.eoraptor.xswing.commons.Codes;
import org.brivelix.eoraptor.xswing.commons.LayoutHelper;
import org.brivelix.eoraptor.xswing.xdatepicker.event.DateEvent;
import org.brivelix.eoraptor.xswing.xdatepicker.event.DateListener;
import org.brivelix.eoraptor.xswing.xdatepicker.utils.WidgetFactory;

/**
 * Text field plus a button that opens a month view below it. The text changes only when a date is
 * confirmed, through the month view's ok button or Enter, and action listeners hear of it then.
 * Escape and cancel close the popup without touching the text.
 */
public class JDatePicker extends JPanel implements ActionListener {

	private static final long serialVersionUID = 1L;
	private JTextField txtData;
	private JButton btnPick;
	/**
	 * Owns the confirmed calendar; getCalendar and setFormat both read it through this popup.
	 */
	private Popup popup;
	private String format;
	/**
	 * Built with the constructor's locale; setFormat reapplies only the pattern on this instance,
	 * so month and day names keep that locale.
	 */
	private SimpleDateFormat dateFormat;
	
	public JDatePicker() {
		this(Calendar.getInstance());
	}
	
	public JDatePicker(long dataInMillis) {
		this(dataInMillis,"dd/MM/yyyy",Locale.ENGLISH);
	}
	
	public JDatePicker(long dataInMillis, Locale locale) {
		this(dataInMillis,"dd/MM/yyyy",locale);
	}
	
	/**
	 * The millisecond value becomes a new Calendar in the default time zone, so the caller keeps
	 * no reference to it.
	 */
	public JDatePicker(long dataInMillis, String format, Locale locale) {
		super (new GridBagLayout());
		this.format = format;
		// Must be set before init, which formats the first text with it.
		this.dateFormat = new SimpleDateFormat(format, locale);
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(dataInMillis);
		init(calendar,locale);
	}
	
	public JDatePicker(Calendar calendar){
		this(calendar,"dd/MM/yyyy", Locale.ENGLISH);
	}
	
	public JDatePicker(Calendar calendar, Locale locale){
		this(calendar,"dd/MM/yyyy", locale);
	}
	
	/**
	 * The Calendar is not copied. The popup holds this same instance and changes it in place when
	 * a date is confirmed; the month view picks on a copy.
	 */
	public JDatePicker(Calendar calendar, String format, Locale locale){
		super(new GridBagLayout());
		this.format = format;
		this.dateFormat = new SimpleDateFormat(format, locale);
		init(calendar,locale);
	}
	
	public void addActionListener(ActionListener listener) {
		// Uses JComponent's shared listener list; the only event sent carries the command
		// "dateChanged".
		listenerList.add(ActionListener.class, listener);
	}

	/**
	 * Runs only from Popup.dayChanged, after the text is rewritten, so a listener reading
	 * getCalendar or the field sees the new date.
	 */
	private void fireActionPerformed() {
		ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "dateChanged");
		for (ActionListener listener : listenerList.getListeners(ActionListener.class)) {
			listener.actionPerformed(event);
		}
	}

	public void setEditable(boolean editable) {
		this.txtData.setEditable(editable);
	}
	
	@Override
	public void setEnabled(boolean enabled) {
		this.txtData.setEnabled(enabled);
		this.btnPick.setEnabled(enabled);
	}
	
	/**
	 * Returns the confirmed calendar, the date the text shows.
	 */
	public Calendar getCalendar() {
		return this.popup.getCalendar();
	}
	
	private void init(Calendar calendar, Locale locale) {
		this.txtData = new JTextField();
		this.txtData.setText(dateFormat.format(calendar.getTime()));
		this.txtData.setFont(WidgetFactory.fntVb12);
		Icon icnDown = new ImageIcon(getClass().getResource(Codes.getResource("btn_down.gif")));
		Icon icnDownOver = new ImageIcon(getClass().getResource(Codes.getResource("btn_down_over.gif")));
		this.btnPick = new JButton(icnDown);
		this.btnPick.addActionListener(this);
		// Keeps the outer part of the look and feel's button border and empties the inner padding;
		// the cast requires that border to be a CompoundBorder.
		this.btnPick.setBorder(BorderFactory.createCompoundBorder(((CompoundBorder) this.btnPick.getBorder()).getOutsideBorder(), BorderFactory.createEmptyBorder()));
		this.btnPick.setName("popupButton");
		this.btnPick.setRolloverIcon(icnDownOver);
		this.btnPick.setRolloverEnabled(true);
		this.btnPick.setBorderPainted(true);
		// Passes the caller's calendar itself; only the month view works on a copy.
		this.popup = new Popup(calendar, locale);
		JPanel panel = new JPanel(new GridBagLayout());
		// The field takes the spare width while the button stretches vertically to match the
		// field's height.
		LayoutHelper.locator(panel, this.txtData, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 0.9, 0.0, 0, 0, 0, 0);
		LayoutHelper.locator(panel, this.btnPick, 1, 0, 1, 1, GridBagConstraints.VERTICAL, GridBagConstraints.EAST, 0.0, 0.1, 0, 1, 0, 0);
		LayoutHelper.locator(this,panel, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.EAST, 1.0, 0.0, 0, 0, 0, 0);
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		// Right-aligns the popup under the picker: for a picker 200 wide and a popup 150 wide, x
		// is 50 and y is the picker's height.
		this.popup.show(this, this.getWidth()-this.popup.getWidth(), this.getHeight());
	}
	
	private class Popup extends JPopupMenu implements KeyListener,DateListener {
		
		private static final long serialVersionUID = 1L;
		JMonthView monthView;
		private Calendar calendar;
		
		public Popup() {
			this(Calendar.getInstance());
		}
		
		public Popup(Calendar calendar) {
			this(calendar,"dd/MM/yyyy", Locale.ENGLISH);
		}

		public Popup(Calendar calendar, Locale locale) {
			this(calendar,"dd/MM/yyyy", locale);
		}

		public Popup(Calendar calendar, String format, Locale locale){
			// Keys reach the popup itself and, through the month view's override, the spinner text
			// fields that hold the focus.
			addKeyListener(this);
			this.calendar = calendar;
			// The clone lets day clicks and spinner changes alter only the month view until a date
			// is confirmed.
			this.monthView = new JMonthView((Calendar) calendar.clone(), locale);
			this.monthView.addKeyListener(this);
			this.monthView.addDateListener(this);
			setSize(monthView.getPreferredSize());
			super.setLayout(new BorderLayout());
			super.add(monthView,"Center");
			super.pack();
		}
		
		@Override
		public void show(Component invoker, int x, int y) {
			// Only the grid is rebuilt; the month view keeps its own calendar from the last
			// browse.
			this.monthView.clean();
			super.show(invoker, x, y);
		}
		
		public Calendar getCalendar() {
			return this.calendar;
		}
		
		@Override
		public void keyPressed(KeyEvent e) {
			if(e.getKeyCode()==KeyEvent.VK_ESCAPE) {
				setVisible(false); 
			}
			else if(e.getKeyCode()==KeyEvent.VK_ENTER) {
				// Enter confirms like the ok button; dayChanged never reads its event, so null is
				// passed.
				dayChanged(null);
			}
		}
		
		@Override
		public void keyReleased(KeyEvent e){}
		@Override
		public void keyTyped(KeyEvent e) {}
		@Override
		public void dayChanged(DateEvent evt) {
			// setTime copies the value into the shared calendar, so a Calendar given to the
			// picker's constructor changes in place.
			calendar.setTime(monthView.getCalendar().getTime());
			txtData.setText(dateFormat.format(monthView.getCalendar().getTime()));
			setVisible(false);
			fireActionPerformed();
		}
		
		@Override
		public void monthChanged(DateEvent evt) {}
		@Override
		public void yearChanged(DateEvent evt) {}
		@Override
		public void changeCanceled(DateEvent evt) {setVisible(false); }
	}

	public String getFormat() {
		return format;
	}

	/**
	 * Rewrites the text at once so it matches the new pattern.
	 */
	public void setFormat(String format) {
		this.format = format;
		this.dateFormat.applyPattern(format);
		// Reformats the confirmed calendar the popup holds.
		this.txtData.setText(this.dateFormat.format(this.popup.calendar.getTime()));
	}
	
	
	
}
