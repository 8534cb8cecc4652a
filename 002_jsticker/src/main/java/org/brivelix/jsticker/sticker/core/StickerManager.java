/*
 * Keeps one shared, sorted list of stickers and, for each sticker, the window and icon that show
 * it on screen. load() fills the list from the sticker XML file, creating an empty file first if
 * needed, and may activate each sticker; store() writes the list back. The inherited loaded flag
 * gates the two: load() runs only while it is false and store() only while it is true. Every add
 * or removal sets it, so the next store() writes. store() clears it, so a later load() reads the
 * file again.
 */
package org.brivelix.jsticker.sticker.core;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Vector;

import javax.swing.JFrame;

import org.brivelix.eoraptor.log.Log;
import org.brivelix.jsticker.beans.Bean;
import org.brivelix.jsticker.beans.Sticker;
import org.brivelix.jsticker.core.BeanManager;
import org.brivelix.jsticker.core.ConstHelper;
import org.brivelix.jsticker.core.impex.xmltools.XMLBeanDecode;
import org.brivelix.jsticker.core.impex.xmltools.XMLBeanEncode;
import org.brivelix.jsticker.core.impex.xmltools.XMLBuilder;
import org.brivelix.jsticker.core.impex.xmltools.XMLReader;
import org.brivelix.jsticker.core.impex.xmltools.XMLWriter;
import org.brivelix.jsticker.core.preferences.AppPrefs;
import org.brivelix.jsticker.core.preferences.PreferencesManager;
import org.brivelix.jsticker.sticker.ui.StickerIcon;
import org.brivelix.jsticker.sticker.ui.StickerWin;

public class StickerManager extends BeanManager {
	
	private final transient Log log = Log.getLog(StickerManager.class);
	
	private static final long serialVersionUID = 1L;
	
	
	/**
	 * Single instance, also passed as the comparator to every sort here, so compare() below fixes
	 * the list order.
	 */
	public final static StickerManager manager = new StickerManager();
	
	/**
	 * Static, so the list is shared across the program; load() replaces it with the decoded list
	 * rather than filling it.
	 */
	private static Vector<Sticker> vctStickers = new Vector<Sticker>();
	
	/**
	 * Addon for each sticker activated at least once, keyed by the sticker itself, so lookups
	 * depend on its equals and hashCode.
	 */
	private LinkedHashMap<Sticker, StickerAddon> mapSticker = new LinkedHashMap<Sticker, StickerAddon>();

	private StickerManager() {
		super.setLoaded(false);
	}
	
	public Iterator<Sticker> getStickers() {
		return vctStickers.iterator();
	}

	/**
	 * Returns the live list; changes made through it skip sorting and the loaded flag.
	 */
	public Vector<Sticker> getStickerList() {
		return vctStickers;
	}

	/**
	 * A duplicate by equals is not added again, but the list is still re-sorted and marked for
	 * storing.
	 */
	public void add(Sticker sticker) {
		if(!vctStickers.contains(sticker))
			vctStickers.add(sticker);
		
		Collections.sort(vctStickers, manager);
		super.setLoaded(true);
	}
	
	public Sticker getSticker(final int pos) {
		return vctStickers.elementAt(pos);
	}
	
	/**
	 * Only stickers that have an addon are deactivated; the addons and the list are then emptied.
	 */
	public void removeAll() {
		Iterator<Sticker> it = mapSticker.keySet().iterator();
		while(it.hasNext()) {
			Sticker s = it.next();
			deactivateSticker(s);
		}
		mapSticker.clear();
		vctStickers.removeAllElements();
		super.setLoaded(true);
	}
	
	/**
	 * Hides the window, the window's icon and the separate icon of the sticker at pos, then drops
	 * its addon; does nothing for a sticker that was never activated.
	 */
	private void removeAddon(final int pos) {
		
		final StickerAddon sa = mapSticker.get(getSticker(pos));
		if(sa != null) {
			if(sa.getWinSticker() != null) {
				sa.getWinSticker().setVisible(false);
				if(sa.getWinSticker().getIcnSticker() != null && sa.getWinSticker().getIcnSticker().isVisible())
					sa.getWinSticker().getIcnSticker().setVisible(false);
			}
			if(sa.getIcnSticker() != null && sa.getIcnSticker().isVisible()) {
				sa.getIcnSticker().setVisible(false);
			}
			mapSticker.remove(getSticker(pos));
			super.setLoaded(true);
		}
			
	}
	
	public void removeSticker(final int pos) {
		// Must run before the list removal, since removeAddon finds the sticker by this same
		// position.
		removeAddon(pos);
		vctStickers.remove(pos);
		super.setLoaded(true);
	}

	/**
	 * Returns quietly for an empty list or for a sticker that equals no entry.
	 */
	public void removeSticker(Sticker sticker) {
		if(vctStickers.size() <= 0)
			return;
		
		final int idx = vctStickers.indexOf(sticker);
		if(idx <= -1)
			return;
		
		removeSticker(idx);
	}
		
	/**
	 * Disabled stickers are skipped; on first activation a window is built on a new JFrame and
	 * stored with its icon.
	 */
	public void activateSticker(Sticker sticker) {
		if(!sticker.isEnabled())
			return;
				
		StickerAddon sa = mapSticker.get(sticker);
		if(sa == null) {
			final StickerWin dlgAtentionare = new StickerWin(new JFrame(), sticker);
			final StickerIcon dlgIcon = dlgAtentionare.getIcnSticker();
			
			sa = new StickerAddon(dlgAtentionare, dlgIcon);
			mapSticker.put(sticker, sa);
		}
		StickerWin sw = sa.getWinSticker();
		if(sw == null) {
			sa.setWinSticker(new StickerWin(null, sticker));
		}
		if(sw != null)
			sa.getWinSticker().activate();
	}
	
