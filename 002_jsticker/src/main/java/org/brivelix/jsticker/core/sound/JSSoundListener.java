package org.brivelix.jsticker.core.sound;

/**
 * 
 * Listener for the sound library
 * 
 */
public interface JSSoundListener
{

  /**
   * Start event for a player launch
   */
  public void started(JSSoundEvent event);

  /**
   * Finish event for a player launch
   */
  public void finished(JSSoundEvent event);

}
