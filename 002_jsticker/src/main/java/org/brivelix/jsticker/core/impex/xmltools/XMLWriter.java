package org.brivelix.jsticker.core.impex.xmltools;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XMLWriter {
	private Document xmlDocument;
	private String xmlVersion;
	private String xmlEncoding;
	private boolean indenting;
	private int indent;
	private File file;
	OutputStream outputStream;
	private boolean overwrite;
	private String lineSeparator;

	public XMLWriter() {

		this((File) null);
	}

	public XMLWriter(File file) {

		this(null, file, XMLBuilder.XML_VERSION, XMLBuilder.XML_ENCODING);
	}

	public XMLWriter(OutputStream outputStream) {

		this(null, outputStream, XMLBuilder.XML_VERSION, XMLBuilder.XML_ENCODING);
	}

	public XMLWriter(XMLBuilder xml, File file) {

		this(xml, file, XMLBuilder.XML_VERSION, XMLBuilder.XML_ENCODING);
	}

	public XMLWriter(XMLBuilder xml, OutputStream outputStream) {

		this(xml, outputStream, XMLBuilder.XML_VERSION, XMLBuilder.XML_ENCODING);
	}

	public XMLWriter(XMLBuilder xml, File file, String version, String encoding) {

		if(xml != null) {

			xmlDocument = xml.getXmlDocument();
		}

		xmlVersion = version;
		xmlEncoding = encoding;
		indenting = false;
		indent = 3;
		this.file = file;
		overwrite = false;
		this.lineSeparator = System.getProperty("line.separator");
	}

	public XMLWriter(XMLBuilder xml, OutputStream outputStream, String version, String encoding) {
		if(xml != null) {

			xmlDocument = xml.getXmlDocument();
		}

		xmlVersion = version;
		xmlEncoding = encoding;
		indenting = false;
		indent = 3;
		this.outputStream = outputStream;
		overwrite = false;
		this.lineSeparator = System.getProperty("line.separator");
	}

	/**
	 * Scrie documentul xml in fisierul sau output stream
	 * @throws FileOverwritingException
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	public void write() throws FileOverwritingException, FileNotFoundException, IOException {

		// Vezi daca se poate scrie in fisier
		if(file == null && outputStream == null) {

			throw new FileNotFoundException("File not found!");
		}
		
		if(xmlDocument == null) {
			
			throw new IOException("No xml to write!");
		}
		
		if(file != null) {
			if(file.exists()) {

				if(overwrite == false) {

					throw new FileOverwritingException("File cannot be overwrited!");
				} else {

					file.delete();
				}
			}
		}

		BufferedWriter xmlOut = null;
		try {

			if(file != null) {

				xmlOut = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), xmlEncoding));
			} else {

				xmlOut = new BufferedWriter(new OutputStreamWriter(outputStream, xmlEncoding));
			}

			// Scrie headerul
			xmlOut.write("<?xml version=\"" + xmlVersion + "\" encoding=\"" + xmlEncoding + "\"?>");

			// Linie noua
			xmlOut.write(lineSeparator);

			// Scrie documentul
			write(xmlOut, xmlDocument.getDocumentElement());

		} finally {

			// Inchide fisierul
			if(xmlOut != null) {
				
				xmlOut.close();
			}
		}
	}

	// Nivelul curent de indentare
	int indentation = 0;
	private void write(Writer writer, Element element) throws IOException {

		// Vezi daca este element de date sau etichete
		NodeList lstNodes = element.getChildNodes();

		// Scrie spatiu de la inceputul randului
		String ind = "";
		if(indenting) {

			for(int idx = 0; idx < indent * indentation; idx++) {

				ind += " ";
			}
		}
		
		// Daca are noduri continua scrierea
		if((lstNodes != null) && (lstNodes.getLength() != 0)) {

			// Scrie element begin
			writer.write(ind + "<" + element.getTagName() + getAttributesList(element.getAttributes()) + ">");
			
			indentation++;

			// Vezi daca are date - adica userData de tip String
			Object content = element.getUserData("content");
			if(content != null) {
				
				if(content.toString().trim().length() > 0) {
					writer.write(content.toString().trim());
				}
			}

			// Scrie caracterul de linie
			boolean once = true;
			
			// Caut un copil care este tip element pentru a putea adauga o linie noua
			for(int i = 0; i < lstNodes.getLength(); i++) {
				
				Object obj = lstNodes.item(i);
				if(obj instanceof Element) {
					
					if(once) {
						
						writer.write(lineSeparator);
						once = false;
					}
					
					write(writer, (Element) lstNodes.item(i));
				}
			}
			
			if(lstNodes.getLength() <= 0) {
				
				ind = "";
			}

			indentation--;

			// Scrie element end		
			writer.write(ind + "</" + element.getTagName() + ">");
			
			// Scrie caracterul de linie
			writer.write(lineSeparator);
			
			// Goleste
			writer.flush();
		} else {

			// Vezi daca are date - adica userData de tip String
			Object content = element.getUserData("content");
			if(content != null) {

				if(content.toString().trim().length() > 0) {

					writer.write(ind + "<" + element.getTagName() + getAttributesList(element.getAttributes()) + ">");
					writer.write(content.toString().trim());
					writer.write("</" + element.getTagName() + ">");
					
					// Scrie caracterul de linie
					writer.write(lineSeparator);
				} else {

					writer.write(ind + "<" + element.getTagName() + getAttributesList(element.getAttributes()) + "/>");
					
					// Scrie caracterul de linie
					writer.write(lineSeparator);
				}
			} else {

				writer.write(ind + "<" + element.getTagName() + getAttributesList(element.getAttributes()) + "/>");
				
				// Scrie caracterul de linie
				writer.write(lineSeparator);
			}
			
			// Goleste
			writer.flush();
		}
	}

	// Functie privata pentru o lista a atributelui
	private String getAttributesList(NamedNodeMap attributes)
		throws DOMException {

		String attributesList = "";
		for(int idx = 0; idx < attributes.getLength(); idx++) {

			Node node = attributes.item(idx);
			String value = node.getNodeValue().replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll(">", "&gt;").replaceAll("\"", "&quot;");
			attributesList = attributesList + " " + node.getNodeName() + "=\"" + value + "\"";
		}

		return attributesList;
	}

	/**
	 * @return the xmlDocument
	 */
	public Document getXmlDocument() {

		return xmlDocument;
	}

	/**
	 * @param xmlDocument the xmlDocument to set
	 */
	public void setXmlDocument(Document xmlDocument) {

		this.xmlDocument = xmlDocument;
	}

	/**
	 * @return the xmlEncoding
	 */
	public String getXmlEncoding() {

		return xmlEncoding;
	}

	/**
	 * @param xmlEncoding the xmlEncoding to set
	 */
	public void setXmlEncoding(String xmlEncoding) {

		this.xmlEncoding = xmlEncoding;
	}

	/**
	 * @return the xmlVersion
	 */
	public String getXmlVersion() {

		return xmlVersion;
	}

	/**
	 * @param xmlVersion the xmlVersion to set
	 */
	public void setXmlVersion(String xmlVersion) {

		this.xmlVersion = xmlVersion;
	}

	public int getIndent() {
		return indent;
	}
	
	public void setIndent(int indent) {
		this.indent = indent;
	}
	
	public boolean isIndenting() {
		return indenting;
	}
	
	public void setIndenting(boolean indenting) {
		this.indenting = indenting;
	}
	
	public String getFileName() {
		
		return file != null ? file.getName() : null;
	}

	public void setFileName(String fileName) {
		
		this.file = new File(fileName);
	}

	public File getFile() {
		return file;
	}

	public void setFile(File file) {
		this.file = file;
	}

	public boolean isOverwrite() {
		return overwrite;
	}

	public void setOverwrite(boolean overwrite) {
		this.overwrite = overwrite;
	}

	public String getLineSeparator() {
		return lineSeparator;
	}

	public void setLineSeparator(String lineSeparator) {
		this.lineSeparator = lineSeparator;
	}
}
