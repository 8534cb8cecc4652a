package org.brivelix.eoraptor.xui.conf.items;

/**
 * An object held by XConf, whose no-argument methods can be called by name.
 */
public class XObject {

    private Object object;

    public XObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    /**
     * Calls the public no-argument method of that name and returns its result. A failed call is
     * only printed, and null is returned.
     */
    public Object invoke(String methodName) {
        try {
            return object.getClass().getMethod(methodName).invoke(object);
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
        return null;
    }
}
