package org.brivelix.jsticker.ui.panel;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import org.brivelix.jsticker.beans.Alarm;
import org.brivelix.jsticker.beans.Bean;
import org.brivelix.jsticker.beans.Sticker;
import org.brivelix.jsticker.core.ConstHelper;
import org.brivelix.jsticker.core.DataHelper;
import org.brivelix.jsticker.core.ResourceRegister;
import org.brivelix.jsticker.sticker.core.STICKER;
import org.brivelix.jsticker.ui.JStickerMessages;

/**
 * Definizione della finestra colorata dello sticker.
 */
public class ColoredStickerPane extends AbstractStickerPane {
	
	/**
	 * Serial Version Unique Identify
	 */
	private static final long serialVersionUID = 1;
	
	/**
	 * Colore scuro per il disegno del resizeHandler
	 */
	protected Color resizeColor = new Color(195,195,130);
	
	/**
	 * Builds a pane with no bean and zero line width. Only the default background is set.
	 */
	public ColoredStickerPane(){
		this(null, 0);
	}

	public ColoredStickerPane(Bean bean, int lineWidth) {
		super(bean, lineWidth);
	}
	
	//------------------------------------------
	// - Inizilizzazione
	//------------------------------------------
	@Override
	protected void init(){
		// A striped value of 20 switches the text to the palette foreground. Otherwise it stays
		// the black set in setBean. The background is re-read from the bean on every paint.
		if (bean != null){
			if (bean.getStriped()==20)
				foreground = ConstHelper.StickerPane.getStickerForegroud(bean.getColored());
			background = ConstHelper.StickerPane.getStickerBackgroud(bean.getColored());
		}
	}
	
	//------------------------------------------
	// - METODI DI GESTIONE.
	//------------------------------------------
	/**
	 * Disegna il body nel rettangolo passato.
	 * @param g
	 */
	public void paintBody(Graphics g){
		// Disegna un rettangolo delle dimensioni del pannello...
		drawRectangle(g, bodyRect);
		// Lines are recomputed on every paint, so message or width changes show without extra
		// calls.
		computeLines();
		g.setFont(ConstHelper.StickerPane.FONT_MESSAGE);
		g.setColor(foreground);
		// The first baseline sits one line height below the header's bottom edge. Every line
		// starts at x = 7.
		int yy = headerRect.x + headerRect.height + lineHeight;
		Iterator<String> it = vctLines.iterator();
		while(it.hasNext()){
			g.drawString(it.next(), 7, yy);
			yy+=lineHeight;
		}		
	}
	
