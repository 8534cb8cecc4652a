package org.brivelix.jsticker.alarm.ui;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JWindow;

import org.brivelix.jsticker.beans.Alarm;
import org.brivelix.jsticker.beans.Note;
import org.brivelix.jsticker.core.ConstHelper;
import org.brivelix.jsticker.core.preferences.AppPrefs;
import org.brivelix.jsticker.core.preferences.AppProps;
import org.brivelix.jsticker.core.preferences.PreferencesManager;
import org.brivelix.jsticker.note.core.NoteManager;
import org.brivelix.jsticker.ui.JStickerMessages;

/**
 * Aquesta classe mostrara finestra flotant amb nomes el texte del recordatori a
 * mode rapid.
 * 
 */
public class AlarmAdon extends JWindow implements MouseListener, MouseMotionListener {

    private static final long serialVersionUID = 1L;
    private Alarm alarm;
    private Point mousePoint;
    private Rectangle rctMin, rctClose;
    private Addon addOn;

    // -------------------------------------------------------------------------
    // CONSTRUCTOR
    // -------------------------------------------------------------------------
    public AlarmAdon(JFrame parent, Alarm alarm) {
        super(parent);

        // Keeps the reminder above other windows.
        super.setAlwaysOnTop(true);
        this.alarm = alarm;

        // afegim els listeners al nostre panel
        super.addMouseListener(this);
        super.addMouseMotionListener(this);

        // canviem el cursor per defecte
        super.setCursor(ConstHelper.Cursors.crsHandReady);

        super.setFocusable(true);
        super.setFocusableWindowState(true);
        super.requestFocus();

        // pintem l'adosivo
        addOn = new Addon(this.alarm);
        // The panel splits the text into lines in its constructor. The size below depends on
        // getLinesCount(), so the panel must exist first.
        super.getContentPane().add(addOn);

        // calculem les mides del panell
        int y = (addOn.getLinesCount() + 2)
                * (super.getFontMetrics(ConstHelper.StickerPane.FONT_MESSAGE).getHeight() + 2) + 10;
        // The width is 45 widths of "n". The height above is (lines + 2) rows of the font height
        // plus 2, plus 10. For example, 3 lines with a 15 px font give (3 + 2) * 17 + 10 = 95.
        int x = 45 * super.getFontMetrics(ConstHelper.StickerPane.FONT_MESSAGE).stringWidth("n");

        // obtenim les dimensions de la pantallza
        int xCenter = Toolkit.getDefaultToolkit().getScreenSize().width / 2;
        int yCenter = Toolkit.getDefaultToolkit().getScreenSize().height / 2;

        // dimesiones y localizacion
        super.setSize(x, y);
        // Centres the window on screen. On a 1920x1080 screen a 400x95 window goes to (760, 493).
        super.setLocation(xCenter - super.getWidth() / 2, yCenter - super.getHeight() / 2);

        // definim els rectangles per poder saber quan s'han polsat
        rctMin = new Rectangle(5, super.getHeight() - 16, 46, 12);
        // rctMin has the same bounds as the close button that Addon draws in the footer. rctClose
        // is a 10 by 10 area near the top-right corner.
        rctClose = new Rectangle(super.getWidth() - 16, 3, 10, 10);

        super.setVisible(true);
    }

    // -------------------------------------------------------------------------
    // implementarem els metodes de l'interface MouseListener
    // -------------------------------------------------------------------------
    @Override
    public void mouseDragged(MouseEvent evt) {

        Point point = this.getLocation();
        // Moves the window by the distance from the point stored in mousePressed, so the grab
        // point stays under the cursor.
        setLocation(point.x + evt.getX() - mousePoint.x, point.y + evt.getY() - mousePoint.y);
    }

    @Override
    public void mouseMoved(MouseEvent evt) {

        // Shows a hand cursor over either clickable area, and the ready cursor elsewhere.
        if (rctMin.contains(evt.getPoint())) {

            setCursor(new Cursor(Cursor.HAND_CURSOR));

        } else if (rctClose.contains(evt.getPoint())) {

            setCursor(new Cursor(Cursor.HAND_CURSOR));

        } else
            setCursor(ConstHelper.Cursors.crsHandReady);
    }

    @Override
    public void mouseClicked(MouseEvent evt) {

        if (evt.getClickCount() == 2) {

            // A double click hides the window only when STICKER_ON2CLICK is set to HIDE.
            if (AppProps.HIDE.equals(PreferencesManager.getPrefs().getPreferenceAsString(AppPrefs.STICKER_ON2CLICK)))
                setVisible(false);

        } else if (evt.getClickCount() == 1) {

            if (rctMin.contains(evt.getPoint()))
                setVisible(false);
        }
    }

