/*
 * Bean manager for personal data in which load is the only method that does work. When the file
 * named by ConstHelper.Files.filePass is missing, load creates it and writes an XML skeleton with
 * empty categs and personaldata elements. getCount always returns 0, compare treats any two beans
 * as equal, and store and removeAll do nothing. One shared instance is exposed as manager.
 */
package org.brivelix.jsticker.personal.core;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.brivelix.jsticker.beans.Bean;
import org.brivelix.jsticker.core.BeanManager;
import org.brivelix.jsticker.core.ConstHelper;

public class PersonalManager extends BeanManager {
	private static final long serialVersionUID = 1L;

	public static final PersonalManager manager = new PersonalManager();

	@Override
	public int getCount() {
		return 0;
	}

	@Override
	public void load() {
		if (this.isLoaded()) {
			return;
		} else {
			File file = new File(ConstHelper.Files.filePass);
			// An existing file is left as it is; only a missing one is created and filled.
			if (!file.exists()) {
				try {
					// If createNewFile returns false, nothing is written.
					if (file.createNewFile()) {
						BufferedWriter bw = new BufferedWriter(new FileWriter(
								file));
						bw.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
						// Each element goes on its own line, ended by the platform line separator.
						bw.write(System.getProperty("line.separator"));
						bw.write("<personal>");
						bw.write(System.getProperty("line.separator"));
						bw.write("	<categs>");
						bw.write(System.getProperty("line.separator"));
						bw.write("	</categs>");
						bw.write(System.getProperty("line.separator"));
						bw.write("	<personaldata>");
						bw.write(System.getProperty("line.separator"));
						bw.write("	</personaldata>");
						bw.write(System.getProperty("line.separator"));
						bw.write("</personal>");
						bw.write(System.getProperty("line.separator"));
						bw.flush();
						bw.close();
					}

				} catch (IOException e) {
					// An I/O error is printed and swallowed, so load returns normally even if the
					// file was not created or was only partly written.
					e.printStackTrace();
				}
			}
		}

	}

	@Override
	public void removeAll() {
	}

	@Override
	public void store() {
	}

	public int compare(Bean o1, Bean o2) {
		return 0;
	}
}
