package org.brivelix.jsticker.core.impex.csvtools;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CsvWriter {
	File file;
	boolean overwrite;
	BufferedWriter outCsv;
	CsvBuilder csvBuilder;

	public CsvWriter() {

		this(null, null, false);
	}

	/**
	 * Creaza obiectul pentru salvat setul de date intr-un fisier CSV
	 * @param fileName - numele fisierului
	 */
	public CsvWriter(String fileName) {

		this(new File(fileName), null, false);
	}

	/**
	 * Creaza obiectul pentru salvatul setu de date intr-un fisier CSV
	 * @param file - fisierul
	 */
	public CsvWriter(File file) {

		this(file, null, false);
	}

	/**
	 * Creaza obiectul pentru salvatul setu de date intr-un fisier CSV
	 * @param file - fisierul
	 * @param csvBuilder - setul de date ce ramane de salvat
	 * @param overwriting - suprascrie fisierul daca exista
	 */
	public CsvWriter(File file, CsvBuilder csvBuilder, boolean overwriting) {

		this.file = file;
		this.csvBuilder = csvBuilder;
		overwrite = overwriting;
	}

	/**
	 * Salvat setul de date in fisier CSV
	 * @throws CsvException
	 */
	public void write() throws CsvException {

		// Vezi daca se poate scrie in fisier
		if (file.exists()) {
			if (overwrite == false) {

				throw new CsvException(CsvExceptionCodes.FISIER_EXISTENT);
			} else {

				file.delete();
			}
		}

		// Deschide fisierul
		try {

			outCsv = new BufferedWriter(new FileWriter(file));
		} catch (IOException e) {

			throw new CsvException(CsvExceptionCodes.FISIER_READONLY);
		}

		// Scrie headerul si continutul in fisier
		writeHeader(csvBuilder.getHeader());
		write(csvBuilder.getCsv());
	}

	/**
	 * Salvat setul de date in fisier CSV
	 * @param csvBuilder - setul de date
	 * @throws CsvException
	 */
	public void write(CsvBuilder csvBuilder) throws CsvException {

		this.csvBuilder = csvBuilder;
		write();
	}

	/**
	 * Scrie in header randurile din map
	 * @param header
	 * @throws CsvException
	 */
	private void writeHeader(Map<String, Object> header) throws CsvException {

		if (header == null) {

			return;
		}

		// Scrie fiecare line in fisier
		Set<String> keySet = header.keySet();
		for (Iterator<String> it = keySet.iterator(); it.hasNext();) {

			String key = it.next();
			CsvBuilder.CsvHeader chl = (CsvBuilder.CsvHeader) header.get(key);
			List<CsvBuilder.Attribute> headerLine = chl.getHeader();

			// Scrie tagul de header
			try {

				outCsv.write("<hdr>");
				outCsv.write(CsvBuilder.tokenSeparator);
				outCsv.write(key);
				outCsv.write(CsvBuilder.tokenSeparator);
			} catch (IOException e) {

				throw new CsvException(CsvExceptionCodes.FISIER_READONLY);
			}

			// Scrie lista headerului
			for (Iterator<CsvBuilder.Attribute> jt = headerLine.iterator(); jt.hasNext();) {

				Object obj = jt.next();

				try {

					// Scrie atributul
					CsvBuilder.Attribute attr = null;
					if (obj != null) {

						attr = (CsvBuilder.Attribute) obj;
						outCsv.write(attr.getName() + "(" + attr.getType() + ")");
					}

					// Scrie tokenul
					if (jt.hasNext()) {

						outCsv.write(CsvBuilder.tokenSeparator);
					}
				} catch (IOException e) {

					throw new CsvException(CsvExceptionCodes.FISIER_READONLY);
				}
			}

			// Scrie caracterul de linie nou si goleste buffer-ul
			try {

				outCsv.write(System.getProperty("line.separator"));

				// Goleste buffer-ul de iesire
				outCsv.flush();
			} catch (IOException e) {

				throw new CsvException(CsvExceptionCodes.FISIER_READONLY);
			}
		}
	}

	/**
	 * Scrie in date randurile din lista
	 * @param date
	 * @throws CsvException
	 */
	private void write(List<? extends List<Object>> date) throws CsvException {

		for (Iterator<? extends List<Object>> it = date.iterator(); it.hasNext();) {

			List<Object> lstRow = it.next();
			writeDatarow(lstRow);
		}
	}

	/**
	 * Scrie linia
	 * @param dataRow - lista cu datele linei
	 * @throws CsvException
	 */
	private void writeDatarow(List<Object> dataRow) throws CsvException {

		// Se scriu attribuile din fiecare linie
		for (Iterator<Object> it = dataRow.iterator(); it.hasNext();) {

			Object obj = it.next();
			try {

				// Scrie valoarea convertita
				String item = "";
				if (obj != null) {

					item = obj.toString();
				}
				outCsv.write(item);

				// Scrie delimitatorul
				if (it.hasNext()) {

					outCsv.write(CsvBuilder.tokenSeparator);
				}
			} catch (IOException e) {

				throw new CsvException(CsvExceptionCodes.FISIER_READONLY);
			}
		}

		// Scrie caracterul de linie nou si goleste buffer-ul
		try {

			outCsv.write(System.getProperty("line.separator"));

			// Goleste buffer-ul de iesire
			outCsv.flush();
		} catch (IOException e) {

			throw new CsvException(CsvExceptionCodes.FISIER_READONLY);
		}
	}

	public boolean isOverwrite() {
		return overwrite;
	}

	public void setOverwrite(boolean overwriting) {
		this.overwrite = overwriting;
	}

	public CsvBuilder getCsvBuilder() {
		return csvBuilder;
	}

	public void setCsvBuilder(CsvBuilder csvBuilder) {
		this.csvBuilder = csvBuilder;
	}
}
