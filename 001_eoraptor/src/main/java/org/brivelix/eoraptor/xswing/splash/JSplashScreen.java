package org.brivelix.eoraptor.xswing.splash;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JWindow;

/**
 * <p>
 * Visual component which should be shown during the startup of the main application.
 * </p>
 */
public class JSplashScreen extends JWindow implements MouseMotionListener, MouseListener {

	private static final long serialVersionUID = 1L;
	/** Screen dimension */
	Dimension screenSize;
	/** JWindow's content */
	Container content;
	/** Panel containing splash's image */
	Splash splash;
	/** Label to show */
	MyLabel myLabel;

	/** Default image size */
	public final static Dimension dimImg = new Dimension(480, 360);
	/** Height for the information display */
	public final static Dimension dimLabel = new Dimension(480, 20);
	/** Used to rellocate window */
	public static Point mousePoint = null;

	/**
	 * 
	 * <p>
	 * Constructor
	 * </p>
	 *
	 * @param image
	 * 
	 */
	public JSplashScreen(String image) {
		// The name is resolved by Class.getResource, so a path without a leading "/" is looked up
		// relative to this class's package.
		this(new ImageIcon(JSplashScreen.class.getResource(image)));
	}

	/**
	 * 
	 * <p>
	 * Constructor
	 * </p>
	 * 
	 */
	public JSplashScreen(Image image) {
		this(new ImageIcon(image));
	}

	/**
	 * 
	 * <p>
	 * Constructor
	 * </p>
	 * 
	 */
	public JSplashScreen(ImageIcon image) {

		super.addMouseMotionListener(this);
		super.addMouseListener(this);
		
		screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		JLabel label = new JLabel(image);
		label.setBackground(Color.white);
		super.setBackground(Color.white);

		// The window is the image plus a 20-pixel message strip below it. A 480x360 image gives a
		// 480x380 window.
		super.setSize(image.getIconWidth(), image.getIconHeight() + (int) dimLabel.getHeight());
		// Centres the window, so it must run after setSize. On a 1920x1080 screen a 480x380 window
		// lands at (720, 350).
		super.setLocation(screenSize.width / 2 - super.getWidth() / 2, screenSize.height / 2 - super.getHeight() / 2);

		splash = new Splash(image);
		// Mouse events over a child Canvas go to that canvas, not the window, so both children
		// need these listeners for dragging to work.
		splash.addMouseMotionListener(this);
		splash.addMouseListener(this);

		myLabel = new MyLabel();
		myLabel.addMouseMotionListener(this);
		myLabel.addMouseListener(this);

		// Must run after myLabel exists. setMessage is final, so calling it from the constructor
		// cannot reach a subclass override.
		setMessage("Start:");

		content = super.getContentPane();
		content.setBackground(Color.white);
		content.add(splash, BorderLayout.CENTER);
		content.add(myLabel, BorderLayout.SOUTH);

		super.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		// The constructor shows the window; callers get a visible splash as soon as it returns.
		super.setVisible(true);
		
	}

	/**
	 * 
	 * <p>
	 * Builds the message to be displayed
	 * </p>
	 * 
	 */
	final public void setMessage(String msg) {
		myLabel.print(msg);
	}

	/**
	 * 
	 * <p>
	 * Show the specified message
	 * </p>
	 * 
	 */
	public void print(String msg) {
		myLabel.print(msg);
	}

	/** 
	 * {@link MouseMotionListener#mouseDragged(java.awt.event.MouseEvent)}
	 */
	public void mouseDragged(MouseEvent evt) {
		Point point = getLocation();
		// Needs mousePoint from the preceding mousePressed. Both points are in the source
		// component's coordinates, so their difference is the drag distance.
		setLocation(point.x + evt.getX() - mousePoint.x, point.y + evt.getY() - mousePoint.y);
	}

	/** 
	 * {@link MouseMotionListener#mouseMoved(java.awt.event.MouseEvent)}
	 */
	public void mouseMoved(MouseEvent evt) {
	}

	/** 
	 * {@link MouseListener#mouseClicked(java.awt.event.MouseEvent)}
	 */
	public void mouseClicked(MouseEvent evt) {
		// Ctrl + Alt held down during a left double click
		int mask = MouseEvent.CTRL_DOWN_MASK | MouseEvent.ALT_DOWN_MASK;

		int clickCount = evt.getClickCount();
		int modifiers = evt.getModifiersEx();
		if (clickCount == 2 && evt.getButton() == MouseEvent.BUTTON1 && (modifiers & mask) == mask) {
			System.err.println("am evenimetul");
		}

	}

	/** 
	 * {@link MouseListener#mouseEntered(java.awt.event.MouseEvent)}
	 */
public void mouseEntered(MouseEvent evt) {
	}

	/** 
	 * {@link MouseListener#mouseExited(java.awt.event.MouseEvent)}
	 */
public void mouseExited(MouseEvent evt) {
	}

	/** 
	 * {@link MouseListener#mousePressed(java.awt.event.MouseEvent)}
	 */
public void mousePressed(MouseEvent evt) {
		// The hand cursor marks a drag in progress; mouseReleased restores the wait cursor set in
		// the constructor.
		setCursor(new Cursor(Cursor.HAND_CURSOR));
		// mousePoint is static, so it is shared by every splash instance.
		mousePoint = evt.getPoint();
	}

	/** 
	 * {@link MouseListener#mouseReleased(java.awt.event.MouseEvent)}
	 */
public void mouseReleased(MouseEvent evt) {
		setCursor(new Cursor(Cursor.WAIT_CURSOR));
	}

}
