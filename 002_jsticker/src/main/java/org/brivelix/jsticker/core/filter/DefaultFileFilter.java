package org.brivelix.jsticker.core.filter;

import java.io.File;
import java.io.FileFilter;
import java.util.List;
import java.util.Vector;

/**
 * <p>Applicatia <b>JSticker</b> permite interactiunea cu utilizatorul prin intermediul interfetei grafice. Pentru unele
 * actiuni cum ar fi salvarile si deschiderile de date, prin intermediul unei componente <code>JFileChooser java.swing.*;</code>,
 * se doreste limitarea utilizatorului la o <code>List</code> de posibile extensii.
 * </p>
 * <p>Obiectul de fata <code>org.brivelix.jsticker.core.filter.DefaultFileFilter</code> implementeaza interfata 
 * <code>java.io.FileFilter.java</code> si permite filtrarea canalului de intrare, sau iesire a datelor, prin intermediul extensiei
 * fisierului.</p>
 */
public class DefaultFileFilter implements FileFilter {
	/**
	 * Extensions are compared in lower case. The list may hold duplicates, and removeExtension
	 * drops only the first match.
	 */
	private List<String> list;
	private boolean acceptFolders;
	
	/**
	 * <p>Constructor implicit. Creeaza o {@link #DefaultFileFilter} si initializeaza un vector de tipul 
	 * <code>java.util.*;</code></p>
	 */
	public DefaultFileFilter() {
		this(new Vector<String>());
	}

	/**
	 * <p>Creeaza un {@link #DefaultFileFilter} pe baza <i>lstExtension</i>.</p>
	 * @param lstExtension <code>java.util.List</code>
	 */
	public DefaultFileFilter(List<String> lstExtension) {
		// The given list is kept, not copied, so later addExtension and removeExtension calls also
		// change the caller's list.
		this.list = lstExtension;
		acceptFolders = true;
	}

	/**
	 * <p><strong>(</strong>S<strong>)</strong> Metoda adauga in lista de pasare, extensia <i>ext</i> 
	 * trimisa ca parametru.</p>
	 * @param ext <code>java.lang.String</code> extensia fisierelor
	 */
	public void addExtension(String ext) {
		// Stored in lower case because accept lowercases the file's extension before the lookup.
		list.add(ext.toLowerCase());
	}
	
	/**
	 * <p><strong>(</strong>S<strong>)</strong>Metoda inlatura din lista de pasare extensia fisierelor
	 * legata de <i>ext</i>.</p>
	 * @param ext <code>java.lang.String</code> extensia
	 */
	public void removeExtension(String ext) {
		list.remove(ext.toLowerCase());
	}

	/**
	 * <p>Metoda raporteaza daca se accepta canalea ca ea sa contina
	 * foldere.</p>
	 * @return <code>boolean</code><br><code>true</code> se accepta<br><code>false</code> nu se accepta
	 */
	protected boolean isAcceptFolders() {
		return acceptFolders;
	}

	/**
	 * <p>Metoda face posibila includerea mapelor la 
	 * raspunsul {@link #accept(File)}.</p>
	 * @param acceptFolders <code>boolean</code>
	 */
	protected void setAcceptFolders(boolean acceptFolders) {
		this.acceptFolders = acceptFolders;
	}

	/**
	 * <p><strong>(</strong>S<strong>)</strong></p>
	 * @see FileFilter#accept(File)
	 */
	public boolean accept(File file) {
		// Directories are judged only by acceptFolders, never by their extension.
		if (file.isDirectory()) return acceptFolders;
		// x > 0 rejects names with no dot and names whose only dot is the first character. For
		// example, "Notes.TXT" gives x = 5 and extension "TXT", which is matched as "txt".
		int x = file.getName().lastIndexOf(".");
		if (x > 0 && x < file.getName().length()) {
			String ext = file.getName().substring(x + 1);
			if (list.contains(ext.toLowerCase())) return true;
		}
		return false;
	}
	
}
