/*
 * A Swing dialog for adding, editing or removing alarms, chosen by an operation code of 0, 1 or 2.
 * The constructor only places the window. init() then picks the alarm and builds either the tabbed
 * edit form or the removal list. The dialog listens to its own widgets: actionPerformed routes the
 * OK, Cancel, sound and note-picker buttons. isGood validates the edit form and copies it into the
 * alarm. Focus and key handlers keep the shared error label up to date. The JSPlayer
 * started/finished callbacks switch the play button between play and stop and track isPlaying,
 * which OK, Cancel and double-click read so they can stop playback first.
 */
package org.brivelix.jsticker.alarm.ui;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Calendar;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.brivelix.eoraptor.i18n.NLS;
import org.brivelix.eoraptor.utils.StringUtils;
import org.brivelix.eoraptor.xswing.combotext.JComboText;
import org.brivelix.eoraptor.xswing.commons.LayoutHelper;
import org.brivelix.eoraptor.xswing.datepicker.JTimePicker;
import org.brivelix.eoraptor.xswing.datepicker.util.TimeSpan;
import org.brivelix.eoraptor.xswing.sheet.JSheet;
import org.brivelix.eoraptor.xswing.xdatepicker.JDatePicker;
import org.brivelix.eoraptor.xui.helper.WidgetAttributes;
import org.brivelix.jsticker.alarm.core.ALARM;
import org.brivelix.jsticker.alarm.core.AlarmsManager;
import org.brivelix.jsticker.alarm.core.filters.SoundFileFilter;
import org.brivelix.jsticker.beans.Alarm;
import org.brivelix.jsticker.core.ConstHelper;
import org.brivelix.jsticker.core.DataHelper;
import org.brivelix.jsticker.core.ResourceRegister;
import org.brivelix.jsticker.core.preferences.AppPrefs;
import org.brivelix.jsticker.core.preferences.AppProps;
import org.brivelix.jsticker.core.preferences.PreferencesManager;
import org.brivelix.jsticker.core.sound.JSPlayer;
import org.brivelix.jsticker.core.sound.JSSoundEvent;
import org.brivelix.jsticker.core.sound.JSSoundListener;
import org.brivelix.jsticker.note.core.NoteManager;
import org.brivelix.jsticker.startup.StartApp;
import org.brivelix.jsticker.ui.ColoredComboBoxRenderer;
import org.brivelix.jsticker.ui.JStickerMessages;
import org.brivelix.jsticker.ui.MainFace;
import org.brivelix.jsticker.ui.model.JSDialog;
import org.brivelix.jsticker.ui.widgets.factories.ButtonFactory;

