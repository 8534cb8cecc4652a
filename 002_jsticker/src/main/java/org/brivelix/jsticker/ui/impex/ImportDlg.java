/*
 * Shows a dialog that reads alarms, stickers and notes from an XML or CSV file and lets the user
 * pick which of them to take over. Choosing a file through the browse button sends it to fillForm.
 * fillForm decodes the file and fills three maps, each tying a decoded bean to a ticked check box
 * placed in that kind's column panel. actionPerformed keeps each column's "all" box and its item
 * boxes in step. Confirming reads the notes store, empties all three managers when Replace is
 * chosen, and adds the ticked beans. It then closes the dialog and refreshes the main window, the
 * engine and the tray label.
 */
package org.brivelix.jsticker.ui.impex;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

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
import org.brivelix.jsticker.core.ResourceRegister;
import org.brivelix.jsticker.core.filter.DefaultFilesystemFilter;
import org.brivelix.jsticker.core.impex.csvtools.CsvBeanDecode;
import org.brivelix.jsticker.core.impex.csvtools.CsvBuilder;
import org.brivelix.jsticker.core.impex.csvtools.CsvReader;
import org.brivelix.jsticker.core.impex.xmltools.XMLBeanDecode;
import org.brivelix.jsticker.core.impex.xmltools.XMLBuilder;
import org.brivelix.jsticker.core.impex.xmltools.XMLReader;
import org.brivelix.jsticker.core.preferences.AppProps;
import org.brivelix.jsticker.note.core.NoteManager;
import org.brivelix.jsticker.startup.StartApp;
import org.brivelix.jsticker.sticker.core.StickerManager;
import org.brivelix.jsticker.ui.JStickerMessages;
import org.brivelix.jsticker.ui.model.JSDialog;

