/*
 * Checked exception that carries only a message, with no wrapped cause.
 */
package org.brivelix.eoraptor.db;

public class DbException extends Exception {

    private static final long serialVersionUID = 1L;

    public DbException(String mess){
        super(mess);
    }
}
