package org.brivelix.eoraptor.xswing.wizard;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

import org.brivelix.eoraptor.xswing.commons.LayoutHelper;
import org.brivelix.eoraptor.xswing.wizard.event.WizardEvent;
import org.brivelix.eoraptor.xswing.wizard.event.WizardListener;

/**
 * 
 * The wizard dialog contains Wizard Pages and enables the user to traverse through the pages to Finish or to Cancel.
 * 
 *
 */
public class WizardDialog extends JDialog implements ActionListener {

	/**
	 * Generated serial version.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The action identifier before action performed.
	 */
	private static final int BEFORE = 0;
	/**
	 * The action identifier after action performed.
	 */
	private static final int AFTER = 1;
	/**
	 * The action identifier for finish.
	 */
	private static final int FINISH = 2;

	/**
	 * The registered wizard pages.
	 */
	private Map<String, IWizardPage> wizardPages = new LinkedHashMap<String, IWizardPage>();
	/**
	 * The registered wizard listener
	 */
	private List<WizardListener> wizardListeners = new Vector<WizardListener>();
	/**
	 * The current wizard page
	 */
	private IWizardPage currentPage;
	/**
	 * The map of options to be shared among the wizard pages.
	 */
	private Map<String, Object> mapOptions = new LinkedHashMap<String, Object>();

	/**
	 * It creates a wizard dialog.
	 * 
	 * <code>owner</code> The frame from which the dialog is displayed.
	 */
	public WizardDialog(JFrame owner) {
		// Modal dialog: the first setVisible(true) in update does not return until the dialog is
		// hidden, so execute blocks its caller.
		super(owner, true);
		init();
	}

	/**
	 * It merely decalres the Wizard Layout to be able to use a GBC.
	 */
	private void init(){
		Container cont = getContentPane();
		cont.setLayout(new GridBagLayout());
	}

	/**
	 * Registers a wizard listener.
	 * 
	 * @param listener the listener to add
	 */
	public void addWizardListener(WizardListener listener) {
		wizardListeners.add(listener);
	}

	/**
	 * Unregisters a wizard listener.
	 * 
	 * @param listener the listener to remove
	 */
	public void removeWizardListener(WizardListener listener) {
		wizardListeners.remove(listener);
	}

	/**
	 * Adds a wizard page to the wizard dialog.
	 * <p>
	 * The page receives the wizard's map of options, shared among all the pages.
	 * 
	 * @param page the page to be added
	 */
	public void addPage(IWizardPage page){
		// Every page gets the same map instance, so values one page puts in are visible to the
		// others.
		page.setMapOptions(mapOptions);
		// Pages are keyed by ID. A duplicate ID replaces the earlier page, and LinkedHashMap keeps
		// the slot of the first insertion.
		wizardPages.put(page.getId(), page);
	}

	/**
	 * It executes the visibility workflow of the registered wizard pages.
	 */
	public void execute(){
		// With no pages registered, nothing is shown.
		if (wizardPages.values().size() > 0){
			// The first page added is the start page, by LinkedHashMap insertion order.
			currentPage = wizardPages.values().iterator().next();
			currentPage.buildPage();
			if (currentPage != null){
				update();
			}
		}
	}

	/**
	 * It finishes the wizard dialog closing the dialog window.
	 */
	public void finish(){
		setVisible(false);
	}

	/**
	 * Update UI
	 */
	private void update(){
		// A new panel is built on each call. The listener added below is removed again before a
		// page is left, so no control pane holds this dialog twice.
		Container cont = new JPanel(new GridBagLayout());
		getContentPane().removeAll();

		// Add Action Listeners
		currentPage.getControlPane().addActionListener(this);

		// Add Caption
		if (currentPage.getCaptionPane() != null){
			// Grid: caption spans both columns of row 0, logo (column 0) and content (column 1)
			// share row 1, and controls span row 2.
			LayoutHelper.locator(cont, currentPage.getCaptionPane(),
					0, 0,
					2, 1,
					GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH,
					0.5, 0.0,
					1, 1,
					0, 1);
		}

		// Add Logo
		if (currentPage.getLogoPane() != null){
			LayoutHelper.locator(cont, currentPage.getLogoPane(),
					0, 1,
					1, 1,
					GridBagConstraints.VERTICAL, GridBagConstraints.WEST,
					0.0, 0.2,
					1, 1,
					0, 0);
		}

		// Add Content
		LayoutHelper.locator(cont, currentPage.getContentPane(),
				1, 1,
				1, 1,
				GridBagConstraints.BOTH, GridBagConstraints.WEST,
				0.5, 0.5,
				1, 1,
				0, 1);

		// Add Control
		LayoutHelper.locator(cont, currentPage.getControlPane(),
				0, 2,
				2, 1,
				GridBagConstraints.BOTH, GridBagConstraints.WEST,
				0.5, 0.0,
				1, 1,
				1, 1);

		setContentPane(cont);
		// If the dialog is already visible this only refreshes it. On the first call it blocks,
		// because the dialog is modal.
		setVisible(true);
	}

