package org.brivelix.jsticker.core.sound;

import javax.swing.SwingUtilities;

/**
 * 
 * The singular audio player class for the application
 * 
 */
public class JSPlayer
{

  /** the current sound player */
  private static JSSoundPlayer soundPlayer = null;

  /**
   * Method for starting a sound player from the ticker
   * 
   * @param filePath
   *          the path to the audio file to be played
   */
  public static final void start(String filePath)
  {
    // The extension match ignores case. For any other extension soundPlayer keeps the
    // previous player, and that one is started again.
    if (filePath.toLowerCase().endsWith(JSSoundPlayer.MP3_FILE_EXTENSION))
    {
      // Replacing the field does not stop the previous player; end only reaches the latest one.
      soundPlayer = new JSMp3Player(filePath);
    }
    else if (filePath.toLowerCase().endsWith(JSSoundPlayer.WAV_FILE_EXTENSION))
    {
      soundPlayer = new JSWavePlayer(filePath);
    }
    
    if (soundPlayer != null)
    {
      // Played after the caller's current event, so the listeners it adds right after start
      // hear the start too.
      final JSSoundPlayer player = soundPlayer;
      SwingUtilities.invokeLater(new Runnable()
      {
        public void run()
        {
          player.playAsync();
        }
      });
    }
  }

  /**
   * Method for stopping the ticker player
   */
  public static final void end()
  {
    if (soundPlayer != null)
    {
      soundPlayer.stop();
    }
  }

  /**
   * Method for adding a sound listener to the sound player
   * 
   * @param listener
   *          the sound listener
   */
  public static final void addListener(JSSoundListener listener)
  {
    // Listeners attach only to the current player. A later start creates a new player without
    // them, and calls before any start do nothing.
    if (soundPlayer != null)
    {
      soundPlayer.addSoundListener(listener);
    }
  }

  /**
   * Method for removing a sound listener to the sound player
   * 
   * @param listener
   *          the sound listener
   */
  public static final void removeListener(JSSoundListener listener)
  {
    if (soundPlayer != null)
    {
      soundPlayer.removeListener(listener);
    }
  }
}
