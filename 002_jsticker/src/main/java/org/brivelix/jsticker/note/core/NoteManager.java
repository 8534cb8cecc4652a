package org.brivelix.jsticker.note.core;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.Iterator;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.brivelix.eoraptor.log.Log;
import org.brivelix.jsticker.beans.Bean;
import org.brivelix.jsticker.beans.Note;
import org.brivelix.jsticker.core.BeanManager;
import org.brivelix.jsticker.core.ConstHelper;
import org.brivelix.jsticker.core.DataHelper;
import org.brivelix.jsticker.core.impex.xmltools.XMLBeanDecode;
import org.brivelix.jsticker.core.impex.xmltools.XMLBeanEncode;
import org.brivelix.jsticker.core.impex.xmltools.XMLBuilder;
import org.brivelix.jsticker.core.impex.xmltools.XMLReader;
import org.brivelix.jsticker.core.impex.xmltools.XMLWriter;

/**
 * Notes are always accessible, but texts are not. You should always read with <b>#getNoteText(Note)</b> method.
 * The text will be injected into a <b>Note</b>, that will have <b>loaded</b> attribute set to <b>true</b>,
 * so you don't need to iterate more than one time to access the note's text.
 * 
 */
 
public class NoteManager extends BeanManager {
	private final transient Log log = Log.getLog(NoteManager.class);
	
	private static final long serialVersionUID = -1975195791753758695L;
	
	private static final String xmlNoteFile = "notes.xml";
	
	private static final String folderNote = "notes";
	
	/**
	 * The filename of a note, contains its id
	 */
	private static final String fileNotes = folderNote+"/notes:id.txt";
	
	/**
	 * Note manager singleton
	 */
	public final static NoteManager manager = new NoteManager();
	
	/**
	 * Vector of notes
	 */
	private Vector<Note> vctNotes = new Vector<Note>();

	/**
	 * Creates a note manager that is not loaded yet
	 */
	public NoteManager() {
		// Not loaded means the next load() will read the archive.
		super.setLoaded(false);
	}
	
	/**
	 * Adds a note to a vector
	 * @param note_ The note to add
	 */
	public void add(final Note note_) {
			// An edited note is already in the list and is not added twice.
			if(!vctNotes.contains(note_))
				vctNotes.add(note_);
			// Marks the in-memory list as the current state, so store() will write it and load()
			// will not replace it.
			setLoaded(true);
			// Sorts with the singleton's compare, so the highest numeric footer comes first.
			Collections.sort(vctNotes,manager);
	}
	
	/**
	 * Gets a note at a specific position
	 * @param pos The position of the note
	 * @return The note, or null if the position is out of range
	 */
	public Note getNote(final int pos)
	{
		// Out-of-range positions, including negative ones, return null instead of throwing.
		if( pos < vctNotes.size() && pos >= 0)
			return vctNotes.elementAt(pos);
		else
			return null;
	}
	
	/**
	 * Gets a note by its caption
	 * @param caption_ The caption of the note
	 * @return The note reference
	 */
	public Note getNote(final String caption_)
	{
		Note note = null;
		if( caption_ != null ) {
			for(Iterator it = vctNotes.iterator(); it.hasNext(); ) {
				Note n_ = (Note)(it.next());
				// A note with a null caption throws NullPointerException here. The first match
				// wins when captions repeat.
				if(n_.getCaption().equals(caption_) ) {
					note = n_;
					break;
				}
			}
		}
		return note;
	}
	
	/**
	 * Empties a note vector
	 */
	public void removeAll()
	{
		vctNotes.removeAllElements();
		setLoaded(true);
	}
	
	/**
	 * Removes a note from a note vector
	 * @param pos
	 */
	public void removeNote(final int pos)
	{
		// Unlike getNote(int), an invalid position throws.
		vctNotes.remove(pos);
		setLoaded(true);
	}
	
	/**
	 * Removes a note from a note vector
	 * @param note_
	 */
	public void removeNote(final Note note_)
	{
		// The note must be in the list; otherwise indexOf gives -1 and remove throws.
		vctNotes.remove(vctNotes.indexOf(note_));
		setLoaded(true);
	}
	
