package org.brivelix.eoraptor.log.impl;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.Writer;
import java.text.NumberFormat;
import java.text.ParseException;

import org.brivelix.eoraptor.log.LogHandler;
import org.brivelix.eoraptor.log.LogLevel;
import org.brivelix.eoraptor.log.LogRecord;

/**
 * Writes to one file and, once it reaches maxsize bytes, renames it to a numbered sibling (app.log
 * to app0.log, app1.log, ...), keeping at most maxfiles numbered files. Settings arrive as Strings
 * from the configurator.
 */
public class CyclingFileLogHandler extends LogHandler {
	/** tera  **/
	private final static String TB = "TB";  
	/** giga  **/ 
	private final static String GB = "GB";  
	/** mega  **/
	private final static String MB = "MB";  
	/** kilo  **/
	private final static String KB = "KB";  
	// fields for a CycliclingFileLogHandler
	private String file;  
	private String count; 
	private String limit;
	/**
	 * Zero means no size limit; it is also the value after an unparseable limit.
	 */
	private long maxsize;
	private int maxfiles;
	/**
	 * Index for the next numbered file; setFile seeds it from files already on disk.
	 */
	private int counter = 0;
	private BufferedWriter fileOut;

	public CyclingFileLogHandler() {
		this.formatter = new DefaultLogFormatter();
	}

