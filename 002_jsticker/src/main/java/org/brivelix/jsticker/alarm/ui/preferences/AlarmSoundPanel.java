/*
 * Builds the alarm sound preference section. Two grouped radio buttons choose between no sound and
 * a preferred sound. A list of files from the sounds folder, a browse button and a play button can
 * be used only while the preferred choice is active. Radio clicks and list selection changes go
 * both to the outer listener given to the constructor and to this panel, which toggles the
 * controls, copies a browsed file into the sounds folder, and starts or stops playback through
 * JSPlayer. The playback callbacks switch the play button between play and stop and keep isPlaying
 * in step. The constructor only sets the layout and border, so buildPanel must run before any
 * event arrives, since the handlers use the controls it creates.
 */
package org.brivelix.jsticker.alarm.ui.preferences;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.brivelix.eoraptor.xswing.commons.LayoutHelper;
import org.brivelix.jsticker.alarm.core.filters.SoundFileFilter;
import org.brivelix.jsticker.alarm.ui.AlarmConfigMessages;
import org.brivelix.jsticker.core.ConstHelper;
import org.brivelix.jsticker.core.ResourceRegister;
import org.brivelix.jsticker.core.filter.DefaultFilesystemFilter;
import org.brivelix.jsticker.core.preferences.AppPrefs;
import org.brivelix.jsticker.core.preferences.AppProps;
import org.brivelix.jsticker.core.preferences.PreferencesManager;
import org.brivelix.jsticker.core.sound.JSPlayer;
import org.brivelix.jsticker.core.sound.JSSoundEvent;
import org.brivelix.jsticker.core.sound.JSSoundListener;
import org.brivelix.jsticker.ui.model.JSPreference;
import org.brivelix.jsticker.ui.widgets.factories.ButtonFactory;

