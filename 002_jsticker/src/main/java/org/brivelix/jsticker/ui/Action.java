/*
 * Dispatches menu and toolbar commands by their action-command string. Exit ends the program,
 * while help, options, export and import each open their dialog over the main window. Web.reload
 * re-reads the alarm list and then redraws the alarm tab. A command matching none of these does
 * nothing.
 */
package org.brivelix.jsticker.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.brivelix.jsticker.alarm.core.AlarmsManager;
import org.brivelix.jsticker.startup.StartApp;
import org.brivelix.jsticker.ui.about.AboutDlg;
import org.brivelix.jsticker.ui.impex.ExportDlg;
import org.brivelix.jsticker.ui.impex.ImportDlg;
import org.brivelix.jsticker.ui.preferences.PreferencesDlg;

public class Action implements ActionListener
{
  public void actionPerformed(ActionEvent evt)
  {
    String cmd = evt.getActionCommand();

    if( "app.exit".equals(cmd) )
    {
      System.out.println("Reminder terminat!");
      // Ends the JVM at once; the shutdown hooks StartApp registers store the managers.
      System.exit(0);
    }
    else if( cmd.startsWith("app.help") )
    {
      // Any command starting with app.help opens the about dialog, and the full command string is
      // passed to it.
      AboutDlg dlgAbout = new AboutDlg(StartApp.mainFace, cmd);
      dlgAbout.show();
    }
    else if( "app.options".equals(cmd) )
    {
      // The options, export and import dialogs take their parent from StartApp.getMainFace(),
      // while the about dialog reads the mainFace field directly.
      PreferencesDlg dlgConfig = new PreferencesDlg(StartApp.getMainFace());
      dlgConfig.show();
    }
    else if( "export".equals(cmd) )
    {
      ExportDlg dlgExport = new ExportDlg(StartApp.getMainFace());
      dlgExport.show();
    }
    else if( "import".equals(cmd) )
    {
      ImportDlg dlgImport = new ImportDlg(StartApp.getMainFace());
      dlgImport.show();
    }
    else if( "web.reload".equals(cmd) )
    {
      AlarmsManager.manager.reload();
      // The table follows the list just read, whatever the web service answers later.
      StartApp.getMainFace().refreshAlarms();
    }
  }
}
