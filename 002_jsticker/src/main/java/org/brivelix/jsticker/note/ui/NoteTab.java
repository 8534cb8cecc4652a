/*
 * Shows a notes tab split into a searchable list of notes on the left and a text pane on the right
 * for the current note (crtNote). Pane text is copied back into crtNote, which is flagged as
 * loaded, on key release, on a selection change and on note events from the engine. Typing in the
 * search field swaps a filtered vector into the list model, keeping notes whose caption starts
 * with the field text, ignoring case. make fills both popups once; remake rebuilds the whole split
 * pane from NoteManager's list. A popup trigger on either text component opens the edit popup and
 * records which component copy, cut and paste act on.
 */
package org.brivelix.jsticker.note.ui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.IOException;
import java.io.Serializable;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.JTextComponent;

import org.brivelix.eoraptor.xswing.commons.LayoutHelper;
import org.brivelix.jsticker.beans.Note;
import org.brivelix.jsticker.core.DataHelper;
import org.brivelix.jsticker.core.ResourceRegister;
import org.brivelix.jsticker.note.core.NoteManager;
import org.brivelix.jsticker.note.event.NoteEvent;
import org.brivelix.jsticker.note.event.NoteListener;
import org.brivelix.jsticker.note.ui.list.NoteListColorCellRenderer;
import org.brivelix.jsticker.note.ui.list.NoteListModel;
import org.brivelix.jsticker.startup.StartApp;
import org.brivelix.jsticker.ui.JStickerMessages;
import org.brivelix.jsticker.ui.model.MakeTab;

