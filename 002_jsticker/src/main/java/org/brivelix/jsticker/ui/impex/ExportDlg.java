/*
 * Shows a dialog where the user picks which alarms, stickers and notes to export, chooses XML or
 * CSV, and sets a target file, then hands the selection to Impex on a background thread. The
 * constructor loads stickers and notes, and init builds three item columns, each filling a map
 * from item to checkbox. Every button, radio and checkbox reports to the single actionPerformed,
 * which branches on the action command string. The format radios keep the mode field and the
 * location text in step, and on OK the maps are read back to collect the checked items.
 */
package org.brivelix.jsticker.ui.impex;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import org.brivelix.eoraptor.xswing.commons.LayoutHelper;
import org.brivelix.eoraptor.xui.helper.WidgetAttributes;
import org.brivelix.jsticker.alarm.core.AlarmsManager;
import org.brivelix.jsticker.beans.Alarm;
import org.brivelix.jsticker.beans.Note;
import org.brivelix.jsticker.beans.Sticker;
import org.brivelix.jsticker.core.ConstHelper;
import org.brivelix.jsticker.core.ResourceRegister;
import org.brivelix.jsticker.core.filter.DefaultFilesystemFilter;
import org.brivelix.jsticker.core.impex.Impex;
import org.brivelix.jsticker.core.preferences.AppProps;
import org.brivelix.jsticker.note.core.NoteManager;
import org.brivelix.jsticker.sticker.core.StickerManager;
import org.brivelix.jsticker.ui.JStickerMessages;
import org.brivelix.jsticker.ui.model.JSDialog;

/**
 * One listener instance serves every control, and each control gets its own action command so
 * actionPerformed can tell them apart; commands starting with "all" or "some" and ending in the
 * item kind drive the select-all logic.
 */