	/**
	 * {@inheritDoc}
	 */
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();

		// CANCEL
		if(WizAction.CANCEL.equals(cmd)){
			// Listeners get the about-to event while the dialog is still visible, and the after
			// event once it is hidden.
			fireWizardEvent(e, BEFORE);
			setVisible(false);
			fireWizardEvent(e, AFTER);
		}
		// NEXT
		else if(WizAction.NEXT.equals(cmd)){
			// If the page refuses Next but can finish, the same button press is reported to
			// listeners as FINISH.
			if (currentPage.canGoNext()){
				fireWizardEvent(e, BEFORE);
				// Detached from the old page here and reattached to the new one by update.
				currentPage.getControlPane().removeActionListener(this);
				currentPage.actionPerformed(e);

				// getNextPage must return the ID of a registered page.
				IWizardPage tmpPage = wizardPages.get(currentPage.getNextPage());
				tmpPage.buildPage();
				// The back link is stored on the target page, so PREV retraces the path actually
				// taken, not the registration order.
				tmpPage.setPreviousPage(currentPage.getId());
				currentPage = tmpPage;

				update();
				fireWizardEvent(e, AFTER);
			}
			else if (currentPage.canFinish()) {
				fireWizardEvent(e, FINISH);
			}
		}
		// PREV
		else if(WizAction.PREV.equals(cmd)){
			// The first page has no previous page to go back to.
			if (currentPage.canGoPrevious() && currentPage.getPreviousPage() != null){
				fireWizardEvent(e, BEFORE);
				currentPage.getControlPane().removeActionListener(this);
				currentPage.actionPerformed(e);

				IWizardPage tmpPage = wizardPages.get(currentPage.getPreviousPage());
				tmpPage.buildPage();
				// Clears the link on the page being left; NEXT sets it again if that page is
				// entered later.
				currentPage.setPreviousPage(null);
				currentPage = tmpPage;

				update();
				fireWizardEvent(e, AFTER);
			}
		}
		// HELP
		else if(WizAction.HELP.equals(cmd)){
			// HELP only notifies listeners; the dialog itself shows nothing.
			fireWizardEvent(e, BEFORE);
			fireWizardEvent(e, AFTER);
		}
	}

	/**
	 * Notifies all listeners that have registered interest for notification on this event type.
	 * 
	 * @param e
	 *            The generated action event
	 * @param type
	 *            The action event type (BEFORE, AFTER or FINISH)
	 */
	protected void fireWizardEvent(ActionEvent e, int type){
		String cmd = e.getActionCommand();
		// Carries the button event's source, ID and command; the command selects which listener
		// method is called below.
		WizardEvent event = new WizardEvent(e.getSource(), e.getID(),
				e.getActionCommand());

		// FINISH is dispatched only for NEXT; any other command and type pair calls nothing.
		for(WizardListener listener: wizardListeners){
			// CANCEL
			if(WizAction.CANCEL.equals(cmd)){
				if (BEFORE == type)
					listener.aboutToCancel(event);
				else if (AFTER == type)
					listener.cancel(event);
			}
			// PREV
			else if(WizAction.PREV.equals(cmd)){
				if (BEFORE == type)
					listener.aboutToGoPrevious(event);
				else if (AFTER == type)
					listener.previous(event);
			}
			// NEXT
			else if(WizAction.NEXT.equals(cmd)){
				if (BEFORE == type)
					listener.aboutToGoNext(event);
				else if (AFTER == type)
					listener.next(event);
				else if (FINISH == type)
					listener.finish(event);
			}
			// HELP
			else if(WizAction.HELP.equals(cmd)){
				if (BEFORE == type)
					listener.aboutToHelp(event);
				else if (AFTER == type)
					listener.help(event);
			}
		}
	}

	/**
	 * Returns the wizard' map of options to be shared among its pages.
	 * 
	 * @return a map of options
	 */
	public Map<String, Object> getMapOptions() {
		// Returns the live shared map, the same instance the pages hold.
		return mapOptions;
	}
}
