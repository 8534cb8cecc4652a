/*
 * Parses XML from a file, a byte stream or an InputSource into a DOM document, and stores it in
 * the XMLBuilder that each constructor creates empty. The caller builds a reader, calls read, and
 * then takes the parsed document from getXmlBuider. No setters exist for the sources, so the
 * constructor alone decides what read parses.
 */
package org.brivelix.jsticker.core.impex.xmltools;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class XMLReader {
	File file;
	InputStream inputStream;
	InputSource inputSource;
	XMLBuilder xmlBuider;

	public XMLReader() throws XMLBuilderException {
		// Neither source is set here, so read ends with the "No xml file" IOException.
		this((File) null);
	}

	public XMLReader(String fileName) throws XMLBuilderException {

		this.file = new File(fileName);
		xmlBuider = new XMLBuilder();
	}

	public XMLReader(File file) throws XMLBuilderException {

		this.file = file;
		xmlBuider = new XMLBuilder();
	}

	public XMLReader(InputStream inputStream) throws XMLBuilderException {

		this.inputStream = inputStream;
		// Wrapping the stream lets read parse it through the same InputSource branch.
		this.inputSource = new InputSource();
		this.inputSource.setByteStream(inputStream);
		xmlBuider = new XMLBuilder();
	}

	public XMLReader(InputSource inputSource) throws XMLBuilderException {

		this.inputSource = inputSource;
		xmlBuider = new XMLBuilder();
	}

	public void read()throws ParserConfigurationException, SAXException, IOException {

		// Creaza documentul
		DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();

		// Nu incarca entitati si DTD-uri externe
		try {

			// These lines turn off external entities and external DTD loading; a parser that
			// rejects a feature is ignored, and parsing goes on with its defaults.
			dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (ParserConfigurationException e) {

			// Parserul nu suporta aceste optiuni
		}
		dbFactory.setXIncludeAware(false);
		dbFactory.setExpandEntityReferences(false);

		DocumentBuilder docBuilder;
		docBuilder = dbFactory.newDocumentBuilder();

		// Parseaza fisierul xml
		Document doc = null;
		// When a file is set, it is parsed in preference to any InputSource.
		if(file != null) {

			doc = docBuilder.parse(file);
		} else if(inputSource != null) {

			doc = docBuilder.parse(inputSource);
		} else {

			throw new IOException("No xml file");
		}

		// Seteaza documentul in XMLBuilder
		xmlBuider.setXmlDocument(doc);
	}

	/**
	 * @return the xmlBuider
	 */
	public XMLBuilder getXmlBuider() {
		// After read, the builder holds the parsed document, but its root element field stays
		// null, so take the root from getXmlDocument().getDocumentElement().
		return xmlBuider;
	}

	/**
	 * @param xmlBuider the xmlBuider to set
	 */
	public void setXmlBuider(XMLBuilder xmlBuider) {
		this.xmlBuider = xmlBuider;
	}
}
