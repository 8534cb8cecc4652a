/*
 * Queues alarm operations for a remote web service and runs them one at a time on a worker thread.
 * Each request method adds an RpcItem to the concurrent queue and starts a thread when isWorking
 * is false. run drains the queue: XmlAlarm and RpcHeader build an XML-RPC POST, getResult sends it
 * over a plain socket, and the parsed reply is stored in the item. Listeners get rpcStarted before
 * and rpcEnded after each item, on the worker thread. Host and port are read from the preferences
 * once, when the class loads.
 */
package org.brivelix.jsticker.core.net;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.Socket;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.zip.GZIPInputStream;

import org.brivelix.eoraptor.log.Log;
import org.brivelix.jsticker.beans.Alarm;
import org.brivelix.jsticker.core.impex.xmltools.XMLBeanDecode;
import org.brivelix.jsticker.core.impex.xmltools.XMLBuilder;
import org.brivelix.jsticker.core.impex.xmltools.XMLReader;
import org.brivelix.jsticker.core.preferences.AppPrefs;
import org.brivelix.jsticker.core.preferences.PreferencesManager;
import org.xml.sax.InputSource;

public class RpcClient implements Runnable {
	/**
	 * A host name, resolved with InetAddress.getByName. Because it is static final, a preference
	 * change made after class load is not seen.
	 */
	public static final String						URL				= PreferencesManager.getPrefs().getPreferenceAsString(AppPrefs.WEB_HOST);
	public static final String						PATH			= "/webservice/server.php";
	public static final int							PORT			= PreferencesManager.getPrefs().getPreferenceAsInteger(AppPrefs.WEB_PORT, 8080);
	/**
	 * Chunk size for both the socket read loop and the gunzip loop; the full reply is collected in
	 * a ByteArrayOutputStream and can exceed this size.
	 */
	private final int								BUFFER			= 1024 * 1024; //1MB for buffering

	/**
	 * Operation codes carried by RpcItem; run and createRcpHeader switch on them.
	 */
	private static final int						GET_ALARMS		= 0x00;
	private static final int						INSERT_ALARM	= 0x01;
	private static final int						UPDATE_ALARM	= 0x02;
	private static final int						DELETE_ALARM	= 0x03;

	private Log										log				= Log.getLog(RpcClient.class);

	private ConcurrentLinkedQueue<RpcItem>			rpcQueue;
	private Vector<RpcListener>						vctListeners	= new Vector<RpcListener>();
	/**
	 * Set true when run starts and false once the queue is found empty; the request methods start
	 * a new worker only while it is false.
	 */
	private boolean									isWorking		= false;

	public RpcClient() {
		rpcQueue = new ConcurrentLinkedQueue<RpcItem>();
	}

	public void addListener(RpcListener listener) {
		vctListeners.add(listener);
	}

	public void removeListener(RpcListener listener) {
		vctListeners.remove(listener);
	}

