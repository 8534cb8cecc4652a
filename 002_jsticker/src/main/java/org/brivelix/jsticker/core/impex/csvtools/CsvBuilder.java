package org.brivelix.jsticker.core.impex.csvtools;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/**
 * <p>Depozitar pentru date de fisiere cu valori delimitate in <i>CSV</i>.</p>
 */
public class CsvBuilder {
	
	/**
	 * <p>Separatorul de linii <code>String</code> folosit in datele <i>CSV</i>.</p> 
	 */
	public static final String lineSeparator = System.getProperty("line.separator");
	
	/**
	 * <p>Initial virgula delimiteaza fiecare element din lista(rand),<br>
	 * dar separatorul poate fi schimbat.</p>
	 */
	public static char tokenSeparator = ',';
	
	/**
	 * <p>Un vector de vectori de obiecte reprezinta modelul de baza al familiei <code>CsvBuilder</code>. 
	 * Atributul stocheaza liniile ...</p>
	 */
	Vector<Vector<Object>> vctCsv = null;
	
	/**
	 * <p>Defineste o linie.</p>
	 */
	Vector<Object> vctLine;
	
	/**
	 * Maps a class name to its CsvHeader. getHeader(String) casts each value to CsvHeader.
	 */
	Map<String, Object> mapHeader = new HashMap<String, Object>();
	
	/**
	 * <p>Adauga la vectorul de vectori o linie.</p>
	 * @param vctLn <code>Vector</code> line
	 */
	public void addLine(Vector<Object> vctLn) {
		vctCsv.add(vctLn);
	}
	
	/**
	 * <p>initializeaza atributul <i>vctCsv</i>.</p>
	 */
	public void init() {
		// vctCsv stays null until this runs, and both addLine methods need it.
		vctCsv = new Vector<Vector<Object>>();
	}
	
	/**
	 * <p>Initializeaza atributul <i>vctLine</i>.</p>
	 */
	public void initLine() {
		vctLine = new Vector<Object>();
	}
	
	/**
	 * <p>Seteaza elementele liniei in vectorul temporar.</p>
	 * @param element <code>Object</code>
	 */
	public void addElement(Object element) {
		// Lets the first element start a row without an explicit initLine call.
		if (vctLine == null) {
			initLine();
		}
		vctLine.add(element);
	}

	/**
	 * <p>Adauga linia la <i>CsvBuilder</i>-ul.</p>
	 */
	public void addLine() {
		// Empty rows are skipped. The row object itself is stored, so initLine must run before the
		// next row, or its elements join this one.
		if (vctLine != null) {
			if (vctLine.size() > 0) {
				vctCsv.add(vctLine);
			}
		}
	}
	
	/**
	 * <p>Returneaza obiectul cu elementele csv.</p>
	 * @return <code>Vector<Vector<Object>></code>
	 */
	public Vector<Vector<Object>> getCsv() {
		return vctCsv;
	}

	/**
	 * <p>Popularea cu date a obiectului csv.</p>
	 * @param vct <code>Vector<Vector<Object>></code>
	 */
	public void setCsv(Vector<Vector<Object>> vct) {
		this.vctCsv = vct;
	}

	/**
	 * <p>Returneaza continutul ca matrice de siruri.</p>
	 * @return <code>String[][]</code>
	 */
	public String[][] getCsvAsText() {
		// An uninitialised builder yields an empty array. Each element is converted with toString,
		// so a null element throws.
		if (this.vctCsv == null) {
			return new String[0][0];
		}
		int i = 0;
		String[][] strCsv = new String[vctCsv.size()][];
		Iterator<Vector<Object>> it = vctCsv.iterator();
		while (it.hasNext()) {
			Vector<Object> vctToken = it.next();
			strCsv[i] = new String[vctToken.size()];
			int j = 0;
			Iterator<Object> jt = vctToken.iterator();
			while (jt.hasNext()) {
				strCsv[i][j] = jt.next().toString();
				j++;
			}
			i++;
		}
		return strCsv;
	}

	/**
	 * <p>Returneaza separatorul de elemente.</p>
	 * @return <code>char</code>
	 */
	public static char getTokenSeparator() {
		return tokenSeparator;
	}

	/**
	 * <p>Seteaza un nou separator de elemente.</p>
	 * @param tokenSeparator <code>char</code>
	 */
	public static void setTokenSeparator(char tokenSeparator) {
		CsvBuilder.tokenSeparator = tokenSeparator;
	}
	
	public Map<String, Object> getHeader() {
		return mapHeader;
	}

	public CsvHeader getHeader(String name) {
		if (mapHeader.containsKey(name)) {
			return (CsvHeader) mapHeader.get(name);
		}
		// Returns null when no header was registered under that name.
		return null;
	}

	public void setHeader(Map<String, Object> map) {
		this.mapHeader = map;
	}
	
	public boolean have(String name) {
		return mapHeader.containsKey(name);
	}
	
	public void addHeader(CsvHeader header) {
		// The first header registered for a name wins. Later ones with the same name are ignored.
		if (!have(header.getName())) {
			mapHeader.put(header.getName(), header);
		}
	}
	
	public static class CsvHeader {
		private String name;
		private Vector<Attribute> vctHeader;
		
		public CsvHeader() {
			this(null);
		}
		
		public CsvHeader(String name) {
			this.name = name;
			this.vctHeader = new Vector<Attribute>();
		}
		
		public void addAttribute(Attribute attr) {
			this.vctHeader.add(attr);
		}
		
		public void addAttribute(String nm, String type) {
			this.vctHeader.add(new Attribute(nm, type));
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public Vector<Attribute> getHeader() {
			return vctHeader;
		}

		public void setHeader(Vector<Attribute> vctHeader) {
			this.vctHeader = vctHeader;
		}
		
		public Iterator<Attribute> iterator() {
			return vctHeader.iterator();
		}
		
	}
	
	public static class Attribute {
		private String name;
		/**
		 * Holds the text of Class.toString(), such as "int" or "class java.lang.String".
		 */
		private String type;
		
		public Attribute() {
			this("", "");
		}

		public Attribute(String name, String type) {
			this.name = name;
			this.type = type;
		}
		
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		public String getType() {
			return type;
		}
		public void setType(String type) {
			this.type = type;
		}

	}
}
