/*
 * Starts the program with preferences that switch its remote server on, then plays the client over
 * plain sockets with serialized RmdTraveller objects. Operation 0 hands in an alarm or a sticker,
 * 3 and 4 read back the alarm and sticker lists, and 5 reads one preference. The server is then
 * stopped and started again with the toolbar toggle, and it must still answer while the program
 * sits in the tray and after the window returns. The static port is shared by send and refused.
 */
package org.brivelix.jsticker.core.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.event.WindowEvent;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.ConnectException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.Properties;

import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

import org.brivelix.eoraptor.Gui;
import org.brivelix.jsticker.AppRunner;
import org.brivelix.jsticker.UserInput;
import org.brivelix.jsticker.alarm.core.AlarmsManager;
import org.brivelix.jsticker.beans.Alarm;
import org.brivelix.jsticker.beans.RmdTraveller;
import org.brivelix.jsticker.beans.Sticker;
import org.brivelix.jsticker.core.ResourceRegister;
import org.brivelix.jsticker.startup.StartApp;
import org.brivelix.jsticker.sticker.core.StickerManager;
import org.junit.Test;

/**
 * A client on this machine talks to the server that the preferences switch on, on a free port.
 */
public class RmdServerTest {

	/**
	 * Set once at the start of the test and read by every connection the helpers open.
	 */
	private static int port;

	@Test
	public void theServerTakesAndGivesItemsAndStopsAndStartsFromTheToolbar() throws Exception {
		// Binding port 0 lets the system pick a free port; the socket closes at once so the
		// program can bind that number.
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		Properties prefs = new Properties();
		prefs.setProperty("server.stare", "on");
		prefs.setProperty("server.port", "" + port);
		prefs.setProperty("web.pass", "secret");
		AppRunner.start(prefs);
		JToggleButton button = Gui.find(JToggleButton.class, b -> "server".equals(b.getActionCommand()));
		assertTrue(button.isSelected());
		// A selected toggle with the stop icon shows a server that already runs at startup.
		assertSame(ResourceRegister.getRegister().getIcon("ICON_STOP"), button.getIcon());

		send(new RmdTraveller(0, new Alarm(0, 20991231, 120000, "sent alarm", "", "")));
		send(new RmdTraveller(0, new Sticker("sent sticker", "", "")));
		// Items sent with operation 0 reach the managers after the reply ends, so the test polls
		// for both counts.
		Gui.waitFor(() -> AlarmsManager.manager.getCount() == 1 && StickerManager.manager.getCount() == 1);
		// The reply to operation 3 is a traveller whose object is the alarm list, with the sent
		// alarm first.
		assertEquals("sent alarm", ((Alarm) ((List<?>) ((RmdTraveller) send(new RmdTraveller(3, null))).getObject()).get(0)).getCaption());
		assertEquals("sent sticker", ((Sticker) ((List<?>) ((RmdTraveller) send(new RmdTraveller(4, null))).getObject()).get(0)).getCaption());
		assertEquals("" + port, send(new RmdTraveller(5, "server.port")));
		// The web password preference is asked for by name, but the reply the test expects is an
		// empty string.
		assertEquals("", send(new RmdTraveller(5, "web.pass")));

		// stopped and started again from the toolbar
		SwingUtilities.invokeAndWait(button::doClick);
		// The toggle stops the listener; polling until connections are refused proves it is closed
		// before it is started again.
		Gui.waitFor(() -> refused());
		SwingUtilities.invokeAndWait(button::doClick);
		assertEquals("" + port, send(new RmdTraveller(5, "server.port")));

		// while the program sits in the tray, and after the window comes back
		Gui.onEdt(() -> {
			// The frame's own handler is called directly, as the window event would call it, to
			// send the program to the tray.
			StartApp.mainFace.windowIconified(new WindowEvent(StartApp.mainFace, WindowEvent.WINDOW_ICONIFIED));
			return null;
		});
		send(new RmdTraveller(0, new Alarm(0, 20991231, 110000, "to the tray", "", "")));
		Gui.waitFor(() -> AlarmsManager.manager.getCount() == 2);
		// The tray caption names the alarm just received while iconified.
		Gui.waitFor(() -> "Reminder -> to the tray".equals(caption()));
		UserInput.choose(true, "app.open");
		// The check allows mainFace to be null until the window is shown again.
		Gui.waitFor(() -> StartApp.mainFace != null && StartApp.mainFace.isShowing());
		// The toggle is looked up again, so the check covers the one in the window now shown.
		assertTrue(Gui.find(JToggleButton.class, b -> "server".equals(b.getActionCommand())).isSelected());
		assertEquals("" + port, send(new RmdTraveller(5, "server.port")));
	}

	/**
	 * Sends one message; ops 3 to 5 get one object back, the others nothing before the server closes
	 * the connection.
	 */
	private static Object send(RmdTraveller traveller) throws Exception {
		// Each message uses a fresh connection to the loopback address.
		try (Socket socket = new Socket("127.0.0.1", port)) {
			ObjectOutputStream out = new ObjectOutputStream(socket.getOutputStream());
			out.writeObject(traveller);
			out.flush();
			// Below operation 3 nothing comes back: read returns -1 once the server closes, and
			// the ten second timeout throws rather than hanging the test.
			if (traveller.getOperation() < 3) {
				socket.setSoTimeout(10000);
				assertEquals(-1, socket.getInputStream().read());
				return null;
			}
			// The input stream is opened only after the write, since its constructor blocks until
			// the server's stream header arrives.
			return new ObjectInputStream(socket.getInputStream()).readObject();
		}
	}

	private static String caption() {
		try {
			return AppRunner.trayCaption();
		} catch (Exception e) {
			// Wrapped unchecked so caption can be used inside a waitFor lambda.
			throw new AssertionError(e);
		}
	}

	private static boolean refused() {
		try (Socket socket = new Socket("127.0.0.1", port)) {
			return false;
		} catch (ConnectException e) {
			return true;
		} catch (IOException e) {
			return false;
		}
	}
}
