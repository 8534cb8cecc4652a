package org.brivelix.jsticker.personal.ui;

import java.io.Serializable;

import javax.swing.JButton;

import org.brivelix.jsticker.ui.model.Make;

public class PersonalToolbar extends Make  implements Serializable {
	
	private static final long serialVersionUID = 1L;
	private JButton btnPrsAdd;
	private JButton btnPrsEdt;
	private JButton btnPrsRmv;

	public PersonalToolbar(Object object, PersonalAction psAction) {
		super(object, psAction);
	}
	
	public void make() {
		
	}
	
	/**
	 * Only edit and remove follow b; add keeps its current state.
	 */
	public void setEnabled(boolean b) {
		btnPrsEdt.setEnabled(b);
		btnPrsRmv.setEnabled(b);
	}

	public void setVisible(boolean b) {
		btnPrsAdd.setVisible(b);
		btnPrsEdt.setVisible(b);
		btnPrsRmv.setVisible(b);
	}

	public void remake() {
	}

}