public class ImportDlg
  extends JSDialog
  implements ActionListener
{
  private static final long serialVersionUID = 1L;

  private JButton bntOk;

  private JButton btnCan;

  private JButton btnBrowse;

  private JLabel error;

  private JPanel pnlAlarms;

  private JPanel pnlStickers;

  private JPanel pnlNotes;

  private JTextField edtLocation;

  private JRadioButton rbtOvr;

  private JRadioButton rbtAdd;

  private JCheckBox chbAllAlarms;

  private JCheckBox chbAllStickers;

  private JCheckBox chbAllNotes;

  /**
   * Holds each decoded alarm and the box that shows it. fillForm refills it, and confirming adds
   * only the alarms whose box is ticked. As a HashMap it is walked in no fixed order, so alarms
   * are added in an order unrelated to the file.
   */
  private Map<Alarm, JCheckBox> mapAlarms;

  /**
   * Works like mapAlarms, for stickers.
   */
  private Map<Sticker, JCheckBox> mapSticker;

  /**
   * Works like mapAlarms, for notes, whose ids fillForm has already replaced.
   */
  private Map<Note, JCheckBox> mapNote;

  /** Creates a new instance of ImportDlg */
  public ImportDlg(JFrame parent) {
    // Only the maps are made here. The panels, buttons and radio buttons stay null until init()
    // runs, and actionPerformed and fillForm rely on them.
    super(parent, WidgetAttributes.createDialogAttribs("Import", 500, 350, true));
    this.dialog.setLocationRelativeTo(parent);
    this.mapAlarms = new HashMap<Alarm, JCheckBox>();
    this.mapSticker = new HashMap<Sticker, JCheckBox>();
    this.mapNote = new HashMap<Note, JCheckBox>();
  }

  @Override
  public void init() {
    JPanel pnlItems = new JPanel();
    pnlItems.setLayout(new GridBagLayout());
    pnlItems.setBorder(BorderFactory.createEtchedBorder());

    // The format/location strip spans all three columns of row 0. The alarm, sticker and note
    // columns sit side by side in row 1, each with the same weights so they share the width.
    LayoutHelper.locator(pnlItems, this.buildCtrl(), 0, 0, 3, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH, 0.1, 0.0, 2, 2, 0, 0);

    LayoutHelper.locator(pnlItems, this.buildAlarms(), 0, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.WEST, 0.1, 0.1, 2, 2, 0, 0);
    LayoutHelper.locator(pnlItems, this.buildStickers(), 1, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER, 0.1, 0.1, 2, 2, 0, 0);
    LayoutHelper.locator(pnlItems, this.buildNotes(), 2, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.EAST, 0.1, 0.1, 2, 2, 0, 0);

    this.dialog.getContentPane().setLayout(new GridBagLayout());
    // The item area fills and takes the extra space. The button bar in row 1 only stretches
    // horizontally.
    LayoutHelper.locator(this.dialog.getContentPane(), pnlItems, 0, 0, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER, 0.3, 0.3, 0, 0, 0, 0);
    LayoutHelper.locator(this.dialog.getContentPane(), this.buildControl(), 0, 1, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.CENTER, 0.1, 0.0, 0, 0, 0, 0);
  }

  public void actionPerformed(ActionEvent evt) {
    String cmd = evt.getActionCommand();
    // Cancelling hides and disposes the dialog without touching any manager, so beans decoded from
    // a chosen file are simply dropped.
    if (AppProps.CANCEL.equals(cmd)) {
      this.dialog.setVisible(false);
      this.dialog.dispose();
    } else if (AppProps.OK.equals(cmd)) {

      // The notes are read first, if their tab has not read them yet, so those already there are
      // kept and stored with the new ones.
      NoteManager.manager.load();
      // Removal runs after the notes load above. In Replace mode the loaded notes are therefore
      // emptied too, while in Adding mode they stay next to the imported ones.
      if (this.rbtOvr.isSelected()) {
        AlarmsManager.manager.removeAll();
        StickerManager.manager.removeAll();
        NoteManager.manager.removeAll();
      }

      for (Alarm a : this.mapAlarms.keySet()) {
        JCheckBox jcp = this.mapAlarms.get(a);
        if (jcp.isSelected()) {
          AlarmsManager.manager.add(a);
        }
      }
      // setLoaded(true) is called only after the ticked alarms are added, and the same happens for
      // stickers and notes below.
      AlarmsManager.manager.setLoaded(true);

      for (Sticker s : this.mapSticker.keySet()) {
        JCheckBox jcp = this.mapSticker.get(s);
        if (jcp.isSelected()) {
          StickerManager.manager.add(s);
        }
      }
      StickerManager.manager.setLoaded(true);

      for (Note n : this.mapNote.keySet()) {
        JCheckBox jcp = this.mapNote.get(n);
        // Every decoded note is marked loaded, whether or not its box is ticked, before the ticked
        // ones are added.
        n.setLoaded(true);
        if (jcp.isSelected()) {
          NoteManager.manager.add(n);
        }
      }
      NoteManager.manager.setLoaded(true);

      // The dialog is closed first. Then the main window, the engine and the tray label are
      // refreshed so they show the changed manager contents.
      this.dialog.setVisible(false);
      this.dialog.dispose();

      /*
       * Refresh
       */
      StartApp.mainFace.refresh();
      StartApp.restartEngine();
      StartApp.refreshTrayLabel();

    } else if ("browse".equals(cmd)) {
      // The relative path "resources" resolves against the working directory. It is created if
      // missing so the chooser can open there.
      File file = new File("resources");
      if (!file.exists()) {
        file.mkdirs();
      }

      DefaultFilesystemFilter extFilter = new DefaultFilesystemFilter();
      extFilter.addExtension("xml", "xml");
      extFilter.addExtension("csv", "csv");

      JFileChooser chooser = new JFileChooser(file);
      chooser.setFileFilter(extFilter);
      chooser.setFileHidingEnabled(true);
      chooser.setDialogType(JFileChooser.OPEN_DIALOG);
      chooser.setDialogTitle(ImpexMessages.Impex_Filechooser);
      chooser.setFont(new Font("Verdana", Font.PLAIN, 12));

      // Open filechooser
      int returnVal = chooser.showOpenDialog(this.dialog);
      // If the chooser is cancelled or fails, the location field and the item lists stay as they
      // were.
      if (returnVal == JFileChooser.APPROVE_OPTION) {
        File f = chooser.getSelectedFile();
        this.edtLocation.setText(f.getAbsolutePath());
        this.fillForm(f);
      }
    } else if (cmd.startsWith("all")) {
      if (cmd.endsWith("alarms")) {
        Iterator<JCheckBox> it = this.mapAlarms.values().iterator();
        while (it.hasNext()) {
          it.next().setSelected(this.chbAllAlarms.isSelected());
        }
      } else if (cmd.endsWith("stickers")) {
        Iterator<JCheckBox> it = this.mapSticker.values().iterator();
        while (it.hasNext()) {
          it.next().setSelected(this.chbAllStickers.isSelected());
        }
      } else if (cmd.endsWith("notes")) {
        Iterator<JCheckBox> it = this.mapNote.values().iterator();
        while (it.hasNext()) {
          it.next().setSelected(this.chbAllNotes.isSelected());
        }
      }
    } else if (cmd.startsWith("some")) {
      if (cmd.endsWith("alarms")) {
        this.chbAllAlarms.setSelected(false);
      } else if (cmd.endsWith("stickers")) {
        this.chbAllStickers.setSelected(false);
      } else if (cmd.endsWith("notes")) {
        this.chbAllNotes.setSelected(false);
      }
    }
  }

  /**
   * Decodes the chosen file into beans and rebuilds the three columns from them. Reading and
   * decoding happen before anything is cleared, so a file that fails to parse leaves the previous
   * lists in place.
   */
  private void fillForm(File file) {
    try {
      List<? extends Object> vctObjects = null;
      // The suffix test is case-sensitive: a name ending in ".XML" matches neither branch. It
      // returns early and leaves the current lists unchanged.
      if (file.getAbsolutePath().endsWith(".xml")) {
        XMLReader xmlReader = new XMLReader(file);
        xmlReader.read();
        XMLBuilder xmlBuilder = xmlReader.getXmlBuider();

        XMLBeanDecode decoder = new XMLBeanDecode(xmlBuilder);
        vctObjects = decoder.decode();
      } else if (file.getAbsolutePath().endsWith(".csv")) {
        CsvReader csvReader = new CsvReader(file);
        CsvBuilder csvBuilder = csvReader.parse();

        CsvBeanDecode decoder = new CsvBeanDecode(csvBuilder);
        vctObjects = decoder.decode();
      } else {
        return;
      }

      // These counters give each new check box its row in its column. For example, a file holding
      // alarm, note, alarm puts the alarms in rows 0 and 1 and the note in row 0.
      int alarms = 0;
      int stickers = 0;
      int notes = 0;

      // The panels are hidden while their contents are removed and rebuilt. If an exception is
      // thrown inside the loop, they stay hidden.
      this.pnlAlarms.setVisible(false);
      this.pnlStickers.setVisible(false);
      this.pnlNotes.setVisible(false);

      // The items of a file chosen before give way to this file's.
      this.mapAlarms.clear();
      this.mapSticker.clear();
      this.mapNote.clear();
      this.pnlAlarms.removeAll();
      this.pnlStickers.removeAll();
      this.pnlNotes.removeAll();

      // Decoded objects that are not an Alarm, Sticker or Note get no box and are ignored.
      for (Object object : vctObjects) {
        if (object instanceof Alarm) {
          Alarm a = (Alarm) object;
          // New item boxes start ticked even if the user has unticked the column's "all" box for
          // an earlier file.
          JCheckBox jcb = new JCheckBox(a.getCaption(), true);
          jcb.setActionCommand("somealarms");
          jcb.addActionListener(this);
          this.mapAlarms.put(a, jcb);

          LayoutHelper.locator(this.pnlAlarms, jcb, 0, alarms++, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 0.1, 0.0, 4, 4, 0, 0);
        } else if (object instanceof Sticker) {
          Sticker s = (Sticker) object;
          JCheckBox jcb = new JCheckBox(s.getCaption(), true);
          jcb.setActionCommand("somestickers");
          jcb.addActionListener(this);
          this.mapSticker.put(s, jcb);

          LayoutHelper.locator(this.pnlStickers, jcb, 0, stickers++, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 0.1, 0.0, 4, 4, 0, 0);
        } else if (object instanceof Note) {
          Note n = (Note) object;
          // Each note gets the id Note.getNextId() returns in place of the one read from the file.
          // Choosing a file again assigns ids afresh.
          n.setId(Note.getNextId());
          JCheckBox jcb = new JCheckBox(n.getCaption(), true);
          jcb.setActionCommand("somenotes");
          jcb.addActionListener(this);
          this.mapNote.put(n, jcb);

          LayoutHelper.locator(this.pnlNotes, jcb, 0, notes++, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 0.1, 0.0, 4, 4, 0, 0);
        }
      }

      this.pnlAlarms.setVisible(true);
      this.pnlStickers.setVisible(true);
      this.pnlNotes.setVisible(true);

    } catch (Exception e) {
      // Any reading or decoding error is only printed. The dialog shows nothing and stays open.
      e.printStackTrace();
    }
  }

  /**
   * Builds the alarm column. An inner GridBag panel, kept in pnlAlarms for fillForm to fill, sits
   * in a borderless scroll pane. Below it, at the bottom right, is the "all" box, which starts
   * ticked to match the initially ticked items.
   */
  private JPanel buildAlarms() {
    JPanel pnlAlarm = new JPanel();
    pnlAlarm.setLayout(new GridBagLayout());
    pnlAlarm.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), " " + JStickerMessages.App_TabAlarm + " "));

    this.pnlAlarms = new JPanel();
    this.pnlAlarms.setLayout(new GridBagLayout());
    JScrollPane scrollAlarms = new JScrollPane(this.pnlAlarms);
    scrollAlarms.setBorder(BorderFactory.createEmptyBorder());

    this.chbAllAlarms = new JCheckBox(JStickerMessages.App_ButtonAll);
    this.chbAllAlarms.setActionCommand("allalarms");
    this.chbAllAlarms.setSelected(true);
    this.chbAllAlarms.addActionListener(this);

    LayoutHelper.locator(pnlAlarm, scrollAlarms, 0, 0, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 0.1, 0.1, 0, 0, 0, 0);
    LayoutHelper.locator(pnlAlarm, this.chbAllAlarms, 0, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.SOUTHEAST, 0.0, 0.0, 0, 0, 0, 0);
    return pnlAlarm;
  }

  /**
   * Builds the sticker column the same way as buildAlarms, keeping the inner panel in pnlStickers.
   */
  private JPanel buildStickers() {
    JPanel pnlSticker = new JPanel();
    pnlSticker.setLayout(new GridBagLayout());
    pnlSticker.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), " " + JStickerMessages.App_TabSticker + " "));

    this.pnlStickers = new JPanel();
    this.pnlStickers.setLayout(new GridBagLayout());
    JScrollPane scrollSticker = new JScrollPane(this.pnlStickers);
    scrollSticker.setBorder(BorderFactory.createEmptyBorder());

    this.chbAllStickers = new JCheckBox(JStickerMessages.App_ButtonAll);
    this.chbAllStickers.setActionCommand("allstickers");
    this.chbAllStickers.setSelected(true);
    this.chbAllStickers.addActionListener(this);

    LayoutHelper.locator(pnlSticker, scrollSticker, 0, 0, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 0.1, 0.1, 0, 0, 0, 0);
    LayoutHelper.locator(pnlSticker, this.chbAllStickers, 0, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.SOUTHEAST, 0.0, 0.0, 0, 0, 0, 0);
    return pnlSticker;
  }

  /**
   * Builds the note column the same way as buildAlarms, keeping the inner panel in pnlNotes.
   */
  private JPanel buildNotes() {
    JPanel pnlNote = new JPanel();
    pnlNote.setLayout(new GridBagLayout());
    pnlNote.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), " " + JStickerMessages.App_TabNote + " "));

    this.pnlNotes = new JPanel();
    this.pnlNotes.setLayout(new GridBagLayout());
    JScrollPane scrollNote = new JScrollPane(this.pnlNotes);
    scrollNote.setBorder(BorderFactory.createEmptyBorder());

    this.chbAllNotes = new JCheckBox(JStickerMessages.App_ButtonAll);
    this.chbAllNotes.setActionCommand("allnotes");
    this.chbAllNotes.setSelected(true);
    this.chbAllNotes.addActionListener(this);

    LayoutHelper.locator(pnlNote, scrollNote, 0, 0, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 0.1, 0.1, 0, 0, 0, 0);
    LayoutHelper.locator(pnlNote, this.chbAllNotes, 0, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.SOUTHEAST, 0.0, 0.0, 0, 0, 0, 0);
    return pnlNote;
  }

  /**
   * Builds the top strip. The left part holds the Adding/Replace choice and the right part holds
   * the read-only path field with its browse button; the right part takes the extra width.
   */
  private JPanel buildCtrl() {
    JPanel pnlFormat = new JPanel();
    pnlFormat.setLayout(new GridBagLayout());
    pnlFormat.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), " " + ImpexMessages.Impex_Format + " "));

    this.rbtOvr = new JRadioButton("Replace");
    this.rbtOvr.setSelected(false);
    this.rbtOvr.setActionCommand("override");
    this.rbtOvr.addActionListener(this);

    this.rbtAdd = new JRadioButton("Adding");
    this.rbtAdd.setSelected(true);
    this.rbtAdd.setActionCommand("adding");
    this.rbtAdd.addActionListener(this);

    // The group keeps exactly one of the two radio buttons selected, starting with Adding.
    ButtonGroup bg = new ButtonGroup();
    bg.add(this.rbtOvr);
    bg.add(this.rbtAdd);

    // Grid x decides the order, so "Adding" (x 0) appears left of "Replace" (x 1) even though
    // Replace is created first.
    LayoutHelper.locator(pnlFormat, this.rbtOvr, 1, 0, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHEAST, 0.0, 0.1, 2, 2, 0, 0);
    LayoutHelper.locator(pnlFormat, this.rbtAdd, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHEAST, 0.0, 0.1, 2, 2, 0, 0);

    JPanel pnlLocation = new JPanel();
    pnlLocation.setLayout(new GridBagLayout());
    pnlLocation.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), " " + ImpexMessages.Impex_Location + " "));

    this.btnBrowse = new JButton(". . .");
    this.btnBrowse.setActionCommand("browse");
    this.btnBrowse.addActionListener(this);

    /*
     * Make sure the default chooser directory exists
     */
    File file = new File("resources");
    if (!file.exists()) {
      file.mkdirs();
    }
    this.edtLocation = new JTextField();
    // The field is read-only, so the path can only be set by picking a file in the chooser.
    this.edtLocation.setEditable(false);

    LayoutHelper.locator(pnlLocation, this.edtLocation, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 0.1, 0.1, 0, 2, 0, 0);
    LayoutHelper.locator(pnlLocation, this.btnBrowse, 1, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.EAST, 0.0, 0.0, 0, 2, 0, 0);

    JPanel pnlCtrl = new JPanel();
    pnlCtrl.setLayout(new GridBagLayout());
    LayoutHelper.locator(pnlCtrl, pnlFormat, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 0.0, 0.0, 2, 2, 0, 0);
    LayoutHelper.locator(pnlCtrl, pnlLocation, 1, 0, 2, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.EAST, 0.1, 0.0, 2, 2, 0, 0);
    return pnlCtrl;
  }

  /**
   * Builds the bottom bar. A red label takes most of the width on the left, and the OK and Cancel
   * buttons sit at the right. Their commands "ok" and "cancel" are what actionPerformed compares
   * against.
   */
  private JPanel buildControl() {
    this.error = new JLabel();
    this.error.setForeground(Color.RED);

    this.bntOk = new JButton(JStickerMessages.App_ButtonOk);
    // Icons are looked up by key in the shared ResourceRegister.
    this.bntOk.setIcon(ResourceRegister.getRegister().getIcon("ICON_POSITIVE"));
    this.bntOk.setActionCommand("ok");
    this.bntOk.addActionListener(this);

    this.btnCan = new JButton(JStickerMessages.App_ButtonCancel);
    this.btnCan.setIcon(ResourceRegister.getRegister().getIcon("ICON_NEGATIVE"));
    this.btnCan.setActionCommand("cancel");
    this.btnCan.addActionListener(this);

    JPanel pnlControl = new JPanel();
    pnlControl.setLayout(new GridBagLayout());
    pnlControl.setBorder(BorderFactory.createEtchedBorder());
    LayoutHelper.locator(pnlControl, this.error, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 0.9, 0.1, 0, 4, 0, 0);
    LayoutHelper.locator(pnlControl, this.bntOk, 1, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.EAST, 0.0, 0.0, 4, 0, 4, 4);
    LayoutHelper.locator(pnlControl, this.btnCan, 2, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.EAST, 0.0, 0.0, 4, 0, 4, 4);
    return pnlControl;
  }
}
