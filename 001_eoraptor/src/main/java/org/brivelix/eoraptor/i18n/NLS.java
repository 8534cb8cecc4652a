package org.brivelix.eoraptor.i18n;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Subclasses declare public static String fields; load fills each one from the bundle entry whose
 * key equals the field name.
 */
public abstract class NLS {
    /**
     * Read at load time, so set it before initialize; fields already set take a new one through
     * reload.
     */
    public static Locale locale = Locale.ENGLISH;
    public static final int PUBLIC_STATIC = Modifier.PUBLIC | Modifier.STATIC;
    /** The bundle name of each class initialized so far, for reload. */
    private static final Map<Class<?>, String> bundles = new Hashtable<Class<?>, String>();

    protected NLS() {
        // cannot create an instance
    }

    public static final void initialize(final String bundleName, final Class<?> clazz) {
        bundles.put(clazz, bundleName);
        // Under a security manager the load runs privileged, so the reflective writes and the
        // bundle lookup use this class's permissions.
        if (System.getSecurityManager() == null) {
            load(bundleName, clazz);
            return;
        }
        AccessController.doPrivileged(new PrivilegedAction<Object>() {
            public Object run() {
                load(bundleName, clazz);
                return null;
            }
        });
    }

    /**
     * Fills every class initialized so far again, from its bundle in the current locale.
     */
    public static final void reload() {
        for (Class<?> clazz : bundles.keySet().toArray(new Class<?>[0])) {
            initialize(bundles.get(clazz), clazz);
        }
    }

    static void load(final String bundleName, Class<?> clazz) {
        Field[] fields = clazz.getDeclaredFields();
        // build a list of broken external strings
        List<String> lstBrokenMessages = new Vector<String>();
        // build nls resource bundle
        ClassLoader loader = clazz.getClassLoader();
        ResourceBundle res = ResourceBundle.getBundle(bundleName, locale, loader);
        // for each field
        for (Field field : fields) {
            // Fields lacking either modifier are skipped; a public static final field passes this
            // test, but its write fails and is only reported.
            if ((field.getModifiers() & PUBLIC_STATIC) != PUBLIC_STATIC) {
                continue;
            }
            try {
                // A key absent from the bundle throws here and is ignored, leaving the field at
                // its previous value.
                String value = res.getString(field.getName());
                // if the field was found then set values
                if (value != null) {
                    field.set(null, value);
                }
                // otherwise build a list of broken messages
                else {
                    lstBrokenMessages.add(field.getName());
                }
            } catch (IllegalArgumentException e) {
                System.err.println("Exception setting field value."); //$NON-NLS-1$
                e.printStackTrace();
            } catch (MissingResourceException e) {
                // do nothing
            } catch (IllegalAccessException e) {
                System.err.println("Exception setting field value."); //$NON-NLS-1$
                e.printStackTrace();
            }
        }
        // if there are any broken messages, log them on the console
        for (String brokenMessage : lstBrokenMessages) {
            System.err.println("Broken message: " + brokenMessage);
        }
    }

    public static String bind(String message, Object obj) {
        // The message uses MessageFormat syntax: bind("File {0} not found", "a.xml") gives "File
        // a.xml not found", and single quotes act as escapes.
        return MessageFormat.format(message, obj);
    }

    public static String bind(String message, Object obj1, Object obj2) {
        return MessageFormat.format(message, obj1, obj2);
    }
}
