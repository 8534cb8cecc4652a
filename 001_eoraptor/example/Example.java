package org.brivelix.eoraptor.example;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.brivelix.eoraptor.log.Log;
import org.brivelix.eoraptor.log.LogException;
import org.brivelix.eoraptor.log.conf.LogConfigurator;
import org.brivelix.eoraptor.xui.WidgetRenderer;

/**
 * The library's example: a window described in example.xml, built by WidgetRenderer, whose
 * buttons log through Log as example-log.xml configures it. Both files are read from the class
 * path; the README gives the command.
 */
public class Example implements ActionListener {

	private static Log log;

	public static void main(String[] args) throws LogException {
		LogConfigurator.setProperties(Example.class.getResourceAsStream("/example-log.xml"));
		log = Log.getLog(Example.class);
		SwingUtilities.invokeLater(() -> WidgetRenderer.getWidget("example", "/example.xml", new Example()));
	}

	public void actionPerformed(ActionEvent e) {
		String name = ((JTextField) WidgetRenderer.getWidget("name")).getText();
		log.info(e.getActionCommand() + ", " + name);
	}
}