    @Override
    public void mouseEntered(MouseEvent evt) {
    }

    @Override
    public void mouseExited(MouseEvent evt) {
    }

    @Override
    public void mousePressed(MouseEvent evt) {

        // Stored before any hiding, so mouseDragged always has the press offset.
        mousePoint = evt.getPoint();

        if (rctMin.contains(evt.getPoint()))
            setVisible(false);
        else if (rctClose.contains(evt.getPoint()))
            setVisible(false);

        // The move cursor is set even when the press has just hidden the window.
        setCursor(ConstHelper.Cursors.crsHandMove);
    }

    @Override
    public void mouseReleased(MouseEvent evt) {

        if (rctMin.contains(evt.getPoint()))
            setCursor(new Cursor(Cursor.HAND_CURSOR));
        else if (rctClose.contains(evt.getPoint()))
            setCursor(new Cursor(Cursor.HAND_CURSOR));
        else
            setCursor(ConstHelper.Cursors.crsHandReady);
    }

    /**
     * Activa el adosiu.
     */
    public void activate() {
    }

    /**
     * Desactiva el adosiu.
     */
    public void deactivate() {

        // Only hides the window; it is not disposed and can be shown again.
        if (this.isVisible())
            this.setVisible(false);
    }

    // ***************************************************************************
    // adoson amb el text del recordatori
    // ***************************************************************************
    class Addon extends JPanel {

        private static final long serialVersionUID = 1L;
        Alarm bean;
        Vector<String> vctLines;
        int linesCount;

        // -------------------------------------------------------------------------
        // CONSTRUCTOR
        // -------------------------------------------------------------------------
        public Addon(Alarm bean) {

            this.bean = bean;

            // carreguem la nota especificada al link si en te amb el text
            if (bean.getLink().startsWith("note://")) {
                if (!NoteManager.manager.isLoaded())
                    NoteManager.manager.load();

                Note note = NoteManager.manager.getNote(bean.getLink().substring(7));

                // When the note is missing, vctLines stays null and linesCount stays 0. paint then
                // skips the body, and the window is sized for no lines. A text that cannot be read
                // shows the error instead.
                if (note != null) {
                    try {
                        // Fills the note's message, which getMessage() reads on the next line.
                        NoteManager.manager.getNoteText(note);
                        // obtenim les llinies
                        getLines(note.getMessage());
                    } catch (IOException e) {
                        getLines(e.toString());
                    }
                }
            } else {
                // obtenim les llinies
                getLines(bean.getLink());
            }
        }

        // -------------------------------------------------------------------------
        // METODES HERETATS DE JPanel
        // -------------------------------------------------------------------------
        @Override
        public void paint(Graphics g) {

            // The default painting runs first; the background, frames and text are drawn over it.
            super.paint(g);

            // pintem el fons groc
            fillRectangle(g, new Color(255, 255, 200), 0, 0, getWidth() - 1, getHeight() - 1);

            // pintem el text
            g.setColor(Color.BLACK);

            // posem el caption en negreta
            g.setFont(ConstHelper.StickerPane.FONT_CAPTION);
            FontMetrics fm = getFontMetrics(this.getFont());

            // dibuixem el cuadre superior.
            drawRectangle(g, 0, 0, getWidth(), fm.getHeight() + fm.getDescent() + 1);
            // The caption baseline sits at y = 14, inside the top frame.
            g.drawString(bean.getCaption(), 20, 14);

            // dibuixem el cuadre del text
            drawRectangle(g, 0, fm.getHeight() + fm.getDescent() + 2, getWidth(), getHeight() - 1);

            // pintem el text del recordatori
            g.setFont(ConstHelper.StickerPane.FONT_MESSAGE);
            // The body starts at baseline y = 40. Each line moves down by one font height.
            int yy = 40;

            fm = this.getFontMetrics(ConstHelper.StickerPane.FONT_MESSAGE);

            Iterator<String> it;

            if (vctLines != null) {
                // pintem les linies del body
                for (it = vctLines.iterator(); it.hasNext();) {
                    g.drawString(it.next(), 7, yy);
                    yy += fm.getHeight();
                }
            }

            // pintem els detalls del alarma (footer)
            int x = 10;

            // The footer frame and text are drawn only for a non-empty footer.
            if (bean.getFooter() != null && bean.getFooter().length() > 0) {
                g.setFont(ConstHelper.StickerPane.FONT_FOOTER);
                fm = this.getFontMetrics(this.getFont());

                // dibuixem el cuadro del peu
                drawRectangle(g, 0, getHeight() - (fm.getHeight() + fm.getDescent()) + 1, getWidth(), getHeight()
                        - (fm.getHeight() + fm.getDescent()));

                String footer = "";

                if (bean instanceof Alarm) {

                    footer = bean.getFooter();

                    // dibuixem el botó per minimitzar
                    // si només el sonador es desactiva amb el botó tanquem
                    if (PreferencesManager.getPrefs().getPreferenceAsInteger(AppPrefs.ALARM_TIME_SNOOZE, 0) > 0) {
                        drawRectangle(g, 5, getHeight() - 16, 46, 12);
                        g.drawString(JStickerMessages.App_ButtonClose, 7, getHeight() - fm.getDescent() * 2);
                        x = 55;
                    }
                }

                // The baseline sits twice the descent above the bottom edge.
                g.drawString(footer, x, getHeight() - fm.getDescent() * 2);
            }
        }

