package org.brivelix.eoraptor.xswing.xdatepicker.event;

/**
 * Interfata pentru manipularea evenimentului generat de calendar
 */
public interface DateListener {

    /**
     * Event ids, one per handler method below and in the same order. These values 0 to 3 are what
     * a DateEvent carries as its AWT id.
     */
    public static final int DAY_CHANGED = 0;
    
    public static final int MONTH_CHANGED = 1;
    
    public static final int YEAR_CHANGED = 2;
    
    public static final int CHANGE_CANCELED = 3;
    
    /**
     * Tratare eveniment care se produce la schimbarea zilei din cadrul calendarului
     * @param event
     */
    public void dayChanged(DateEvent event);
    
    /**
     * Tratare eveniment la schimbarea lunii din calendar
     * @param event
     */
    public void monthChanged(DateEvent event);
    
    /**
     * Tratare eveninet la schimbarea anului
     * @param event
     */
    public void yearChanged(DateEvent event);
    
    /**
     * Tratare eveniment la anularea modificarii datei
     * @param event
     */
    public void changeCanceled(DateEvent event);
}
