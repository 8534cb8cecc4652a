/*
 * Declares an empty public class with no fields or methods.
 */
package org.brivelix.jsticker.ui.panel;

public class BluePane{

}
