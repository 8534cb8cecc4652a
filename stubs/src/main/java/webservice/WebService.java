/*
 * Stand-in for the web alarm service that jSticker's RpcClient calls, which cannot be had here.
 * Written from what RpcClient sends and reads: a small HTTP server answering the XML-RPC calls
 * alarms.getAllAlarms, alarms.insertAlarm, alarms.modifyAlarm and alarms.deleteAlarm on
 * POST /webservice/server.php, and keeping each user's alarms in memory.
 */
package webservice;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Serves one call a connection, as HTTP/1.0: the reply carries its Content-Length and the
 * connection is closed after it. A user is known from the first call made with that name, and the
 * later calls must give the same password. Each alarm has a number (nrCrt) and the fields the
 * calls carry: type, data, ora, caption, message and footer.
 */
public class WebService implements Runnable {

	public static final String PATH = "/webservice/server.php";

	/** the fields of an alarm after its number, in the order the insert and modify calls give them */
	private static final String[] FIELDS = { "type", "data", "ora", "caption", "message", "footer" };

	private ServerSocket server;

	private Map<String, String> passwords = new HashMap<String, String>();

	/** each user's alarms by their number */
	private Map<String, TreeMap<Integer, String[]>> alarms = new HashMap<String, TreeMap<Integer, String[]>>();

	public WebService(int port) throws IOException {
		server = new ServerSocket(port);
	}

	/**
	 * Starts the service on the port given as the first argument.
	 */
	public static void main(String[] args) throws IOException {
		new Thread(new WebService(Integer.parseInt(args[0]))).start();
	}

	public void run() {
		while (!server.isClosed()) {
			try (Socket socket = server.accept()) {
				socket.setSoTimeout(10000);
				serve(socket.getInputStream(), socket.getOutputStream());
			} catch (IOException e) {
				// a broken connection ends only that call
				e.printStackTrace();
			}
		}
	}

	private void serve(InputStream in, OutputStream out) throws IOException {
		String[] request = readLine(in).trim().split(" ");
		int length = 0;
		for (String line = readLine(in); line.trim().length() > 0; line = readLine(in)) {
			if (line.toLowerCase().startsWith("content-length:")) {
				length = Integer.parseInt(line.substring(15).trim());
			}
		}
		byte[] body = in.readNBytes(length);
		String status = "200 OK";
		String reply;
		if (request.length < 2 || !"POST".equals(request[0]) || !PATH.equals(request[1])) {
			status = "404 Not Found";
			reply = "";
		} else {
			reply = answer(body);
		}
		byte[] data = reply.getBytes(StandardCharsets.US_ASCII);
		out.write(("HTTP/1.0 " + status + "\r\nContent-Type: text/xml\r\nContent-Length: " + data.length + "\r\n\r\n")
				.getBytes(StandardCharsets.US_ASCII));
		out.write(data);
		out.flush();
	}

	/**
	 * The methodResponse to one methodCall. Every answer but the alarm list is a string: the number
	 * of the alarm the call wrote, or what went wrong.
	 */
	private synchronized String answer(byte[] body) {
		String method;
		Vector<String> params = new Vector<String>();
		try {
			Element call = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new ByteArrayInputStream(body)).getDocumentElement();
			method = call.getElementsByTagName("methodName").item(0).getTextContent().trim();
			NodeList values = call.getElementsByTagName("value");
			for (int i = 0; i < values.getLength(); i++) {
				params.add(values.item(i).getTextContent());
			}
		} catch (Exception e) {
			return string("not a methodCall: " + e.getMessage());
		}
		if (params.size() < 2) {
			return string("no user and password");
		}
		String user = params.get(0);
		if (!passwords.containsKey(user)) {
			passwords.put(user, params.get(1));
			alarms.put(user, new TreeMap<Integer, String[]>());
		} else if (!passwords.get(user).equals(params.get(1))) {
			return string("wrong user or password");
		}
		TreeMap<Integer, String[]> own = alarms.get(user);
		try {
			if ("alarms.getAllAlarms".equals(method)) {
				return list(own);
			}
			int nrCrt = Integer.parseInt(params.get(2).trim());
			if ("alarms.deleteAlarm".equals(method)) {
				// store marks an alarm to delete with its number made negative
				return string(own.remove(Math.abs(nrCrt)) != null ? "" + Math.abs(nrCrt) : "no alarm " + nrCrt);
			}
			String[] fields = params.subList(3, 3 + FIELDS.length).toArray(new String[0]);
			if ("alarms.modifyAlarm".equals(method)) {
				if (!own.containsKey(nrCrt)) {
					return string("no alarm " + nrCrt);
				}
				own.put(nrCrt, fields);
				return string("" + nrCrt);
			}
			if ("alarms.insertAlarm".equals(method)) {
				if (nrCrt <= 0) {
					// an alarm the user already has is not made twice
					for (Map.Entry<Integer, String[]> alarm : own.entrySet()) {
						if (Arrays.equals(alarm.getValue(), fields)) {
							return string("" + alarm.getKey());
						}
					}
					nrCrt = own.isEmpty() ? 1 : own.lastKey() + 1;
				}
				own.put(nrCrt, fields);
				return string("" + nrCrt);
			}
		} catch (RuntimeException e) {
			return string("bad parameters for " + method);
		}
		return string("no method " + method);
	}

	private static String list(TreeMap<Integer, String[]> own) {
		StringBuffer list = new StringBuffer("<?xml version=\"1.0\"?>\r\n<methodResponse>\r\n<params>\r\n<param>\r\n<alarms>\r\n");
		for (Map.Entry<Integer, String[]> alarm : own.entrySet()) {
			list.append("<org.brivelix.jsticker.beans.Alarm>\r\n<nrCrt>").append(alarm.getKey()).append("</nrCrt>\r\n");
			for (int i = 0; i < FIELDS.length; i++) {
				list.append("<" + FIELDS[i] + ">").append(escape(alarm.getValue()[i])).append("</" + FIELDS[i] + ">\r\n");
			}
			list.append("</org.brivelix.jsticker.beans.Alarm>\r\n");
		}
		return list.append("</alarms>\r\n</param>\r\n</params>\r\n</methodResponse>\r\n").toString();
	}

	private static String string(String text) {
		return "<?xml version=\"1.0\"?>\r\n<methodResponse>\r\n<params>\r\n<param><value><string>" + escape(text)
				+ "</string></value></param>\r\n</params>\r\n</methodResponse>\r\n";
	}

	/**
	 * XML text in ASCII: markup characters and all others past ASCII as character references.
	 */
	private static String escape(String text) {
		StringBuffer escaped = new StringBuffer();
		for (char c : text.toCharArray()) {
			if (c == '&' || c == '<' || c == '>' || c > 127) {
				escaped.append("&#").append((int) c).append(';');
			} else {
				escaped.append(c);
			}
		}
		return escaped.toString();
	}

	private static String readLine(InputStream in) throws IOException {
		StringBuffer line = new StringBuffer();
		for (int c = in.read(); c != -1 && c != '\n'; c = in.read()) {
			line.append((char) c);
		}
		return line.toString();
	}
}
