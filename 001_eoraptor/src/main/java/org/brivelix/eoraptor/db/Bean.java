/*
 * Base type whose clone makes a shallow copy through Object.clone.
 */
package org.brivelix.eoraptor.db;

public class Bean implements Cloneable {

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

}
