/*
 * Serves one connection accepted by the remote server: it reads a single serialized message, acts
 * on it and always closes the socket. Deserialization goes through isAcceptedClass, which rejects
 * any class outside the beans package. Operations 0 and 1 put an alarm or sticker into the shared
 * managers and then refresh the window, engine and tray label. Operations 3, 4 and 5 answer with
 * one object written back on the same socket.
 */
package org.brivelix.jsticker.core.net;

import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.ObjectOutputStream;
import java.net.Socket;

import org.brivelix.jsticker.alarm.core.AlarmsManager;
import org.brivelix.jsticker.beans.Alarm;
import org.brivelix.jsticker.beans.RmdTraveller;
import org.brivelix.jsticker.beans.Sticker;
import org.brivelix.jsticker.core.preferences.AppPrefs;
import org.brivelix.jsticker.core.preferences.PreferencesManager;
import org.brivelix.jsticker.startup.StartApp;
import org.brivelix.jsticker.sticker.core.StickerManager;

public class RmdClientHandler implements Runnable {
	/**
	 * Owned by this handler and closed in run's finally block, whatever happens while reading or
	 * replying.
	 */
	Socket			socket	= null;

	public RmdClientHandler(Socket socket) {
		this.socket = socket;
	}

	@Override
	public void run() {
		try {
			// Each class descriptor is checked by name before it is loaded; a rejected name throws
			// InvalidClassException, which is an IOException and so is caught below and printed.
			ObjectInputStream objIn = new ObjectInputStream(socket.getInputStream()) {
				@Override
				protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
					if (!isAcceptedClass(desc.getName())) {
						throw new InvalidClassException(desc.getName(), "Unexpected class in remote message");
					}
					return super.resolveClass(desc);
				}
			};
			// Exactly one message is read per connection.
			RmdTraveller traveller= (RmdTraveller) objIn.readObject(); 
			// 0 = new, 1 = edit, 3 = alarm list, 4 = sticker list, 5 = preference
			if (traveller.getOperation() == 0 || traveller.getOperation() == 1) {
		        // An object that is neither an Alarm nor a Sticker is dropped, with no reply.
		        if (traveller.getObject() instanceof Alarm) {
		        	setAlarma(traveller.getOperation(), (Alarm) traveller.getObject());
				} else if (traveller.getObject() instanceof Sticker) {
		        	setSticker(traveller.getOperation(), (Sticker) traveller.getObject());
				}
			} else if (traveller.getOperation() == 3) {
				// Each reply opens a new ObjectOutputStream, which writes its own stream header,
				// so the peer reads the reply with an ObjectInputStream.
				ObjectOutputStream objOut = new ObjectOutputStream(socket.getOutputStream());
				traveller= new RmdTraveller(3, AlarmsManager.manager.getAlarms());
				objOut.writeObject(traveller);
			} else if (traveller.getOperation() == 4) {
				ObjectOutputStream objOut = new ObjectOutputStream(socket.getOutputStream());
				traveller= new RmdTraveller(4, StickerManager.manager.getStickerList());
				objOut.writeObject(traveller);
			} else if (traveller.getOperation() == 5) {
				ObjectOutputStream objOut = new ObjectOutputStream(socket.getOutputStream());
				// the saved web password is not handed out: it is answered as a key that is not set
				String key = traveller.getObject().toString();
				objOut.writeObject(AppPrefs.WEB_PASS.equals(key) ? "" : PreferencesManager.getPrefs().getPreference(key));
			}
		} catch (IOException e1) {
			e1.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} finally {
			try {
				socket.close();
			} catch (IOException e) {}
		}
	}

	/**
	 * Strips the leading '[' markers first. An array whose remainder is one character has a
	 * primitive element type, for example "[B" leaves "B", and is accepted. An object array such
	 * as "[[Lorg.brivelix.jsticker.beans.Alarm;" is unwrapped to
	 * "org.brivelix.jsticker.beans.Alarm", which then passes the package check.
	 */
	private static boolean isAcceptedClass(String name) {
		String element = name;
		boolean array = false;
		while (element.startsWith("[")) {
			element = element.substring(1);
			array = true;
		}
		if (array) {
			if (element.length() == 1) {
				return true;
			}
			if (element.startsWith("L") && element.endsWith(";")) {
				element = element.substring(1, element.length() - 1);
			}
		}
		// only what a message carries: the traveller with an alarm or a sticker (a preference key is a string)
		return element.startsWith("org.brivelix.jsticker.beans.");
	}

	/**
	 * Operation 0 only adds. Operation 1 first removes the matching alarm and then adds the
	 * received one, so the edit replaces it. After each change the window, the engine and the tray
	 * label are updated in that order.
	 */
	private void setAlarma(int operation, Alarm alarma) {
		if (operation > 0) {
			AlarmsManager.manager.removeAlarma(alarma);
        }
        if (operation < 2) {
			AlarmsManager.manager.add(alarma);
        }
        // no window while the program sits in the tray
        if (StartApp.mainFace != null)
        	StartApp.mainFace.refresh();
        StartApp.restartEngine();
        StartApp.refreshTrayLabel();
	}
	/**
	 * Mirrors setAlarma for stickers: 0 adds, and 1 removes the matching sticker before adding the
	 * received one.
	 */
	private void setSticker(int operation, Sticker sticker) {
		if (operation > 0) {
			StickerManager.manager.removeSticker(sticker);
        }
        if (operation < 2) {
			StickerManager.manager.add(sticker);
        }
        // no window while the program sits in the tray
        if (StartApp.mainFace != null)
        	StartApp.mainFace.refresh();
        StartApp.restartEngine();
        StartApp.refreshTrayLabel();
	}
}
