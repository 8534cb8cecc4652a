/*
 * Runs one background thread that keeps taking the earliest alarm from AlarmsManager and fires it
 * when it is due. On each pass the loop compares the alarm's date and time, or its snooze date and
 * time when those are positive, with DataHelper's current values. It then waits a third of the
 * seconds that remain, so the gap is checked again several times before the alarm fires. When an
 * alarm is due, the manager updates it, the tray and main window are refreshed, and an AlarmWin
 * opens. The loop ends when no alarm is left or stopEngine sets the flag, and cronos goes back to
 * null so the engine can be started again.
 */
package org.brivelix.jsticker.alarm.core;

import org.brivelix.eoraptor.log.Log;
import org.brivelix.jsticker.alarm.ui.AlarmWin;
import org.brivelix.jsticker.beans.Alarm;
import org.brivelix.jsticker.core.DataHelper;
import org.brivelix.jsticker.startup.StartApp;

public class AlarmEngine implements Runnable {

    /**
     * Shared instance that the rest of the program uses to start, stop and query the engine.
     */
    public static AlarmEngine engine = new AlarmEngine();

    private Log log = Log.getLog(AlarmEngine.class);
    private boolean stop = false;
    /**
     * Stays non-null while the loop thread runs, and also serves as the monitor the loop waits on.
     */
    private Thread cronos = null;

    public AlarmEngine() {
        log.info("engine initializing");
    }

    /**
     * Each call makes a new thread and stores it in cronos, replacing any thread stored before.
     */
    public void startEngine() {
        stop = false;
        cronos = new Thread(this);
        cronos.start();
        log.info("engine started");
    }

    /**
     * Sets the flag and interrupts a thread that is waiting, so it sees the flag at once.
     */
    public void stopEngine() {
        stop = true;
        // This takes a local copy because run() sets cronos to null when it ends, so the null
        // check and interrupt() must use the same reference.
        final Thread waiting = cronos;
        if (waiting != null)
            waiting.interrupt();
    }

    public boolean isStarted() {
        return cronos != null;
    }

    public void run() {
        long timeToSleep = 0L;
        while (!stop) {
            Alarm alarma = AlarmsManager.manager.getNextAlarma();
            if (alarma != null) {
                log.debug("Alarm checking: " + alarma.getData() + " " + alarma.getOra() + " " + alarma.getTimeSnooze());
                int checkAlarmData = alarma.getDataSnooze() > 0 ? alarma.getDataSnooze() : alarma.getData();
                if (checkAlarmData > DataHelper.getIntData()) {
                    // Alarm on a later day: the seconds left until midnight, then re-checked.
                    timeToSleep = DataHelper.dif(240000, DataHelper.getIntTime());
                } else if (checkAlarmData == DataHelper.getIntData()) {
                    int checkAlarmOra = alarma.getTimeSnooze() > 0 ? alarma.getTimeSnooze() : alarma.getOra();
                    if (checkAlarmOra > DataHelper.getIntTime()) {
                        timeToSleep = DataHelper.dif(checkAlarmOra, DataHelper.getIntTime());
                    } else {
                        timeToSleep = 0;
                    }
                } else {
                    timeToSleep = 0;
                }
                // This division makes the loop check the clock again before the alarm is due. For
                // example, 90 seconds left gives a 30-second wait, then 60 left gives 20, and 40
                // left gives 13 after integer division. Values of 3 or less are waited in full.
                if (timeToSleep > 3) {
                    timeToSleep /= 3;
                }

                log.debug("Time untill next check: " + timeToSleep);

                if (timeToSleep > 0) {
                    // wait() needs the monitor of cronos to be held. An interrupt from stopEngine
                    // ends the wait early, and the exception is ignored because the while
                    // condition then reads the stop flag.
                    synchronized (cronos) {
                        try {
                            cronos.wait(timeToSleep * 1000);
                        } catch (InterruptedException e) {
                        }
                    }
                } else {
                    // The manager is updated before the refreshes below, so the tray and the alarm
                    // list read its new state.
                    AlarmsManager.manager.setSnooze(alarma);
                    AlarmsManager.manager.checkAndRemoveAlarm(alarma);
                    // the tray names the next alarm, with or without the window
                    StartApp.refreshTrayLabel();
                    if (StartApp.getMainFace() != null) {
                        StartApp.getMainFace().refreshAlarms(); // refresh alarm
                                                                // status
                    }
                    doAlarm(alarma);
                }
                alarma = null;
            } else {
                // With no alarm left the thread ends, and startEngine must be called to watch
                // again.
                stop = true;
            }
        }
        // Resetting cronos makes isStarted() return false.
        cronos = null;
        log.info("engine stoped");
    }

    public void doAlarm(Alarm alarma) {
        log.info("Alarm showing: " + alarma.getData() + " " + alarma.getOra() + " " + alarma.getTimeSnooze());
        // The main window passed here may be null when it is not open.
        new AlarmWin(StartApp.getMainFace(), alarma);
    }
}