	public void deactivateSticker(Sticker sticker) {
		final StickerAddon sa = mapSticker.get(sticker);
		if(sa != null) {
			final StickerWin sw = sa.getWinSticker();
			if(sw != null)
				sa.getWinSticker().deactivate();
		}
	}
	
	/**
	 * True while the sticker's icon or window is visible; false when it has no addon.
	 */
	public boolean isActivate(Sticker sticker) {
		final StickerAddon sa = mapSticker.get(sticker);
		return sa != null && sa.isActivate();
	}
	
	public void load() {
		// Once loaded, repeated calls keep the list in memory instead of reading the file again.
		if(isLoaded())
			return;
		
		final File file = new File(ConstHelper.Files.fileSticker);
		// A missing file is created holding only an empty stickers root, so the reader below has a
		// document to parse.
		if(!file.exists()) {
			try {
				if(file.createNewFile()) {
					final BufferedWriter  bw = new BufferedWriter( new FileWriter(file) );
	                bw.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
	                bw.write(System.getProperty("line.separator"));
	                bw.write("<stickers>");
	                bw.write(System.getProperty("line.separator"));
	                bw.write("</stickers>");
	                bw.write(System.getProperty("line.separator"));
	                bw.flush();
	                bw.close();
				}
			} catch(IOException e) {
				e.printStackTrace();
			}
		}
		
		XMLReader xmlReader;
		try {
			xmlReader = new XMLReader(file);
			 xmlReader.read();
			 XMLBuilder xmlBuilder = xmlReader.getXmlBuider();
			 XMLBeanDecode decoder = new XMLBeanDecode( xmlBuilder );
			 // The decoded list becomes the shared list and is sorted before any sticker is
			 // activated.
			 vctStickers = (Vector<Sticker>)decoder.decode();
		     Collections.sort(vctStickers, manager);
		     
		     // with activation on demand the stickers wait for an activate command
		     for(Sticker sticker: vctStickers) {
		    	 if(!PreferencesManager.getPrefs().checkPreference(AppPrefs.STICKER_ACTIVATE, "ondemand"))
		    		 activateSticker(sticker);
		     }
		     // Set only once read: after a failure the next load() reads again, and store() does
		     // not write the list in memory over the file.
		     super.setLoaded(true);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Also runs on failure, then reporting the size of whatever list is in memory.
			log.info("Loaded " + vctStickers.size() + " sticker(s).");
		}
	}
	
	public void store() {
		// Writes only after a load or a change; the file is overwritten with every sticker, in
		// list order, under a stickers root indented by 3.
		if(!isLoaded())
			return;
		
		final File file = new File(ConstHelper.Files.fileSticker);		
		XMLWriter xmlWriter;
		try {
			xmlWriter = new XMLWriter( file );
			 xmlWriter.setOverwrite( true );
			 xmlWriter.setIndenting( true );
			 xmlWriter.setIndent( 3 );
			 XMLBuilder xmlBuider = new XMLBuilder( "stickers", null );
			 XMLBeanEncode encoder = new XMLBeanEncode( xmlWriter, xmlBuider );
			
			 Iterator<Sticker> it = getStickers();
			 while( it.hasNext() ) {
				 encoder.encode( it.next() );
			 }
			 
			 encoder.write();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			log.info("Stored " + vctStickers.size() + " sticker(s).");
			// Cleared even when writing fails, so a later load() reads the file instead of
			// returning early.
			super.setLoaded(false);
		}
	}
	
	class StickerAddon {
		
		StickerWin winSticker;
		StickerIcon icnSticker;
		
		
		public StickerAddon() {
			this(null, null);
		}
		
		public StickerAddon(StickerWin winSticker, StickerIcon icnSticker) {
			this.winSticker = winSticker;
			this.icnSticker = icnSticker;
		}

		public StickerIcon getIcnSticker() {
			return this.icnSticker;
		}

		public void setIcnSticker(StickerIcon icnSticker) {
			this.icnSticker = icnSticker;
		}

		public StickerWin getWinSticker() {
			return this.winSticker;
		}

		public void setWinSticker(StickerWin winSticker) {
			this.winSticker = winSticker;
		}
		
		public boolean isActivate() {
			return (icnSticker != null && icnSticker.isVisible()) ||
			       (winSticker != null && winSticker.isVisible());
		}
	}
	
	public int getCount() {
		return vctStickers.size();
	}

	/**
	 * Orders by the footer read as an integer, highest first: footers 3 and 5 give 1, so 5 sorts
	 * ahead of 3; equal numbers give 0.
	 */
	public int compare(Bean b1, Bean b2) {
		Sticker a1 = (Sticker)b1;
		Sticker a2 = (Sticker)b2;
		
		try {
			if(Integer.parseInt(a1.getFooter()) < Integer.parseInt(a2.getFooter()))
				return 1;
			else if(Integer.parseInt(a1.getFooter()) == Integer.parseInt(a2.getFooter()))
				return 0;
			else
				return -1;
		} catch (Exception e) {
			// A footer that does not parse as an integer, null included, makes the pair compare as
			// equal.
			return 0;
		}
	}
	
}