	@Override
	public void run() {
		isWorking = true;
		// Items queued while a request is in flight are picked up by this same loop.
		while (!rpcQueue.isEmpty()) {
			RpcItem item = rpcQueue.poll();
			RpcEvent event = new RpcEvent(item);
			for (RpcListener listener : vctListeners) {
				listener.rpcStarted(event);
			}
			// getResult returns null on any failure or empty reply. The item's result then stays
			// null, and rpcEnded still fires.
			String response = getResult(createRcpHeader(item).toString());
			if (item.getOperation() == GET_ALARMS) {
				if (response != null) {
					// Cuts the reply from <alarms> to just before </param>, so the XML reader gets
					// the alarms element. If either marker is missing, the whole text is parsed.
					int x = response.indexOf("<alarms>");
					int y = response.indexOf("</param>");
					if (x > -1 && y > -1) {
						response = response.substring(x, y);
					}
					List<Alarm> vctAlarms = null;
					try {
						XMLReader xmlReader = new XMLReader(new InputSource(new StringReader(response)));
						xmlReader.read();
						XMLBuilder xmlBuilder = xmlReader.getXmlBuider();
						XMLBeanDecode decoder = new XMLBeanDecode(xmlBuilder);
						vctAlarms = (List<Alarm>) decoder.decode();
						// Decoded alarms are marked as fetched and unmodified, so storeAlarms
						// sends none of them back until one is changed.
						for (Alarm alarm : vctAlarms) {
							alarm.setWebRetrieved(true);
							alarm.setModified(false);
						}
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						// On success the result is a List of alarms; if decoding failed, it is the
						// raw reply string.
						if (vctAlarms != null) {
							log.info("<WEB/>Retrieved " + vctAlarms.size() + " alarm(s) from web.");
							item.setResult(vctAlarms);
						} else {
							log.info("<WEB/>No alarm were retrieved from web.");
							item.setResult(response);
						}
					}
				}
			} else {
				if (response != null) {
					// x points just past the opening tag. For example, "<string>ok</string>" gives
					// x=8 and y=10, so the result is "ok".
					int x = response.indexOf("<string>") + "<string>".length();
					int y = response.indexOf("</string>");
					// a reply without a string, such as an error page, is passed on whole
					item.setResult(y > -1 ? response.substring(x, y) : response);
				}
			}
			// Both events wrap the same item; this one is built after the result has been set.
			event = new RpcEvent(item);
			for (RpcListener listener : vctListeners) {
				listener.rpcEnded(event);
			}
		}
		isWorking = false;
	}

	public void start() {
		new Thread(this).start();
	}

	/**
	 * Every request method keeps the same order: enqueue first, then start a worker only if none
	 * is running, so a running worker picks up the new item.
	 */
	public void getAlarms() {
		rpcQueue.add(new RpcItem(GET_ALARMS, null, null));
		if (!isWorking) {
			start();
		}
	}

	public void insertAlarm(Alarm alarm) {
		rpcQueue.add(new RpcItem(INSERT_ALARM, alarm, null));
		if (!isWorking) {
			start();
		}
	}

	public void modifyAlarm(Alarm alarm) {
		rpcQueue.add(new RpcItem(UPDATE_ALARM, alarm, null));
		if (!isWorking) {
			start();
		}
	}

	public void deleteAlarm(Alarm alarm) {
		rpcQueue.add(new RpcItem(DELETE_ALARM, alarm, null));
		if (!isWorking) {
			start();
		}
	}

	/**
	 * The branch is chosen by NrCrt: above 0 updates, 0 inserts, below 0 deletes; an alarm with
	 * NrCrt -5 is deleted. The modified flag is cleared when the request is queued, not when the
	 * server answers. The logged count is the size of the whole vector.
	 */
	public void storeAlarms(Vector<Alarm> vctAlarms) {
		for (Alarm alarm : vctAlarms) {
			if (alarm.isModified()) {
				if (alarm.getNrCrt() > 0) {
					modifyAlarm(alarm);
				} else if (alarm.getNrCrt() == 0) {
					insertAlarm(alarm);
				} else if (alarm.getNrCrt() < 0) {
					deleteAlarm(alarm);
				}
				alarm.setModified(false);
			}
		}
		log.info("<WEB/>Stored on web " + vctAlarms.size() + " alarm(s).");
	}

