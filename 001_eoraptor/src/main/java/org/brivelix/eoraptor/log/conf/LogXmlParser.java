package org.brivelix.eoraptor.log.conf;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Stack;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.brivelix.eoraptor.log.LogException;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parser of the log configuration XML. It builds a LogXmlNode tree under a synthetic root whose
 * only child is the document element; text is ignored.
 */
public class LogXmlParser extends DefaultHandler {
	private LogXmlNode root = new LogXmlNode("");
	private Stack<LogXmlNode> stack = new Stack<LogXmlNode>();

	public LogXmlParser(File file) throws LogException {
		parse(new InputSource(file.toURI().toString()));
	}

	public LogXmlParser(InputStream inputStream) throws LogException {
		if (inputStream == null) {
			throw new LogException("No log configuration to read");
		}
		parse(new InputSource(inputStream));
	}

	/**
	 * Parses the source; any read or XML error becomes a LogException.
	 */
	private void parse(InputSource source) throws LogException {
		stack.push(root);
		try {
			SAXParserFactory.newInstance().newSAXParser().parse(source, this);
		} catch (ParserConfigurationException e) {
			throw new LogException("Log configuration parser: " + e.getMessage());
		} catch (SAXException e) {
			throw new LogException("Bad log configuration: " + e.getMessage());
		} catch (IOException e) {
			throw new LogException("Log configuration not readable: " + e.getMessage());
		}
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attrs)
			throws SAXException {
		LogXmlNode node = new LogXmlNode(qName);
		for (int i = 0; i < attrs.getLength(); i++) {
			node.getAttributes().put(attrs.getQName(i), expand(attrs.getValue(i)));
		}
		stack.peek().getChildren().add(node);
		stack.push(node);
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		stack.pop();
	}

	/**
	 * Replaces each ${name} in an attribute value by the system property of that name, e.g.
	 * ${user.home}; an unknown name stays as it is.
	 */
	private static String expand(String value) {
		Matcher m = Pattern.compile("\\$\\{([^}]+)\\}").matcher(value);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			m.appendReplacement(sb, Matcher.quoteReplacement(System.getProperty(m.group(1), m.group())));
		}
		m.appendTail(sb);
		return sb.toString();
	}

	/**
	 * @return the synthetic root; its first child is the document element
	 */
	public LogXmlNode getRoot() {
		return root;
	}
}
