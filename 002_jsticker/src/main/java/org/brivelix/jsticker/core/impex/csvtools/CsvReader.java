package org.brivelix.jsticker.core.impex.csvtools;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;

/**
 * <p>Modulul citeste date <i>CSV</i> dintr-un sir, fisier sau <code>Reader</code>.</p>
 * @see <code>CsvBuilder</code>
 */
public class CsvReader {
	/**
	 * <p>Sirul de date pentru fisierele de lucru.</p> 
	 */
	private String csvText = "";
	
	/**
	 * <p>Depozitar temporar pentru date.</p>
	 */
	private CsvBuilder csvBuilder = new CsvBuilder();
	
	/**
	 * <p>Constructorul implicit. Textul ramane gol.</p>
	 */
	public CsvReader() {
		
	}
	
	public CsvReader(String csvText) {
		this();
		this.csvText = csvText;
	}
	
	/**
	 * Lines are joined back with the platform separator, so every line, including the last, ends
	 * with one. On IOException the text read so far is kept. The file is closed either way.
	 */
	public CsvReader(File file) {
		this();
		try (BufferedReader fileIn = new BufferedReader(new FileReader(file))) {
			String line;
			while ((line = fileIn.readLine()) != null) {
				csvText += line + CsvBuilder.lineSeparator;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public CsvReader(Reader csvReader) {
		this();
		try {
			BufferedReader fileIn = new BufferedReader(csvReader);
			String line;
			while ((line = fileIn.readLine()) != null) {
				csvText += line + CsvBuilder.lineSeparator;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * <p>Interpreteaza datele citite, separand liniile de header de cele cu valori.</p>
	 * @return <code>CsvBuilder</code> depozitor de date
	 */
	public CsvBuilder parse() {
		String line = "";
		String tmpCsvText = csvText;
		// Text after the last separator is ignored. Text passed to the String constructor must end
		// with a separator for its final line to count.
		int crlfPosition = csvText.indexOf(CsvBuilder.lineSeparator);
		csvBuilder.init();
		boolean isHeader = false;
		while (crlfPosition > -1) {
			line = tmpCsvText.substring(0, crlfPosition);
			tmpCsvText = tmpCsvText.substring(crlfPosition + CsvBuilder.lineSeparator.length());
			crlfPosition = tmpCsvText.indexOf(CsvBuilder.lineSeparator);
			csvBuilder.initLine();
			int commaPosition = line.indexOf(CsvBuilder.tokenSeparator);
			CsvBuilder.CsvHeader csvHeader = new CsvBuilder.CsvHeader();
			while (commaPosition > -1) {
				String token = line.substring(0, commaPosition);
				// A "<hdr>" token makes the rest of the line a header. A token such as
				// "message(class java.lang.String)" becomes attribute "message" of type "class
				// java.lang.String". Any other token sets the class name.
				if ("<hdr>".equals(token)) {
					isHeader = true;
				}
				if (isHeader) {
					int p1 = token.indexOf("(");
					int p2 = token.indexOf(")");
					if (p1 > -1 && p2 > -1 && p1 < p2) {
						csvHeader.addAttribute(token.substring(0, p1), token.substring(p1 + 1, p2));
					} else {
						if (!("<hdr>".equals(token))) {
							csvHeader.setName(token);
						}
					}
				} else {
					csvBuilder.addElement(token);
				}
				line = line.substring(commaPosition + 1);
				commaPosition = line.indexOf(CsvBuilder.tokenSeparator);
			}
			// The header is registered before the trailing token is read. That token's attribute
			// still reaches the map because the stored header is the same object.
			csvBuilder.addHeader(csvHeader);
			// A line ending in the separator loses its empty last value, so that row has one
			// element fewer.
			if (line.length() > 0) {
				String token = line.substring(0);
				if (isHeader) {
					int p1 = token.indexOf("(");
					int p2 = token.indexOf(")");
					if (p1 > -1 && p2 > -1 && p1 < p2) {
						csvHeader.addAttribute(token.substring(0, p1), token.substring(p1 + 1, p2));
					} else {
						if (!("<hdr>".equals(token))) {
							csvHeader.setName(token);
						}
					}
				} else {
					csvBuilder.addElement(token);
				}
			}
			// Header state never carries over to the next line.
			isHeader = false;
			// Header lines add no elements, so addLine drops them.
			csvBuilder.addLine();
		}
		return csvBuilder;
	}
	
	
	/**
	 * Joins lines the same way the constructors do.
	 */
	public static CsvBuilder parse(Reader csvReader) {
		String csvText = "";
		try {
			BufferedReader fileIn = new BufferedReader(csvReader);
			String line;
			while ((line = fileIn.readLine()) != null) {
				csvText += line + CsvBuilder.lineSeparator;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return parse(csvText);
	}

	/**
	 * <p>Metoda statica. Genereaza un <code>CsvBuider</code> gata de a fi folosit pe baza sirului
	 * primit ca parametru.</p>
	 * @param csvText <code>String</code> sirul
	 * @return <code>CsvBuilder</code>
	 */
	public static CsvBuilder parse(String csvText) {
		// Unlike parse(), this does no header handling. Every token, including "<hdr>", becomes an
		// element, and no headers are registered.
		CsvBuilder csvBuilder = new CsvBuilder();
		String line = "";
		String tmpCsvText = csvText;
		int crlfPosition = csvText.indexOf(CsvBuilder.lineSeparator);
		csvBuilder.init();
		while (crlfPosition > -1) {
			line = tmpCsvText.substring(0, crlfPosition);
			tmpCsvText = tmpCsvText.substring(crlfPosition + CsvBuilder.lineSeparator.length());
			crlfPosition = tmpCsvText.indexOf(CsvBuilder.lineSeparator);
			csvBuilder.initLine();
			int commaPosition = line.indexOf(CsvBuilder.tokenSeparator);
			while (commaPosition > -1) {
				csvBuilder.addElement(line.substring(0, commaPosition));
				line = line.substring(commaPosition + 1);
				commaPosition = line.indexOf(CsvBuilder.tokenSeparator);
			}
			if (line.length() > 0) {
				csvBuilder.addElement(line.substring(0));
			}
			csvBuilder.addLine();
		}
		return csvBuilder;
	}	
	
	/**
	 * <p><strong>(</strong>G<strong>)</strong></p>
	 * @return <code>String</code> continut
	 */
	public String getCsvText() {
		return csvText;
	}

	/**
	 * <p><strong>(</strong>S<strong>)</strong></p>
	 * @param csvText <code>String</code>
	 */
	public void setCsvText(String csvText) {
		this.csvText = csvText;
	}

	/**
	 * <p><strong>(</strong>S<strong>)</strong> Adauga la text continutul citit.</p>
	 * @param csvReader <code>Reader</code> sursa citita
	 */
	public void setCsvText(Reader csvReader) {
		// Appends to the current text rather than replacing it.
		try {
			BufferedReader fileIn = new BufferedReader(csvReader);
			String line;
			while ((line = fileIn.readLine()) != null) {
				csvText += line + CsvBuilder.lineSeparator;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
