package org.brivelix.jsticker.alarm.core;

import java.beans.IntrospectionException;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.Vector;

import javax.xml.parsers.ParserConfigurationException;

import org.brivelix.eoraptor.log.Log;
import org.brivelix.eoraptor.xswing.datepicker.util.TimeSpan;
import org.brivelix.jsticker.beans.Alarm;
import org.brivelix.jsticker.beans.Bean;
import org.brivelix.jsticker.core.BeanManager;
import org.brivelix.jsticker.core.ConstHelper;
import org.brivelix.jsticker.core.DataHelper;
import org.brivelix.jsticker.core.impex.xmltools.FileOverwritingException;
import org.brivelix.jsticker.core.impex.xmltools.XMLBeanDecode;
import org.brivelix.jsticker.core.impex.xmltools.XMLBeanEncode;
import org.brivelix.jsticker.core.impex.xmltools.XMLBuilder;
import org.brivelix.jsticker.core.impex.xmltools.XMLBuilderException;
import org.brivelix.jsticker.core.impex.xmltools.XMLReader;
import org.brivelix.jsticker.core.impex.xmltools.XMLWriter;
import org.brivelix.jsticker.core.net.RpcClient;
import org.brivelix.jsticker.core.net.RpcEvent;
import org.brivelix.jsticker.core.net.RpcListener;
import org.brivelix.jsticker.core.preferences.AppPrefs;
import org.brivelix.jsticker.core.preferences.PreferencesManager;
import org.brivelix.jsticker.startup.StartApp;
import org.xml.sax.SAXException;

/**
 * Singleton that keeps the alarm list ordered by its own compare method and listens for RPC
 * replies that carry server alarms.
 */
public final class AlarmsManager extends BeanManager implements RpcListener {

	private final transient Log log = Log.getLog(AlarmsManager.class);
	
	private static final long serialVersionUID = 1L;
	
	/* Singleton */
	
	public static final AlarmsManager manager = new AlarmsManager();
	
	private Vector<Alarm> vctAlarms;
	
	/* La obiectul design-pattern Singleton, constructorul este privat .. */
	private AlarmsManager() {
		vctAlarms = new Vector<Alarm>();
	}
	
	/* Getters */
	
	public Vector<Alarm> getAlarms() {
		return (vctAlarms);
	}
	
	/* API */
	
	public void add(Alarm alarm) {
		// An alarm already contained, by Alarm.equals, is not added twice. The list is still
		// resorted, and a server alarm is still sent to the server.
		if (!vctAlarms.contains(alarm)) {
			vctAlarms.add(alarm);
		}
		// The manager is its own comparator, so index 0 always holds the alarm with the earliest
		// effective date and time. getNextAlarma and the engine rely on this.
		Collections.sort(vctAlarms, AlarmsManager.manager);
		setLoaded(true);
		
		/* Alarmele venite de pe server sunt trimise si inapoi prin RPC */
		if (alarm.isWebRetrieved()) {
			RpcClient rpc = new RpcClient();
			rpc.addListener(this);
			rpc.insertAlarm(alarm);
		}
	}
	
	public Alarm getNextAlarma() {
		if (vctAlarms.size() > 0) {
			return (vctAlarms.elementAt(0));
		} else {
			return (null);
		}
	}
	
	public Alarm getAlarma(int pos) {
		return (vctAlarms.elementAt(pos));
	}
	
	@Override
	public void removeAll() {
		vctAlarms.removeAllElements();
		setLoaded(true);
	}
	
	public void removeAlarma() {
		vctAlarms.remove(0);
		setLoaded(true);
	}
	
	public void removeAlarma(int pos) {
		final Alarm alarm = vctAlarms.get(pos);
		vctAlarms.remove(pos);
		Collections.sort(vctAlarms, AlarmsManager.manager);
		setLoaded(true);
		
		/* Alarmele venite de pe server sunt sterse si de pe server prin RPC */
		if (alarm.isWebRetrieved()) {
			RpcClient rpc = new RpcClient();
			rpc.addListener(this);
			rpc.deleteAlarm(alarm);
		}
	}
	
