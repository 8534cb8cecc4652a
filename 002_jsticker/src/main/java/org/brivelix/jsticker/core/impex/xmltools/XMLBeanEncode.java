package org.brivelix.jsticker.core.impex.xmltools;

import java.beans.PropertyDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class XMLBeanEncode {
	XMLWriter writer;
	XMLBuilder root;

	public XMLBeanEncode(XMLWriter writer, XMLBuilder root) {

		this.writer = writer;
		this.root = root;
	}

	// Convert the Object in xml document
	public XMLBuilder encode(Object object)throws Exception {

		// Take the class for object
		Class<?> clazz = object.getClass();

		// Create the xml document for class
		XMLBuilder xmlBuilder = new XMLBuilder(clazz.getName(), null);

		// Fiecare clasa are properties; se parcurge ierarhia pana la Object
		while(clazz != Object.class) {

			Field[] fields = clazz.getDeclaredFields();
			for(int i = 0; i < fields.length; i++) {

				// Elemente statice, finale si transiente nu sunt parte din codare
				if(Modifier.isStatic(fields[i].getModifiers()) ||
				   Modifier.isFinal(fields[i].getModifiers()) || 
				   Modifier.isTransient(fields[i].getModifiers())) {

					continue;
				}

				// Take the property descriptors
				PropertyDescriptor pd = new PropertyDescriptor(fields[i].getName(), clazz);

				// Take the getter specified in field
				Method method = pd.getReadMethod();

				// Take the value from getter method
				Object result = method.invoke(object, (Object[]) null);
				if(result == null) {

					result = new String("");
				}
				String strResult = result.toString().replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll(">", "&gt;");

				// Add the field to the xml
				xmlBuilder.addElement(xmlBuilder.getElementRoot(), fields[i].getName(), strResult, null);
			}

			clazz = clazz.getSuperclass();
		}

		// Adauga documentul xml in documentul root
		root.addDocument(xmlBuilder);

		return root;
	}

	// Write the xml document in a file
	public void write()throws FileNotFoundException, FileOverwritingException, IOException {

		writer.setXmlDocument(root.getXmlDocument());
		writer.write();
	}

	// Write the xml in file
	public void write(XMLBuilder buider)throws FileNotFoundException, FileOverwritingException, IOException {

		writer.setXmlDocument(buider.getXmlDocument());
		writer.write();
	}
}
