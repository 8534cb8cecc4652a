package org.brivelix.jsticker.core.impex.csvtools;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * <p>Codifica <i>Bean</i>-uri sub forma de linii <i>CSV</i>.
 * Pe fiecare linie apare numele clasei, urmat de valorile proprietatilor citite
 * <i>reflect</i>iv prin metodele de citire.</p>
 * <p>Metoda de codificare populeaza <code>CsvBuilder</code>-ul si inregistreaza, pentru fiecare clasa,
 * un header cu numele si tipul atributelor.</p> 
 */
public class CsvBeanEncode {
	
	/**
	 * <p>Scriitorul pentru fisierul <code>CSV</code>.</p>
	 */
	CsvWriter writer;
	
	/**
	 * <p>Depozitarul datelor pentru fisierul <code>CSV</code></p>
	 */
	CsvBuilder csvBuilder;
	
	/**
	 * <p>Constructorul seteaza atributele clasei si initializeaza depozitarul.</p>
	 * @param writer <code>CsvWriter</code>
	 * @param csvBuilder <code>CsvBuilder</code>
	 */
	public CsvBeanEncode(CsvWriter writer, CsvBuilder csvBuilder) {
		this.writer = writer;
		this.csvBuilder = csvBuilder;
		// Starts a fresh row list, discarding any rows already in the builder. Headers that were
		// already registered are kept.
		csvBuilder.init();
	}
	
	/**
	 * <p>Metoda parcurge intreaga ierarhie a obiectului si o codifica.</p>
	 * @param object <code>Object</code>
	 * @return <code>CsvBuilder</code> depozitorul cu continut de fisier.
	 * @throws Exception
	 */
	public CsvBuilder encode(Object object) throws Exception {
		// One call adds one row and, the first time a class is seen, its header.
		CsvBuilder.CsvHeader csvHeader = new CsvBuilder.CsvHeader();
		Class<?> clazz = object.getClass();
		String clazzName = clazz.getName();
		csvBuilder.initLine();
		// numele clasei deschide linia, daca obiectul nu este chiar Object
		if (clazz != Object.class) {
			csvBuilder.addElement(clazzName);
			csvHeader.setName(clazzName);
		}
		// urc in ierarhie pana la baza (Object)
		while (clazz != Object.class) {
			Field[] fields = clazz.getDeclaredFields();
			for (int i = 0; i < fields.length; i++) {
				if ((!Modifier.isStatic(fields[i].getModifiers())) && (!Modifier.isFinal(fields[i].getModifiers())) && (!Modifier.isTransient(fields[i].getModifiers()))) {
					/*
					 * nu adaug campurile finale
					 * nu adaug campurile statice
					 * nu adaug campurile tranzitorii
					 */
					PropertyDescriptor pd = new PropertyDescriptor(fields[i].getName(), clazz);
					Method method = pd.getReadMethod();
					// A null property value is written empty, as the XML encoder writes it.
					Object value = method.invoke(object, (Object[]) null);
					String text = value == null ? "" : value.toString();
					// Keeps each bean on a single line and each value in its field. Decode turns "<br>"
					// back into "\n" and "&#44;" into ",".
					text = text.replaceAll("\n", "<br>").replaceAll(",", "&#44;");
					csvBuilder.addElement(text);
					csvHeader.addAttribute(fields[i].getName(), fields[i].getType().toString());
				}
			}
			clazz = clazz.getSuperclass();
		}
		csvBuilder.addLine();
		csvBuilder.addHeader(csvHeader);
		return csvBuilder;
	}

	/**
	 * <p>Scriu datele in fisierul la care initial a fost asignat <i>CsvWriter</i>-ul.</p>
	 * @throws CsvException
	 */
	public void write() throws CsvException {
		writer.setCsvBuilder(csvBuilder);
		writer.write();
	}
	
	/**
	 * <p>Inlocuieste depozitarul si scrie datele in fisierul la care initial a fost asignat
	 * <i>CsvWriter</i>-ul.</p>
	 * @param buider <code>CsvBuilder</code> un alt depozitar
	 * @throws CsvException
	 */
	public void write(CsvBuilder buider) throws CsvException {
		// The replacement builder stays in place for later encode calls.
		csvBuilder = buider;
		write();
	}
}
