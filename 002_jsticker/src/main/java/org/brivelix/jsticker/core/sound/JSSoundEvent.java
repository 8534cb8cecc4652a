package org.brivelix.jsticker.core.sound;

/**
 * 
 * Event for ticker sound
 * 
 */

public class JSSoundEvent
{

}