        // -------------------------------------------------------------------------
        // METODES PRIVATS
        // -------------------------------------------------------------------------
        /**
         * Pinta un rectangle amb les linies en relleu
         * 
         * @param g
         * @param x
         * @param y
         * @param h
         * @param w
         */
        private void drawRectangle(Graphics g, int x, int y, int h, int w) {

            // h is the horizontal extent and w the vertical one. Top and left edges are light and
            // bottom and right edges dark, giving a raised look.
            g.setColor(Color.lightGray);
            g.drawLine(x, y, x, y + w);
            g.drawLine(x, y, x + h, y);

            g.setColor(Color.DARK_GRAY);
            g.drawLine(x + h, y + w, x + h, y);
            g.drawLine(x + h, y + w, x, y + w);
        }

        /**
         * Pinta un rectangle amb les linies en relleu
         * 
         * @param g
         * @param c
         *            Color del fons.
         * @param x
         * @param y
         * @param h
         * @param w
         */
        private void fillRectangle(Graphics g, Color c, int x, int y, int h, int w) {

            g.setColor(Color.lightGray);
            g.drawLine(x, y, x, y + w);
            g.drawLine(x, y, x + h, y);

            g.setColor(Color.DARK_GRAY);
            g.drawLine(x + h, y + w, x + h, y);
            g.drawLine(x + h, y + w, x, y + w);

            g.setColor(c);
            // The fill is inset by one pixel so it does not cover the border lines.
            g.fillRect(x + 1, y + 1, h - 2, w - 2);
        }

        // -------------------------------------------------------------------------
        // FUNCIONS PRIVADES
        // -------------------------------------------------------------------------
        /**
         * A partir de una cadena de texto que tingui suport multilinia, el
         * parteix en vàries linies i les col·loca en un vector.
         * 
         * @param text
         *            Text que posarem en les linies.
         * @return Vector amb les linies.
         */
        private Vector<String> getLines(String text) {

            // Breaks the text at each newline and keeps lines to 50 characters, cutting long ones
            // at their last space.
            final int cutAt = 50;

            String separator = "\n";
            vctLines = new Vector<String>();
            String msg = text;

            boolean done = false;

            while (!done) {

                int x = (msg.length() <= cutAt ? msg.length() : cutAt);

                int crlf = msg.indexOf(separator);

                // A newline inside the first 50 characters ends the line there.
                if (x > crlf && crlf >= 0)
                    x = crlf;

                String t = msg.substring(0, x);

                // With no earlier newline, the line is cut back to its last space. A 60-character
                // text with a space at index 44 gives lines of 44 and 16 characters.
                if (x >= cutAt) {

                    // cerquem l'últim espai
                    x = t.lastIndexOf(" ");

                    // No space, or one only at index 0, keeps all 50 characters. crlf is reset so
                    // no character is dropped.
                    if (x <= 0) {

                        // la palabra es molt llarga, la desem totalment
                        x = t.length();
                        crlf = -1;
                    }
                }

                // desem la linea i la traiem del missatge
                vctLines.add(t.substring(0, x));
                // One character is skipped after the cut whenever a newline exists in the
                // remaining text. That is the newline itself, or the space when the cut was at a
                // space. Empty text gives one empty line, and a trailing newline adds no extra
                // line.
                msg = msg.substring(x + (crlf > -1 ? 1 : 0));

                if (msg.length() <= 0)
                    done = true;

                // per sí de cas es torna a executar el bonla...
                crlf = -1;
            }

            // AlarmAdon sizes the window from this count.
            linesCount = vctLines.size();

            return vctLines;
        }

        public int getLinesCount() {
            return linesCount;
        }

        public void setLinesCount(int linesCount) {
            this.linesCount = linesCount;
        }
    }
}
