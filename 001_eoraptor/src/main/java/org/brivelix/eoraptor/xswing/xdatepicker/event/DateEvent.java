package org.brivelix.eoraptor.xswing.xdatepicker.event;

import java.awt.AWTEvent;

/**
 * Evenimentul emis la modificarile din cadrul calendarului
 *
 */
public class DateEvent extends AWTEvent {

    private static final long serialVersionUID = 1L;

    /**
     * The id goes to AWTEvent unchanged; nothing here checks it against the DateListener codes.
     */
    public DateEvent(Object source, int id) {
        super(source, id);
    }
}
