package org.brivelix.jsticker.core.net;

import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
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
	Socket			socket	= null;

	public RmdClientHandler(Socket socket) {
		this.socket = socket;
	}

	@Override
	public void run() {
		try {
			ObjectInputStream objIn = new ObjectInputStream(socket.getInputStream());
			// only what a message carries: the traveller with an alarm, a sticker or a preference key
			objIn.setObjectInputFilter(ObjectInputFilter.Config.createFilter("org.brivelix.jsticker.beans.RmdTraveller;"
					+ "org.brivelix.jsticker.beans.Alarm;org.brivelix.jsticker.beans.Sticker;org.brivelix.jsticker.beans.Bean;java.lang.String;!*"));
			RmdTraveller traveller= (RmdTraveller) objIn.readObject(); 
			// 0 = new, 1 = edit, 3 = alarm list, 4 = sticker list, 5 = preference
			if (traveller.getOperation() == 0 || traveller.getOperation() == 1) {
		        if (traveller.getObject() instanceof Alarm) {
		        	setAlarma(traveller.getOperation(), (Alarm) traveller.getObject());
				} else if (traveller.getObject() instanceof Sticker) {
		        	setSticker(traveller.getOperation(), (Sticker) traveller.getObject());
				}
			} else if (traveller.getOperation() == 3) {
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
