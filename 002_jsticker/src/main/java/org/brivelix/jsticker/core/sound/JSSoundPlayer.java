package org.brivelix.jsticker.core.sound;

/**
 * 
 * Interface for Ticker Player devices
 * 
 */
public interface JSSoundPlayer
{

  /**
   * Extension for the wave audio type files
   */
  public static final String WAV_FILE_EXTENSION = "wav";

  /**
   * Extension for the MP3 audio type files
   */
  public static final String MP3_FILE_EXTENSION = "mp3";

  /**
   * Play a particular audio file singular
   */
  public void play();

  /**
   * Play a particular audio file in a separated thread
   */
  public void playAsync();

  /**
   * Stop a particular audio file
   */
  public void stop();

  /**
   * Method for adding a sound listener
   * 
   * @param listener
   *          the listener object
   */
  public void addSoundListener(JSSoundListener listener);

  /**
   * Method for removing a sound listener from the current player
   * 
   * @param listener
   *          the listener object
   */
  public void removeListener(JSSoundListener listener);
}
