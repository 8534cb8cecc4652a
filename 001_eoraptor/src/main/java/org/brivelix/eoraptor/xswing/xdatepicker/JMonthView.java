/*
 * Lays out a month as a grid of day buttons under month and year spinners and ok and cancel
 * buttons, all editing one Calendar in place. A day click sets the day of month and rebuilds the
 * whole panel. Either spinner shifts the calendar, rebuilds, then tells DateListeners. Ok and
 * cancel leave the calendar alone and only send dayChanged or changeCanceled, so listeners read
 * the date through getCalendar. Key listeners are forwarded to the spinner editor fields.
 */
package org.brivelix.eoraptor.xswing.xdatepicker;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.brivelix.eoraptor.xswing.commons.LayoutHelper;
import org.brivelix.eoraptor.xswing.xdatepicker.event.DateEvent;
import org.brivelix.eoraptor.xswing.xdatepicker.event.DateListener;
import org.brivelix.eoraptor.xswing.xdatepicker.utils.DateHelper;
import org.brivelix.eoraptor.xswing.xdatepicker.utils.WidgetFactory;

public class JMonthView extends JPanel implements ActionListener, MouseListener, ChangeListener {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Kept in order of addition; null is ignored, a duplicate is added again, and remove drops one
	 * copy.
	 */
	private List<DateListener> listeners;
	private JSpinner spnMonth;
	private JSpinner spnYear;
	/**
	 * Not copied here; callers that must keep their own value pass a clone.
	 */
	private Calendar calendar; 
	private DateHelper dateHelper;
	
	public JMonthView() {
		this(Calendar.getInstance(),Locale.ENGLISH);
	}
	
	public JMonthView(Calendar calendar, Locale locale) {
		super(new GridBagLayout());
		this.dateHelper = new DateHelper(locale);
		this.listeners = new Vector<DateListener>();
		this.calendar =calendar;
		// The month spinner starts on the entry for the calendar's 0-based month.
		this.spnMonth = WidgetFactory.createStringSpinner(this.dateHelper.getMonthsAsArray(),this.dateHelper.getMonth(calendar.get(Calendar.MONTH)), this);
		this.spnYear = WidgetFactory.createNumberSpinner(calendar.get(Calendar.YEAR),1990,2050,this);
		populateMonth();
	}

	public synchronized void addDateListener(DateListener listener) {
		if(listener!=null)
			this.listeners.add(listener);
	}
    
	public synchronized void removeDateListener(DateListener listener) {
		if(listener!=null)
			this.listeners.remove(listener);
	}

	@Override
	public synchronized void addKeyListener(KeyListener l) {
		super.addKeyListener(l);
		// The keys go to the spinners' editor fields, which hold the focus.
		((JSpinner.DefaultEditor)this.spnMonth.getEditor()).getTextField().addKeyListener(l);
		((JSpinner.DefaultEditor)this.spnYear.getEditor()).getTextField().addKeyListener(l);
	}
	