public class AlarmSoundPanel extends JSPreference implements ActionListener,
		JSSoundListener, ListSelectionListener {

	private JButton btnBrowse;

	private JButton btnPlay;

	/**
	 * Owner component for the file chooser dialog opened by the browse button.
	 */
	private JPanel parent;

	/**
	 * Shows the bare names of the sound files; it is null until buildPanel creates it.
	 */
	private JList lstSound;

	/**
	 * Set by started and cleared by finished; the double-click handler reads it to end the current
	 * sound before starting another.
	 */
	private boolean isPlaying;

	/**
	 * Sound mode as passed in, compared with AppProps.OFF and AppProps.ACTIV to preselect a radio
	 * button and to choose the initial enabled state.
	 */
	private String sound;

	/**
	 * Only checked against null: in the preferred mode the list and buttons start enabled only
	 * when this is non-null.
	 */
	private String sound_file;

	public AlarmSoundPanel(ActionListener listener, JPanel parent, String sound, String sound_file) {
		super(listener);
		this.parent = parent;
		this.sound = sound;
		this.sound_file = sound_file;
		pnlPreference.setLayout(new GridBagLayout());
		pnlPreference.setBorder(BorderFactory.createTitledBorder(BorderFactory
				.createEtchedBorder(), AlarmConfigMessages.AlarmConf_TitleSound));

	}

	public void buildPanel() {

		JRadioButton rbtnNoSunet = ButtonFactory
				.createRadioButton(AlarmConfigMessages.AlarmConf_NoSound);
		rbtnNoSunet.setSelected(AppProps.OFF.equals(sound));

		// Both radio buttons share one action command, so both the outer listener and
		// actionPerformed treat them as one preference; the button name (OFF or ACTIV) tells which
		// was chosen.
		rbtnNoSunet.setActionCommand(AppPrefs.ALARM_SOUND_PREFFERED
				.toString());
		rbtnNoSunet.setName(AppProps.OFF.toString());
		rbtnNoSunet.addActionListener(listener);
		rbtnNoSunet.addActionListener(this);

		JRadioButton rbtnSunetPreferat = ButtonFactory
				.createRadioButton(AlarmConfigMessages.AlarmConf_PrefferedSound);
		rbtnSunetPreferat.setSelected(AppProps.ACTIV.equals(sound));
		
		rbtnSunetPreferat.setActionCommand(AppPrefs.ALARM_SOUND_PREFFERED
				.toString());
		rbtnSunetPreferat.setName(AppProps.ACTIV.toString());
		rbtnSunetPreferat.addActionListener(listener);
		rbtnSunetPreferat.addActionListener(this);

		// group the radio
		ButtonGroup group = new ButtonGroup();
		group.add(rbtnNoSunet);
		group.add(rbtnSunetPreferat);

		DefaultListModel lstModel = new DefaultListModel();

		File fileSound = new File(ConstHelper.SOUNDS_PATH);
		SoundFileFilter soundFilter = new SoundFileFilter();

		// Only files accepted by SoundFileFilter are listed, and only by name; the full path is
		// rebuilt later by prefixing SOUNDS_PATH.
		for (File file : fileSound.listFiles(soundFilter)) {
			lstModel.addElement(file.getName());
		}

		lstSound = new JList(lstModel);
		// Attached before the stored file is preselected below, so that preselection, when the
		// name is in the list, already fires valueChanged and reports ALARM_SOUND_FILE to the
		// outer listener.
		lstSound.addListSelectionListener(this);
		// Starts disabled and is enabled further down, or later in actionPerformed, when the
		// preferred sound is active.
		lstSound.setEnabled(false);

		// pentru fisierul implicit
		lstSound.setSelectedValue(PreferencesManager.getPrefs()
				.getPreferenceAsString(AppPrefs.ALARM_SOUND_FILE), true);

		// A double-click plays the selected entry at once. A sound already playing is ended and
		// this panel unregistered first, so one playback and one registration stay active.
		lstSound.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2) {
					if (isPlaying) {
						JSPlayer.end();
						JSPlayer.removeListener(AlarmSoundPanel.this);
					}
					JSPlayer.start(ConstHelper.SOUNDS_PATH
							+ lstSound.getSelectedValue());
					JSPlayer.addListener(AlarmSoundPanel.this);
				}
				super.mouseClicked(e);
			}
		});

		btnBrowse = new JButton(ResourceRegister.getRegister().getIcon(
				"ICON_BROWSE"));
		btnBrowse.setToolTipText(AlarmConfigMessages.AlarmConf_Browse);
		btnBrowse.setContentAreaFilled(false);
		btnBrowse.setBorder(BorderFactory.createEmptyBorder());
		btnBrowse.setRolloverEnabled(true);
		btnBrowse.setRolloverIcon(ResourceRegister.getRegister().getIcon(
				"ICON_BROWSE_ROLL"));
		btnBrowse.setRolloverSelectedIcon(ResourceRegister.getRegister()
				.getIcon("ICON_BROWSE_PRESSED"));
		btnBrowse.setEnabled(false);
		// Its action command is matched in actionPerformed, which opens the file chooser.
		btnBrowse.setActionCommand("browse");
		btnBrowse.addActionListener(this);

		btnPlay = new JButton(ResourceRegister.getRegister().getIcon(
				"ICON_ALARM_SOUND_PLAY"));
		btnPlay.setToolTipText(AlarmConfigMessages.AlarmConf_Play);
		btnPlay.setBorder(BorderFactory.createEmptyBorder());
		btnPlay.setContentAreaFilled(false);
		btnPlay.setRolloverEnabled(true);
		btnPlay.setRolloverIcon(ResourceRegister.getRegister().getIcon(
				"ICON_ALARM_SOUND_PLAY_ROLL"));
		btnPlay.setRolloverSelectedIcon(ResourceRegister.getRegister()
				.getIcon("ICON_ALARM_SOUND_PLAY_PRESSED"));
		btnPlay.setEnabled(false);
		// This command alternates between SOUND_PLAY and SOUND_STOP through started and finished,
		// so one button both plays and stops.
		btnPlay.setActionCommand("SOUND_PLAY");
		btnPlay.addActionListener(this);

		//pentru sunetul preferat
		if (AppProps.ACTIV.equals(sound)) {
			 // With the preferred mode but a null sound_file, the controls stay disabled until the
			 // user clicks the preferred radio button.
			 if(sound_file != null) {
			btnBrowse.setEnabled(true);
			lstSound.setEnabled(true);
			btnPlay.setEnabled(true);
			 }
		}

		LayoutHelper.locator(pnlPreference, rbtnNoSunet, 0, 0, 2, 1,
				GridBagConstraints.NONE, GridBagConstraints.WEST, .1, 0,
				1, 1, 1, 1);
		LayoutHelper.locator(pnlPreference, rbtnSunetPreferat, 0, 2, 2, 1,
				GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, .1, 0,
				1, 1, 1, 1);
		LayoutHelper.locator(pnlPreference, new JScrollPane(lstSound), 0, 4, 1,
				4, GridBagConstraints.BOTH, GridBagConstraints.WEST, .3, .3,
				1, 1, 1, 1);
		LayoutHelper.locator(pnlPreference, btnBrowse, 1, 4, 1, 1,
				GridBagConstraints.NONE, GridBagConstraints.WEST, 0, 0,
				1, 1, 1, 1);
		LayoutHelper.locator(pnlPreference, btnPlay, 1, 5, 1, 1,
				GridBagConstraints.NONE, GridBagConstraints.WEST, 0, 0,
				1, 1, 1, 1);
	}

	/**
	 * Dispatches on the action command: the shared radio command toggles the three controls by the
	 * source button's name, browse opens a chooser, and SOUND_PLAY or SOUND_STOP drive JSPlayer.
	 */
	public void actionPerformed(ActionEvent evt) {
		String cmd = evt.getActionCommand();

		if (AppPrefs.ALARM_SOUND_PREFFERED.equals(cmd)) {
			// Only the two radio buttons carry this command, so the source is one of them, and its
			// name shows which mode was chosen.
			if (AppProps.ACTIV.equals(((JRadioButton) evt.getSource()).getName())) {
				lstSound.setEnabled(true);
				btnBrowse.setEnabled(true);
				btnPlay.setEnabled(true);
			} else {
				lstSound.setEnabled(false);
				btnBrowse.setEnabled(false);
				btnPlay.setEnabled(false);
			}
		} else if ("browse".startsWith(cmd)) {
			// The chooser offers wav and mp3 files and opens on the stored sound file inside the
			// sounds folder.
			DefaultFilesystemFilter filter = new DefaultFilesystemFilter();
			filter.addExtension("wav", "wav");
			filter.addExtension("mp3", "mp3");
			JFileChooser chooser = new JFileChooser();
			chooser.setFileHidingEnabled(true);
			chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
			chooser.setMultiSelectionEnabled(false);
			chooser.setSelectedFile(new File(ConstHelper.SOUNDS_PATH
					+ PreferencesManager.getPrefs().getPreferenceAsString(
							AppPrefs.ALARM_SOUND_FILE)));
			chooser.setFileFilter(filter);
			int returnVal = chooser.showOpenDialog(parent);
			if (returnVal == JFileChooser.APPROVE_OPTION) {
				// The name is appended whatever copySoundFile returns, and the selection is left
				// unchanged, so the stored preference changes only once the user selects the new
				// entry.
				File selectedFile = chooser.getSelectedFile();
				//Copy selected file to "......\\sounds\\" folder 
				copySoundFile(selectedFile.getAbsolutePath());
				((DefaultListModel) lstSound.getModel())
						.addElement(selectedFile.getName());
			}
		} else if (cmd.startsWith("SOUND_PLAY")) {
			// Plays the selected entry and registers this panel, whose started callback turns the
			// button into a stop button.
			JSPlayer.start(ConstHelper.SOUNDS_PATH
					+ lstSound.getSelectedValue());
			JSPlayer.addListener(this);
		} else if (cmd.startsWith("SOUND_STOP")) {
			JSPlayer.end();
			JSPlayer.removeListener(this);
		}
	}

	/**
	 * Called by JSPlayer when playback begins. It swaps the icons and sets the action command to
	 * SOUND_STOP, so the next click reaches the stop branch.
	 */
	public void started(JSSoundEvent evt) {
		btnPlay.setIcon(ResourceRegister.getRegister().getIcon(
				"ICON_ALARM_SOUND_STOP"));
		btnPlay.setRolloverIcon(ResourceRegister.getRegister().getIcon(
				"ICON_ALARM_SOUND_STOP_ROLL"));
		btnPlay.setRolloverSelectedIcon(ResourceRegister.getRegister()
				.getIcon("ICON_ALARM_SOUND_STOP_PRESSED"));
		btnPlay.setActionCommand("SOUND_STOP");
		isPlaying = true;
	}

	/**
	 * Undoes started: play icons return, the action command becomes SOUND_PLAY again, and
	 * isPlaying is cleared.
	 */
	public void finished(JSSoundEvent evt) {
		btnPlay.setIcon(ResourceRegister.getRegister().getIcon(
				"ICON_ALARM_SOUND_PLAY"));
		btnPlay.setRolloverIcon(ResourceRegister.getRegister().getIcon(
				"ICON_ALARM_SOUND_PLAY_ROLL"));
		btnPlay.setRolloverSelectedIcon(ResourceRegister.getRegister()
				.getIcon("ICON_ALARM_SOUND_PLAY_PRESSED"));
		btnPlay.setActionCommand("SOUND_PLAY");
		isPlaying = false;
	}

	/**
	 * Every selection change, including the preselection in buildPanel, is forwarded to the outer
	 * listener as an action event with lstSound as source and ALARM_SOUND_FILE as command.
	 */
	public void valueChanged(ListSelectionEvent e) {
		listener.actionPerformed(new ActionEvent(lstSound,
				ActionEvent.ACTION_PERFORMED, AppPrefs.ALARM_SOUND_FILE
						.toString()));

	}

	/**
	 * Copy selected sound file to Sound folder
	 */
	private String copySoundFile(String source) {
		// A null or empty source returns "" without touching any file; otherwise the result is the
		// copied file name, or "" if copying failed.
		if (source != null && source.length() > 0) {
			String fileName = "";
			int bufferLen = 1024 * 1024;
			// The file's own name: "/music/bell.wav" is copied to SOUNDS_PATH + "bell.wav". A file
			// already in the sounds folder is not copied onto itself.
			fileName = new File(source).getName();
			if (source.equals(ConstHelper.SOUNDS_PATH + fileName))
				return fileName;
			BufferedInputStream fileIn = null;
			BufferedOutputStream fileOut = null;

			try {
				fileIn = new BufferedInputStream(new FileInputStream(source));
				fileOut = new BufferedOutputStream(new FileOutputStream(
						ConstHelper.SOUNDS_PATH + fileName));
				int readed;
				byte[] buffer = new byte[bufferLen];
				// Copies in chunks of up to 1 MiB until read returns -1 at end of file; a file of
				// the same name already in the sounds folder is overwritten, because
				// FileOutputStream truncates it.
				while ((readed = fileIn.read(buffer)) > 0) {
					fileOut.write(buffer, 0, readed);
				}
				fileIn.close();
				fileOut.close();
				return fileName;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				return "";
			} catch (IOException e) {
				e.printStackTrace();
				return "";
			}
		} else
			return "";
	}

	
}
