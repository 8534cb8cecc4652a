package org.brivelix.jsticker.alarm.core.filters;

import org.brivelix.jsticker.core.filter.DefaultFileFilter;

/**
 * Filter de fitxers de so. Només es mostraran fitxers wav i mp3.
 * 
 */
public final class SoundFileFilter extends DefaultFileFilter {

    public SoundFileFilter() {

        // Folders are rejected, so only files ending in wav or mp3 pass.
        super.setAcceptFolders(false);
        super.addExtension("wav");
        super.addExtension("mp3");
    }

}
