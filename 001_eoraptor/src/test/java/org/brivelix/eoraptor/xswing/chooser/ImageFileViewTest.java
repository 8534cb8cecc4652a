/*
 * Tests that an ImageFileView set on a JFileChooser gives image files an icon and a type
 * description by extension, whatever the case. photo.JPG and scan.jpeg share one icon and read as
 * JPEG Image, while a text file gets a different icon and isn't called a PNG Image.
 */
package org.brivelix.eoraptor.xswing.chooser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import java.io.File;

import javax.swing.JFileChooser;

import org.brivelix.eoraptor.Gui;
import org.junit.Test;

public class ImageFileViewTest {

	@Test
	public void theChooserShowsImagesWithTheirIconAndType() throws Exception {
		JFileChooser chooser = Gui.onEdt(() -> new JFileChooser());
		ImageFileView view = new ImageFileView();
		chooser.setFileView(view);
		File photo = new File("photo.JPG");
		File text = new File("notes.txt");

		assertNotNull(chooser.getIcon(photo));
		// assertSame shows the view returns the very same icon object for both JPEG extensions,
		// not just an equal one.
		assertSame(chooser.getIcon(photo), chooser.getIcon(new File("scan.jpeg")));
		assertEquals("JPEG Image", chooser.getTypeDescription(photo));
		assertNotEquals(chooser.getIcon(photo), chooser.getIcon(text));
		assertNotEquals("PNG Image", chooser.getTypeDescription(text));
	}
}