	/**
	 * Clears and re-adds everything; the spinners are the same instances each time, while the day,
	 * ok and cancel buttons are created anew.
	 */
	private void populateMonth() {
		removeAll();
		JPanel monthYear = new JPanel(new GridBagLayout());
		LayoutHelper.locator(monthYear,this.spnMonth,0,0,1,1,GridBagConstraints.HORIZONTAL, GridBagConstraints.CENTER, 
				0.7,0.0,2,1,2,1);
		LayoutHelper.locator(monthYear, this.spnYear, 1, 0, 1, 1, GridBagConstraints.HORIZONTAL,GridBagConstraints.CENTER,  
				0.1,0.0,2,1,2,1);
		// Makes ok and cancel square, one pixel smaller than the month spinner's height.
		Dimension prefferdSize = new Dimension(this.spnMonth.getPreferredSize().height-1,this.spnMonth.getPreferredSize().height-1);
		JButton btnOk = new JButton(org.brivelix.eoraptor.xui.WidgetFactory.createIcon("/org/brivelix/eoraptor/xswing/resources/datepicker/check.gif"));
		btnOk.setToolTipText("ok");
		btnOk.setPreferredSize(prefferdSize);
		btnOk.setActionCommand("ok");
		btnOk.addActionListener(this);
		JButton btnCan = new JButton(org.brivelix.eoraptor.xui.WidgetFactory.createIcon("/org/brivelix/eoraptor/xswing/resources/datepicker/cancel.gif"));
		btnCan.setPreferredSize(prefferdSize);
		btnCan.setToolTipText("cancel");
		btnCan.setActionCommand("can");
		btnCan.addActionListener(this);
		LayoutHelper.locator(monthYear,btnOk,2,0,1,1,GridBagConstraints.NONE,GridBagConstraints.CENTER,0.0,0.0,2,1,2,1);
		LayoutHelper.locator(monthYear,btnCan,3,0,1,1,GridBagConstraints.NONE,GridBagConstraints.CENTER,0.0,0.0,2,1,2,1);
		LayoutHelper.locator(this,monthYear, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH, 1.0, 0.0, 0, 0, 0, 0);
		
		JPanel pnlDays = new JPanel(new GridBagLayout());
		int i = 0, j = 0;
		for(i = 0; i < 7; i++) {
			// Each header shows the first two characters of the day name, so a name shorter than
			// two characters throws.
			JLabel lblDay = new JLabel(this.dateHelper.getDay(i).getName().substring(0,2));
			lblDay.setForeground(new Color(100,100,100));
			lblDay.setBackground(Color.red);
			lblDay.setFont(WidgetFactory.fntVp12);
			LayoutHelper.locator(pnlDays, lblDay, i, j+1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.CENTER, 0.0, 0.0, 0, 0, 0, 0);
		}
		j = 1;
		// Works on a clone so moving to the first of the month leaves the selected day unchanged.
		Calendar cloned = (Calendar) this.calendar.clone();
		cloned.set(Calendar.DAY_OF_MONTH, 1);
		// DAY_OF_WEEK runs 1 to 7, so cd-1 leading cells stay blank; a month starting on
		// DAY_OF_WEEK 4 gets its first button in column 3.
		int cd = cloned.get(Calendar.DAY_OF_WEEK);
		for(i = 0; i < cd-1; i++) {
			LayoutHelper.locator(pnlDays, new JLabel(" "), i, j, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 0.0, 0.0, 0, 0, 0, 0);
		}
		int noDays = this.calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		int iDay = 0;
		// i is not reset before the first week, so day 1 continues from column cd-1; six weeks
		// give 42 cells, enough for any month, and cells past noDays get blank labels.
		for(; j < 7; j++) {
			for(;i < 7; i++) {
				if(++iDay <= noDays) {
					// Pads to two digits, so day 7 reads "07"; actionPerformed parses the command
					// back and the leading zero is accepted.
					String day = (iDay > 9 ? "" : "0") + iDay;
					JButton btn = WidgetFactory.createButton(day, this);
					// Marks the calendar's current day with the selected border.
					if(iDay==this.calendar.get(Calendar.DAY_OF_MONTH)) {
						btn.setBorder(WidgetFactory.selectedBorder);
					}
					LayoutHelper.locator(pnlDays, btn, i, j+2, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 0.0, 0.0, 0, 0, 0, 0);
				}
				else
					LayoutHelper.locator(pnlDays, new JLabel(" "), i, j+2, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 0.0, 0.0, 0, 0, 0, 0);
			}
			// Later weeks start at the first column.
			i = 0;
		}
		LayoutHelper.locator(this, pnlDays, 0, 1, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH, 1.0, 0.0, 4, 4, 4, 4);
		// The glue takes the spare height so the grid stays at the top.
		LayoutHelper.locator(this,Box.createVerticalGlue(), 0, 2, 1, 1, GridBagConstraints.VERTICAL, GridBagConstraints.NORTH, 0.0, 1.0, 4, 4, 4, 4);
	}
	
