package org.brivelix.jsticker.alarm.ui;

import java.awt.event.ActionEvent;

import javax.swing.WindowConstants;

import org.brivelix.jsticker.alarm.core.AlarmsManager;
import org.brivelix.jsticker.core.preferences.AppPrefs;
import org.brivelix.jsticker.core.preferences.AppProps;
import org.brivelix.jsticker.core.preferences.PreferencesManager;
import org.brivelix.jsticker.note.core.NoteManager;
import org.brivelix.jsticker.startup.StartApp;
import org.brivelix.jsticker.sticker.core.StickerManager;
import org.brivelix.jsticker.ui.Action;
import org.brivelix.jsticker.ui.MainFace;

/**
 * Event Listener de la classe alarm
 * 
 */

public class AlarmAction extends Action {

    @Override
    public void actionPerformed(ActionEvent evt) {

        // The base Action sees every event before the commands below are checked.
        super.actionPerformed(evt);

        String cmd = evt.getActionCommand();

        if ("app.open".equals(cmd)) {

            // The main frame is built on the first "app.open" and reused after that. Deactivation
            // sets it back to null so the next open builds a new one.
            if (StartApp.mainFace == null) {
                // creem el frame de l'app.
                StartApp.mainFace = new MainFace(this);

                // Closing the frame exits the application only when APP_EXIT holds the DEFAULT
                // value.
                if (PreferencesManager.getPrefs().checkPreference(AppPrefs.APP_EXIT, AppProps.DEFAULT))
                    StartApp.mainFace.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
            }

            // l'obrim
            StartApp.getMainFace().open();

        } else if (AppPrefs.APP_DEACTIVATE.equals(cmd)) {

            if (StartApp.mainFace != null) {

                StartApp.mainFace.setVisible(false);
                StartApp.mainFace.dispose();
                // Clearing the reference lets a later "app.open" rebuild the frame.
                StartApp.mainFace = null;

                // guardem els recordatoris
                AlarmsManager.manager.store();

                // guardem els adhesius
                final boolean stickersLoaded = StickerManager.manager.isLoaded();
                StickerManager.manager.store();
                // guardem les notes i esborrem els objectes
                NoteManager.manager.store();
                // Notes are stored before removeAll, so their content is written before the
                // objects are dropped. A store that failed leaves them loaded for the next one.
                final boolean notesKept = NoteManager.manager.isLoaded();
                if (!notesKept)
                    NoteManager.manager.removeAll();

                // desmarquem els managers perque es tornin a carregar; the stickers stay loaded,
                // their windows stay open and hold them, and a list that could not be read stays
                // unread
                AlarmsManager.manager.setLoaded(false);
                StickerManager.manager.setLoaded(stickersLoaded);
                NoteManager.manager.setLoaded(notesKept);
            }

        } else if (cmd.startsWith("alarm")) {

            // {-1} is the selection sent for "alarm.add". Edit and remove replace it with the
            // selection of the main frame.
            int[] alarms = new int[] { -1 };
            // 0 = afegir, 1 = editar, 2 = esborrar
            int operation = 0;

            // comprovem si el dialog ha de ser update o remove amb l'event
            // triat...
            if ("alarm.add".equals(cmd)) {

                // Any other command starting with "alarm" also reaches the dialog, with operation
                // 0 (add).
                operation = 0;

            } else if ("alarm.edt".equals(cmd)) {

                alarms = StartApp.getMainFace().getSelAlarm();
                operation = 1;

            } else if ("alarm.rmv".equals(cmd)) {

                alarms = StartApp.getMainFace().getSelAlarm();
                operation = 2;
            }

            // creem el dialog i el mostrem
            AlarmDlg dlgAlarm = new AlarmDlg(StartApp.getMainFace(), alarms, operation);
            dlgAlarm.show();
        }
    }
}