public class ExportDlg extends JSDialog 
implements ActionListener
{

  private static final long serialVersionUID = 1L;

  /*
   * Dialog controller
   */
  private JButton bntOk, btnCan, btnBrowse;

  /*
   * others
   */
  private JLabel error;
  private JTextField edtLocation;

  /*
   * import / export format
   */
  private JRadioButton rbtXml, rbtCsv;

  /*
   * Items muss import oder export
   */
  private JCheckBox chbAllAlarms, chbAllStickers, chbAllNotes;

  /**
   * Maps each alarm to the checkbox shown for it, and OK reads these back to pick the checked
   * items. As a HashMap, it gives the export in hash iteration order, not the on-screen order. If
   * two items compare equal, the later one replaces the earlier one's checkbox here while both
   * boxes stay on screen.
   */
  private Map<Alarm, JCheckBox> mapAlarms;
  /**
   * Same pairing as mapAlarms, for stickers.
   */
  private Map<Sticker, JCheckBox> mapSticker;
  /**
   * Same pairing for notes; on OK this map is also used to read the text of notes not yet loaded.
   */
  private Map<Note, JCheckBox> mapNote;  

  /*
   * Export format mode (index into ConstHelper.Impex.MODES)
   */
  int mode;

  /**
   * Builds the dialog with the given frame as owner and centres it on that frame. The maps are
   * created here because the build methods called from init put into them.
   */
  public ExportDlg(JFrame parent) {
    super(parent, WidgetAttributes.createDialogAttribs("Export", 500, 350, true));

    dialog.setLocationRelativeTo(parent);

    mapAlarms = new HashMap<Alarm, JCheckBox>();
    mapSticker = new HashMap<Sticker, JCheckBox>();
    mapNote = new HashMap<Note, JCheckBox>();

    // The lists must be loaded before init, because the build methods read them to create one
    // checkbox per item. The alarms are always held since the start, unsaved ones included.
    StickerManager.manager.load();
    NoteManager.manager.load();
  }

  /**
   * Lays out the three item columns side by side in one panel, with the format and location row
   * beneath them spanning all three, then places that panel above the OK/Cancel bar. The build
   * methods also create the controls that actionPerformed reads (edtLocation, the radios, the All
   * boxes), so actionPerformed must not run before init.
   */
  @Override
  public void init() {

    JPanel pnlItems = new JPanel();
    pnlItems.setLayout(new GridBagLayout());
    pnlItems.setBorder(BorderFactory.createEtchedBorder());

    LayoutHelper.locator(pnlItems, this.buildAlarms(), 0, 0, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.WEST, 0.10, 0.10, 2, 2, 0, 0);
    LayoutHelper.locator(pnlItems, this.buildStickers(), 1, 0, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER, 0.10, 0.10, 2, 2, 0, 0);
    LayoutHelper.locator(pnlItems, this.buildNotes(), 2, 0, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.EAST, 0.10, 0.10, 2, 2, 0, 0);
    LayoutHelper.locator(pnlItems, this.buildCtrl(), 0, 2, 3, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.EAST, 0.10, 0.0, 0, 0, 0, 0);

    dialog.getContentPane().setLayout(new GridBagLayout());
    LayoutHelper.locator(dialog.getContentPane(), pnlItems, 0, 0, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER, 0.3, 0.3, 0, 0, 0, 0);
    LayoutHelper.locator(dialog.getContentPane(), this.buildControl(), 0, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER, 0.1, 0.0, 0, 0, 0, 0);
  }


  /* (non-Javadoc)
   * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
   */
  @Override
  public void actionPerformed(ActionEvent evt) {

    String cmd = evt.getActionCommand();
    // Cancel only closes and disposes the dialog; nothing is exported and no selection is kept.
    if (AppProps.CANCEL.equals(cmd)) {

      dialog.setVisible(false);
      dialog.dispose();
    }
    else if (AppProps.OK.equals(cmd)) {

      // The dialog is closed before the lists are gathered. Dispose frees the window, but the
      // checkboxes keep their selected state, so the reads below still see the user's choice.
      dialog.setVisible(false);
      dialog.dispose();

      /* 
       * alarms
       */
      Vector<Alarm> vctAlarms = new Vector<Alarm>();
      // Only checked alarms go into the list. An empty map or no checked box gives an empty
      // vector, which is still passed to Impex.
      Iterator<Alarm> it = mapAlarms.keySet().iterator();
      while(it.hasNext()) {

        Alarm alarm = it.next();
        JCheckBox jcp = mapAlarms.get(alarm);
        if (jcp.isSelected()) {

          vctAlarms.add(alarm);
        }
      }

      /* 
       * stickers
       */
      Vector<Sticker> vctStickers= new Vector<Sticker>();
      Iterator<Sticker> it1 = mapSticker.keySet().iterator();
      while(it1.hasNext()) {

        Sticker sticker = it1.next();
        JCheckBox jcp = mapSticker.get(sticker);
        if (jcp.isSelected()) {

          vctStickers.add(sticker);
        }
      }

      /* 
       * notes
       */
      Vector<Note> vctNotes= new Vector<Note>();
      Iterator<Note> it2 = mapNote.keySet().iterator();
      while(it2.hasNext()) {

        Note note = it2.next();

        // be sure using current note msg
        if (!note.isLoaded()) {
          // The text is read for every note not opened yet, checked or not. On IOException the
          // note keeps its previous message and is still exported if checked.
          try {
            note.setMessage(NoteManager.manager.getNoteText(note));
          } 
          catch (IOException e) { }
        }

        JCheckBox jcp = mapNote.get(note);
        if (jcp.isSelected()) {

          vctNotes.add(note);
        }
      }

      // The path is taken as shown in the read-only field. The format sent is the mode field, not
      // the file's extension.
      Impex impex = new Impex(new File(edtLocation.getText()));
      impex.setAlarms(vctAlarms);
      impex.setStickers(vctStickers);
      impex.setNotes(vctNotes);
      impex.setAction(0);
      impex.setMode(mode);

      // Impex is a Runnable here, so the export runs on its own thread and leaves the event thread
      // free. This handler returns without waiting for the export or reporting its result.
      new Thread(impex).start();
    }
    else if ("browse".equals(cmd)) {

      // The chooser opens in the resources folder under the working directory, which is created
      // here if missing, as in buildCtrl.
      File file = new File("resources");
      if (!file.exists())
        file.mkdirs();

      // Suggests "jsticker." plus the lower-cased name of the selected format, for example
      // "jsticker.xml" while XML is picked. The button group keeps one radio selected, and XML
      // starts selected.
      String fileName = "jsticker.";
      if (rbtXml.isSelected())
        fileName += ConstHelper.Impex.MODES[0].toLowerCase();
      else if (rbtCsv.isSelected())
        fileName += ConstHelper.Impex.MODES[1].toLowerCase();

      // Create a file chooser
      DefaultFilesystemFilter extFilter = new DefaultFilesystemFilter();
      // The file filter shows only files with the chosen format's extension.
      if (rbtXml.isSelected())
        extFilter.addExtension("xml", "xml");
      else if (rbtCsv.isSelected())
        extFilter.addExtension("csv", "csv");

      JFileChooser chooser = new JFileChooser(file);
      chooser.setSelectedFile(new File(fileName));
      chooser.setFileFilter(extFilter);
      chooser.setFileHidingEnabled(true);
      chooser.setDialogType(JFileChooser.SAVE_DIALOG);
      chooser.setDialogTitle(ImpexMessages.Impex_Filechooser);
      chooser.setFont(new Font("Verdana", Font.PLAIN, 12));

      int returnVal = chooser.showSaveDialog(dialog);
      // Only an approved choice replaces the location; cancelling the chooser leaves the field and
      // mode as they were.
      if (returnVal == JFileChooser.APPROVE_OPTION) {

        File f = chooser.getSelectedFile();
        edtLocation.setText(f.getAbsolutePath());
      }
    }
    else if ("xml".equals(cmd)) {

      String t = edtLocation.getText();
      if (t != null && t.length() > 0) {

        // Replaces the text after the last dot with the lower-cased format name. For example,
        // "a/b.xml" gives x = 3, keeps "a/b." and appends the new extension. A name without a dot
        // gets one, and the new extension after it.
        int x = t.lastIndexOf(".");
        // A dot at or before the last separator lies in a folder name, so it counts as no
        // extension. For "d.x/f" the dot is at 1 and the separator at 3, which gives "d.x/f." and
        // then "d.x/f.xml".
        if (x <= t.lastIndexOf(File.separator)) {
          t += ".";
          x = t.length() - 1;
        }
        // mode is the index into MODES of the picked format. It changes only when the location is
        // non-empty, which holds because buildCtrl fills it.
        mode = 0;
        t = t.substring(0, x+1) + ConstHelper.Impex.MODES[mode].toLowerCase();
        edtLocation.setText(t);
      }
    }
    else if ("csv".equals(cmd)) {

      String t = edtLocation.getText();
      if (t != null && t.length() > 0) {

        // Same extension rewrite as the XML branch, with mode 1, so "a/b.xml" becomes "a/b.csv".
        int x = t.lastIndexOf(".");
        if (x <= t.lastIndexOf(File.separator)) {
          t += ".";
          x = t.length() - 1;
        }
        mode = 1;
        t = t.substring(0, x+1) + ConstHelper.Impex.MODES[mode].toLowerCase();
        edtLocation.setText(t);
      }
    }
    else if (cmd.startsWith("all")) {

      // Ticking or clearing an All box sets every item box of that kind to the same state.
      // setSelected fires no ActionEvent, so these changes never reach the "some" branch and clear
      // the All box again.
      if (cmd.endsWith("alarms")) {

        Iterator<JCheckBox> it = mapAlarms.values().iterator();
        while(it.hasNext()) {

          it.next().setSelected(chbAllAlarms.isSelected());
        }
      }
      else if (cmd.endsWith("stickers")) {

        Iterator<JCheckBox> it = mapSticker.values().iterator();
        while(it.hasNext()) {

          it.next().setSelected(chbAllStickers.isSelected());
        }
      }
      else if (cmd.endsWith("notes")) {

        Iterator<JCheckBox> it = mapNote.values().iterator();
        while(it.hasNext()) {

          it.next().setSelected(chbAllNotes.isSelected());
        }
      }
    }
    else if (cmd.startsWith("some")) {

      // Any click on an item box, checking or unchecking, clears the matching All box. The All box
      // is not re-ticked when every item ends up checked again.
      if (cmd.endsWith("alarms"))
        chbAllAlarms.setSelected(false);
      else if (cmd.endsWith("stickers"))
        chbAllStickers.setSelected(false);
      else if (cmd.endsWith("notes"))
        chbAllNotes.setSelected(false);	
    }
  }

  /**
   * Builds the titled Alarms column: one checkbox per alarm held by AlarmsManager, stacked in a
   * scroll pane, with an All box below. Every item box starts checked, in step with the All box,
   * so by default everything is exported.
   */
  private JPanel buildAlarms() {

    JPanel pnlAlarm = new JPanel();
    pnlAlarm.setLayout(new GridBagLayout());
    pnlAlarm.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), " "+JStickerMessages.App_TabAlarm+" "));

    // Alarme
    JPanel pnlAlarms = new JPanel();
    pnlAlarms.setLayout(new GridBagLayout());

    int i= 0;
    // The row index i grows by one per alarm, so each checkbox takes its own grid row; an empty
    // alarm list leaves the scroll pane empty.
    for(Alarm alarm :AlarmsManager.manager.getAlarms()) {

      JCheckBox jcb = new JCheckBox(alarm.getCaption(), true);
      jcb.setActionCommand("somealarms");
      jcb.addActionListener(this);

      mapAlarms.put(alarm, jcb);
      LayoutHelper.locator(pnlAlarms, jcb, 0, i++, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 0.1, 0.0, 4, 4, 0, 0);
    }

    JScrollPane scrollAlarms = new JScrollPane(pnlAlarms);
    scrollAlarms.setBorder(BorderFactory.createEmptyBorder());

    chbAllAlarms = new JCheckBox(JStickerMessages.App_ButtonAll);
    chbAllAlarms.setActionCommand("allalarms");
    chbAllAlarms.setSelected(true);
    chbAllAlarms.addActionListener(this);

    LayoutHelper.locator(pnlAlarm, scrollAlarms, 0, 0, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 0.1, 0.1, 0, 0, 0, 0);
    LayoutHelper.locator(pnlAlarm, chbAllAlarms, 0, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.SOUTHEAST, 0.0, 0.0, 0, 0, 0, 0);

    return pnlAlarm;
  }

  /**
   * Same layout as buildAlarms, for the stickers in StickerManager, which the constructor loaded.
   */
  private JPanel buildStickers() {

    JPanel pnlSticker = new JPanel();
    pnlSticker.setLayout(new GridBagLayout());
    pnlSticker.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), " "+JStickerMessages.App_TabSticker+" "));	

    // Stickers
    JPanel pnlStickers = new JPanel();
    pnlStickers.setLayout(new GridBagLayout());

    int i= 0;
    for(Sticker sticker :StickerManager.manager.getStickerList()) {

      JCheckBox jcb = new JCheckBox(sticker.getCaption(), true);
      jcb.setActionCommand("somestickers");
      jcb.addActionListener(this);

      mapSticker.put(sticker, jcb);
      LayoutHelper.locator(pnlStickers, jcb, 0, i++, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 0.1, 0.0, 4, 4, 0, 0);
    }

    JScrollPane scrollSticker = new JScrollPane(pnlStickers);
    scrollSticker.setBorder(BorderFactory.createEmptyBorder());

    chbAllStickers = new JCheckBox(JStickerMessages.App_ButtonAll);
    chbAllStickers.setActionCommand("allstickers");
    chbAllStickers.setSelected(true);
    chbAllStickers.addActionListener(this);

    LayoutHelper.locator(pnlSticker, scrollSticker, 0, 0, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 0.1, 0.1, 0, 0, 0, 0);
    LayoutHelper.locator(pnlSticker, chbAllStickers, 0, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.SOUTHEAST, 0.0, 0.0, 0, 0, 0, 0);	

    return pnlSticker;
  }

  /**
   * Same layout, for the notes in NoteManager. Their text may still be unread, and the OK branch
   * reads it.
   */
  private JPanel buildNotes() {

    JPanel pnlNote = new JPanel();
    pnlNote.setLayout(new GridBagLayout());
    pnlNote.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), " "+JStickerMessages.App_TabNote+" "));	

    // Notes
    JPanel pnlNotes = new JPanel();
    pnlNotes.setLayout(new GridBagLayout());

    int i= 0;
    for(Note note :NoteManager.manager.getNotes()) {

      JCheckBox jcb = new JCheckBox(note.getCaption(), true);
      jcb.setActionCommand("somenotes");
      jcb.addActionListener(this);

      mapNote.put(note, jcb);
      LayoutHelper.locator(pnlNotes, jcb, 0, i++, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 0.1, 0.0, 4, 4, 0, 0);
    }		

    JScrollPane scrollNote = new JScrollPane(pnlNotes);
    scrollNote.setBorder(BorderFactory.createEmptyBorder());;

    chbAllNotes = new JCheckBox(JStickerMessages.App_ButtonAll);
    chbAllNotes.setActionCommand("allnotes");
    chbAllNotes.setSelected(true);
    chbAllNotes.addActionListener(this);

    LayoutHelper.locator(pnlNote, scrollNote, 0, 0, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 0.1, 0.1, 0, 0, 0, 0);
    LayoutHelper.locator(pnlNote, chbAllNotes, 0, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.SOUTHEAST, 0.0, 0.0, 0, 0, 0, 0);		

    return pnlNote;
  }

  /**
   * Builds the format radios and the location row. XML starts selected, which matches mode's
   * default of 0 and the default file name jsticker.xml, so all three agree before the user
   * changes anything.
   */
  private JPanel buildCtrl() {

    // Format
    JPanel pnlFormat = new JPanel();
    pnlFormat.setLayout(new GridBagLayout());
    pnlFormat.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), " " + ImpexMessages.Impex_Format + " "));

    // The radio labels are the format names from MODES, while their commands are the fixed strings
    // "xml" and "csv" that actionPerformed matches.
    rbtXml = new JRadioButton(ConstHelper.Impex.MODES[0]);
    rbtXml.setSelected(true);
    rbtXml.setActionCommand("xml");
    rbtXml.addActionListener(this);

    rbtCsv = new JRadioButton(ConstHelper.Impex.MODES[1]);
    rbtCsv.setActionCommand("csv");
    rbtCsv.addActionListener(this);

    ButtonGroup bg = new ButtonGroup();
    bg.add(rbtXml);
    bg.add(rbtCsv);

    LayoutHelper.locator(pnlFormat, rbtXml, 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 0.0, 2, 2, 0, 0);
    LayoutHelper.locator(pnlFormat, rbtCsv, 1, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 0.0, 2, 2, 0, 0);

    // Export location
    JPanel pnlLocation = new JPanel();
    pnlLocation.setLayout(new GridBagLayout());
    pnlLocation.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), " " + ImpexMessages.Impex_Location+ " "));

    btnBrowse = new JButton(". . .");
    btnBrowse.setActionCommand("browse");
    btnBrowse.addActionListener(this);

    // The default target is resources/jsticker.xml under the working directory. The folder is
    // created here if absent, so the shown path exists up to its last part.
    File file = new File("resources");
    if(!file.exists()) {
      file.mkdirs();
    }

    edtLocation = new JTextField();
    // The field is read-only, so the location changes only through the browse chooser or the
    // format radios.
    edtLocation.setEditable(false);
    edtLocation.setText(file.getAbsolutePath() + File.separator + "jsticker.xml");

    LayoutHelper.locator(pnlLocation, edtLocation, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 0.1, 0.1, 2, 2, 0, 0);
    LayoutHelper.locator(pnlLocation, btnBrowse, 1, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.EAST, 0.0, 0.0, 2, 2, 0, 0);

    // Command Panel
    JPanel pnlCtrl = new JPanel();
    pnlCtrl.setLayout(new GridBagLayout());

    LayoutHelper.locator(pnlCtrl, pnlFormat, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 0.0, 0.0, 2, 2, 0, 0);
    LayoutHelper.locator(pnlCtrl, pnlLocation, 1, 0, 2, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.EAST, 0.1, 0.0, 2, 2, 0, 0);

    return pnlCtrl;			
  }

  //	 JPanel control
  private JPanel buildControl() {

    // The red label starts empty. The OK and Cancel buttons send the "ok" and "cancel" commands to
    // actionPerformed.
    error = new JLabel();
    error.setForeground(Color.RED);

    bntOk = new JButton(JStickerMessages.App_ButtonOk);
    bntOk.setIcon(ResourceRegister.getRegister().getIcon("ICON_POSITIVE"));
    bntOk.setActionCommand("ok");
    bntOk.addActionListener(this);

    btnCan = new JButton(JStickerMessages.App_ButtonCancel);
    btnCan.setIcon(ResourceRegister.getRegister().getIcon("ICON_NEGATIVE"));
    btnCan.setActionCommand("cancel");
    btnCan.addActionListener(this);

    JPanel pnlControl = new JPanel();
    pnlControl.setLayout(new GridBagLayout());
    pnlControl.setBorder(BorderFactory.createEtchedBorder());

    LayoutHelper.locator(pnlControl, error, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 0.9, 0.1, 0, 4, 0, 0);
    LayoutHelper.locator(pnlControl, bntOk, 1, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.EAST, 0.0, 0.0, 4, 0, 4, 4);
    LayoutHelper.locator(pnlControl, btnCan, 2, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.EAST, 0.0, 0.0, 4, 0, 4, 4);

    return pnlControl;
  }

}
