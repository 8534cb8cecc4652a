package org.brivelix.eoraptor.utils;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * Opens web and mail addresses with the desktop's browser or mailer.
 */
public class BrowserLauncher {

    /**
     * System property naming the command that opens an address. When it is set, that command is
     * used instead of java.awt.Desktop.
     */
    public static final String OPENER = "eoraptor.opener";

    /**
     * The desktop's opener, used where Desktop can't do the job
     */
    private static final String DEFAULT_OPENER = "xdg-open";

    /**
     * Opens an http address in the browser or a mailto address in the mailer.
     * 
     * @param url the address to open
     * @throws IOException when the address is malformed or nothing could open it
     */
    public static void openURL(String url) throws IOException {
        String opener = System.getProperty(OPENER);
        if (opener == null && Desktop.isDesktopSupported()) {
            Desktop desktop = Desktop.getDesktop();
            URI uri;
            try {
                uri = new URI(url);
            } catch (URISyntaxException e) {
                throw new IOException(e);
            }
            boolean mail = "mailto".equalsIgnoreCase(uri.getScheme());
            if (mail && desktop.isSupported(Desktop.Action.MAIL)) {
                desktop.mail(uri);
                return;
            }
            if (!mail && desktop.isSupported(Desktop.Action.BROWSE)) {
                desktop.browse(uri);
                return;
            }
        }
        new ProcessBuilder(opener != null ? opener : DEFAULT_OPENER, url).start();
    }
}
