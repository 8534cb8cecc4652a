/*
 * Paints a small custom label by hand: a background picked from colored, a crossed box in the
 * upper half, and a filled priority-colored box below it. It also draws a raised bevel border and
 * the caption text. Every size is taken from the panel height. The setters only change fields, and
 * nothing here calls repaint, so new values show on the next paint.
 */
package org.brivelix.jsticker.ui;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JPanel;

import org.brivelix.jsticker.core.ConstHelper;

public class IconPanel extends JPanel
{
  private static final long serialVersionUID = 1L;
  private String  text;
  private Color   priorityColor;
  /**
   * Selector passed to ConstHelper.StickerPane.getStickerBackgroud; the shorter constructors pass
   * 0.
   */
  private int     colored;

  public IconPanel()
  {
    this("", Color.darkGray);
  }
  public IconPanel(String caption)
  {
    this(caption, Color.darkGray);
  }
  public IconPanel(String caption,Color color)
  {
    this(caption, color, 0);
  }
  public IconPanel(String caption, Color color, int colored)
  {
    text = caption;
    priorityColor = color;
    this.colored = colored;
  }

  public void paint(Graphics g)
  {
    // The default painting runs first so that everything drawn below covers it.
    super.paint(g);

    // Background and crossed box
    g.setColor(ConstHelper.StickerPane.getStickerBackgroud(colored));
    g.fillRect(0, 0, this.getWidth(), this.getHeight());
    g.setColor(Color.black);
    // The box is height/3 wide and height/2-4 tall at (4,3). For a 30-pixel panel that is 10 by
    // 11, and the two lines join its opposite corners (4,3)-(14,14).
    g.drawRect(4,3,(this.getHeight()/3),(this.getHeight()/2) - 4);
    g.drawLine(4,3,(this.getHeight()/3) + 4,(this.getHeight()/2) - 4 + 3);
    g.drawLine((this.getHeight()/3) + 4,3,4,(this.getHeight()/2) - 4 + 3);

    g.setColor(Color.lightGray);
    // Light top and left edges with dark bottom and right edges give a raised look.
    g.drawLine(0,0,0,getHeight()-1);
    g.drawLine(0,0,getWidth()-1,0);

    g.setColor(Color.darkGray);
    g.drawLine(0,getHeight()-1,getWidth()-1,getHeight()-1);
    g.drawLine(getWidth()-1,0,getWidth()-1,getHeight()-1);

    g.setColor(Color.darkGray);
    setFont(ConstHelper.StickerPane.FONT_CAPTION);
    // Baseline at two thirds of the height, e.g. 30/3*2 = 20, with the text starting 15 pixels in.
    g.drawString(text,15,getHeight()/3*2);

    g.setColor(priorityColor);
    // The priority box sits just below the middle, the same size as the crossed box, and is
    // outlined in light gray.
    g.fillRect(4,getHeight()/2+1,(this.getHeight()/3),(this.getHeight()/2) - 4);
    g.setColor(Color.lightGray);
    g.drawRect(4,getHeight()/2+1,(this.getHeight()/3),(this.getHeight()/2) - 4);
  }

  public String getText()
  {
    return text;
  }
  public void setText(String caption)
  {
    this.text = caption;
  }
  public Color getColor()
  {
    return priorityColor;
  }
  public void setColor(Color color)
  {
    this.priorityColor = color;
  }
  public int getColored()
  {
    return colored;
  }
  public void setColored(int colored)
  {
    this.colored = colored;
  }
}
