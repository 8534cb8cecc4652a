package org.brivelix.jsticker.ui.panel;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.JPanel;

import org.brivelix.jsticker.beans.Bean;
import org.brivelix.jsticker.core.ConstHelper;

/**
 * Definizione della finestra
 */
public abstract class AbstractStickerPane extends JPanel  implements IStickerPane {

	/**
	 * Serial Version Unique Identify
	 */
	static final long serialVersionUID = 1;

	/**
	 * Margine di tolleranza di default del testo all'interno della finestra
	 */
	public static final int TEXT_MARGIN = 15;
	
	/**
	 * Sticker di riferimento per la finestra
	 */
	protected Bean bean;
	
	/**
	 * Linee del messaggio
	 */
	protected Vector<String> vctLines;
	
	/**
	 * Numero di linee
	 */
	protected int linesCount;
	
	/**
	 * Larghezza calcolata del messaggio
	 */
	protected int lineWidth; 
	
	/**
	 * Altezza delle linee
	 */
	protected int lineHeight; 	

	/**
	 * Colore di sfondo
	 */
	protected Color background;

	/**
	 * Colore del testo
	 */
	protected Color foreground;
	
	/**
	 * Colore chiaro
	 */
	protected Color lightColor;

	/**
	 * Colore scuro
	 */
	protected Color darkColor;
	
	/**
	 * Rettangolo di testata
	 */
	protected Rectangle headerRect;

	/**
	 * Rettangolo del corpo
	 */
	protected Rectangle bodyRect;
	
	/**
	 * Rettangolo di coda
	 */
	protected Rectangle footerRect;
	
		
	/**
	 * Builds a pane with no bean and zero width. computeLines then returns an empty vector.
	 */
	protected AbstractStickerPane() {
		this(null, 0);
	}
	
	/**
	 * setBean calls the subclass init() and computeLines() before the subclass's own field
	 * initializers have run. So an overridden init must not rely on subclass fields.
	 */
	protected AbstractStickerPane(Bean bean, int lineWidth){
		super();			
		this.lineWidth = lineWidth;			
		setBean(bean);
		// These are set after setBean, so nothing called from setBean can rely on the bevel
		// colours.
		this.lightColor = Color.white;
		this.darkColor = Color.black;
		init();
	}
	
	/**
	 * Inizilizzazione
	 */
	protected abstract void init();
	
	//------------------------------------------
	// - PAINTS DI DISEGNO.
	//------------------------------------------
	public void paint(Graphics g) {
		// Cancella ogni cosa presente sul pannello
		super.paint(g);
		// Reimposta i parametri di paint basandosi sul BEAN
		init();
		// Query per recuperare le dimensioni dei font.
		FontMetrics fm = getFontMetrics(ConstHelper.StickerPane.FONT_CAPTION);
		// Rettangolo di testata
		headerRect = new Rectangle(0,0,  getWidth()-1, (fm.getHeight()+fm.getDescent()));
		// Rettangolo di coda
		fm = getFontMetrics(ConstHelper.StickerPane.FONT_FOOTER);
		// Header and footer heights are font height plus descent. For height 16 and descent 4,
		// with getHeight() 200: the header is 0..20, the footer starts at y = 179, and the body
		// runs from y = 21 with height 179 - 20 - 2 = 157.
		footerRect = new Rectangle(0,getHeight()-(fm.getHeight()+fm.getDescent())-1, getWidth()-1, (fm.getHeight()+fm.getDescent()));
		// Body
		bodyRect = new Rectangle(0, headerRect.y + headerRect.height + 1, getWidth()-1, footerRect.y - headerRect.height -2);
		
		// Riempimento con il colore di background
		fillRectangle(g, background, 0, 0, getHeight()-1, getWidth()-1);
		// The background fill must come first, because the three parts paint over it.
		paintHeader(g);
		paintBody(g);
		paintFooter(g);
	}
		
	//------------------------------------------
	// - METODI DI GESTIONE
	//------------------------------------------	
	
	/**
	 * Numero di righe 
	 */
	public int getLinesCount() {
		return linesCount;
	}
	
	/**
	 * Impostazione del numero di righe 
	 */
	public void setLinesCount(int linesCount) {
		this.linesCount = linesCount;
	}
	
	//------------------------------------------
	// - METODI DI GESTIONE.
	//------------------------------------------
	/**
	 * @return the bean
	 */
	public Bean getBean() {
		return bean;
	}

	/**
	 * @param bean the bean to set
	 */
	public final void setBean(Bean bean) {
		this.bean = bean;
		this.foreground = Color.black;		
		if (this.bean != null)
			this.background = ConstHelper.StickerPane.getStickerBackgroud(this.bean.getColored());
		else
			this.background = ConstHelper.StickerPane.getStickerBackgroud(0);			  
		
		init();

		computeLines();
	}

	/**
	 * @return the lineWidth
	 */
	public int getLineWidth() {
		return lineWidth;
	}

	/**
	 * @param lineWidth the lineWidth to set
	 */
	public void setLineWidth(int lineWidth) {
		this.lineWidth = lineWidth;
	}

	/**
	 * @return the lineHeight
	 */
	public int getLineHeight() {
		return lineHeight;
	}

	/**
	 * @param lineHeight the lineHeight to set
	 */
	public void setLineHeight(int lineHeight) {
		this.lineHeight = lineHeight;
	}

