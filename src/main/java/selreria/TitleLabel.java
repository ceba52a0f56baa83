/*
 * Title banner label with bold 42-point red serif text, centred on an opaque black background.
 */
package selreria;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * The Title Label
 */
public final class TitleLabel extends JLabel {
    public TitleLabel(String text) {
        Font f = new Font("Serif", Font.BOLD, 42);
        
        setFont(f);
        setBackground(Color.BLACK);
        setForeground(Color.RED);
        // JLabel is not opaque by default, so without this the black background would not be
        // painted.
        setOpaque(true);
        setHorizontalAlignment(SwingConstants.CENTER);
        setText(text);
    }
}