	private String getResult(String header) {
		try {
			log.debug("<WEB/>Connecting to: " + URL);
			// One request per connection. The header asks for HTTP/1.0, so the server closes the
			// connection after replying, and that end of stream ends the read loop.
			final Socket socket = new Socket(InetAddress.getByName(URL), PORT);
			log.debug("<WEB/>Connection succeded");
			log.debug("<WEB/>Open writing channel");
			OutputStream os = socket.getOutputStream();
			log.debug("<WEB/>Writing content");
			os.write(header.getBytes());
			os.flush();
			String str = "";
			int count = -1;
			int cl = -1;
			int p = -1;
			String strContentEncoding = "";
			String strContentLength = "";
			int contentLenth = -1;
			byte[] response = new byte[BUFFER];
			log.debug("<WEB/>Open reading channel");
			BufferedInputStream is = new BufferedInputStream(socket.getInputStream());
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			log.debug("<WEB/>reading response");
			count = 0;
			int counter = 0;
			// Collects every byte until end of stream; counter is the total.
			while ((count = is.read(response)) > 0) {
				baos.write(response, 0, count);
				counter += count;
				baos.flush();
			}
			// the whole reply, of which the body is the last Content-Length bytes
			response = baos.toByteArray();
			log.debug("<WEB/>closing channels");
			os.close();
			is.close();
			socket.close();
			if (counter > 0) {
				log.debug("<WEB/>prepare response");
				str = baos.toString();
				baos.close();
				// The value is cut from cl+15, the space after the colon, up to the next '\n', and
				// then trimmed. For example, "Content-Length: 42\r\n" yields " 42\r", which
				// becomes 42.
				cl = str.indexOf("Content-Length: ");
				if (cl > -1) {
					p = str.indexOf("\n", cl + 17);
					strContentLength = str.substring(cl + 15, p).trim();
					contentLenth = Integer.parseInt(strContentLength);
				} else {
					// without it the body is all that follows the blank line after the headers
					contentLenth = counter - str.indexOf("\r\n\r\n") - 4;
				}
				strContentEncoding = "";
				// Same cut as for Content-Length: from cl+17, the space after the colon, to the
				// line end, then trimmed.
				cl = str.indexOf("Content-Encoding: ");
				if (cl > -1) {
					p = str.indexOf("\n", cl + 18);
					strContentEncoding = str.substring(cl + 17, p).trim();
				}
				// The body is taken as the last contentLenth bytes: 300 bytes with a length of 176
				// start at offset 124. A gzip body is inflated; any other body is decoded with the
				// default charset.
				return (strContentEncoding.equalsIgnoreCase("gzip") ?
						unzip(response, counter - contentLenth, contentLenth) : 
						new String(response, counter - contentLenth, contentLenth));
			}
			log.debug("<WEB/>no response");
		} catch (Exception e) {
			log.debug("<WEB/>Failed ", e);
		}
		return null;
	}

	/**
	 * Inflates length bytes of zipped starting at from, turning each chunk into text with the
	 * default charset.
	 */
	private String unzip(byte[] zipped, int from, int length) throws IOException {
		log.debug("<WEB/>unzipping");
		GZIPInputStream zis = new GZIPInputStream(new BufferedInputStream(new ByteArrayInputStream(zipped, from, length)));
		byte[] data = new byte[BUFFER];
		int count;
		StringBuffer result = new StringBuffer();
		while ((count = zis.read(data, 0, BUFFER)) != -1) {
			result.append(new String(data, 0, count));
		}
		log.debug("<WEB/>unzipping done");
		return result.toString();
	}

	/**
	 * An XmlAlarm is built even for GET_ALARMS, whose alarm is null; retrieval sends only the
	 * credentials. A code other than the four above yields null.
	 */
	private RpcHeader createRcpHeader(RpcItem item) {
		XmlAlarm xmlAlarm = new XmlAlarm(item.getAlarm());

		switch (item.getOperation()) {
			case GET_ALARMS:
				return xmlAlarm.createForRetrieve();
			case INSERT_ALARM:
				return xmlAlarm.createForInsert();
			case UPDATE_ALARM:
				return xmlAlarm.createForUpdate();
			case DELETE_ALARM:
				return xmlAlarm.createForDelete();
			default:
				return null;
		}
	}

	/**
	 * Reads the user and password preferences each time it is built, so every request uses the
	 * current credentials, unlike URL and PORT. Insert and update send the same nine parameters in
	 * the same order and differ only by method name; delete sends the credentials and NrCrt.
	 */
	class XmlAlarm {
		private Alarm	alarm;
		private String	username	= null;
		private String	password	= null;

		public XmlAlarm(Alarm alarm) {
			this.alarm = alarm;
			username = PreferencesManager.getPrefs().getPreferenceAsString(AppPrefs.WEB_USER);
			password = PreferencesManager.getPrefs().getPreferenceAsString(AppPrefs.WEB_PASS);
		}