public class AlarmDlg extends JSDialog implements
	ActionListener, KeyListener, FocusListener, JSSoundListener, ListSelectionListener {

    private static final long serialVersionUID = 1L;

    /**
     * Action command of the "..." button beside the link field; actionPerformed matches it to open
     * the note picker sheet.
     */
    private static final String ACTION_ADD_NOTE = "add_note"; //$NON-NLS-1$
    
    /**
     * Date patterns for the date picker; buildForm uses the day-first one when the application
     * language preference is RO and the month-first one otherwise.
     */
    private static final String DATE_FORMAT_RO = "dd/MM/yyyy"; //$NON-NLS-1$
    private static final String DATE_FORMAT_EN = "MM/dd/yyyy"; //$NON-NLS-1$

    /**
     * Status-line templates whose {0} is filled by NLS.bind in focusGained with the number of
     * characters still allowed in the caption or message.
     */
    private static final String WarnLabelDen = AlarmDlgMessages.AlarmDlg_LabelDen + " {0}"; //$NON-NLS-1$
    private static final String WarnLabelMsg = AlarmDlgMessages.AlarmDlg_LabelMsg + " {0}"; //$NON-NLS-1$
    
    private JTextField txtDen;
    private JComboBox cmbType;
    private JCheckBox chbLocaly;
    private JDatePicker datePicker;
    private JTimePicker timePicker;
    private JComboBox cmbColored;
    private JCheckBox chbStriped;
    private JTextArea txtMsg;
    private JComboText cmtMessage;
    private JButton btnMsg;
    private JList lstSound;
    private JButton btnPlay;
    private JButton btnDflt;
    private JLabel lblChosenItem;
    /**
     * Set by started() and cleared by finished(); while true, OK, Cancel and a double-click on the
     * sound list end the running playback before going on.
     */
    private boolean isPlaying;
    
    private JButton btnOk;
    private JButton btnCan;
    private JList lstAlarms;
    
    /**
     * Single status label shared by validation errors and the remaining-character hints. errObj
     * holds the field that caused the last validation error, so typing in that field clears the
     * message.
     */
    private JLabel error;
    private Object errObj;
    
    /**
     * Alarm being added or edited. It is a new Alarm unless the first position refers to an
     * existing one, and isGood writes the form values into it.
     */
    private Alarm alarm;
    private JFrame parent;
    /**
     * Alarm positions in AlarmsManager. Only the first is used for add/edit, while removal lists
     * every position given.
     */
    private int position[];
    /**
     * 0 = add, 1 = edit, 2 = remove; init and actionPerformed branch on it.
     */
    private int operation;
    
    public AlarmDlg(JFrame parent, int[] pos, int operation) {
	super(parent, WidgetAttributes.createDialogAttribs(AlarmDlgMessages.AlarmDlg_TitleEdt, 400, 250, false));
	this.parent = parent;
	this.position = pos;
	this.operation = operation;
	int x;
	int y;
	// Center over the parent when it exists and is not minimized. Otherwise sit at the
	// bottom-right of the screen, 60 pixels above the bottom edge. For example, a 400x250 dialog
	// on a 1920x1080 screen lands at (1520, 770).
	if (parent != null && parent.getExtendedState() != Frame.ICONIFIED) {
	    x = parent.getX() + parent.getWidth() / 2 - dialog.getWidth() / 2;
	    y = parent.getY() + parent.getHeight() / 2 - dialog.getHeight() / 2;
	} else {
	    x = Toolkit.getDefaultToolkit().getScreenSize().width - dialog.getWidth();
	    y = Toolkit.getDefaultToolkit().getScreenSize().height - dialog.getHeight() - 60;
	}
	dialog.setLocation(x, y);
    }

    /* (non-Javadoc)
     * @see org.brivelix.jsticker.ui.model.JSDialog#init()
     */
    @Override
    public void init() {
	// An empty position array or a first position of -1 means a fresh Alarm; this is what add mode
	// expects.
	this.alarm = position.length > 0 && position[0] > -1 ? 
		AlarmsManager.manager.getAlarma(position[0]) : 
		    new Alarm();
	// Only codes 0, 1 and 2 build a form. Add mode seeds the pickers with today's date and time
	// from DataHelper, while edit and remove use the stored alarm's date and time.
	if (operation == 0) {
	    dialog.setTitle(AlarmDlgMessages.AlarmDlg_TitleAdd);
	    buildForm(DataHelper.getIntData(), DataHelper.getIntTime());
	    btnOk.setText(JStickerMessages.App_ButtonAdd);
	} else if (operation == 1) {
	    dialog.setTitle(AlarmDlgMessages.AlarmDlg_TitleEdt);
	    buildForm(alarm.getData(), alarm.getOra());
	    btnOk.setText(JStickerMessages.App_ButtonEdt);
	} else if (operation == 2) {
	    dialog.setTitle(AlarmDlgMessages.AlarmDlg_TitleRmv);
	    buidDelForm(alarm.getData(), alarm.getOra());
	    btnOk.setText(JStickerMessages.App_ButtonRmv);
	}
    }
    
    /* (non-Javadoc)
     * @see java.awt.event.KeyListener#keyPressed(java.awt.event.KeyEvent)
     */
    public void keyPressed(KeyEvent evt) {
    }

    /* (non-Javadoc)
     * @see java.awt.event.KeyListener#keyReleased(java.awt.event.KeyEvent)
     */
    public void keyReleased(KeyEvent evt) {
    }

    /* (non-Javadoc)
     * @see java.awt.event.KeyListener#keyTyped(java.awt.event.KeyEvent)
     */
    public void keyTyped(KeyEvent evt) {
	// Clears the status line once the user types into the field that failed validation, so a stale
	// error disappears while the input is corrected.
	if (evt.getSource().equals(errObj)) {
	    error.setText(" "); //$NON-NLS-1$
	}
    }
    
    /* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
	public void actionPerformed(ActionEvent evt) {
        String cmd = evt.getActionCommand();
        // Both OK and Cancel stop playback and unregister this listener first, so no sound or
        // callback outlives the disposed dialog.
        if (AppProps.CANCEL.equals(cmd)) {
            if (this.isPlaying) {
        	JSPlayer.end();
        	JSPlayer.removeListener(this);
            }
            dialog.setVisible(false);
            dialog.dispose();
        } else if (AppProps.OK.equals(cmd)) {
            if (this.isPlaying) {
        	JSPlayer.end();
        	JSPlayer.removeListener(this);
            }
            // In add and edit mode, a failed isGood leaves the error on the status line and the
            // dialog open. Nothing is passed to the manager in that case.
            if (operation == 0 || operation == 1) {
        	if (isGood()) {
        	    AlarmsManager.manager.add(alarm);
        	} else {
        	    // keep the dialog open so the validation error stays visible
        	    return;
        	}
            } else if (operation == 2) {
        	// Removes only the alarms still selected in the list; buidDelForm preselects every one
        	// of them.
        	for (Object object : lstAlarms.getSelectedValues()) {
        	    AlarmsManager.manager.removeAlarma((Alarm)object);
        	}
            }
            // After any change the parent is refreshed, which assumes it is a MainFace. The alarm
            // engine is restarted and the tray label refreshed so the new alarm set takes effect.
            if (parent != null) {
        	((MainFace)parent).refreshAlarms();
            }
            StartApp.restartEngine();
            StartApp.refreshTrayLabel();
            dialog.setVisible(false);
            dialog.dispose();
        } else if (cmd.startsWith("SOUND_PLAY")) { //$NON-NLS-1$
            // Plays the selected file from the sounds folder. The listener registered here
            // receives started(), which switches the button's command to SOUND_STOP so the next
            // press reaches the branch below.
            JSPlayer.start(ConstHelper.SOUNDS_PATH + lstSound.getSelectedValue());
            JSPlayer.addListener(this);
        } else if (cmd.startsWith("SOUND_STOP")) { //$NON-NLS-1$
            JSPlayer.end();
            JSPlayer.removeListener(this);
        } else if ("SOUND_DEFAULT".equals(cmd)) { //$NON-NLS-1$
	    // Selects the sound file named in the preferences and scrolls it into view; valueChanged
	    // then updates the chosen-file label.
	    lstSound.setSelectedValue(
		    PreferencesManager.getPrefs().getPreferenceAsString(AppPrefs.ALARM_SOUND_FILE), 
		    true);
        } else if (ACTION_ADD_NOTE.equals(cmd)) {
            // Notes are loaded lazily on first use so the picker has something to list.
            if (!NoteManager.manager.isLoaded()) {
        	NoteManager.manager.load();
            }
    	    final JList lstNotes = new JList<>(NoteManager.manager.getNotes());
    	    JScrollPane scpCatalog = new JScrollPane(lstNotes);
    	    scpCatalog.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    	    
    		JPanel panel = new JPanel(new GridBagLayout());
    		panel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    		LayoutHelper.locator(panel, scpCatalog, 0, 0, 1, 1, GridBagConstraints.BOTH,
    		    GridBagConstraints.CENTER, 0.9, 0.9, 0, 0, 0, 0);
    		// The sheet is placed just below and to the right of the "..." button, using its
    		// screen position, so the button must be showing when this runs.
    		Point point = btnMsg.getLocationOnScreen();
    		final JSheet sheet = new JSheet(
    			this.getDialog(),
    			panel,
    			60);
    		sheet.setSize(340, 145);
    		sheet.setLocation(point.x + btnMsg.getWidth(), point.y + btnMsg.getHeight());
    		lstNotes.addFocusListener(new FocusAdapter() {
    		    /* (non-Javadoc)
    		     * @see java.awt.event.FocusAdapter#focusLost(java.awt.event.FocusEvent)
    		     */
    			@Override
    			public void focusLost(FocusEvent e) {
    			    sheet.hideSheet();
    			}
    		});
    		lstNotes.addMouseListener(new MouseAdapter() {
		    /* (non-Javadoc)
		     * @see java.awt.event.MouseAdapter#mouseClicked(java.awt.event.MouseEvent)
		     */
    		    public void mouseClicked(MouseEvent e) {
	    		if (e.getClickCount() == 2) {
	    		    Object obj = lstNotes.getSelectedValue();
	    		    if (obj != null) {
				cmtMessage.setText("note://" + obj); //$NON-NLS-1$
	    		    }
	    		    sheet.hideSheet();
	    		}
		    }
		});
                sheet.setAlwaysOnTop(true);
    		sheet.showSheet();
        }
    }

    /**
     * Validates the edit form in order: caption not empty, caption within MaxDen, message within
     * MaxMsg. It stops at the first failure, shows its message and records the field in errObj.
     * Only after all checks pass does it copy every widget value into the alarm and return true.
     */
    private boolean isGood() {
	String strTmp = txtDen.getText();
	if (strTmp.length() < 1) {
	    error.setText(AlarmDlgMessages.AlarmDlg_ErrorNoDen);
	    errObj = txtDen;
	    return false;
	}
	if (strTmp.length() > ALARM.AlarmType.MaxDen) {
	    error.setText(AlarmDlgMessages.AlarmDlg_ErrorLongDen);
	    errObj = txtDen;
	    return false;
	}
	if (txtMsg.getText().length() > ALARM.AlarmType.MaxMsg) {
	    error.setText(AlarmDlgMessages.AlarmDlg_ErrorLongMsg);
	    errObj = txtMsg;
	    return false;
	}
	// Written only once every check has passed, so a refused edit leaves the alarm as it was.
	alarm.setType(cmbType.getSelectedIndex());
	// The date is packed as year*10000 + month*100 + day. Calendar months are zero-based, which is
	// why one is added to the month.
	Calendar c = datePicker.getCalendar();
	int x = c.get(Calendar.DAY_OF_MONTH);
	int y = c.get(Calendar.MONTH)+1;
	int z = c.get(Calendar.YEAR);
	alarm.setData(((z * 100 + y) * 100 + x));
	TimeSpan ts = timePicker.getTimeSpan();
	x = ts.getSecond();
	y = ts.getMinute();
	z = ts.getHour();
	// The time is packed the same way as hour*10000 + minute*100 + second, so 14:30:05 becomes
	// (14*100+30)*100+5 = 143005.
	alarm.setOra(((z * 100 + y) * 100 + x));
	alarm.setCaption(strTmp);
	alarm.setMessage(txtMsg.getText());
	alarm.setFooter(alarm.getOra() + "-" + alarm.getOra()); //$NON-NLS-1$
	alarm.setLink(cmtMessage.getText());
	// The checkbox means the opposite of the stored flag: checked means locally, so the alarm is
	// stored as not web-retrieved.
	alarm.setWebRetrieved(!chbLocaly.isSelected());
	alarm.setColored(cmbColored.getSelectedIndex());
	// Striping is stored as 20 when on and 10 when off; buildForm reads it back as "greater than
	// 10".
	alarm.setStriped(chbStriped.isSelected() ? 20 : 10);
	// The sound is read even when the sound tab is hidden, because the list is still built and
	// preselected.
	alarm.setSound((String) lstSound.getSelectedValue());
	return true;
    }
    
    @SuppressWarnings("nls")
	private void buildForm(int dataCrt, int oraCrt) {
	dialog.getContentPane().setLayout(new GridBagLayout());
	error = new JLabel();
	txtDen = new JTextField(20);
	// Each text field gets this dialog as key listener, so typing clears an error, and as focus
	// listener for the remaining-count hint. It also gets an AlarmKeyListener given the same
	// label, template and limit.
	txtDen.addKeyListener(this);
	txtDen.addKeyListener(new AlarmKeyListener(error, WarnLabelDen, txtDen, ALARM.AlarmType.MaxDen));
	txtDen.addFocusListener(this);
	txtDen.setText(alarm.getCaption());
	chbLocaly = ButtonFactory.createCheckButton(AlarmDlgMessages.AlarmDlg_LabelLocaly);
	chbLocaly.setSelected(!alarm.isWebRetrieved());
	chbLocaly.setHorizontalTextPosition(SwingConstants.LEFT);
	Vector<String> items = new Vector<String>();
	// Items are padded with two spaces for display. The selected index is the alarm type, so the
	// list order must match the stored type numbers.
	for (int i = 0; i < ALARM.AlarmType.TYPES.length; i++) {
	    items.add(StringUtils.SPACE(2)+ALARM.AlarmType.TYPES[i]);
	}
	cmbType = new JComboBox(items);
	cmbType.setSelectedIndex(alarm.getType());
	// Entries 0 to 3 make each index equal to the stored colour value, so setSelectedIndex and
	// getSelectedIndex map straight to the alarm.
	cmbColored = new JComboBox(new Object [] {Integer.valueOf(0), Integer.valueOf(1), Integer.valueOf(2), Integer.valueOf(3)}) ;
	cmbColored.setSelectedIndex(alarm.getColored());
	cmbColored.setFont(new Font("Verdana", Font.PLAIN,11));
	cmbColored.setRenderer(new ColoredComboBoxRenderer());
	chbStriped = ButtonFactory.createCheckButton(AlarmDlgMessages.AlarmDlg_LabelStriped);
	chbStriped.setSelected(alarm.getStriped() > 10);
	chbStriped.setHorizontalTextPosition(SwingConstants.LEFT);
	JPanel pnlItems = new JPanel();
	pnlItems.setLayout(new GridBagLayout());
	pnlItems.setBorder(BorderFactory.createEtchedBorder());
	LayoutHelper.locator(pnlItems, new JLabel(AlarmDlgMessages.AlarmDlg_LabelType), 0, 0, 1, 1,
	    GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 0.0, 0.0, 4, 4, 0, 0);
	JPanel pnlType = new JPanel();
	pnlType.setLayout(new GridBagLayout());
	LayoutHelper.locator(pnlType, cmbType, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL,
	    GridBagConstraints.NORTHEAST, 0.2, 0.0, 0, 0, 0, 0);
	LayoutHelper.locator(pnlType, chbLocaly, 1, 0, 1, 1, GridBagConstraints.NONE,
		GridBagConstraints.NORTHEAST, 0.0, 0.0, 0, 4, 0, 0);
	LayoutHelper.locator(pnlItems, pnlType, 1, 0, 1, 1, GridBagConstraints.HORIZONTAL,
	    GridBagConstraints.NORTHEAST, 0.1, 0.0, 4, 0, 0, 4);
	LayoutHelper.locator(pnlItems, new JLabel(AlarmDlgMessages.AlarmDlg_LabelDen), 0, 1, 1, 1,
	    GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 0.0, 0.0, 4, 4, 0, 0);
	JPanel pnlMsg = new JPanel(new GridBagLayout());
	JLabel mandatory = new JLabel("*"); //$NON-NLS-1$
	mandatory.setForeground(Color.red);
	mandatory.setToolTipText(AlarmDlgMessages.AlarmDlg_TooltipMandatory);
	LayoutHelper.locator(pnlMsg, txtDen, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL,
	    GridBagConstraints.NORTHEAST, 0.1, 0.0, 0, 0, 0, 0);
	LayoutHelper.locator(pnlMsg, mandatory, 1, 0, 1, 1, GridBagConstraints.NONE,
	    GridBagConstraints.NORTHEAST, 0.0, 0.0, 0, 0, 0, 0);
	LayoutHelper.locator(pnlItems, pnlMsg, 1, 1, 1, 1, GridBagConstraints.HORIZONTAL,
	    GridBagConstraints.NORTHEAST, 0.1, 0.0, 4, 0, 0, 4);
	LayoutHelper.locator(pnlItems, new JLabel(AlarmDlgMessages.AlarmDlg_LabelDate), 0, 2, 1, 1,
	    GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 0.0, 0.0, 4, 4, 0, 0);
	String formatter = AppProps.RO.equals(
		PreferencesManager.getPrefs().getPreferenceAsString(AppPrefs.APP_LANG)) ? 
			DATE_FORMAT_RO : 
		    	DATE_FORMAT_EN;
	// The picker starts at dataCrt converted to milliseconds, and typing into it is turned off.
	datePicker = new JDatePicker(DataHelper.getDataInMillis(dataCrt),  formatter, StartApp.locale);
	datePicker.setEditable(Boolean.FALSE);
	datePicker.setFont(new Font("Verdana", Font.BOLD, 12));
	LayoutHelper.locator(pnlItems, datePicker, 1, 2, 1, 1, GridBagConstraints.HORIZONTAL,
	    GridBagConstraints.NORTHEAST, 0.1, 0.0, 4, 0, 0, 4);
	LayoutHelper.locator(pnlItems, new JLabel(AlarmDlgMessages.AlarmDlg_LabelHour), 0, 3, 1, 1,
	    GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 0.0, 0.0, 4, 4, 0, 0);
	// Converts the packed hhmmss integer into a TimeSpan for the time picker.
	TimeSpan ts = DataHelper.getHourAsTimespan(oraCrt, false) ;
	timePicker = new JTimePicker(ts);
	timePicker.setFont(new Font("Verdana", Font.BOLD, 12));
	LayoutHelper.locator(pnlItems, timePicker, 1, 3, 1, 1, GridBagConstraints.HORIZONTAL,
	    GridBagConstraints.NORTHEAST, 0.1, 0.0, 4, 0, 0, 4);
	LayoutHelper.locator(pnlItems, new JLabel(AlarmDlgMessages.AlarmDlg_LabelPane), 0, 4, 1, 1,
	    GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 0.0, 4, 4, 4, 0);
	JPanel pnlClr = new JPanel(new GridBagLayout());
	LayoutHelper.locator(pnlClr, cmbColored, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL,
	    GridBagConstraints.EAST, 0.1, 0.0, 0, 0, 0, 4);
	LayoutHelper.locator(pnlClr, chbStriped, 1, 0, 1, 1, GridBagConstraints.NONE,
	    GridBagConstraints.EAST, 0.0, 0.0, 0, 0, 0, 4);
	LayoutHelper.locator(pnlItems, pnlClr, 1, 4, 1, 1, GridBagConstraints.BOTH,
	    GridBagConstraints.EAST, 0.1, 0.0, 4, 0, 4, 4);
	
	JPanel msgPnl = new JPanel();
	msgPnl.setLayout(new GridBagLayout());
	// Wrapping by word at the area's width keeps long messages readable without horizontal
	// scrolling.
	txtMsg = new JTextArea(5, 20);
	txtMsg.addKeyListener(this);
	txtMsg.setWrapStyleWord(true);
	txtMsg.addKeyListener(new AlarmKeyListener(error, WarnLabelMsg, txtMsg, ALARM.AlarmType.MaxMsg));
	txtMsg.addFocusListener(this);
	txtMsg.setText(alarm.getMessage());
	txtMsg.setLineWrap(true);
	txtMsg.setWrapStyleWord(true);
	JScrollPane scrMsg = new JScrollPane(txtMsg);
	scrMsg.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
	cmtMessage = new JComboText(alarm.getLink());
	btnMsg = new JButton("..."); //$NON-NLS-1$
	btnMsg.setToolTipText(AlarmDlgMessages.AlarmDlg_TooltipAttachNote);
	btnMsg.setPreferredSize(new Dimension(20, 20));
	btnMsg.setActionCommand(ACTION_ADD_NOTE);
	btnMsg.addActionListener(this);
	LayoutHelper.locator(msgPnl, scrMsg, 0, 0, 3, 5, GridBagConstraints.BOTH,
	    GridBagConstraints.CENTER, 0.1, 0.3, 0, 0, 4, 0);
	LayoutHelper.locator(msgPnl, new JLabel(AlarmDlgMessages.AlarmDlg_LabelMsg), 0, 6, 1, 1,
	    GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 0.0, 2, 4, 4, 0);
	LayoutHelper.locator(msgPnl, cmtMessage, 1, 6, 1, 1, GridBagConstraints.HORIZONTAL,
	    GridBagConstraints.CENTER, 0.1, 0.0, 2, 0, 4, 0);
	LayoutHelper.locator(msgPnl, btnMsg, 2, 6, 1, 1, GridBagConstraints.NONE,
	    GridBagConstraints.CENTER, 0.0, 0.0, 2, 2, 4, 0);
	
	JPanel sndPnl = new JPanel();
	sndPnl.setLayout(new GridBagLayout());
	Vector<String> lstFiles = new Vector<String>();
	// Lists the file names in the sounds folder that SoundFileFilter accepts. These names are
	// later joined to SOUNDS_PATH for playback and stored as the alarm's sound.
	File fileSound = new File(ConstHelper.SOUNDS_PATH);
	for (File file : fileSound.listFiles(new SoundFileFilter())) {
	    lstFiles.add(file.getName());
	}
	lstSound = new JList(lstFiles);
	lstSound.setEnabled(true);
	// The listener is added before the initial selection below, which is why valueChanged guards
	// against the label that is not created yet.
	lstSound.addListSelectionListener(this);
	lstSound.addMouseListener(new MouseAdapter() {
	    /* (non-Javadoc)
	     * @see java.awt.event.MouseAdapter#mouseClicked(java.awt.event.MouseEvent)
	     */
	    @SuppressWarnings("nls")
	    public void mouseClicked(MouseEvent e) {
		// A double-click restarts playback with the clicked file, first stopping any sound already
		// playing.
		if (e.getClickCount() == 2) {
		    if (isPlaying) {
			JSPlayer.end();
			JSPlayer.removeListener(AlarmDlg.this);
		    }
		    JSPlayer.start(ConstHelper.SOUNDS_PATH + lstSound.getSelectedValue());
		    JSPlayer.addListener(AlarmDlg.this);
		}
		super.mouseClicked(e);
	    }
	});
	// Preselects the alarm's own sound, or the preferred default when the alarm has none.
	String oldSound = alarm.getSound() != null ?
		alarm.getSound() : 
		    PreferencesManager.getPrefs().getPreferenceAsString(AppPrefs.ALARM_SOUND_FILE);
	lstSound.setSelectedValue(oldSound, true);
	lblChosenItem = new JLabel(oldSound);
	lblChosenItem.setBorder(BorderFactory.createEtchedBorder());
	btnPlay = new JButton(ResourceRegister.getRegister().getIcon("ICON_ALARM_SOUND_PLAY")); //$NON-NLS-1$
	btnPlay.setToolTipText(AlarmDlgMessages.AlarmDlg_TooltipPlay);
	btnPlay.setBorder(BorderFactory.createEmptyBorder());
	btnPlay.setContentAreaFilled(false);
	btnPlay.setRolloverEnabled(true);
	btnPlay.setRolloverIcon(ResourceRegister.getRegister().getIcon("ICON_ALARM_SOUND_PLAY_ROLL")); //$NON-NLS-1$
	btnPlay.setRolloverSelectedIcon(ResourceRegister.getRegister().getIcon("ICON_ALARM_SOUND_PLAY_PRESSED")); //$NON-NLS-1$
	btnPlay.setEnabled(true);
	btnPlay.setActionCommand("SOUND_PLAY"); //$NON-NLS-1$
	btnPlay.addActionListener(this);
	btnDflt = new JButton(ResourceRegister.getRegister().getIcon("ICON_ALARM_DEFAULT")); //$NON-NLS-1$
	btnDflt.setToolTipText(AlarmDlgMessages.AlarmDlg_TooltipDefault);
	btnDflt.setBorder(BorderFactory.createEmptyBorder());
	btnDflt.setContentAreaFilled(false);
	btnDflt.setRolloverEnabled(true);
	btnDflt.setRolloverIcon(ResourceRegister.getRegister().getIcon("ICON_ALARM_DEFAULT_ROLL")); //$NON-NLS-1$
	btnDflt.setRolloverSelectedIcon(ResourceRegister.getRegister().getIcon("ICON_ALARM_DEFAULT_PRESSED")); //$NON-NLS-1$
	btnDflt.setEnabled(true);
	btnDflt.setActionCommand("SOUND_DEFAULT"); //$NON-NLS-1$
	btnDflt.addActionListener(this);
	LayoutHelper.locator(sndPnl, new JScrollPane(lstSound), 0, 0, 3, 1, GridBagConstraints.BOTH, GridBagConstraints.WEST, 1.0, 0.9, 1, 1, 1, 1);
	LayoutHelper.locator(sndPnl, lblChosenItem, 0, 1, 1, 2, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 0.7, 0.0, 1, 1, 1, 1);
	LayoutHelper.locator(sndPnl, btnPlay, 1, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTH, 0.0, 0.0, 1, 1, 1, 1);
	LayoutHelper.locator(sndPnl, btnDflt, 2, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTH, 0.0, 0.0, 1, 1, 1, 1);
	
	// Commands come from AppProps.OK and CANCEL, which actionPerformed compares against.
	btnOk = new JButton(JStickerMessages.App_ButtonAdd);
	btnOk.setIcon(ResourceRegister.getRegister().getIcon("ICON_POSITIVE")); //$NON-NLS-1$
	btnOk.setActionCommand(AppProps.OK.toString());
	btnOk.addActionListener(this);
	btnCan = new JButton(JStickerMessages.App_ButtonCancel);
	btnCan.setIcon(ResourceRegister.getRegister().getIcon("ICON_NEGATIVE")); //$NON-NLS-1$
	btnCan.setActionCommand(AppProps.CANCEL.toString());
	btnCan.addActionListener(this);
	JPanel pnlControl = new JPanel();
	pnlControl.setLayout(new GridBagLayout());
	pnlControl.setBorder(BorderFactory.createEtchedBorder());
	LayoutHelper.locator(pnlControl, error, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL,
	    GridBagConstraints.WEST, 0.9, 0.1, 0, 4, 0, 0);
	LayoutHelper.locator(pnlControl, btnOk, 1, 0, 1, 1, GridBagConstraints.NONE,
	    GridBagConstraints.EAST, 0.0, 0.0, 4, 0, 4, 4);
	LayoutHelper.locator(pnlControl, btnCan, 2, 0, 1, 1, GridBagConstraints.NONE,
	    GridBagConstraints.EAST, 0.0, 0.0, 4, 0, 4, 4);
	
	JTabbedPane tabbedPane = new JTabbedPane();
	tabbedPane.addTab(AlarmDlgMessages.AlarmDlg_TitleTabGeneral, pnlItems);
	tabbedPane.addTab(AlarmDlgMessages.AlarmDlg_TitleTabMessage, msgPnl);
	// The sound tab is shown only when the sound preference equals ACTIV.
	if (AppProps.ACTIV.equals(
		PreferencesManager.getPrefs().getPreferenceAsString(AppPrefs.ALARM_SOUND_PREFFERED))) {
	    tabbedPane.addTab(AlarmDlgMessages.AlarmDlg_TitleTabSound, sndPnl);
	}
	
	LayoutHelper.locator(dialog.getContentPane(), tabbedPane, 0, 0, 1, 1, GridBagConstraints.BOTH,
		GridBagConstraints.CENTER, 0.3, 0.3, 0, 0, 0, 0);
	LayoutHelper.locator(dialog.getContentPane(), pnlControl, 0, 1, 1, 1, GridBagConstraints.HORIZONTAL,
		GridBagConstraints.SOUTH, 0.3, 0.00, 0, 0, 0, 0);
    }

    @SuppressWarnings("nls")	
	private void buidDelForm(int dataCrt, int oraCrt) {
	Container contentPane = dialog.getContentPane();
	contentPane.setLayout(new GridBagLayout());
	List<Alarm> delAlarm = new Vector<Alarm>();
	for (int i = 0; i < position.length; i++) {
	    delAlarm.add(AlarmsManager.manager.getAlarma(position[i]));
	}
	// All alarms at the given positions are listed. Each is preselected so OK removes them
	// all unless the user deselects some.
	lstAlarms = new JList((Vector)delAlarm);
	// Selects the whole range 0 to position.length-1, so every listed alarm starts selected.
	lstAlarms.setSelectionInterval(0, position.length-1);
	JScrollPane scrMsg = new JScrollPane(lstAlarms);
	scrMsg.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
	JPanel pnlStickers = new JPanel();
	pnlStickers.setLayout(new GridBagLayout());
	LayoutHelper.locator(pnlStickers, scrMsg, 0, 0, 1, 1, GridBagConstraints.BOTH,
		GridBagConstraints.CENTER, 0.9, 0.9, 0, 0, 0, 0);
	// The error label is still created here because focusLost and keyTyped write to it in every
	// mode.
	error = new JLabel();
	btnOk = new JButton(JStickerMessages.App_ButtonRmv);
	btnOk.setIcon(ResourceRegister.getRegister().getIcon("ICON_POSITIVE")); //$NON-NLS-1$
	btnOk.setActionCommand(AppProps.OK.toString());
	btnOk.addActionListener(this);
	btnCan = new JButton(JStickerMessages.App_ButtonCancel);
	btnCan.setIcon(ResourceRegister.getRegister().getIcon("ICON_NEGATIVE")); //$NON-NLS-1$
	btnCan.setActionCommand(AppProps.CANCEL.toString());
	btnCan.addActionListener(this);
	JPanel pnlControl = new JPanel();
	pnlControl.setLayout(new GridBagLayout());
	pnlControl.setBorder(BorderFactory.createEtchedBorder());
	LayoutHelper.locator(pnlControl, error, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL,
	    GridBagConstraints.WEST, 0.9, 0.1, 0, 4, 0, 0);
	LayoutHelper.locator(pnlControl, btnOk, 1, 0, 1, 1, GridBagConstraints.NONE,
	    GridBagConstraints.EAST, 0.0, 0.0, 4, 0, 4, 4);
	LayoutHelper.locator(pnlControl, btnCan, 2, 0, 1, 1, GridBagConstraints.NONE,
	    GridBagConstraints.EAST, 0.0, 0.0, 4, 0, 4, 4);
	LayoutHelper.locator(contentPane, pnlStickers, 0, 0, 1, 1, GridBagConstraints.BOTH,
		GridBagConstraints.CENTER, 0.3, 0.3, 0, 0, 0, 0);
	LayoutHelper.locator(contentPane, pnlControl, 0, 1, 1, 1, GridBagConstraints.HORIZONTAL,
		GridBagConstraints.CENTER, 0.3, 0.00, 0, 0, 0, 0);
    }

    // ***************************************************************************
    // Overriden FocusListener methods
    // ***************************************************************************

    /* (non-Javadoc)
     * @see java.awt.event.FocusListener#focusGained(java.awt.event.FocusEvent)
     */
    public void focusGained(FocusEvent e) {
	// On entering the caption or message field, shows how many characters remain. With a limit of
	// 30 and 12 typed, the label shows 18.
	Object source = e.getSource();
	if (source.equals(txtDen)) {
	    error.setText(NLS.bind(WarnLabelDen, String.valueOf(ALARM.AlarmType.MaxDen - txtDen.getText().length())));
	} else if (source.equals(txtMsg)) {
	    error.setText(NLS.bind(WarnLabelMsg, String.valueOf(ALARM.AlarmType.MaxMsg - txtMsg.getText().length())));
	}
    }

    /* (non-Javadoc)
     * @see java.awt.event.FocusListener#focusLost(java.awt.event.FocusEvent)
     */
    public void focusLost(FocusEvent e) {
	// Leaving any listened field clears the hint, so only the field with focus shows a count.
	error.setText(""); //$NON-NLS-1$
    }

	// ***************************************************************************
    // Implemented SoundListener methods
    // ***************************************************************************
	
    /* (non-Javadoc)
     * @see org.brivelix.jsticker.core.sound.JSSoundListener#started(org.brivelix.jsticker.core.sound.JSSoundEvent)
     */
    public void started(JSSoundEvent evt) {
	// Called by JSPlayer when playback begins. It turns the play button into a stop button by
	// swapping its icons, tooltip and command to SOUND_STOP, and marks playback as running.
	btnPlay.setIcon(ResourceRegister.getRegister().getIcon("ICON_ALARM_SOUND_STOP")); //$NON-NLS-1$
	btnPlay.setRolloverIcon(ResourceRegister.getRegister().getIcon("ICON_ALARM_SOUND_STOP_ROLL")); //$NON-NLS-1$
	btnPlay.setRolloverSelectedIcon(ResourceRegister.getRegister().getIcon("ICON_ALARM_SOUND_STOP_PRESSED")); //$NON-NLS-1$
	btnPlay.setToolTipText(AlarmDlgMessages.AlarmDlg_TooltipStopPlaying);
	btnPlay.setActionCommand("SOUND_STOP"); //$NON-NLS-1$
	this.isPlaying = true;
    }

    /* (non-Javadoc)
     * @see org.brivelix.jsticker.core.sound.JSSoundListener#finished(org.brivelix.jsticker.core.sound.JSSoundEvent)
     */
    public void finished(JSSoundEvent evt) {
	// Called when playback ends. It restores the play icons, tooltip and SOUND_PLAY command and
	// clears isPlaying.
	btnPlay.setIcon(ResourceRegister.getRegister().getIcon("ICON_ALARM_SOUND_PLAY")); //$NON-NLS-1$
	btnPlay.setRolloverIcon(ResourceRegister.getRegister().getIcon("ICON_ALARM_SOUND_PLAY_ROLL")); //$NON-NLS-1$
	btnPlay.setRolloverSelectedIcon(ResourceRegister.getRegister().getIcon("ICON_ALARM_SOUND_PLAY_PRESSED")); //$NON-NLS-1$
	btnPlay.setToolTipText(AlarmDlgMessages.AlarmDlg_TooltipPlay);
	btnPlay.setActionCommand("SOUND_PLAY"); //$NON-NLS-1$
	this.isPlaying = false;
    }
    
    // ***************************************************************************
    // List Selection Event Listener
    // ***************************************************************************
    
    public void valueChanged(ListSelectionEvent e) {
	// lblChosenItem is null during the first selection in buildForm, which fires before the label
	// exists. A cleared selection leaves the label text unchanged.
	if (lblChosenItem != null) {
	    Object obj = lstSound.getSelectedValue();
	    if (obj != null) {
		lblChosenItem.setText(obj.toString());
	    }
	}
    }
}
