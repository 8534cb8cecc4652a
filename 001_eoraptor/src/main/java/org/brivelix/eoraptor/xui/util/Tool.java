package org.brivelix.eoraptor.xui.util;

/**
 * This is just a Tag for classes ... utilities of one kind or another for doing routine XUI stuff
 * for your convenience. It declares no methods.
 */
@Deprecated
public interface Tool {

}
