/*
 * Plays one WAVE file through an applet AudioClip and notifies registered JSSoundListener objects
 * around the play call. If the path cannot form a URL, onceClip stays null, so play and stop do
 * nothing. stop only halts the clip and sends no event.
 */
package org.brivelix.jsticker.core.sound;

import java.applet.Applet;
import java.applet.AudioClip;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Vector;

/**
 * 
 * Player implementation for audio WAVE files
 * 
 */
public class JSWavePlayer implements JSSoundPlayer
{

  /** audio wave player */
  private AudioClip onceClip;

  /** player listeners */
  private List<JSSoundListener> listeners;

  /**
   * Constructor of the player object
   * 
   * @param filePath
   *          the WAVE file that will be played
   */
  public JSWavePlayer(String filePath)
  {
    try
    {
      // The raw path only gets a "file:" prefix, so /tmp/reminder.wav becomes the URL
      // file:/tmp/reminder.wav.
      URL codeBase = new URL("file:" + filePath);
      onceClip = Applet.newAudioClip(codeBase);
    } catch (MalformedURLException e)
    {
      System.err.println(e.getMessage());
    }

    // creating listeners
    listeners = new Vector<JSSoundListener>();
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.brivelix.jsticker.core.sound.JSSoundPlayer#play()
   */
  public void play()
  {
    if (onceClip != null)
    {
      // The same event object goes to both the started and the finished listeners.
      JSSoundEvent event = new JSSoundEvent();

      synchronized (listeners)
      {
        for (JSSoundListener listener : listeners)
        {
          listener.started(event);
        }
      }

      // The finished pass below runs as soon as this call returns.
      onceClip.play();

      synchronized (listeners)
      {
        for (JSSoundListener listener : listeners)
        {
          listener.finished(event);
        }
      }
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.brivelix.jsticker.core.sound.JSSoundPlayer#playAsync()
   */
  public void playAsync()
  {
    // Moves the notifications and the play call off the caller's thread; each call starts a new
    // thread.
    new Thread(new Runnable()
    {
      public void run()
      {
        play();
      }
    }).start();
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.brivelix.jsticker.core.sound.JSSoundPlayer#stop()
   */
  public void stop()
  {
    if (onceClip != null)
    {
      // Unlike the MP3 player, stopping sends no finished event to the listeners.
      onceClip.stop();
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * org.brivelix.jsticker.core.sound.JSSoundPlayer#addSoundListener(org.brivelix
   * .jsticker.core.sound.JSSoundListener)
   */
  public void addSoundListener(JSSoundListener listener)
  {
    synchronized (MP3_FILE_EXTENSION)
    {
      listeners.add(listener);
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * org.brivelix.jsticker.core.sound.JSSoundPlayer#removeListener(org.brivelix
   * .jsticker.core.sound.JSSoundListener)
   */
  public void removeListener(JSSoundListener listener)
  {
    synchronized (MP3_FILE_EXTENSION)
    {
      listeners.remove(listener);
    }
  }

}
