/*
 * Holds two database type names as public static strings.
 */
package org.brivelix.eoraptor.db.struct;

public class DbConst {

    public static String DB_DERBY = "DERBY";
    
    public static String DB_H2 = "H2";
}
