package org.brivelix.jsticker.core.impex;

import java.beans.IntrospectionException;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.brivelix.jsticker.alarm.core.AlarmsManager;
import org.brivelix.jsticker.beans.Alarm;
import org.brivelix.jsticker.beans.Note;
import org.brivelix.jsticker.beans.Sticker;
import org.brivelix.jsticker.core.impex.csvtools.CsvBeanDecode;
import org.brivelix.jsticker.core.impex.csvtools.CsvBeanEncode;
import org.brivelix.jsticker.core.impex.csvtools.CsvBuilder;
import org.brivelix.jsticker.core.impex.csvtools.CsvReader;
import org.brivelix.jsticker.core.impex.csvtools.CsvWriter;
import org.brivelix.jsticker.core.impex.xmltools.XMLBeanDecode;
import org.brivelix.jsticker.core.impex.xmltools.XMLBeanEncode;
import org.brivelix.jsticker.core.impex.xmltools.XMLBuilder;
import org.brivelix.jsticker.core.impex.xmltools.XMLReader;
import org.brivelix.jsticker.core.impex.xmltools.XMLWriter;
import org.brivelix.jsticker.note.core.NoteManager;
import org.brivelix.jsticker.startup.StartApp;
import org.brivelix.jsticker.sticker.core.StickerManager;
import org.brivelix.jsticker.ui.widgets.WidgetsMessages;

/**
 * <p>Clasa permite actiunile de salvare a datelor in diferite formate
 * cum ar fi <code>csv</code> sau <code>xml</code>. De asemenea
 * interfata orienteaza actiunile de citire a datelor de unde acestea au fost salvate fie in <code>csv</code>, fie in <code>xml</code>
 */
public class Impex implements Runnable {

	// atributele clasei
	private int mode = 0;
	/**
	 * action 0 exports and 1 imports. mode 0 is XML and 1 is CSV. Any other value makes run do
	 * nothing.
	 */
	private int action = 0;
	private boolean overwrite;
	private File file;
	private Vector<Alarm> vctAlarms;
	private Vector<Sticker> vctStickers;
	private Vector<Note> vctNotes;
	
	public Impex() {
		this(null);
	}
	
	/**
	 * The vectors are the managers' own lists, so an export reads the live data.
	 */
	public Impex(File file) {
		this.file = file;
		overwrite = false;
		vctAlarms = AlarmsManager.manager.getAlarms();
		vctStickers = StickerManager.manager.getStickerList();
		vctNotes = NoteManager.manager.getNotes();
		// Only a name ending in lower-case ".csv" selects CSV. Every other name, and a null file,
		// keeps XML. setMode can override this afterwards.
		if (file != null && file.getName().endsWith(".csv")) mode = 1; 
	}
	
	/**
	 * <p>Metoda implementeaza contractul interfetei <code>Runable</code>.</p>
	 */
	@Override
	public void run() {
		if (action == 0) {
			if (mode == 0) {
				doExportXml();
			} else if (mode == 1) {
				doExportCsv();
			}
		} else if (action == 1) {
			if (mode == 0) {
				doImportXml();
			} else if (mode == 1) {
				doImportCsv();
			}		
		}
	}

	/**
	 * <p>Metoda exporta datele in format <code>XML</code> urmand pasii specifici.</p>
	 */
	private void doExportXml() {
		try {
			XMLWriter xmlWriter = new XMLWriter(file);
			// An existing target file is overwritten without asking.
			xmlWriter.setOverwrite(true);
			xmlWriter.setIndenting(true);
			xmlWriter.setIndent(3);
			XMLBuilder xmlBuider = new XMLBuilder("jstiker", null);
			XMLBeanEncode encoder = new XMLBeanEncode(xmlWriter, xmlBuider);
			for (Alarm alarm : vctAlarms) {
				encoder.encode(alarm);
			}
			for (Sticker sticker : vctStickers) {
				encoder.encode(sticker);
			}
			for (Note note : vctNotes) {
				// Each note's message is replaced with its text from NoteManager before encoding,
				// so the note objects themselves change.
				note.setMessage(NoteManager.manager.getNoteText(note));
				encoder.encode(note);
			}
			encoder.write();
		} catch (Exception e) {
			// Exceptions are printed and shown, so the user learns that the file was not written.
			e.printStackTrace();
			showExportError(e);
		}
	}

