/*
 * Plays one MP3 file through the JLayer Player and tells registered JSSoundListener objects when
 * playback starts and ends. The constructor opens the file once; if it is missing or cannot be
 * decoded, player stays null and play and stop do nothing. play blocks its thread until the sound
 * ends, so playAsync runs it on a new thread, and stop from another thread closes the player to
 * end it early.
 */
package org.brivelix.jsticker.core.sound;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.List;
import java.util.Vector;

import javazoom.jl.decoder.JavaLayerException;
import javazoom.jl.player.Player;

/**
 * 
 * Player implementation for audio MP3 files
 * 
 */

public class JSMp3Player implements JSSoundPlayer
{

  /** audio mp3 player */
  private Player player;

  /** player listeners */
  private List<JSSoundListener> listeners;

  /**
   * Constructor of the player object
   * 
   * @param filePath
   *          the MP3 file that will be played
   */
  public JSMp3Player(String filePath)
  {
    try
    {
      File file = new File(filePath);
      // A missing path or a directory leaves player null instead of throwing, so callers get
      // silence rather than an error.
      if (file.exists() && file.isFile())
      {
        InputStream stream = new FileInputStream(file);
        player = new Player(stream);
      }
    } catch (FileNotFoundException e)
    {
      e.printStackTrace();
    } catch (JavaLayerException e)
    {
      e.printStackTrace();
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
    if (player != null)
    {
      try
      {
        // One event object is shared by the started and finished passes of this playback.
        JSSoundEvent event = new JSSoundEvent();

        // add and remove lock this same list, so registering from another thread waits until this
        // notification pass ends.
        synchronized (listeners)
        {
          for (JSSoundListener listener : listeners)
          {
            listener.started(event);
          }
        }
        // Blocks until the stream ends or stop closes the player; only then does the finished pass
        // below run.
        player.play();
        synchronized (listeners)
        {
          for (JSSoundListener listener : listeners)
          {
            listener.finished(event);
          }
        }
      } catch (JavaLayerException e)
      {
        e.printStackTrace();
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
    // Each call starts a new thread on the same Player object.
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
    if (player != null)
    {
      // Closing the player ends a play call that is blocked on another thread.
      player.close();
      synchronized (listeners)
      {
        for (JSSoundListener listener : listeners)
        {
          listener.finished(new JSSoundEvent());
        }
      }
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
    synchronized (listeners)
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
    synchronized (listeners)
    {
      listeners.remove(listener);
    }
  }

}
