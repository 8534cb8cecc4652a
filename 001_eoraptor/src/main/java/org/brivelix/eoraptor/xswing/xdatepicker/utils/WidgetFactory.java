package org.brivelix.eoraptor.xswing.xdatepicker.utils;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.util.EventListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerListModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.Border;
import javax.swing.event.ChangeListener;

/**
 *  Clasa de creare a componentelor grafice
 * 
 */
public class WidgetFactory {
    
    //----------------------
    //Fonts
    //----------------------
    public static final Font fntVb12 = new Font("Verdana", Font.BOLD, 12);
    
    public static final Font fntVp12 = new Font("Verdana", Font.PLAIN, 12);
    
    //----------------------
    //Culori
    //----------------------
    public static final Color clrPanel = new JPanel().getBackground();
    
    /**
     * Creeaza un buton cu denumirea caption
     * 
     * @param caption denumirea butonului
     * @param listener evenimentul care se va produce la apasarea butonului
     * @return buton
     */
    public final static JButton createButton(String caption, EventListener listener){
        // One listener may implement several interfaces and is attached once for each one it
        // implements. A null or unrelated listener attaches nothing.
        JButton btn = new JButton(caption);
        if ( listener instanceof ActionListener ){
            btn.addActionListener((ActionListener)listener);
        }
        if ( listener instanceof MouseListener ){
            btn.addMouseListener((MouseListener)listener);
        }
        if ( listener instanceof KeyListener ){
            btn.addKeyListener((KeyListener)listener);
        }
        btn.setFont(fntVb12);
        // With no filled background, only the border outlines the button.
        btn.setContentAreaFilled(false);
        btn.setBorder(comonBorder);
        btn.setCursor( new Cursor(Cursor.HAND_CURSOR));
        // The action command is the caption, so a shared ActionListener can tell buttons apart by
        // their text.
        btn.setActionCommand(caption);
        return btn;
    }
    
    /**
     * Creeaza un ComboBox cu valori
     * 
     * @param values vector de obiecte care contine valorile
     * @param listener evenimentul care va fi emis la atingerea acestuia
     * @return combobox
     */
    public final static JComboBox createComboBox(Object[] values, EventListener listener){
        // Only action and key listeners are attached here. A listener implementing neither is
        // ignored.
        JComboBox cmb = new JComboBox<>(values);
        cmb.setEditable(false);
        if (listener instanceof ActionListener){
            cmb.addActionListener((ActionListener)listener);
        }
        if (listener instanceof KeyListener){
            cmb.addKeyListener((KeyListener)listener);
        }
        cmb.setPreferredSize(new Dimension(100, 20));
        cmb.setFont(fntVb12);
        return cmb;
    }
    
    /**
     * Creeaza un Spinner care va contine numere ce incep intre min si max si are valoarea initiala val
     * 
     * @param val valoarea initiala
     * @param min valoarea minima
     * @param max valoarea maxima
     * @param listener evenimentul care se va produce la atingerea spinner-ului
     * @return spinner-ul cu numere
     */
    public final static JSpinner createNumberSpinner(int val, int min, int max, 
            EventListener listener){
        // SpinnerNumberModel throws IllegalArgumentException unless min <= val <= max.
        JSpinner spn = new JSpinner(new SpinnerNumberModel(val, min, max, 1)); 
        if (listener instanceof KeyListener){
            spn.addKeyListener((KeyListener)listener);
        }
        if ( listener instanceof ChangeListener ){
            spn.addChangeListener((ChangeListener)listener);
        }
        // The #### pattern has no grouping separator, so a value such as 2000 shows as four plain
        // digits.
        spn.setEditor(new JSpinner.NumberEditor(spn, "####"));
        spn.setPreferredSize(new Dimension(50, 20));
        spn.setFont(fntVb12);
        return spn;
    }
    
    /**
     * Creez un Spinner cu elementele din vars 
     * 
     * @param vars Vectorul de stringuri
     * @param val Valoarea curenta
     * @param listener Evenimentul care se va produce la modificareea spinner-ului
     * @return Spinner-ul cu elementele din vars
     */
    public final static JSpinner createStringSpinner( Object[] vars, Object val, EventListener listener ){
        // SpinnerListModel throws IllegalArgumentException when vars is null or empty.
        JSpinner spn = new JSpinner(new SpinnerListModel(vars));
        if ( listener instanceof KeyListener ){
            spn.addKeyListener((KeyListener)listener);
        }
        if ( listener instanceof ChangeListener ){
            spn.addChangeListener((ChangeListener)listener);
        }
        // This runs after the change listener is attached, so the listener is notified when val
        // differs from the first element. A val not found in vars throws IllegalArgumentException.
        spn.setValue(val);
        spn.setEditor(new JSpinner.ListEditor(spn));
        spn.setPreferredSize(new Dimension(50, 20));
        spn.setFont(fntVb12);
        return spn;
    }
    
    /**
     * This must stay below clrPanel, since static fields initialise in text order. The line
     * matches the panel colour so it blends in. The 3-pixel padding matches selectedBorder and
     * rolloverBorder, so swapping borders keeps the button size.
     */
    public final static Border comonBorder  = 
        BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(clrPanel),
                                           BorderFactory.createEmptyBorder(3,3,3,3));
    
    public final static Border selectedBorder = 
        BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.blue),
                                           BorderFactory.createEmptyBorder(3,3,3,3));

    public final static Border rolloverBorder = 
        BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.black),
                                           BorderFactory.createEmptyBorder(3,3,3,3));
}