	/**
	 * <p>Metoda exporta datele in format <code>CSV</code> urmand pasii specifici.</p>
	 */
	private void doExportCsv() {
		try {
			CsvWriter csvWriter = new CsvWriter(file);
			csvWriter.setOverwrite(true);
			CsvBuilder csvBuider = new CsvBuilder();
			CsvBeanEncode encoder = new CsvBeanEncode(csvWriter, csvBuider);
			for (Alarm alarm : vctAlarms) {
				encoder.encode(alarm);
			}
			for (Sticker sticker : vctStickers) {
				encoder.encode(sticker);
			}
			for (Note note : vctNotes) {
				encoder.encode(note);
			}
			encoder.write();
		} catch (Exception e) {
			e.printStackTrace();
			showExportError(e);
		}
	}

	/**
	 * Shows why an export failed, titled as the menu item that started it.
	 */
	private static void showExportError(Exception e) {
		SwingUtilities.invokeLater(() -> JOptionPane.showMessageDialog(StartApp.mainFace, e.getMessage(), WidgetsMessages.JSMenuBar_AppExport, JOptionPane.ERROR_MESSAGE));
	}

	/**
	 * <p>Metoda importa datele din format <code>XML</code> urmand pasii specifici.</p>
	 */
	private void doImportXml() {
		try {
			XMLReader xmlReader = new XMLReader(file);
			xmlReader.read();
			XMLBuilder xmlBuilder = xmlReader.getXmlBuider();
			XMLBeanDecode decoder = new XMLBeanDecode(xmlBuilder);
			List<Object> vctObjects = (List<Object>) decoder.decode();
			// Existing alarms and stickers are cleared only after decoding has succeeded, so a
			// failed read keeps the current data.
			if (overwrite) {
				AlarmsManager.manager.removeAll();
				StickerManager.manager.removeAll();
			}
			// Only Alarm and Sticker objects are added. Decoded notes and any other objects are
			// dropped.
			for (Object obj : vctObjects) {
				if (obj instanceof Alarm) {
					AlarmsManager.manager.add((Alarm) obj);
				} else if (obj instanceof Sticker) {
					StickerManager.manager.add((Sticker) obj);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs on both success and failure, so the window, the engine and the tray reflect
			// whatever state remains.
			StartApp.mainFace.refresh();
			StartApp.restartEngine();
			StartApp.refreshTrayLabel();
		}
	}
	
	/**
	 * <p>Metoda importa datele din format <code>CSV</code> urmand pasii specifici.</p>
	 */
	private void doImportCsv() {
		try {
			CsvReader csvReader = new CsvReader(file);
			CsvBuilder csvBuilder = csvReader.parse();
			// Rejects unknown class names before decode loads and instantiates classes by name.
			checkCsvClasses(csvBuilder);
			CsvBeanDecode decoder = new CsvBeanDecode(csvBuilder);
			Vector<Object> vctObjects = (Vector<Object>) decoder.decode();
			if (overwrite) {
				AlarmsManager.manager.removeAll();
				StickerManager.manager.removeAll();
			}
			for (Object obj : vctObjects) {
				if (obj instanceof Alarm) {
					AlarmsManager.manager.add((Alarm) obj);
				} else if (obj instanceof Sticker) {
					StickerManager.manager.add((Sticker) obj);
				}
			}
		} catch (IllegalArgumentException e) {
			// A bad number raises NumberFormatException, which is an IllegalArgumentException, so
			// it is caught here. Other runtime exceptions pass through after the finally block.
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IntrospectionException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} finally {
			StartApp.mainFace.refresh();
			StartApp.restartEngine();
			StartApp.refreshTrayLabel();
		}
	}

	/**
	 * <p>Verifica faptul ca fiecare linie <code>CSV</code> descrie una din clasele exportate de aplicatie.</p>
	 * @param csvBuilder <code>CsvBuilder</code>
	 * @throws ClassNotFoundException daca o linie numeste o alta clasa
	 */
	private static void checkCsvClasses(CsvBuilder csvBuilder) throws ClassNotFoundException {
		// A builder that was never initialised has nothing to check. Null and empty rows are
		// skipped.
		if (csvBuilder.getCsv() == null) return;
		for (Vector<Object> line : csvBuilder.getCsv()) {
			if (line == null || line.isEmpty()) continue;
			// The first element of each row must be the fully qualified name of Alarm, Sticker or
			// Note.
			String name = String.valueOf(line.firstElement());
			if (!Alarm.class.getName().equals(name) && !Sticker.class.getName().equals(name)
					&& !Note.class.getName().equals(name)) {
				throw new ClassNotFoundException(name);
			}
		}
	}

	/**
	 * <p><strong>(</strong>G<strong>)</strong> Returnaza valoarea
	 * <i>action</i></p>
	 * @return action
	 */
	public int getAction() {
		return action;
	}

	/**
	 * <p><strong>(</strong>S<strong>)</strong> Assigneaza valoarea
	 * <i>action</i></p>
	 * @param action
	 */
	public void setAction(int action) {
		this.action = action;
	}

	/**
	 * <p><strong>(</strong>G<strong>)</strong> Returnaza valoarea
	 * <i>file</i></p>
	 * @return file
	 */
	public File getFile() {
		return file;
	}

	/**
	 * <p><strong>(</strong>S<strong>)</strong> Assigneaza valoarea
	 * <i>file</i></p>
	 * @param file
	 */
	public void setFile(File file) {
		// Changing the file does not recompute mode.
		this.file = file;
	}

	/**
	 * <p>Returneaza modul de import / export.</p>
	 * @return <code>int</code>
	 */
	public int getMode() {
		return mode;
	}

	/**
	 * <p>Assigneaza modul de import / export.</p>
	 * @param mode <code>int</code>
	 * @see #mode
	 */
	public void setMode(int mode) {
		this.mode = mode;
	}

	/**
	 * <p>Se va face overwrite? sau numai update?</p>
	 * @return <code>boolean</code>
	 * @see <code>#overwrite</code>
	 */
	public boolean isOverwrite() {
		return overwrite;
	}

	/**
	 * <p>Stabileste daca importul suprascrie datele existente.</p>
	 * @param overwrite <code>boolean</code>
	 */
	public void setOverwrite(boolean overwrite) {
		// Only import reads this flag. Export always overwrites the target file.
		this.overwrite = overwrite;
	}

	/**
	 * <p>Ofera acces la vectorul cu alarme.</p>
	 * @return <code>Vector<lt>Alarm<gt></code> alarmele
	 */
	public Vector<Alarm> getAlarms() {
		return vctAlarms;
	}

	/**
	 * <p>Permite afectarea vectorului de alarme.</p>
	 * @param vctAlarms <code>Vector<lt>Alarm<gt></code>
	 */
	public void setAlarms(Vector<Alarm> vctAlarms) {
		this.vctAlarms = vctAlarms;
	}

	/**
	 * <p>Ofera acces la vectorul cu note.</p>
	 * @return <code>Vector<lt>Note<gt></code> notele
	 */
	public Vector<Note> getNotes() {
		return vctNotes;
	}

	/**
	 * <p>Permite afectarea vectorului de note.</p>
	 * @param vctNotes <code>Vector<lt>Note<gt></code>
	 */
	public void setNotes(Vector<Note> vctNotes) {
		this.vctNotes = vctNotes;
	}

	/**
	 * <p>Permite acces la vectorul de sticker-e.</p>
	 * @return <code>Vector<lt>Sticker<gt></code>
	 */
	public Vector<Sticker> getStickers() {
		return vctStickers;
	}

	/**
	 * <p>Permite afectarea vectorului de sticker-e.</p>
	 * @param vctStickers <code>Vector<lt>Sticker<gt></code>
	 */
	public void setStickers(Vector<Sticker> vctStickers) {
		this.vctStickers = vctStickers;
	}
	
}
