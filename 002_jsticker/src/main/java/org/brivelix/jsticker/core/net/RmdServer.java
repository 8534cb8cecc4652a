/*
 * Listens for remote messages on its own thread and hands each accepted socket to a new
 * RmdClientHandler thread. The constructor reads the server-state preference: OFF starts suspended
 * and INACTIV starts stopped. Any other value binds the configured port; a failed bind shows a
 * dialog and marks the server stopped. A server that starts suspended or stopped never opens a
 * socket, so run returns at once. Other threads change the stoped and suspended flags through the
 * setters, and the loop polls them.
 */
package org.brivelix.jsticker.core.net;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;

import javax.swing.JOptionPane;

import org.brivelix.eoraptor.i18n.NLS;
import org.brivelix.jsticker.core.preferences.AppPrefs;
import org.brivelix.jsticker.core.preferences.AppProps;
import org.brivelix.jsticker.core.preferences.PreferencesManager;
import org.brivelix.jsticker.startup.StartApp;

public class RmdServer implements Runnable {
	ServerSocket	rmdServer;
	int				port;
	boolean			stoped	= false;
	boolean			suspended = false;

	public RmdServer() {
		String cmd = PreferencesManager.getPrefs().getPreferenceAsString(AppPrefs.SERVER_STARE);
		suspended = AppProps.OFF.equals(cmd);
		stoped = AppProps.INACTIV.equals(cmd);
		if (!suspended && !stoped) {
			String strPort = PreferencesManager.getPrefs().getPreferenceAsString(AppPrefs.SERVER_PORT);
			try {
				// A port preference that is not a number, for example "abc", falls back to 8077.
				port = Integer.parseInt(strPort);
			} catch (NumberFormatException e) {
				// keep default
				port = 8077; 
			}
			try {
				rmdServer = new ServerSocket(port);
			} catch (IOException e) {
				JOptionPane.showMessageDialog(StartApp.mainFace, NLS.bind(NetMessages.RmdServer_ErrorBusyPortMessage, String.valueOf(port)), NetMessages.RmdServer_ErrorBusyPortCaption, JOptionPane.INFORMATION_MESSAGE);
				stoped = true;
			}
		}
	}

	@Override
	public void run() {
		if (stoped)
			return;
		
		if (rmdServer== null) {
			return;
		}
		
		try {
			// With a two-second timeout, accept returns regularly, so the loop sees flag changes.
			// The resulting SocketTimeoutException is an IOException and is ignored below.
			rmdServer.setSoTimeout( 2000 );
		} catch (SocketException e1) {}

		while (!stoped) {
			// While suspended, the loop waits up to two seconds on the socket's monitor and then
			// checks again; no connections are accepted, but the port stays bound.
			if (suspended) {
				synchronized (rmdServer) {
					try {
						rmdServer.wait(2000);
					} catch (InterruptedException e) {}
					continue;
				}
			}
			Socket socket = null;
			try {
				if (rmdServer!= null) {
					socket = rmdServer.accept();
					new Thread(new RmdClientHandler(socket)).start();
				}
			} catch (IOException e) {
				//ignore
			}
		}
		try {
			if (rmdServer!= null) {
				rmdServer.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void start() {
		new Thread(this).start();
	}

	public boolean isStoped() {
		return stoped;
	}

	/**
	 * Closing the socket makes a blocked accept throw, so the loop ends without waiting out the
	 * timeout.
	 */
	public void setStoped(boolean stoped) {
		this.stoped = stoped;
		// a stopped server lets go of its port at once
		if (stoped && rmdServer != null) {
			try {
				rmdServer.close();
			} catch (IOException e) {}
		}
	}

	public boolean isSuspended() {
		return suspended;
	}

	/**
	 * Nothing is notified here; the accept loop sees the change within about two seconds.
	 */
	public void setSuspended(boolean suspended) {
		this.suspended = suspended;
	}
}
