package org.brivelix.eoraptor.xswing.wizard;

import java.awt.event.ActionListener;
import java.util.Map;

import org.brivelix.eoraptor.xswing.wizard.page.WizardCaptionPane;
import org.brivelix.eoraptor.xswing.wizard.page.WizardContentPane;
import org.brivelix.eoraptor.xswing.wizard.page.WizardControlPane;
import org.brivelix.eoraptor.xswing.wizard.page.WizardLogoPane;

/**
 * Interface to be implemented by a <code>WizardPage</code>.
 * <p>
 * Example:
 * <pre>
 * public class DemoWizardPageA extends WizardPage {
 * 
 *   public static final String PAGE_ID = "PAGE_A";
 *   
 *   public boolean canGoNext() {
 *     return true;  // Page A can go to Page B
 *   }
 *   
 *   public boolean canFinish() {
 *   	return false;  // Only Page B can Finish
 *   }
 *   
 *   public String getId() {
 *     return PAGE_ID;  // Page Identifier (used by a Wizard)
 *   }
 *   
 *   public String getNextPage() {
 *     return DemoWizardPageB.PAGE_ID;  // Next Page (used by a Wizard)
 *   }
 *   
 *   public void actionPerformed(ActionEvent evt) {
 *     //...
 *   }
 *   
 *   public void buildPage() {
 *     captionPane.setText(Messages.getString("DemoWizardPageA.caption")); //$NON-NLS-1$
 * 		captionPane.setDescription(Messages.getString("DemoWizardPageA.description")); //$NON-NLS-1$
 * 		captionPane.setIcon(ResourceManager.getImage("images/head_shell32_160.gif")); //$NON-NLS-1$
 * 		logoPane.setIcon(ResourceManager.getImage("images/logo_shell32_160_90.gif")); //$NON-NLS-1$
 *	  }
 * }
 * 
 * 
 * public class DemoWizardPageB extends WizardPage {
 * 
 *   public static final String PAGE_ID = "PAGE_B";
 *   
 *   public boolean canGoNext() {
 *     return false;  // Page B is the last page
 *   }
 *   
 *   public boolean canFinish() {
 *   	return true;  // Only Page B can Finish
 *   }
 *   
 *   public String getId() {
 *     return PAGE_ID;  // Page Identifier (used by a Wizard)
 *   }
 *   
 *   public String getNextPage() {
 *     return null;  // Next Page (used by a Wizard)
 *   }
 *   
 * }
 * 
 * </pre>
 * 
 *
 */
public interface IWizardPage extends ActionListener {

	/**
	 * Obtain the page's ID. This method is called to determine order of
	 * pages. <b>CAUTION!</b> The created IDs must be <b>Unique</b>,
	 * otherwise the behavior of the wizard is unpredictable.
	 * 
	 * @return the page identifier to be matched with a "getNextPage()"
	 */
	public String getId();

	/**
	 * Returns the caption pane associated with this page.
	 * 
	 * @return a caption pane instance
	 */
	public WizardCaptionPane getCaptionPane();

	/**
	 * Returns the logo pane associated with this page.
	 * 
	 * @return a logo pane instance
	 */
	public WizardLogoPane getLogoPane();

	/**
	 * Returns the content pane associated with this page. A UI component for
	 * drawing the content of the page will be locate here.
	 * 
	 * @return a content pane instance
	 */
	public WizardContentPane getContentPane();

	/**
	 * Returns the control pane associated with this page.
	 * 
	 * @return a control pane instance
	 */
	public WizardControlPane getControlPane();

	/**
	 * Tests if the current wizard page can go back to the previous page.
	 * 
	 * @return <code>true<code> iff going back to the previous page is allowed, or <code>false<code> otherwise.
	 */
	public boolean canGoPrevious();

	/**
	 * Tests if the current wizard page can advance. This is only useful if the
	 * transition from the current page to the next page does not depend on
	 * information collected from the current page.
	 * 
	 * @return <code>true<code> iff advancing to the next page is allowed, or <code>false<code> otherwise.
	 */
	public boolean canGoNext();

	/**
	 * Tests if the current wizard page can close the wizard. This is only
	 * useful if the transition from the current page to the next page does not
	 * depend on information collected from the current page.
	 * 
	 * @return <code>true<code> iff finishing the wizard is allowed, or <code>false<code> otherwise.
	 */
	public boolean canFinish();

	/**
	 * Sets the error message associated with this page.
	 * 
	 * @param msg
	 *            the error message to display
	 */
	public void setError(String msg);

	/**
	 * This method shows the error message associated with this page.
	 */
	public void showError();

	/**
	 * Obtain the page's ID of the "next page".
	 * 
	 * @return the page identifier as returned by the next page's getId().
	 */
	public String getNextPage();

	/**
	 * Obtain the page's ID of the "previous page".
	 * 
	 * @return the page identifier as returned by the previous page's getId().
	 */
	public String getPreviousPage();

	/**
	 * Sets the page's ID of the "previous page".
	 * 
	 * @param pageId
	 *            the page identifier to be returned by "getPreviousPage()"
	 */
	public void setPreviousPage(String pageId);

	/**
	 * Sets the map of options to be shared among all the wizard pages.
	 * <p>
	 * This is usefull if you want pass data from a page to another page.
	 * 
	 * @param mapOptions a map of options
	 */
	public void setMapOptions(Map<String, Object> mapOptions);

	/**
	 * This method is used to execute the proper actions before visualizing the current page.
	 * <p>
	 * It is strongly recommended to set here the Caption, Description and Icon to be displayed throught the ui.
	 */
	public void buildPage();
}
