package org.brivelix.eoraptor.xswing.sheet;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.Timer;

/**
 * A borderless window owned by a dialog that shows a panel. Callers set its size and place before
 * showSheet, which rolls the window down to that height a few pixels at a time.
 */
public class JSheet extends JWindow implements ActionListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Milliseconds between two steps of the roll
	 */
	private static final int DELAY = 15;

	private Timer timer;

	private int step;

	private int height;

	/**
	 * @param owner the dialog the sheet belongs to
	 * @param content the panel to show
	 * @param step how many pixels the sheet grows at each step while it opens
	 */
	public JSheet(JDialog owner, JPanel content, int step) {
		super(owner);
		this.step = step;
		this.timer = new Timer(DELAY, this);
		getContentPane().add(content, BorderLayout.CENTER);
	}

	/**
	 * Shows the sheet with no height and lets it grow to the height it was given.
	 */
	public void showSheet() {
		this.height = getHeight();
		setSize(getWidth(), 0);
		setVisible(true);
		this.timer.start();
	}

	public void hideSheet() {
		this.timer.stop();
		setVisible(false);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		int h = Math.min(getHeight() + this.step, this.height);
		setSize(getWidth(), h);
		validate();
		if (h == this.height) {
			this.timer.stop();
		}
	}
}
