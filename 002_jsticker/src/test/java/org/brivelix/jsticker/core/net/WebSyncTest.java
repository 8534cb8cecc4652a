package org.brivelix.jsticker.core.net;

import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;
import java.net.Socket;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.brivelix.eoraptor.Gui;
import org.brivelix.jsticker.AppRunner;
import org.brivelix.jsticker.alarm.core.AlarmsManager;
import org.brivelix.jsticker.beans.Alarm;
import org.brivelix.jsticker.core.preferences.AppPrefs;
import org.brivelix.jsticker.core.preferences.PreferencesManager;
import org.junit.Test;

import webservice.WebService;

/**
 * Web alarm sync against WebService, started on a free port of this machine.
 */
public class WebSyncTest {

	private static int port;

	@Test
	public void alarmsGoToTheServiceAndComeBackBold() throws Exception {
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		WebService.main(new String[] { "" + port });
		call("alarms.insertAlarm", "0", "4", "20991231", "90000", "from the web", "", "");
		Properties prefs = new Properties();
		prefs.setProperty("web.activated", "web.activated");
		prefs.setProperty("web.host", "127.0.0.1");
		prefs.setProperty("web.port", "" + port);
		prefs.setProperty("web.user", "ana");
		prefs.setProperty("web.pass", "secret");
		AppRunner.start(prefs);
		Gui.waitFor(() -> boldRow("from the web") >= 0);

		// a new alarm that is not kept locally, as the alarm dialog makes it
		Alarm made = new Alarm();
		made.setType(4);
		made.setData(20991231);
		made.setOra(100000);
		made.setCaption("made here");
		made.setMessage("f\u0103cut \u00een \u021bar\u0103");
		made.setWebRetrieved(true);
		AlarmsManager.manager.add(made);
		Gui.waitFor(() -> call("alarms.getAllAlarms").contains("<caption>made here</caption>"));

		// changed, as the dialog changes it
		Alarm fetched = AlarmsManager.manager.getAlarma(0);
		fetched.setCaption("changed on the web");
		fetched.setOra(91500);
		AlarmsManager.manager.add(fetched);
		Gui.waitFor(() -> call("alarms.getAllAlarms").contains("<caption>changed on the web</caption>"));

		// the web button reloads: the changed and the new alarm once each, and one made elsewhere
		call("alarms.insertAlarm", "0", "4", "20991231", "110000", "made elsewhere", "", "");
		JButton web = Gui.find(JButton.class, b -> "web.reload".equals(b.getActionCommand()));
		SwingUtilities.invokeAndWait(web::doClick);
		Gui.waitFor(() -> boldRow("made elsewhere") >= 0 && AlarmsManager.manager.getCount() == 3);
		assertTrue(Gui.onEdt(() -> boldRow("changed on the web") >= 0 && boldRow("made here") >= 0));

		// removed
		AlarmsManager.manager.removeAlarma(AlarmsManager.manager.getAlarma(0));
		Gui.waitFor(() -> !call("alarms.getAllAlarms").contains("changed on the web"));
		assertTrue(call("alarms.getAllAlarms").contains("<caption>made here</caption>"));

		// a reload that gets no alarm list, the password being wrong, still leaves the table on the list
		PreferencesManager.getPrefs().setPreference(AppPrefs.WEB_PASS, "wrong");
		SwingUtilities.invokeAndWait(web::doClick);
		assertTrue(Gui.onEdt(() -> Gui.find(JTable.class, t -> true).getRowCount() == AlarmsManager.manager.getCount()));
	}

	/**
	 * The row of the alarm table that shows this caption in bold, or -1.
	 */
	private static int boldRow(String caption) {
		JTable table = Gui.find(JTable.class, t -> true);
		for (int row = 0; row < table.getRowCount(); row++) {
			if (caption.equals(table.getValueAt(row, 4))) {
				return table.prepareRenderer(table.getCellRenderer(row, 4), row, 4).getFont().isBold() ? row : -1;
			}
		}
		return -1;
	}

	/**
	 * A call of the service for the same user, as RpcClient makes it; the whole reply.
	 */
	private static String call(String method, String... params) {
		RpcParam rpc = new RpcParam();
		rpc.setMethodName(method);
		rpc.addParam("ana", "string");
		rpc.addParam("secret", "string");
		for (int i = 0; i < params.length; i++) {
			rpc.addParam(params[i], i < 4 ? "int" : "string");
		}
		try (Socket socket = new Socket("127.0.0.1", port)) {
			socket.getOutputStream().write(new RpcHeader(WebService.PATH, "127.0.0.1", port, rpc.toString()).toString().getBytes("UTF-8"));
			return new String(socket.getInputStream().readAllBytes(), "UTF-8");
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}
}