	public void load()
	{
		// Does nothing while the list is marked loaded, so unsaved changes are kept.
		if(isLoaded()) return;
		try{
			File zFile = new File(ConstHelper.Files.zipFileNote);
			// On first run, creates an archive holding an empty notes root element, so the read
			// below always finds an index entry.
			if(!zFile.exists() && zFile.createNewFile()) {
				ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zFile));
				ZipEntry entry = new ZipEntry(xmlNoteFile);
				zos.putNextEntry(entry);
				zos.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>".getBytes());
				zos.write(System.getProperty("line.separator").getBytes());
				zos.write("<notes>".getBytes());
				zos.write(System.getProperty("line.separator").getBytes());
				zos.write("</notes>".getBytes());
				zos.write(System.getProperty("line.separator").getBytes());
				zos.flush();
				zos.close();
			}
			final ZipFile zipNotes = new ZipFile(ConstHelper.Files.zipFileNote);
			final ZipEntry xmlEntry = zipNotes.getEntry(xmlNoteFile);
			final XMLReader xmlReader = new XMLReader(zipNotes.getInputStream(xmlEntry));
			xmlReader.read();
			final XMLBuilder xmlBuilder = xmlReader.getXmlBuider();
			XMLBeanDecode decoder = new XMLBeanDecode(xmlBuilder);
			// Only the index is decoded here; note texts stay in the archive until getNoteText
			// reads them.
			vctNotes = (Vector<Note>) decoder.decode();
			// Just close since everything has been read
			zipNotes.close();
			Collections.sort(vctNotes,manager);
			// Set only once read: after a failure the next load() reads again, and store() does not
			// write the previous list over the archive.
			setLoaded(true);
		} catch(IOException ioe) {
			ioe.printStackTrace();
		} catch(Exception e){
			e.printStackTrace();
		} finally {
			log.info("Loaded "+vctNotes.size()+" note(s).");
		}
	}
	
	public void store() {
		// Writes only when the list is marked loaded.
		if(!isLoaded()) return;
		try{
			// The new archive is built in a temporary file and only replaces the real one at the
			// end. The old archive must still exist, because texts that were never read are copied
			// from it.
			ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(ConstHelper.Files.tmpFileNote));
			ZipFile zipNotes = new ZipFile(ConstHelper.Files.zipFileNote);
			for(Iterator<Note> it= vctNotes.iterator();it.hasNext();) {
				Note note = it.next();
				ZipEntry entry = new ZipEntry(fileNotes.replaceAll(":id", ""+note.getId()));
				zos.putNextEntry(entry);
				// Texts held in memory are written, and dropped once the new archive is in place.
				if(note.isLoaded()) {
					zos.write(note.getMessage().getBytes());
				} else {
					ZipEntry xmlEntry = zipNotes.getEntry(fileNotes.replaceAll(":id", ""+note.getId()));
					if(xmlEntry != null) {
						BufferedReader reader = new BufferedReader(new InputStreamReader(zipNotes.getInputStream(xmlEntry)));
						String text="";
						String line = null;
						while((line = reader.readLine())!= null) {
							// Every line, including the last one, gets the platform line
							// separator.
							text+=line+System.getProperty("line.separator");
						}
						zos.write(text.getBytes());
					}
				}
				zos.flush();
			}
			zipNotes.close();
			zipNotes = null;
			// The index entry is written after all text entries.
			ZipEntry entry = new ZipEntry(xmlNoteFile);
			zos.putNextEntry(entry);
			XMLWriter xmlWriter = new XMLWriter(zos);
			xmlWriter.setOverwrite(true);
			xmlWriter.setIndenting(true);
			xmlWriter.setIndent(3);
			XMLBuilder xmlBuider = new XMLBuilder("notes", null);
			XMLBeanEncode encoder = new XMLBeanEncode(xmlWriter,xmlBuider);
			for(Iterator<? extends Bean> it= vctNotes.iterator();it.hasNext();) {
				encoder.encode( it.next() );
			}
			encoder.write();
		zos.flush();
		zos.close();
		zos = null;
		File zipFile = new File(ConstHelper.Files.zipFileNote);
		if(zipFile.exists())
			zipFile.delete();
		File file = new File(ConstHelper.Files.tmpFileNote);
		if(!file.renameTo( new File(ConstHelper.Files.zipFileNote) ))
			log.error("File cannot be renamed!");
		// A later read of a text goes back to the archive.
		for(Note note : vctNotes) {
			if(note.isLoaded()) {
				note.setMessage(null);
				note.setLoaded(false);
			}
		}
		// Cleared so that the next load() rebuilds the list from the new archive. After a failure
		// the list and its texts stay in memory for the next store().
		setLoaded(false);
		}catch(Exception e)
		{
			e.printStackTrace();
		} finally {
			log.info("Stored "+vctNotes.size()+" note(s).");
		}	
	}
	
	public String getNoteText(final Note note)
	throws IOException {
		if( note == null) throw new IOException("No note to read for");
		if(note.isLoaded()) {
			return note.getMessage();
		}
		String text = null;
		ZipFile zipNotes = new ZipFile(ConstHelper.Files.zipFileNote);
		// Returns null without caching when the archive has no entry for this id.
		ZipEntry xmlEntry = zipNotes.getEntry(fileNotes.replaceAll(":id", ""+note.getId()));
		if(xmlEntry != null) {
			BufferedReader reader = new BufferedReader(new InputStreamReader(zipNotes.getInputStream(xmlEntry)));
			text="";
			String line = null;
			while((line = reader.readLine())!= null) {
				// Each line ends with the platform separator, so "a\nb" becomes "a", a separator,
				// "b", a separator.
				text+=line+System.getProperty("line.separator");
			}
			note.setMessage(text);
			// Caches the text in the note, so later calls skip the archive.
			note.setLoaded(true);
			reader.close();
		}
		zipNotes.close();
		zipNotes = null;
		return text;
	}

	public Vector<Note> getNotes()
	{
		return this.vctNotes;
	}

	public void setNotes(Vector<Note> vctNotes_)
	{
		this.vctNotes = vctNotes_;
	}

	public boolean isLoaded()
	{
		return super.isLoaded();
	}

	public void setLoaded(final boolean loaded)
	{
		super.setLoaded(loaded);
	}

	/* (non-Javadoc)
	 * @see org.brivelix.jsticker.core.BeanManager#getCount()
	 */
	@Override
	public int getCount()
	{
		return vctNotes.size();
	}

	/*
	 * Orders notes by their numeric footer, highest first
	 */
	public int compare(final Bean obj1, final Bean obj2)
	{
		int footer1 = 0;
		int footer2 = 0;
		
		try{ footer1 = Integer.parseInt( ((Note)obj1).getFooter() ); }
		catch(NumberFormatException nfe) { ((Note)obj1 ).setFooter( ""+DataHelper.getIntData() ); }
		
		try{ footer2 = Integer.parseInt( ((Note)obj2).getFooter() ); }
		catch(NumberFormatException nfe) { ((Note)obj2 ).setFooter( ""+DataHelper.getIntData() ); }
		
		// A footer that is not a number counts as 0 for this comparison, while its stored footer
		// is replaced above. Footers 5 and 9 put 9 first.
		return ( footer1 < footer2) ? 1 : ( footer1 == footer2)? 0 : -1 ;
	}
		
}
