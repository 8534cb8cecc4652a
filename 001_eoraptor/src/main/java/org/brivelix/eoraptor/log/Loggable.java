/*
 * Lets a caller ask whether a record at a given level passes.
 */
package org.brivelix.eoraptor.log;

public interface Loggable {
	boolean isLoggable(LogLevel level);
}
