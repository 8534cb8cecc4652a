/*
 * Builds the full text of an HTTP/1.0 POST request, headers followed by the body, from a path,
 * host, port and XML content. RpcClient sets all four fields and sends the output of toString over
 * a socket unchanged.
 */
package org.brivelix.jsticker.core.net;

public class RpcHeader {
	private String	path	= null;
	private String	url		= null;
	private int		port	= 80;
	private String	content	= null;

	public RpcHeader() {
		// Port -1 and empty strings; unless the setters are called before toString, the Host line
		// ends in ":-1".
		this("", "", -1, "");
	}

	public RpcHeader(String path, String url, int port) {
		this(path, url, port, "");
	}

	public RpcHeader(String path, String url, int port, String content) {
		this.path = path;
		this.url = url;
		this.port = port;
		this.content = content;
	}

	@Override
	public String toString() {
		StringBuffer header = new StringBuffer();
		header.append("POST "); //GET, POST, HEAD
		header.append(path);
		header.append(" HTTP/1.0 ");
		header.append("\r\n");
		header.append("User-Agent: XML-RPC for PHP 2.1 ");
		header.append("\r\n");
		header.append("Host: ");
		header.append(url);
		header.append(":");
		header.append(port);
		header.append(" \r\n");
		// Because gzip is offered here, RpcClient.getResult checks Content-Encoding and may
		// inflate the body.
		header.append("Accept-Encoding: gzip ");
		header.append("\r\n");
		header.append("Accept-Charset: UTF-8,ISO-8859-1,US-ASCII ");
		header.append("\r\n");
		header.append("Content-Type: text/xml ");
		header.append("\r\n");
		header.append("Content-Length: ");
		// This is the character count of content.
		header.append(content.length());
		// The blank line ends the headers; everything after it is the body.
		header.append("\r\n\r\n");
		header.append(content);
		return header.toString();
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