	/**
	 * Metodo per il calcolo e la divisione del messaggio in righe non superiori
	 * alle larghezza impostata.
	 * <p>
	 * L'algoritmo tiene conto del carattere \n come carattere di a capo
	 */
	protected Vector<String> computeLines() {
		// With a null bean this returns an empty vector, and linesCount and lineHeight keep their
		// old values.
		vctLines = new Vector<String>();
		// Se il BEAN è NULL esci subito.
		if( bean == null )
			return vctLines;
		String msg = bean.getMessage();
		int x = 0;
		int y = 0;
		String separator = "\n";
		String tmp = "";
		String t = "";
		FontMetrics fontMetrics = getFontMetrics(ConstHelper.StickerPane.FONT_MESSAGE);
		boolean done = false;	
		// Each pass cuts one line off the front of msg. y is the first newline; x walks forward
		// space by space, and tmp keeps the last prefix that still fit.
		while(!done){
			// Controllo la prima occorrenza di \n
			y = msg.indexOf(separator);
			t = "";
			x = 0;
			do{
				tmp=t;
				// Adesso cerco il primo carattere di spazio dopo lo 0+1 dell'iterazione.
				x = msg.indexOf(" ", x+1);	
				// Se è dentro il range della dimensione della stringa...
				// 		Controllo il primo carattere di a capo per inserirlo nella prima linea e avere 			
				//  	la corretta interpretazione del testo.
				if ((x > y || x < 0) && y >= 0) {
					// Note. Mi prendo tutta la stringa fino all'a capo.
					x = y;
					// A newline comes before the next space, or there are no spaces left. The line
					// ends at the newline, even if it is wider than lineWidth.
					t = msg.substring(0, x);
					tmp = t;
					break;
				}
				if(x > 0)
					t = msg.substring(0, x);
				else{
					// se l'ultima parola è nel senso più largo di una interlinea 
					// calcola normalmente
					x = msg.length();
					t = msg.substring(0);
					// The text limit is lineWidth - TEXT_MARGIN. With lineWidth 100, lines stop
					// growing once they reach 85 px.
					boolean isLonger = fontMetrics.stringWidth(t)>lineWidth-TEXT_MARGIN;  
					// non ci sono spazi nel messaggio
					if (isLonger && msg.indexOf(" ")<0) {
						tmp=t;
						x = tmp.length();
					} if (!isLonger) {
						tmp=t;
						x = tmp.length();
					}
					break;
				}
				// Continua finché la riga non supera la larghezza disponibile.
			} while (fontMetrics.stringWidth(t) < lineWidth-TEXT_MARGIN && x > 0 && x<msg.length() &&
					 !(""+msg.charAt(x)).equals(separator));			
			// A first word wider than the line gets a line of its own.
			if (tmp.length() == 0)
				tmp = t;
			// Aggiungete la riga di testo al vettore (non compresi gli a capo).
			vctLines.add(tmp);			
			// Calcolo l'inizio della seconda riga della stringa da parte della stringa di partenza.
			x = tmp.length();
			// ... e taglio la stringa di partenza.
			if (msg.length()>x)
				msg = msg.substring(x+1);
			else if (msg.length()==x)
				msg = msg.substring(x);
			// Se la stringa di partenza si è svuotata è PROBABILMENTE tutto ok
			if( msg.length()==0 )
				done = true;
		} 
		// Inizializzare i parametri del numero di linee totali del testo, sulla base del font-message.
		linesCount = vctLines.size();
		// This is the baseline step used by paintBody for each line.
		lineHeight = fontMetrics.getAscent() + fontMetrics.getDescent();
		return vctLines;
	}
	
	//------------------------------------------
	// - METODI DI GESTIONE.
	//------------------------------------------
	/**
	 * Disegna un rettangolo al colore calcolato, nei parametri passati
	 * @param g
	 * @param x
	 * @param y
	 * @param h
	 * @param w
	 */
	protected void drawRectangle(Graphics g, int x, int y, int h, int w){	
		// Light top and left edges with dark bottom and right edges give a raised bevel. Note the
		// argument order: h comes before w.
		g.setColor(lightColor);
		g.drawLine(x, y, x, y + h);
		g.drawLine(x, y, x + w, y);
		g.setColor(darkColor);
		g.drawLine(x + w, y + h, x + w, y);
		g.drawLine(x + w, y + h, x, y + h);		
	}
	
	/**
	 * Disegna un rettangolo con gli attributi del rettangolo passato nei parametri
	 * @param g
	 * @param rect
	 */
	protected void drawRectangle(Graphics g, Rectangle rect){
		drawRectangle(g, (int)rect.getX(), (int)rect.getY(), (int)rect.getHeight(), (int)rect.getWidth());
	}	
	
	/**
	 * Riempie un rettangolo al colore calcolato, nei parametri passati
	 * @param g
	 * @param c
	 * @param x
	 * @param y
	 * @param h
	 * @param w
	 */
	protected void fillRectangle(Graphics g, Color c, int x, int y, int h, int w){
		// Draws the same bevel as drawRectangle, then fills inside it one pixel in from the
		// top-left. The argument order is h before w.
		g.setColor(lightColor);
		g.drawLine(x, y, x, y + h);
		g.drawLine(x, y, x + w, y);
		g.setColor(darkColor);
		g.drawLine(x + w, y + h, x + w, y);
		g.drawLine(x + w, y + h, x, y + h);		
		g.setColor(c);
		g.fillRect(x + 1, y + 1, w - 2, h - 2);
	}

}
