package org.brivelix.jsticker.core.sound;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.Vector;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Line;
import javax.sound.sampled.SourceDataLine;

import org.brivelix.eoraptor.Gui;
import org.junit.Test;

/**
 * Playback of the WAV and MP3 files, seen through the player's events.
 */
public class JSPlayerTest {

	private final List<String> events = new Vector<String>();

	private final JSSoundListener listener = new JSSoundListener() {
		public void started(JSSoundEvent event) {
			events.add("started");
		}

		public void finished(JSSoundEvent event) {
			events.add("finished");
		}
	};

	/** Starts the file and listens to it in one event, as the dialogs do */
	private void play(File file) throws Exception {
		events.clear();
		Gui.onEdt(() -> {
			JSPlayer.start(file.getPath());
			JSPlayer.addListener(listener);
			return null;
		});
	}

	@Test
	public void playsWaveAndMp3Files() throws Exception {
		File dir = new File(System.getProperty("user.home"), "sounds");
		dir.mkdirs();
		// a default sound, under a name in capitals as a Windows file may have
		File wave = new File(dir, "TRAIN.WAV");
		Files.copy(JSPlayer.class.getResourceAsStream("/org/brivelix/jsticker/sounds/train.wav"),
				wave.toPath(), StandardCopyOption.REPLACE_EXISTING);
		play(wave);
		Gui.waitFor(() -> events.size() == 2);
		assertEquals("[started, finished]", events.toString());

		// a tenth of a second of MP3 silence: three MPEG-1 layer III frames, 32 kbit/s, 32 kHz,
		// mono, all zero after the header
		File mp3 = new File(dir, "silence.mp3");
		try (FileOutputStream out = new FileOutputStream(mp3)) {
			for (int i = 0; i < 3; i++) {
				byte[] frame = new byte[144];
				frame[0] = (byte) 0xFF;
				frame[1] = (byte) 0xFB;
				frame[2] = (byte) 0x18;
				frame[3] = (byte) 0xC0;
				out.write(frame);
			}
		}
		play(mp3);
		if (AudioSystem.isLineSupported(new Line.Info(SourceDataLine.class))) {
			Gui.waitFor(() -> events.size() == 2);
			assertEquals("[started, finished]", events.toString());
		} else {
			// no audio line: the MP3 player stays silent and nothing throws
			Gui.onEdt(() -> null);
			JSPlayer.end();
			assertEquals("[]", events.toString());
		}
	}
}