	/**
	 * Called by the date picker's popup before each showing.
	 */
	void clean() {
		populateMonth();
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		if(source instanceof JButton) {
			String cmd = e.getActionCommand(); 
			if(cmd.equals("ok")) {
				synchronized (this.listeners) {
					DateEvent dateEvent = new DateEvent(this,DateListener.DAY_CHANGED);
					for(DateListener listener : this.listeners)
						listener.dayChanged(dateEvent);
				}
			}
			else if(cmd.equals("can")) {
				synchronized (this.listeners) {
					DateEvent dateEvent = new DateEvent(this,DateListener.CHANGE_CANCELED);
					for(DateListener listener : this.listeners)
						listener.changeCanceled(dateEvent);
				}				
			} else {
				// Any other button is a day button, so its command must be a number or this throws
				// NumberFormatException.
				Integer day = new Integer(e.getActionCommand());
			    this.calendar.set(Calendar.DAY_OF_MONTH, day.intValue());
				// The rebuild moves the selected border to the clicked day.
				populateMonth();
				updateUI();
			}
		}
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		if(e.getSource().equals(this.spnYear)) {
			// Adds the difference in years: a calendar in 2024 with the spinner at 2025 gets
			// add(YEAR, 1).
			int idxYear = ((Integer)this.spnYear.getValue()).intValue();
			// add keeps the day within the month, so 29 February goes to 28 February in a non-leap
			// year.
			this.calendar.add(Calendar.YEAR, idxYear - this.calendar.get(Calendar.YEAR));
			populateMonth();
			updateUI();
			synchronized (this.listeners) {
				DateEvent dateEvent = new DateEvent(this,DateListener.YEAR_CHANGED);
				for(DateListener listener : this.listeners)
					listener.yearChanged(dateEvent);
			}
		}
		else if(e.getSource().equals(this.spnMonth)){
			DateHelper.Month month = (DateHelper.Month)this.spnMonth.getValue();
			// Month order is 1-based while Calendar.MONTH is 0-based, so order 3 becomes 2
			// (March). add keeps the day within the month, so 31 January goes to 28 or 29 February.
			this.calendar.add(Calendar.MONTH, month.getOrder().intValue()-1 - this.calendar.get(Calendar.MONTH));
			populateMonth();
			updateUI();
			synchronized (this.listeners) {
				DateEvent dateEvent = new DateEvent(this,DateListener.MONTH_CHANGED);
				for(DateListener listener : this.listeners)
					listener.monthChanged(dateEvent);
			}
		}		
	}
	@Override
	public void mouseClicked(MouseEvent e) {
	}
	
	/**
	 * One field for all buttons: it holds the border of the button last entered, restored when the
	 * mouse leaves.
	 */
	Border currentBorder = null;
	@Override
	public void mouseEntered(MouseEvent e) {
		// The source must be a JButton or the cast throws.
		JButton btn = (JButton)e.getSource();
		this.currentBorder = btn.getBorder();
		btn.setBorder(WidgetFactory.rolloverBorder);
	}

	@Override
	public void mouseExited(MouseEvent e) {
		JButton btn = (JButton)e.getSource();
		// Falls back to the common border when no border was saved.
		if(this.currentBorder!=null)
			btn.setBorder(this.currentBorder);
		else
			btn.setBorder(WidgetFactory.comonBorder);
	}

	@Override
	public void mousePressed(MouseEvent e) {}

	@Override
	public void mouseReleased(MouseEvent e) {}

	public Calendar getCalendar() {
		return calendar;
	}

	/**
	 * Swaps the reference without rebuilding the grid or moving the spinners; the new date shows
	 * after the next populateMonth, such as through clean.
	 */
	public void setCalendar(Calendar calendar) {
		this.calendar = calendar;
	}	
}
