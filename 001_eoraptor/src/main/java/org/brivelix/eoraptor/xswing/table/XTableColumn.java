package org.brivelix.eoraptor.xswing.table;

/**
 * A column of an XTableHeader: its title and the class of its values.
 */
public class XTableColumn {
	private String name;
	private Class<?> clazz;

	public XTableColumn(String name, Class<?> clazz) {
		this.name = name;
		this.clazz = clazz;
	}

	public String getName() {
		return name;
	}

	public Class<?> getClazz() {
		return clazz;
	}
}