public class NoteTab extends MakeTab implements ListSelectionListener, KeyListener, ActionListener, NoteListener, Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private JList lstNotes;
	private JTextPane textPane;
	private JTextField edtSearch;
	private JScrollPane scpList;
	private JSplitPane jsp;
	
	private NotePopupMenu notePopupMenu;
	
	private NoteEditPopupMenu noteEditPopupMenu;
	
	private JTextComponent currentTextComponent;
	
	private Note crtNote = null;
	
	public NoteTab(JPanel tabContent, JPopupMenu popupMenu, ActionListener listener, MouseListener mouseListener, NoteAction engine) {
		
		// The engine registers this tab as a NoteListener, which is how actionNotePerformed is
		// reached.
		super(JStickerMessages.App_TabNote,tabContent, popupMenu, listener, mouseListener,engine);
		
		// The edit popup is handed this tab; actionPerformed below handles its copy, cut and paste
		// commands.
		noteEditPopupMenu = new NoteEditPopupMenu(new JPopupMenu(),this);
		
		notePopupMenu = new NotePopupMenu(this.popupMenu,this.engine);
		
		engine.addListener(this);
	}
	
	public NoteTab(JPopupMenu popupMenu, ActionListener listener, MouseListener mouseListener, NoteAction engine) {
		this(new JPanel(), popupMenu, listener, mouseListener,engine);
	}

	public NoteTab(ActionListener listener, MouseListener mouseListener, NoteAction engine) {
		// With no popup given, a new one titled "Note" is used.
		this(new JPanel(), new JPopupMenu("Note"), listener, mouseListener,engine);
	}

	@Override
	public void make() {
		// The popups are filled only here, so calling remake again rebuilds the split pane without
		// adding menu items twice.
		noteEditPopupMenu.make();
		notePopupMenu.make();
		
		remake();
	}
	
	public void setNtEnabled(boolean enabled) {
		notePopupMenu.setNtEnabled(enabled );
	}

	/**
	 * Indices in NoteManager's full list, also after a search, when the model holds only the
	 * matches.
	 */
	public int[] getSelNote() {
		int[] sel = lstNotes.getSelectedIndices();
		// Example: the full list is A, B, C and the search "c" leaves only C; selecting row 0 maps
		// to indexOf(C), which is 2.
		for (int i = 0; i < sel.length; i++)
			sel[i] = NoteManager.manager.getNotes().indexOf(lstNotes.getModel().getElementAt(sel[i]));
		return sel;
	}

	private JPanel buildList() {

		edtSearch = new JTextField();
		edtSearch.addKeyListener(this);
		edtSearch.addMouseListener(mouseListener);
		edtSearch.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent evt) {
				maybeShowPopup(edtSearch, evt);
			}
			public void mouseReleased(MouseEvent evt) {
				maybeShowPopup(edtSearch, evt);
			}
		});

		Vector<Note> vctNotes = NoteManager.manager.getNotes();
		Vector<String> data = new Vector<String>(vctNotes.size());
		for (Note n : vctNotes)
			data.add(n.getCaption());
		// The model is given NoteManager's own vector; searching later replaces it through
		// setVctData.
		NoteListModel listModel = new NoteListModel(vctNotes);
		
		lstNotes = new JList(listModel);
		lstNotes.setCellRenderer(new NoteListColorCellRenderer());		
		lstNotes.addMouseListener(mouseListener);
		lstNotes.addListSelectionListener(this);

		scpList = new JScrollPane(lstNotes);

		// data holds one caption per note, so this holds only when there are notes. Selecting row
		// 0 fires valueChanged, which returns at once on the first build because textPane is still
		// null.
		if (data.size() > 0) {
			lstNotes.setSelectedIndex(0);
			crtNote = NoteManager.manager.getNote(0);
		}

		JPanel pnlContent = new JPanel(new GridBagLayout());
		// The search field fills horizontally in row 0, and the list fills both directions in row
		// 1.
		LayoutHelper.locator(pnlContent, edtSearch, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHEAST, 1.0, 0.0, 2, 2, 2, 2);
		LayoutHelper.locator(pnlContent, scpList, 0, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHEAST, 1.0, 1.0, 2, 2, 2, 2);
		return pnlContent;
	}

	private JPanel buidTextpane() {
		textPane = new JTextPane();
		
		textPane.addMouseListener(mouseListener);
		textPane.addKeyListener(this);
		// The pane stays disabled until there is a current note to show.
		textPane.setEnabled(false);

		textPane.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent evt) {
				maybeShowPopup(textPane, evt);
			}
			public void mouseReleased(MouseEvent evt) {
				maybeShowPopup(textPane, evt);
			}
		});
		
		if (crtNote != null) {
			textPane.setText(crtNote.getMessage());
			textPane.setEnabled(true);
		}

		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());
		LayoutHelper.locator(panel, new JScrollPane(textPane), 0, 0, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER,
				1.0, 1.0, 0, 0, 0, 0);
		return panel;
	}

	@Override
	public void valueChanged(ListSelectionEvent evt) {
		
		// Ignores selection events fired while the list is built before the pane exists.
		if(textPane==null) return;
		
		// Saves the pane text into the outgoing note before switching. Setting the pane back to
		// the same text and enabling it also lifts the disabled state left by an earlier failed
		// read.
		if (crtNote!=null) {
			crtNote.setMessage(textPane.getText());
			crtNote.setLoaded(true);
			NoteManager.manager.setLoaded(true);
			textPane.setText(crtNote.getMessage());
			textPane.setEnabled(true);
		}

		Note n = (Note)lstNotes.getSelectedValue();

		// nothing selected (e.g. a search without matches): keep the current note
		if(n==null) return;

		// Reselecting the current note stops here, so the text just copied into it is not replaced
		// by getNoteText.
		if(crtNote!=null && crtNote.equals(n)) return;

		try {
			// The message is stored before crtNote changes, so if the read throws, crtNote still
			// points at the previous note.
			n.setMessage(NoteManager.manager.getNoteText(n));
			crtNote = n;
			textPane.setText(crtNote.getMessage());
		} catch (IOException e) {
			// The pane keeps the current note and its text, and takes no edits until a note is read.
			textPane.setEnabled(false);
		}
		
		// Runs after a failed read too, and then shows the previous note's footer.
		setStatus();
	}
	
	@Override
	public void remake() {
		// Cleared first, so that while the list is rebuilt, valueChanged has no current note to
		// copy the old pane's text into.
		crtNote = null;
		
		jsp = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
		jsp.setDividerLocation(200);
		jsp.setContinuousLayout(true);
		jsp.setDividerSize(5);
		jsp.setLeftComponent(buildList());
		// The new model holds the full, unfiltered vector, so the selected index is also the
		// note's index in NoteManager.
		if ( lstNotes!=null ) {
			int x = lstNotes.getSelectedIndex();
			if ( x > -1 ) {
				Note n = NoteManager.manager.getNote(x);
				if ( n!=null )
					crtNote = n;
			}
		}
		// Built after crtNote is known, so the pane opens showing that note's message.
		jsp.setRightComponent(buidTextpane());
		
		((JPanel)object).removeAll();
		((JPanel)object).setLayout(new GridBagLayout());
		// The old content was cleared and the layout reset above; the split pane now fills the
		// whole panel.
		LayoutHelper.locator( ((JPanel)object),jsp,0,0,1,1,GridBagConstraints.BOTH,GridBagConstraints.CENTER,1.0,1.0,0,0,0,0);
		// laid out again also when no tab change follows, e.g. after the note dialog
		((JPanel)object).revalidate();
		
		setStatus();
	}
	
	public void setStatus() {
		// Does nothing while no note is current or the main window is not yet set.
		if ( crtNote==null ) return;
		if ( StartApp.mainFace==null ) return;
		try {
			// The footer must parse as an int. For a footer of "abc", or null, parseInt throws
			// NumberFormatException and the label is cleared.
			StartApp.mainFace.statusBar.getLblLeft().setText(DataHelper.getData(Integer.parseInt(crtNote.getFooter())));
		} catch ( NumberFormatException e ) {
			StartApp.mainFace.statusBar.getLblLeft().setText("");
		}
	}
	
	/**
	 * Tells whether the given source is the notes list.
	 */
	public boolean wasClicked(Object source) {
		return lstNotes.equals(source);
	}

	@Override
	public void keyPressed(KeyEvent evt) {
		;
	}

	@Override
	public void keyReleased(KeyEvent evt) {
		// Each key release in the pane copies all of its text into the current note and flags both
		// the note and NoteManager.
		if (evt.getSource().equals(textPane)) {
			crtNote.setMessage(textPane.getText());
			crtNote.setLoaded(true);
			NoteManager.manager.setLoaded(true);
			
		} else if (evt.getSource().equals(edtSearch)) {
			
			// The position is kept so the same row can be reselected after filtering.
			int pos = lstNotes.getSelectedIndex();
			
			Vector<Note> vctNotes = NoteManager.manager.getNotes();
			Vector<Note> data = new Vector<Note>();
			
			String prefix = edtSearch.getText();
			
			for (Note n : vctNotes) {
				// An empty prefix matches every note; "sh" matches "Shopping" but not "Fish".
				if (n.getCaption().toLowerCase().startsWith(prefix.toLowerCase()))
					data.add(n);
			}

			lstNotes.removeAll();
			((NoteListModel) lstNotes.getModel()).setVctData(data);
			lstNotes.updateUI();
			
			// The old index is clamped to the last match. For example, index 3 with two matches
			// becomes 1, and with no matches it becomes -1.
			if(pos>=data.size())
				pos = data.size()-1;
			
			lstNotes.setSelectedIndex(pos);
						
			// Called directly because valueChanged ignores its event. It saves the pane text and
			// loads the newly selected match; if the listener has already run, this call stops at
			// the same-note check.
			valueChanged(null);
		}
	}

	@Override
	public void keyTyped(KeyEvent evt) {}
	
	/*
	 * show the edit popup menu on a popup trigger
	 */
	private void maybeShowPopup(JTextComponent textComponent, MouseEvent evt) {
		 // Checked on both press and release, because platforms differ on which mouse event is the
		 // popup trigger.
		 if (evt.isPopupTrigger()) {
			 // Recorded so that copy, cut and paste in actionPerformed act on the component the
			 // menu was opened over.
			 this.currentTextComponent = textComponent;
			 ((JPopupMenu)noteEditPopupMenu.getObject()).show(textComponent, evt.getX(), evt.getY());
		 }
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		String cmd = evt.getActionCommand();
		
		if ("note.copy".equals(cmd)) {	
			currentTextComponent.copy();
		} else if ("note.cut".equals(cmd)) {
			currentTextComponent.cut();
		} else if ("note.paste".equals(cmd)) {
			currentTextComponent.paste();
		}
		
		// After a cut or paste in the search field, a synthetic key release reruns the filter so
		// the list matches the new text.
		if (currentTextComponent.equals(edtSearch)) {
			/*for updating result on the list to keep synchronized with the search expression
			 * in searchEditText 
			 */
			KeyEvent keyEvent = new KeyEvent(edtSearch, 1, 0L, 0, 0, ' ');
			keyReleased(keyEvent);
		}

		// Every command, including the edit ones, is also passed to the engine, and NoteManager is
		// flagged.
		engine.actionPerformed(evt);
		NoteManager.manager.setLoaded(true);
	}

	@Override
	public void actionNotePerformed(NoteEvent evt) {
		
		// Events that arrive before the pane exists are ignored.
		if(null==textPane) return;
		
		// With no current note, the list's selection is adopted; with no selection either, nothing
		// is stored.
		if (null==crtNote) {
			Note n = (Note) lstNotes.getSelectedValue();
			if(null==n) return;
			crtNote = n;
		}
		
		// marked loaded, as typing does, so the next store writes the pane's text
		crtNote.setMessage(textPane.getText());
		crtNote.setLoaded(true);

	}

	@Override
	public void run() {}
	
	@Override
	public Icon getIcon() {
		// Supplies the tab's icon.
		return ResourceRegister.getRegister().getIcon("ICON_NOTE");
	}

}
