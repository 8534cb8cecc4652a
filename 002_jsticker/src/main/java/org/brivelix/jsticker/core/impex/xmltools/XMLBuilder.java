package org.brivelix.jsticker.core.impex.xmltools;

import java.util.Iterator;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class XMLBuilder {
	public final static String XML_VERSION = "1.0";
	public final static String XML_ENCODING = "UTF-8";

	// Documentul xml
	private Document xmlDocument;

	// Elementul root
	private Element elementRoot;

	// Consturiesc obiectul
	public XMLBuilder()	throws XMLBuilderException {

		// Creeaza documentul
		DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
		DocumentBuilder docBuilder;

		try {

			docBuilder = dbFactory.newDocumentBuilder();
			xmlDocument = docBuilder.newDocument();
			elementRoot = null;

		} catch (ParserConfigurationException e) {

			throw new XMLBuilderException(e.getMessage());
		}
	}

	// Construieste obiectul pentru scrirea unui document xml
	//
	// Parametri:
	//	tagRoot - tagul elementului root
	//	attributes - attributele elementului root
	public XMLBuilder(String tagRoot, Map<String, Object> attributes) throws Exception {
		this();

		if(tagRoot != null) {

			createDocumentRoot(tagRoot, attributes);
		}
	}

	//	Create root and add to document
	public final Element createDocumentRoot(String tagRoot, Map<String, Object> attributes) 
		throws MissingTagException,  MissingRootException {
		
		// Daca tagul root este null
		if(tagRoot == null) {

			throw new MissingTagException("Null pointer tag");
		}

		// Creaza elementul root
		elementRoot = xmlDocument.createElement(tagRoot);

		// Adauga atributele
		addAtributes(elementRoot, attributes);

		// Adauga root in document
		xmlDocument.appendChild(elementRoot);

		return elementRoot;
	}

	// Add document to current document
	public void addDocument(XMLBuilder document) {

		Element e = document.getElementRoot();
		elementRoot.appendChild(makeCopy(e));
	}

	// Needed for copy the document in the exactly nodes for not give the error
	// When is appending the document
	private Element makeCopy(Element root) {

		Element r = xmlDocument.createElement(root.getNodeName());
		r.setUserData("content", root.getUserData("content"), null);

		// Get the child
		NodeList nl = root.getChildNodes();
		for (int i = 0; i < nl.getLength(); i++) {

			Object obj = nl.item(i);
			if (obj instanceof Element) {

				r.appendChild(makeCopy((Element) obj));
			}
		}

		return r;
	}

	// Adauga un element in elementul root
	//
	// Parametri:
	//	root - elementul parinte
	//	tagElement - tagul elementului
	//	attributes - attributele elementului
	//
	// Exceptii:
	//	MissingRootException - daca elementul parinte este null
	//	MissingTagException - daca tagul elementului este null
	public Element addElement(Element root, String tagElement, String content, Map<String, Object> attributes)
			throws MissingTagException,  MissingRootException {

		// Daca elementul root este null
		if(root == null) {

			throw new MissingRootException("Null pointer elementRoot");
		}

		// Daca tagul elementului este null
		if(tagElement == null) {

			throw new MissingTagException("Null pointer tag");
		}

		// Creaza elementul
		Element element = xmlDocument.createElement(tagElement);
		element.setUserData("content", content, null);
		element.setTextContent(content);

		// Adauga atributele
		addAtributes(element, attributes);

		// Adauga elementul
		root.appendChild(element);

		return element;
	}

	// Functie pentru adaugat atributele
	public void addAtributes(Element element, Map<String, Object> attributes)
		throws MissingRootException {
		
		// Daca elementul root este null
		if(element == null) {

			throw new MissingRootException("Null pointer elementRoot");
		}
		
		// Adauga atributele daca exista
		if(attributes != null) {

			for (Iterator<String> it = attributes.keySet().iterator(); it.hasNext();) {

				String attrName = it.next().toString();
				Object value = attributes.get(attrName);
				String attrValue = (value != null) ? value.toString() : "";
				if (attrValue.length() > 0) {

					element.setAttribute(attrName, attrValue);
				}
			}
		}
	}

	/**
	 * Returnaza documentul xml
	 * @return the xmlDocument
	 */
	public Document getXmlDocument() {

		return xmlDocument;
	}

	/**
	 * Seteaza documeul xml
	 * @param xmlDocument the xmlDocument to set
	 */
	public void setXmlDocument(Document xmlDocument) {

		this.xmlDocument = xmlDocument;
	}

	/**
	 * Returnaza elementul root
	 * @return the elementRoot
	 */
	public Element getElementRoot() {

		return elementRoot;
	}

	/**
	 * Seteaza elementul root
	 * @param elementRoot the elementRoot to set
	 */
	public void setElementRoot(Element elementRoot) {

		this.elementRoot = elementRoot;
	}
}
