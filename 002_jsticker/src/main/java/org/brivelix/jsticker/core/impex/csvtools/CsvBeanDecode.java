package org.brivelix.jsticker.core.impex.csvtools;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorManager;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * <p>Reconstruieste <i>Bean</i>-uri (<i>JavaBeans</i>) din datele unui <code>CsvBuilder</code>.
 */
public class CsvBeanDecode {
	
	/**
	 * <p>Constructorul intializeaza atributele clasei.</p>
	 * @param buider <code>CsvBuilder</code>
	 */
	public CsvBeanDecode(CsvBuilder buider) {
		this.buider = buider;
	}
	
	/**
	 * <p>Depozitarul din care se construiesc diferitele receptacule.</p>
	 */
	CsvBuilder buider;
	
	/**
	 * <p>Decodifica continutul datelor din <code>CsvBuilder.java</code>-ul continut ca un atribut
	 * al acestui <i>Decoder</i>.</p>
	 * @return <code>List</code> lista de object <i>Bean</i>-i.
	 * @throws ClassNotFoundException
	 * @throws InstantiationException
	 * @throws IllegalAccessException
	 * @throws IllegalArgumentException
	 * @throws IntrospectionException
	 * @throws InvocationTargetException
	 */
	public List<Object> decode() throws ClassNotFoundException, InstantiationException, IllegalAccessException, 
			IllegalArgumentException, IntrospectionException, InvocationTargetException {
		// Each row is "class name, value, value, ...". Values are paired in order with the
		// attributes of that class's header, and pairing stops at whichever list runs out first.
		List<Object> list = new Vector<Object>();
		Vector<Vector<Object>> vctCsv = buider.getCsv();
		for (Iterator<Vector<Object>> it = vctCsv.iterator(); it.hasNext();) {
			Object obj = it.next();
			if (obj instanceof Vector<?>) {
				Vector<?> vector = (Vector<?>) obj;
				Iterator<? extends Object> jt = vector.iterator();
				String clazzName = jt.next().toString();
				// A header must exist for every class name that appears in the rows. There is no
				// fallback when getHeader returns null.
				CsvBuilder.CsvHeader csvHeader = buider.getHeader(clazzName);
				// Only the program's own beans are made.
				if (!clazzName.startsWith("org.brivelix.jsticker.beans.")) {
					throw new ClassNotFoundException(clazzName);
				}
				Class<?> clazz = Class.forName(clazzName);
				if (clazz != null) {
					// The class needs an accessible no-argument constructor.
					Object inst = clazz.newInstance();
					for (Iterator<CsvBuilder.Attribute> kt = csvHeader.iterator(); jt.hasNext() && kt.hasNext(); ) {
						CsvBuilder.Attribute attr = kt.next();
						String val = jt.next().toString();
						PropertyDescriptor pd = new PropertyDescriptor(attr.getName(), clazz);
						Method method = pd.getWriteMethod();
						Object value = null;
						// Type strings are the Class.toString() forms the encoder writes, such as
						// "int", "boolean" and "class java.lang.String". A field of any other type is
						// read by its property editor, or reaches its setter as null if it has none.
						if ("int".equals(attr.getType())) {
							value = new Integer(val);
						} else if ("boolean".equals(attr.getType())) {
							value = new Boolean(val);
						} else if ("class java.lang.String".equals(attr.getType().toString())) {
							String s = new String(val);
							// Reverses the encoder, which writes line breaks as "<br>" and commas as "&#44;".
							s = s.replaceAll("<br>", "\n").replaceAll("&#44;", ",");
							value = s;
						} else {
							PropertyEditor editor = PropertyEditorManager.findEditor(method.getParameterTypes()[0]);
							if (editor != null) {
								editor.setAsText(val);
								value = editor.getValue();
							}
						}
						method.invoke(inst, value);
					}
					list.add(inst);
				}
			}
		}
		return list;
	}
	

}
