/*
 * Builds log handlers from an XML configuration and keeps them in a static map that LogFactory
 * reads when it creates a log. setProperties parses the input and walks each group under the
 * root's first child. For each child of a group it builds a handler through LogObjectFactory,
 * gives it the group's name and level, calls init and stores it. A log gets only the handlers
 * present when it is first created, so configuration must come before the first createLog for a
 * name.
 */
package org.brivelix.eoraptor.log.conf;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.brivelix.eoraptor.log.LogException;
import org.brivelix.eoraptor.log.LogHandler;
import org.brivelix.eoraptor.log.LogLevel;

public class LogConfigurator {
	/**
	 * Handlers keyed by their group name and position in the group; a later handler with an
	 * existing key replaces the earlier one.
	 */
	private static Map<String, LogHandler> mapHandlers = new HashMap<String, LogHandler>();

	public static final void setProperties(String fileName) throws LogException {
		File file = new File(fileName);
		if (!file.exists() || !file.canRead()) {
			throw new LogException("File not found or not readable!");
		}
		setProperties(file);
	}

	/**
	 * The root's first child holds the groups; each group's children become handlers that all take
	 * that group's name and level.
	 */
	public static final void setProperties(File file) throws LogException {
		LogXmlParser lxp = new LogXmlParser(file);
		LogXmlNode root = lxp.getRoot();
		// skip the root node
		root = root.getChildren().get(0);
		LogObjectFactory lof = new LogObjectFactory();
		for (int i = 0; i < root.getChildren().size(); i++) {
			LogXmlNode node = root.getChildren().get(i);
			for (int j = 0; j < node.getChildren().size(); j++) {
				LogXmlNode child = node.getChildren().get(j);
				LogHandler logHandler = (LogHandler) lof.createObject(child);
				logHandler.setName(node.getAttributes().get("name"));
				// The level comes from the group's level attribute, so text that matches no level
				// makes the handler accept every record.
				logHandler.setLevel(LogLevel.getLevel(node.getAttributes().get("level")));
				// init runs only after createObject has set every property, so a file handler
				// already has its path when it opens the file.
				logHandler.init();
				// The key is the group name, a dot and the child index, so the second handler of
				// group "main" is stored as "main.1". A later group or file that reuses that name
				// replaces the handler.
				mapHandlers.put(logHandler.getName() + "." + j, logHandler);
			}
		}
	}

	public static final void setProperties(InputStream inputStream) throws LogException {
		LogXmlParser lxp = new LogXmlParser(inputStream);
		LogXmlNode root = lxp.getRoot();
		// skip the root node
		root = root.getChildren().get(0);
		LogObjectFactory lof = new LogObjectFactory();
		for (int i = 0; i < root.getChildren().size(); i++) {
			LogXmlNode node = root.getChildren().get(i);
			for (int j = 0; j < node.getChildren().size(); j++) {
				LogXmlNode child = node.getChildren().get(j);
				LogHandler logHandler = (LogHandler) lof.createObject(child);
				logHandler.setName(node.getAttributes().get("name"));
				logHandler.setLevel(LogLevel.getLevel(node.getAttributes().get("level")));
				logHandler.init();
				mapHandlers.put(logHandler.getName() + "." + j, logHandler);
			}
		}
	}

	/**
	 * HashMap.keySet returns a view backed by the map, so a later setProperties changes what
	 * callers see through it.
	 */
	public static final Set<String> getLoggers() {
		return mapHandlers.keySet();
	}

	public static final LogHandler getLogHandler(String logger) {
		return mapHandlers.get(logger);
	}

	protected static class LogObjectFactory {
		/**
		 * A node with a class attribute becomes a new instance of that class. Each child node then
		 * sets the property named after it, and its value is built by this same method. A node
		 * without a class attribute yields its value attribute as a String. For example, a child
		 * named file with value app.log calls setFile("app.log").
		 */
		public Object createObject(LogXmlNode node) throws LogException {
			Object instance = null;
			// get the class name
			String className = node.getAttributes().get("class");
			try {
				if (className != null) {
					// load the class
					Class<?> clazz = Class.forName(className);
					// create the instance
					instance = clazz.newInstance();
					if (node.getChildren().size() > 0) {
						for (int i = 0; i < node.getChildren().size(); i++) {
							LogXmlNode child = node.getChildren().get(i);
							// create remaining objects
							Object obj = createObject(child);
							// set the value of property
							setValue(instance, child.getName(), obj);
						}
					}
				} else { // it's a simple value
					instance = node.getAttributes().get("value");
				}
			} catch (ClassNotFoundException e) {
				throw new LogException("There is no such class: " + className);
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				throw new LogException("There is no default constructor for class: " + className);
			}
			return instance;
		}

		/**
		 * PropertyDescriptor needs both a getter and a setter for the name, so a class with only a
		 * setter ends in LogException.
		 */
		public void setValue(Object instance, String name, Object value) throws LogException {
			try {
				// create introspector for setter and getter methods
				PropertyDescriptor pd = new PropertyDescriptor(name, instance.getClass());
				// get setter method
				Method setter = pd.getWriteMethod();
				// invoke the setter method
				setter.invoke(instance, value);
			} catch (IntrospectionException e) {
				throw new LogException("There is no such setter method for attribute: " + name
						+ " in class: " + instance.getClass());
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				throw new LogException("The setter method have different argument then: "
						+ value.getClass());
			}
		}
	}
}