	/**
	 * Close logging file 
	 * @see org.brivelix.eoraptor.log.LogHandler#close()
	 */
	@Override
	public void close() {
		try {
			fileOut.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Flush logging file 
	 * @see org.brivelix.eoraptor.log.LogHandler#flush()
	 */
	@Override
	public void flush() {
		try {
			fileOut.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * This method opens the file stream
	 * @see org.brivelix.eoraptor.log.LogHandler#init()
	 */
	public void init() {
		try {
			File f = new File(file);
			if(!f.exists()) {
				f.getAbsoluteFile().getParentFile().mkdirs();
				f.createNewFile();
			}
			// appends, so a restart keeps what the current file held
			fileOut = new BufferedWriter(new FileWriter(f, true));
		} catch (IOException e) {
			System.err.println("creating log folder failed");
			e.printStackTrace();
			// the records are dropped while the file can't be opened
			fileOut = new BufferedWriter(Writer.nullWriter());
		}
	}

	/** 
	 * Write the current log record
	 * @see org.brivelix.eoraptor.log.LogHandler#publish(org.brivelix.eoraptor.log.LogRecord)
	 */
	@Override
	public void publish(LogRecord record) {
		try {
			if(isLoggable(record.getLevel())) {
				fileOut.write(formatter.format(record));
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Flushed after every call, even when the record was filtered, so written records reach
		// the file at once.
		flush();
	}

	/**
	 * Standard isLoggable + check on size of file
	 * @see org.brivelix.eoraptor.log.LogHandler#isLoggable(org.brivelix.eoraptor.log.LogLevel)
	 */
	@Override
	public boolean isLoggable(LogLevel level) {
		// check the level of log
		if(super.isLoggable(level)) {
			File f = new File(file);
			// Rotation is checked before writing, so one record can carry the file past maxsize;
			// the next loggable record then triggers the rotation.
			if (maxsize != 0 && f.length() >= maxsize) {
				close();
				// if have available files
				if (counter < maxfiles) {
					// rename the current file
					f.renameTo( new File( getFilename(file, counter) ) );
					init();
					counter++;
				} else {
					// With maxfiles 3: app0 is deleted, app1 becomes app0, app2 becomes app1, and
					// the current file becomes app2.
					counter = maxfiles;
					// delete the oldest
					new File(getFilename(file, 0)).delete();
					// rotate name files
					for (int i = 1; i < maxfiles; i++) {
						new File( getFilename(file, i) ).renameTo(new File( getFilename(file, i - 1) ));
					}
					// rename the current file; with no numbered files kept it is dropped
					if (maxfiles > 0) {
						f.renameTo(new File( getFilename(file, counter -1 ) ));
					} else {
						f.delete();
					}
					init();
				}
			}
		}
		return super.isLoggable(level);
	}

	/**
	 * Get filename.
	 * @return the file
	 */
	public String getFile() {
		return file;
	}

	/**
	 * Set filename.
	 * @param file the file to set
	 */
	public void setFile(String file) {
		// The absolute path must contain a separator and the name a dot. The count matches name,
		// digits and extension: app.log, app0.log and app1.log give counter 2.
		this.file = file;

		// count the existing rotated files
		String fileName = new File(file).getAbsolutePath();
		// extract the name of file without the extension 
		int x = fileName.lastIndexOf(File.separator);
		String name = fileName.substring(x+1, fileName.lastIndexOf("."));
		// extract the extension from filename
		String ext = fileName.substring( fileName.lastIndexOf(".") );
		// build the pattern to match
		final String pattern = name + "[0-9]+"+ext;
		// extract folder name
		String fn = fileName.substring(0, x);
		// create a new file object
		File f = new File(fn);

		try {
			// get the list of files
			File[] files = f.listFiles( new FilenameFilter() {
				public boolean accept(File dir, String name) {
					if (name.matches(pattern)) {
						return true;
					}
					return false;
				}
			});
			if (files != null) {
				counter = files.length;
			}

		} catch (Throwable e) {
			throw e;
		}
	}

	/**
	 * Get max files.
	 * @return the max files
	 */
	public String getMaxFiles() {
		return count;
	}

	/**
	 * Set max files.
	 * @param count the max files to set
	 */
	public void setMaxFiles(String count) {
		this.count = count;
		NumberFormat nf = NumberFormat.getInstance();
		try {
			this.maxfiles = nf.parse(count).intValue();
		} catch (ParseException e) {
			this.maxfiles = 0;
		}
	}

	/** 
	 * Get limit
	 * @return the limit
	 */
	public String getMaxSize() {
		return limit;
	}

	/**
	 * Set the max limit
	 * @param limit the limit to set
	 */
	public void setMaxSize(String limit) {
		// set the limit
		this.limit = limit;
		// create a numberformat object
		NumberFormat nf = NumberFormat.getInstance();
		try {
			// convert string representation in long
			this.maxsize = nf.parse(limit).longValue();
			// expand unit
			if (limit.toUpperCase().endsWith(TB)) {
				// added TB
				this.maxsize = (long)(this.maxsize * Math.pow(2,40));
			} else if(limit.toUpperCase().endsWith(GB)) {
				// added GB
				this.maxsize = (long)(this.maxsize * Math.pow(2,30));
			} else if(limit.toUpperCase().endsWith(MB)) {
				// added MB
				this.maxsize = (long)(this.maxsize * Math.pow(2,20));
			} else if(limit.toUpperCase().endsWith(KB)) {
				// added KB
				this.maxsize = (long)(this.maxsize * Math.pow(2,10));
			}
		} catch (ParseException e) {
			this.maxsize = 0L;
		}
	}

	/**
	 * This private method return the filename for the specified file with a numeric
	 * progressive appended, like log1 log2 ...
	 * @param fileName the origin file name
	 * @param counter the counter for valorize
	 * @return the filename
	 */
	private String getFilename(String fileName, int counter) {
		// A negative counter is only reported; the name is still built. The number goes before the
		// last dot: "logs/app.log" with 2 gives "logs/app2.log".
		if (counter < 0) {
			Exception e = new Exception("negative");
			e.printStackTrace();
		}
		// extract extension from filename
		int x = fileName.lastIndexOf(".");
		// extract name of file without extension
		String fn = fileName.substring(0, x); // without extesion;
		String ext = fileName.substring(x);
		// append a progressive
		fn += ""+counter;
		// add the old extension
		fn += ext;
		//return the new filename
		return fn;
	}
}
