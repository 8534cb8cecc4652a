package org.brivelix.eoraptor.db.struct;

/**
 * A column of a DbTable. Its name is also the name of the bean property that holds its value;
 * a field with a foreign table is a foreign key to that table's primary key.
 */
public class DbField {

    private String name;

    private String type;

    private int length;

    private boolean primaryKey;

    private DbTable foreignTable;

    /**
     * @param type the SQL type, e.g. VARCHAR or IDENTITY
     * @param length the type length, 0 for none
     * @param foreignTable the referenced table, or null
     */
    public DbField(String name, String type, int length, boolean primaryKey, DbTable foreignTable) {
        this.name = name;
        this.type = type;
        this.length = length;
        this.primaryKey = primaryKey;
        this.foreignTable = foreignTable;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public int getLength() {
        return length;
    }

    public boolean isPrimaryKey() {
        return primaryKey;
    }

    public boolean isForeignKey() {
        return foreignTable != null;
    }

    public DbTable getForeignTable() {
        return foreignTable;
    }
}
