package org.brivelix.jsticker.core.impex.csvtools;

import java.util.HashMap;

/**
 * <p>Lista de exceptii si coduri de exceptii.<br>
 * Asociaza codurilor mesajele corespunzatoare, pentru fisierele de memorare a datelor culese.
 */
public class CsvExceptionCodes {
	
	/**
	 * <p><i>Hash Map</i>-ul depozitar pentru temele mesajelor si codurile la care au fost asignate.</p>
	 */
	public static HashMap<Integer, String> hashMap = new HashMap<Integer, String>();
	
	/**
	 * <p>Fisierul exista. Se va suprascrie?</p>
	 */
	public static final Integer FISIER_EXISTENT = new Integer(1001);
	public static final Integer FISIER_READONLY = new Integer(1002);
	
	/**
	 * <p>In fisier nu exista un <i>header</i>.</p>
	 */
	public static final Integer NO_HEADER = new Integer(1003);
	
	static {
		// NO_HEADER has no entry here, so getMessage returns an empty string for it.
		hashMap.put(FISIER_EXISTENT, "Fisierul exista. Doriti suprascrierea lui?");
		hashMap.put(FISIER_READONLY, "Nu pot scrie in fisier!");
	}
	
	/**
	 * <p>Metoda returneaza un mesaj dupa codul primit ca parametru. Codul va preciza un continut depozitat
	 * in <code>HashMap</code>.</p>
	 * @param id <code>Integer</code>
	 * @return <code>String</code> mesajul
	 */
	public static String getMessage(Integer id) {
		// The lookup uses Integer equality, so any Integer with the same value finds the message.
		// Unknown or null ids give an empty string.
		Object message = hashMap.get(id);
		if (message != null) {
			return message.toString();
		}
		return "";
	}
}
