package org.brivelix.eoraptor.xswing.wizard;

import java.util.Map;

import org.brivelix.eoraptor.xswing.wizard.page.WizardCaptionPane;
import org.brivelix.eoraptor.xswing.wizard.page.WizardContentPane;
import org.brivelix.eoraptor.xswing.wizard.page.WizardControlPane;
import org.brivelix.eoraptor.xswing.wizard.page.WizardLogoPane;

/**
 * Implements a <code>IWizardPage</code>.
 * 
 * <p>
 * This class has internal ui elements that can be used during the implementation of the concrete wizard page, each one
 * is objetified by a dedicated subclass:
 * <ul>
 * <li><code>WizardCaptionPane</code> this ui element is intended to show a caption at north wizard and to show error
 * messages.
 * <li><code>WizardContentPane</code> this ui element is intended to be locates at center.
 * <li><code>WizardLogoPane</code> this ui element is intended to be locates at west.
 * <li><code>WizardControlPane</code> this ui element is intended to show the control button at south, (Help, Prev,
 * Next and Cancel)
 * </ul>
 * 
 *
 */
public abstract class WizardPage implements IWizardPage {

	/**
	 * The <code>PAGE_ID</code> default is used to uniquely identify this page.
	 */
	public static final String PAGE_ID = "WIZARD_PAGE";

	/**
	 * The caption ui component associated.
	 */
	protected WizardCaptionPane captionPane;
	/**
	 * The content ui component associated.
	 */
	protected WizardContentPane contentPane;
	/**
	 * The logo ui component associated.
	 */
	protected WizardLogoPane logoPane;
	/**
	 * The control ui component associated.
	 */
	protected WizardControlPane controlPane;

	/**
	 * The options map to be shared with other wizard pages.
	 */
	protected Map<String, Object> mapOptions;

	/**
	 * The flag to know if the page has been initialized.
	 */
	protected boolean isInit = false;

	/**
	 * Internal storage of the ID of the previous page.
	 */
	private String previousPage;

	/**
	 * It creates a wizard page with its caption, content, logo and control panes.
	 */
	protected WizardPage() {
		// Panes are created eagerly, so the getters return non-null unless a subclass reassigns
		// the fields.
		super();

		captionPane = new WizardCaptionPane();
		contentPane = new WizardContentPane();
		logoPane = new WizardLogoPane();
		controlPane = new WizardControlPane();
	}

	/**
	 * {@inheritDoc}
	 */
	public void buildPage() {
		// Initialization is done!
		isInit = true;
	}

	/**
	 * {@inheritDoc}
	 */
	public WizardCaptionPane getCaptionPane() {
		return captionPane;
	}

	/**
	 * {@inheritDoc}
	 */
	public WizardContentPane getContentPane() {
		return contentPane;
	}

	/**
	 * {@inheritDoc}
	 */
	public WizardLogoPane getLogoPane() {
		return logoPane;
	}

	/**
	 * {@inheritDoc}
	 */
	public WizardControlPane getControlPane() {
		return controlPane;
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean canFinish() {
		// Defaults: a page can go next and previous but cannot finish. Override these per page.
		return false;
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean canGoNext() {
		return true;
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean canGoPrevious() {
		return true;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setError(String error) {
		// Only stores the message; showError must be called to display it.
		if (captionPane != null)
			captionPane.setError(error);
	}

	/**
	 * {@inheritDoc}
	 */
	public void showError() {
		// This will cause to show the error alert using the caption pane
		if (captionPane != null)
			captionPane.showError();
	}

	/**
	 * {@inheritDoc}
	 */
	public String getPreviousPage() {
		return previousPage;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setPreviousPage(String pageId) {
		// WizardDialog passes the ID of the page left on NEXT, and null when this page is left
		// through PREV.
		previousPage = pageId;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setMapOptions(Map<String, Object> mapOptions) {
		// Stores the reference, not a copy, so all pages share the dialog's map.
		this.mapOptions = mapOptions;
	}
}