		public RpcHeader createForRetrieve() {
			RpcParam rpcParam = new RpcParam();
			rpcParam.setMethodName("alarms.getAllAlarms");
			rpcParam.addParam(username, "string");
			rpcParam.addParam(password, "string");
			RpcHeader rpcHeader = new RpcHeader();
			rpcHeader.setContent(rpcParam.toString());
			rpcHeader.setPath(PATH);
			rpcHeader.setPort(PORT);
			rpcHeader.setUrl(URL);
			return rpcHeader;
		}

		public RpcHeader createForInsert() {
			RpcParam rpcParam = new RpcParam();
			rpcParam.setMethodName("alarms.insertAlarm");
			rpcParam.addParam(username, "string");
			rpcParam.addParam(password, "string");
			rpcParam.addParam("" + alarm.getNrCrt(), "int");
			rpcParam.addParam("" + alarm.getType(), "int");
			rpcParam.addParam("" + alarm.getData(), "int");
			rpcParam.addParam("" + alarm.getOra(), "int");
			rpcParam.addParam(alarm.getCaption(), "string");
			rpcParam.addParam(alarm.getMessage(), "string");
			rpcParam.addParam(alarm.getFooter(), "string");
			RpcHeader rpcHeader = new RpcHeader();
			rpcHeader.setContent(rpcParam.toString());
			rpcHeader.setPath(PATH);
			rpcHeader.setPort(PORT);
			rpcHeader.setUrl(URL);
			return rpcHeader;
		}

		public RpcHeader createForUpdate() {
			RpcParam rpcParam = new RpcParam();
			rpcParam.setMethodName("alarms.modifyAlarm");
			rpcParam.addParam(username, "string");
			rpcParam.addParam(password, "string");
			rpcParam.addParam("" + alarm.getNrCrt(), "int");
			rpcParam.addParam("" + alarm.getType(), "int");
			rpcParam.addParam("" + alarm.getData(), "int");
			rpcParam.addParam("" + alarm.getOra(), "int");
			rpcParam.addParam(alarm.getCaption(), "string");
			rpcParam.addParam(alarm.getMessage(), "string");
			rpcParam.addParam(alarm.getFooter(), "string");
			RpcHeader rpcHeader = new RpcHeader();
			rpcHeader.setContent(rpcParam.toString());
			rpcHeader.setPath(PATH);
			rpcHeader.setPort(PORT);
			rpcHeader.setUrl(URL);
			return rpcHeader;
		}

		public RpcHeader createForDelete() {
			RpcParam rpcParam = new RpcParam();
			rpcParam.setMethodName("alarms.deleteAlarm");
			rpcParam.addParam(username, "string");
			rpcParam.addParam(password, "string");
			rpcParam.addParam("" + alarm.getNrCrt(), "int");
			RpcHeader rpcHeader = new RpcHeader();
			rpcHeader.setContent(rpcParam.toString());
			rpcHeader.setPath(PATH);
			rpcHeader.setPort(PORT);
			rpcHeader.setUrl(URL);
			return rpcHeader;
		}
	}

	/**
	 * One queued request. Its result is null until run sets it: a List or String for a retrieve,
	 * and the text between the string tags or the whole reply for the other operations.
	 */
	public static class RpcItem {
		private int		operation	= 0;
		private Alarm	alarm		= null;
		private Object	result		= null;

		public RpcItem(int operation, Alarm alarm, Object result) {
			this.operation = operation;
			this.alarm = alarm;
			this.result = result;
		}

		public Alarm getAlarm() {
			return alarm;
		}

		public void setAlarm(Alarm alarm) {
			this.alarm = alarm;
		}

		public int getOperation() {
			return operation;
		}

		public void setOperation(int operation) {
			this.operation = operation;
		}

		public Object getResult() {
			return result;
		}

		public void setResult(Object result) {
			this.result = result;
		}
	}
}
