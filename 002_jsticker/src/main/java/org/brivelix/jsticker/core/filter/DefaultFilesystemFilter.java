package org.brivelix.jsticker.core.filter;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.swing.filechooser.FileFilter;

/**
 * <p>Applicatia <b>JSticker</b> permite interactiunea cu utilizatorul prin intermediul interfetei grafice. Pentru unele
 * actiuni cum ar fi salvarile si deschiderile de date, prin intermediul unei componente <code>JFileChooser java.swing.*;</code>,
 * se doreste limitarea utilizatorului la un <code>Map</code> de posibile extensii.
 * </p>
 * <p>Obiectul de fata <code>org.brivelix.jsticker.core.filter.DefaultFilesystemFilter</code> 
 * extinde (extends) obiectul <code>FileFilter javax.swing.filechooser.*;</code> si permite filtrarea 
 * canalului de intrare, sau iesire a datelor, prin intermediul extensiei
 * fisierului.</p>
 */
public class DefaultFilesystemFilter extends FileFilter {
	/**
	 * Keys are extensions. Values are the text that getDescription shows.
	 */
	Map<String, String> map;
	
	public DefaultFilesystemFilter() {
		this(new HashMap<String, String>());
	}
	
	public DefaultFilesystemFilter(Map<String, String> map) {
		this.map = map;
	}
	
	/**
	 * accept lowercases the file's extension before the lookup, so only lower-case keys can ever
	 * match.
	 */
	public void addExtension(String ext, String desc) {
		map.put(ext, desc);
	}
	
	public void removeExtension(String ext) {
		map.remove(ext);
	}
	
	@Override
	public boolean accept(File file) {
		// Directories always pass, so this filter never hides folders.
		if (file.isDirectory()) return true;
		int x = file.getName().lastIndexOf(".");
		if (x > 0 && x < file.getName().length()) {
			String ext = file.getName().substring(x + 1);
			if (map.containsKey(ext.toLowerCase())) return true;
		}
		return false;
	}

	@Override
	public String getDescription() {
		StringBuilder desc = new StringBuilder();
		Set<String> keySet = map.keySet();
		Iterator<String> it = keySet.iterator();
		while (it.hasNext()) {
			// Each value, not each key, is put after "*.". For example, a map {"csv" -> "csv"}
			// gives "*.csv files". The order follows the map's iteration order, which a HashMap
			// does not fix.
			desc.append("*." + map.get(it.next()) + " ");
		}
		return desc.append("files").toString();
	}
}