	public void removeAlarma(Alarm alarm) {
		// An alarm missing from the list gives index -1, and remove then throws.
		vctAlarms.remove(vctAlarms.indexOf(alarm));
		setLoaded(true);
		
		/* Alarmele venite de pe server sunt sterse si de pe server prin RPC */
		if (alarm.isWebRetrieved()) {
			RpcClient rpc = new RpcClient();
			rpc.addListener(this);
			rpc.deleteAlarm(alarm);
		}
	}
	
	/* Verificam alarma data si o stergem sau o reprogramam daca este cazul */
	public void checkAndRemoveAlarm(Alarm alarma) {
		// A snoozed alarm stays in the list. It is only resorted so that its snooze time
		// decides its place.
		if (alarma.getTimeSnooze() > 0) {
			Collections.sort(vctAlarms, AlarmsManager.manager);
			return;
		}
		
		// Removing before rescheduling lets add sort the alarm back in under its new date. For a
		// server alarm this sends a delete and then an insert.
		removeAlarma(alarma);

		/* Tipuri: 0 zilnic, 1 saptamanal, 2 lunar, 3 anual, 4 o singura data */
		if (alarma.getType() == ALARM.AlarmType.TYPE_DAILY) {
			alarma.setData(DataHelper.getIntData());
			// A daily alarm whose time today has been reached or passed moves to tomorrow.
			if (alarma.getOra() <= DataHelper.getIntTime()) {
				alarma.setData(DataHelper.addDays(DataHelper.getIntData(), 1));
			}
			add(alarma);
		} else if (alarma.getType() == ALARM.AlarmType.TYPE_WEEKLY) {
			alarma.setData(DataHelper.addDays(alarma.getData(), 7));
			add(alarma);
		} else if (alarma.getType() == ALARM.AlarmType.TYPE_MONTHLY) {
			alarma.setData(DataHelper.addMonth(alarma.getData(), 1));
			add(alarma);
		} else if (alarma.getType() == ALARM.AlarmType.TYPE_YEARLY) {
			alarma.setData(DataHelper.addYears(alarma.getData(), 1));
			add(alarma);
		} else if (alarma.getType() == ALARM.AlarmType.TYPE_APPOINTMENT) {
			// One-time alarms are not added back. removeAlarma has already marked the list as
			// changed.
			return;
		}
		setLoaded(true);
	}
	
	/* Salvam alarmele si le reincarcam din surse. */
	public void reload() {
		// Storing first writes pending changes before load replaces the list.
		store();
		load();
	}
	
	/* API */
	