	/**
	 * Paint del footer
	 * @param g
	 */
	public void paintFooter(Graphics g){
		// Disegna un rettangolo delle dimensioni del pannello...
		fillRectangle(g, background, footerRect.x, footerRect.y, getHeight()-1, getWidth()-1);
		// se è striped disegna le righe di tratteggio
		if (bean != null && bean.getStriped() == 20){
			int ratio = 3;
			// Righe orizzontali di tratteggio
			g.setColor(Color.lightGray);				
			// Hatch lines are drawn every 3 px. For a footer height of 20, i runs 1 to 6, giving
			// lines at y + 3 through y + 18.
			for(int i=1; i < ((footerRect.height / ratio)+1); i++)
				g.drawLine(1, footerRect.y+(i * ratio), getWidth()-2, footerRect.y + (i * ratio));
		}
		int footerX=10;
		// The footer text, frame, button and resize grip are drawn only when the footer string is
		// non-empty.
		if (bean != null && bean.getFooter()!=null && bean.getFooter().length()>0){			
			g.setFont(ConstHelper.StickerPane.FONT_FOOTER);
			FontMetrics fm = getFontMetrics(ConstHelper.StickerPane.FONT_FOOTER);
			drawRectangle(g, footerRect);
			String footer="";			
			// .. Diversa è la gestione del footer per ogni tipo di bean
			if (bean instanceof Alarm){
				footer=bean.getFooter();
				// An alarm with a link gets a 46x12 button at the left, and its footer text moves
				// right to x = 55.
				if (((Alarm)bean).getLink() !=null && ((Alarm)bean).getLink().length()>0){
					// TO-DO: gestire largheza dinamica per il pulsante.
					fillRectangle(g, background, 5, getHeight()-16, 12, 46);
					g.setColor(foreground);
					g.drawString(JStickerMessages.App_ButtonShow, 7, getHeight()-(fm.getDescent()*2));
					footerX=55;
				}
			} else if (bean instanceof Sticker) {
				try {
					String period = "";
					// For a Sticker the footer holds an int date. It is shown formatted, followed
					// by the difference from today in brackets. An empty "()" of length 2 is
					// dropped.
					footer = DataHelper.getData(Integer.parseInt(bean.getFooter()));
					period = "("+DataHelper.dataDiff( Integer.parseInt(bean.getFooter()), DataHelper.getIntData() )+")";
					if (period.length()<=2)
						period=""; 
					footer+=" "+period;
				} catch (NumberFormatException e) {
					// A footer that is not a number shows as an empty string, but the grip is
					// still drawn.
					footer="";
				}		
				// Se non è un allarme reimposta resize drawer
				g.setColor(resizeColor); 
				// Aggiunge il quadrato di ridimensionamento NON posizionato.
				g.drawLine(getWidth()-9, getHeight(), getWidth(), getHeight()-9);
				// Two diagonals at the bottom-right corner form the resize grip.
				g.drawLine(getWidth()-15, getHeight(), getWidth(), getHeight()-15);
			}
			// Testo del footer
			g.setColor(foreground);		
			g.drawString(footer, footerX, getHeight()-(fm.getDescent()*2));
		}
	}
	
	/**
	 * Disegna l'header nel rettangolo passato.
	 * @param g
	 */
	public void paintHeader(Graphics g){
		// Disegna un rettangolo delle dimensioni del pannello...
		drawRectangle(g, headerRect);
		// se è striped disegna le righe di tratteggio
		if (bean != null && bean.getStriped() == 20){
			int ratio = 3;
			// Righe orizzontali di tratteggio
			g.setColor(Color.lightGray);				
			// The header stripes use the same 3 px step as the footer, starting at y = 3.
			for(int i=1; i < ((headerRect.height / ratio)+1); i++)
				g.drawLine(1, i * ratio, getWidth()-2, i * ratio);
		}
		// cancella l'angolo in alto a destra
		fillRectangle( g, background, getWidth()-15, 4, 10, 10);
		// pulsante in alto a destra
		g.setColor(darkColor);
		// X Button
		g.drawLine(getWidth()-13, 6, getWidth()-7, 12);
		// The top-right 10x10 area is cleared first, so the X close mark is drawn on a plain
		// background.
		g.drawLine(getWidth()-13, 12, getWidth()-7, 6);
		// Pin e indicatore di priorità del cartellino
		if (bean instanceof Sticker){
			// Pin
			Icon pinImage = ((Sticker)bean).isOnTop() ? 
					ResourceRegister.getRegister().getIcon("ICON_PININ") : 
						ResourceRegister.getRegister().getIcon("ICON_PINOUT");			
			// The register must return an ImageIcon here, or the cast throws ClassCastException.
			g.drawImage(((ImageIcon)pinImage).getImage(), getWidth()-33, 4, null);

			// Indicatore di priorità
			fillRectangle(g, STICKER.StickerPriority.COLORS[((Sticker)bean).getPriority()], 4, 4, 10, 10);
			g.setColor(darkColor);
		}
		g.setColor(foreground);		
		g.setFont(ConstHelper.StickerPane.FONT_CAPTION);
		FontMetrics fm = getFontMetrics(ConstHelper.StickerPane.FONT_CAPTION);
		if (bean != null)
			g.drawString(bean.getCaption(), 20, (fm.getHeight() > 14 ? fm.getHeight() : 14 ));
	}
}
