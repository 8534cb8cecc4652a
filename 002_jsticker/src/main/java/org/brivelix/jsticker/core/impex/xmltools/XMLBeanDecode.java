package org.brivelix.jsticker.core.impex.xmltools;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorManager;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class XMLBeanDecode {
	XMLBuilder buider;

	public XMLBeanDecode(XMLBuilder buider) {

		this.buider = buider;
	}

	public List<?> decode()throws ClassNotFoundException, InstantiationException, IllegalAccessException, IllegalArgumentException, IntrospectionException, InvocationTargetException {

		List<Object> list = new Vector<Object>();
		
		// Take all the classes
		NodeList lstNodes = buider.getXmlDocument().getDocumentElement().getChildNodes();
		for (int i = 0; i < lstNodes.getLength(); i++) {

			Object obj = lstNodes.item(i);
			if (obj instanceof Element)	{

				Element e = (Element) obj;

				// Get the class type, only one of the program's own beans
				if (!e.getTagName().startsWith("org.brivelix.jsticker.beans.")) {

					throw new ClassNotFoundException(e.getTagName());
				}
				Class<?> clazz = Class.forName(e.getTagName());
				if(clazz != null) {

					// Create instance object
					Object inst = clazz.newInstance();

					// Takes setters for attributs and values
					NodeList lstChild = e.getChildNodes();
					for (int j = 0; j < lstChild.getLength(); j++) {

						Object objc = lstChild.item(j);
						if (objc instanceof Element)	{

							Element ee = (Element) objc;
							String name = ee.getNodeName();
							String text = ee.getTextContent();

							// Take the property descriptors to find the setter method
							PropertyDescriptor pd = new PropertyDescriptor(name, clazz);
							Method method = pd.getWriteMethod();

							// Take the parameter type of method setter
							Type[] types = method.getGenericParameterTypes();

							// Convert the value
							Object value = null;
							if("int".equals(types[0].toString())) {

								value = new Integer(text);
							} else if("boolean".equals(types[0].toString())) {

								value = new Boolean(text);
							} else if("class java.lang.String".equals(types[0].toString())) {
								
								value = new String(text).replaceAll("&lt;", "<");
							} else {

								// Any other type, such as long or double, through its property editor
								PropertyEditor editor = PropertyEditorManager.findEditor(method.getParameterTypes()[0]);
								if (editor != null) {

									editor.setAsText(text);
									value = editor.getValue();
								}
							}

							// Set the value in the object
							method.invoke(inst, value);
						}
					}

					// Adauga obiectul in lista
					list.add(inst);
				}
			}
		}

		return list;
	}
}