	/**
	 * Source: XMLTools - XMLBeanDecode (XMLReader).
	 */
	@Override
	public void load() {
		synchronized(vctAlarms) {
			vctAlarms = new Vector<Alarm>();
	
			final File file = new File(ConstHelper.Files.fileAlarm);
			
			/* Daca fisierul lipseste, il cream cu o lista goala de alarme */
			if (!file.exists()) {
				try {
					if (file.createNewFile()) {
						BufferedWriter bw = new BufferedWriter(new FileWriter(file));
						bw.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
						bw.write(System.getProperty("line.separator"));
						bw.write("<alarms>");
						bw.write(System.getProperty("line.separator"));
						bw.write("</alarms>");
						bw.write(System.getProperty("line.separator"));
						bw.flush();
						bw.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			
			try {
				final XMLReader xmlReader = new XMLReader(file);
				xmlReader.read();
	
				final XMLBuilder xmlBuilder = xmlReader.getXmlBuider();
				
				final XMLBeanDecode decoder = new XMLBeanDecode(xmlBuilder);
				// If decoding throws, the empty list created above remains, not marked loaded, so
				// the next store leaves the file as it is.
				vctAlarms = (Vector<Alarm>) decoder.decode();
				
				/* Alarmele citite din fisierul local nu provin de pe server */
				for (Alarm alarm : vctAlarms) {
					// This reset makes store write these alarms to the file instead of sending
					// them to the server.
					alarm.setWebRetrieved(false);
				}

				Collections.sort(vctAlarms, AlarmsManager.manager);
				setLoaded(true);
			} catch (XMLBuilderException e) {
				e.printStackTrace();
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
			} catch (SAXException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IntrospectionException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			} finally {
				log.info("Loaded " + vctAlarms.size() + " alarm(s).");
			}

			/* Daca este activat storeg remote, ne updatam lista de alarme */
			if (PreferencesManager.getPrefs()
					.getPreferenceAsString(AppPrefs.WEB_ACTIVATED)
					.equalsIgnoreCase(AppPrefs.WEB_ACTIVATED.toString())) {
				RpcClient rpc = new RpcClient();
				rpc.addListener(this);
				// Asked for once the file is read: server alarms come back through rpcEnded and are
				// appended to the list read here.
				rpc.getAlarms();
			}
		}
	}

	@Override
	public void store() {
		synchronized(vctAlarms) {
			// Every mutator sets the loaded flag and the finally block clears it, so a repeated
			// store with no change in between writes nothing.
			if (isLoaded()) {
				final File file = new File(ConstHelper.Files.fileAlarm);
				
				final Vector<Alarm> vctAlarmForWeb =  new Vector<Alarm>();
				
				try {
					final XMLWriter xmlWriter = new XMLWriter(file);
					xmlWriter.setOverwrite(true);
					xmlWriter.setIndenting(true);
					xmlWriter.setIndent(3);
					final XMLBuilder xmlBuider = new XMLBuilder("alarms", null);
				
					final XMLBeanEncode encoder = new XMLBeanEncode(xmlWriter, xmlBuider);
					
					for (Alarm alarm : vctAlarms) {
						// Server alarms are kept out of the local file and are collected for the
						// server instead.
						if (alarm.isWebRetrieved()) {
							vctAlarmForWeb.add(alarm);
						} else {
							encoder.encode(alarm);
						}
					}
					
					encoder.write();
					
					if (PreferencesManager.getPrefs()
							.getPreferenceAsString(AppPrefs.WEB_ACTIVATED)
							.equalsIgnoreCase(AppPrefs.WEB_ACTIVATED.toString())) {
						/* Stergem elementele din referenta locala pentru a nu le mai procesa */
						for (Alarm alarm : vctAlarmForWeb) {
							// Alarms with nrCrt below -1 leave the local list but are still
							// included in the batch sent to the server.
							if (alarm.getNrCrt() < -1) {
								vctAlarms.remove(alarm);
							}
						}
						
						/* Apoi trimitem alarmele de pe server */
						RpcClient rpcClient = new RpcClient();
						rpcClient.storeAlarms(vctAlarmForWeb);
					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (FileOverwritingException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					/* locale raportate */
					log.info("Stored localy " + (vctAlarms.size() - vctAlarmForWeb.size()) + " alarm(s).");
					
					setLoaded(false);
				}
			}
		}
	}
	
	public int compare(Bean bean1, Bean bean2) {
		final Alarm a1 = (Alarm) bean1;
		final Alarm a2 = (Alarm) bean2;
		
		/* Luam in considerare valorile snooze in relatie */
		final int data1 = (a1.getDataSnooze() > 0 ? a1.getDataSnooze() : a1.getData());
		final int data2 = (a2.getDataSnooze() > 0 ? a2.getDataSnooze() : a2.getData());

		if (data1 < data2) {
			return -1;
		} else if (data1 == data2) {
			final int ora1 = (a1.getTimeSnooze() > 0 ? a1.getTimeSnooze() : a1.getOra());
			final int ora2 = (a2.getTimeSnooze() > 0 ? a2.getTimeSnooze() : a2.getOra());
			
			return (ora1 < ora2 ? -1 : (ora1 == ora2 ? 0 : 1));
		} else {
			return 1;
		}
	}
	
	@Override
	public int getCount() {
		return vctAlarms.size();
	}

	public void setSnooze(Alarm alarm) {
		// Acts only once the alarm time, or its snooze time, has been reached or passed.
		if (alarm.getTimeSnooze() > 0 || alarm.getOra() <= DataHelper.getIntTime()) {
			int alarmSnooze = PreferencesManager.getPrefs().
				getPreferenceAsInteger(AppPrefs.ALARM_TIME_SNOOZE, 0);
			
			// A snooze preference of 0 turns snoozing off.
			if (alarmSnooze == 0) {
				alarm.setTimeSnooze(0);
				alarm.setDataSnooze(0);
				return;
			}
			
			int alarmVisibility = PreferencesManager.getPrefs().
				getPreferenceAsInteger(AppPrefs.ALARM_TIME_SHOW, 10);
			
			if (alarm.getOra() < DataHelper.getIntTime()) {
				// An overdue alarm snoozes from the current time rather than from its scheduled
				// time.
				alarm.setTimeSnooze(DataHelper.getIntTime());
			}
			
			int ora = alarm.getTimeSnooze();
			if (ora <= 0) { ora = alarm.getOra(); }
			
			TimeSpan ts = DataHelper.getHourAsTimespan(ora, false);
			// With a preference of 300 this adds 5 minutes. Integer division turns 90 into 1
			// minute. The visibility preference, 10 by default, is then added as seconds.
			ts.addMinutes(alarmSnooze / 60);
			ts.addSeconds(alarmVisibility);
			
			alarm.setTimeSnooze(DataHelper.getTime(ts));
			// The snooze counts from today, and one that passes midnight falls on the next day.
			alarm.setDataSnooze(DataHelper.addDays(DataHelper.getIntData(),
					(DataHelper.dif(ora, 0) + alarmSnooze / 60 * 60 + alarmVisibility) / 86400));
		}
	}

	public void delSnooze(Alarm alarm) {
		// Only a snoozed alarm is still due: without a snooze the engine has already moved it on.
		if (alarm.getTimeSnooze() <= 0) { return; }
		alarm.setTimeSnooze(0);
		alarm.setDataSnooze(0);
		
		// Both snooze values are cleared first so the snooze branch is skipped.
		checkAndRemoveAlarm(alarm);
	}

	public void rpcEnded(RpcEvent event) {
		final Object result = event.getSource().getResult();
		
		// Results that are not a Vector are printed to the error stream. Elements that are not
		// alarms are dropped.
		if (result instanceof Vector)  {
			@SuppressWarnings("unchecked")
			final Vector<Object> vct = (Vector<Object>) result;
			
			final Vector<Alarm> vctAl = new Vector<Alarm>();
			for (Object obj : vct) {
				if (obj instanceof Alarm) {
					vctAl.add((Alarm) obj);
				}
			}
			
			if (vctAlarms == null) {
				vctAlarms = new Vector<Alarm>();
			}
			
			/* Alarmele primite de pe server sunt adaugate in lista locala */
			vctAlarms.addAll(vctAl);
			Collections.sort(vctAlarms, AlarmsManager.manager);
			
			if (StartApp.getMainFace() != null) {
				StartApp.getMainFace().refreshAlarms();
			}
			
			/* Reactualizam engine-ul */
			StartApp.restartEngine();
		} else {
			System.err.println(result);
		}
		
		if (StartApp.getMainFace() != null) {
			StartApp.mainFace.makeToolBar.setWebMove(false);
		}
	}

	public void rpcStarted(RpcEvent event) {
		if (StartApp.mainFace != null && StartApp.mainFace.makeToolBar != null) {
			// The toolbar web indicator is on while an RPC runs, and rpcEnded turns it off.
			StartApp.mainFace.makeToolBar.setWebMove(true);
		}
	}

}
