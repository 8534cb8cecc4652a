package org.brivelix.eoraptor.log.conf;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One element of a log configuration: its tag name, its attributes and its child elements in
 * document order.
 */
public class LogXmlNode {
	private String name;
	private Map<String, String> attributes = new HashMap<String, String>();
	private List<LogXmlNode> children = new ArrayList<LogXmlNode>();

	LogXmlNode(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Map<String, String> getAttributes() {
		return attributes;
	}

	public List<LogXmlNode> getChildren() {
		return children;
	}
}
