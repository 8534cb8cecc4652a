/*
 * Checks that a JSplashScreen built from an image shows itself with no further call, and that
 * print stores its message on the splash's label.
 */
package org.brivelix.eoraptor.xswing.splash;

import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

import org.brivelix.eoraptor.Gui;
import org.junit.Test;

public class JSplashScreenTest {

	@Test
	public void showsItselfAndPrintsTheMessage() throws Exception {
		// The image is 120 by 80, which leaves 20 of the expected 100 pixels of height for the
		// message strip.
		JSplashScreen splash = Gui.onEdt(() -> new JSplashScreen(new ImageIcon(new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB))));
		Gui.waitFor(() -> splash.isShowing());
		// the image and the message strip under it
		assertEquals(100, splash.getHeight());

		Gui.onEdt(() -> {
			splash.print("Loading alarms");
			return null;
		});
		assertEquals("Loading alarms", splash.myLabel.label);

		Gui.onEdt(() -> {
			splash.dispose();
			return null;
		});
	}
}
