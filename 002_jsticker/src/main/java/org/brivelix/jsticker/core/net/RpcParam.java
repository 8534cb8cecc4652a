package org.brivelix.jsticker.core.net;

import java.util.Vector;

/**
 * The body of an XML-RPC call: the method name and its parameters with their XML-RPC types.
 */
public class RpcParam {
	private String methodName = "";
	private Vector<String[]> params = new Vector<String[]>();

	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}

	/**
	 * @param value the text of the value, null is sent empty
	 * @param type the XML-RPC type, e.g. "string" or "int"
	 */
	public void addParam(String value, String type) {
		params.add(new String[] { value, type });
	}

	/**
	 * The methodCall document.
	 */
	@Override
	public String toString() {
		StringBuffer call = new StringBuffer("<?xml version=\"1.0\"?>\r\n<methodCall>\r\n<methodName>");
		call.append(escape(methodName)).append("</methodName>\r\n<params>\r\n");
		for (String[] param : params) {
			call.append("<param><value><").append(param[1]).append(">");
			call.append(escape(param[0]));
			call.append("</").append(param[1]).append("></value></param>\r\n");
		}
		call.append("</params>\r\n</methodCall>\r\n");
		return call.toString();
	}

	/**
	 * XML text in ASCII, since RpcHeader counts the body's characters as its length: characters
	 * past ASCII become character references.
	 */
	private static String escape(String text) {
		if (text == null) {
			return "";
		}
		StringBuffer ascii = new StringBuffer();
		for (char c : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").toCharArray()) {
			ascii.append(c < 128 ? String.valueOf(c) : "&#" + (int) c + ";");
		}
		return ascii.toString();
	}
}
