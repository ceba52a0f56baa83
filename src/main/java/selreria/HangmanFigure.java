/*
 * Paints the hangman scene from two static fields on SelreRia, the wrong-guess count and the
 * game-over flag, and keeps no state of its own. Gallows, rope, head, body, limbs, eyes, mouth and
 * tongue appear one by one as the count passes 0 through 13. Once the game is over, the
 * outstretched limbs are left out and a fixed dying figure is painted over everything. That figure
 * has a darker head, red eyes and nearly vertical limbs. The panel only changes when it is
 * repainted after those fields change, which happens when LetterListener calls repaint on the
 * frame.
 */
package selreria;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

/**
 * A class that visually represents the game's figure
 */
final class HangmanFigure extends JPanel {

    /** Paints appropriate components that represent the game's state
     */
    public final void paintComponent(Graphics g) {
        // Reads the static SelreRia.wrongGuesses and gameOver. Each threshold adds one more
        // part, and the parts are drawn in order so later ones paint over earlier ones.
        super.paintComponent(g);
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);

        g2.setColor(Color.blue);
        // The background fill is 550 pixels tall, so it covers the whole 500-pixel preferred
        // height.
        g2.fillRect(0, 0, getWidth(), 550);

        g2.setColor(Color.yellow);
        if (SelreRia.wrongGuesses > 0) {
            g2.fillRect(20, 20, 40, 500);
        }
        if (SelreRia.wrongGuesses > 1) {
            g2.fillRect(20, 20, 500, 40);
        }
        // The stroke is set whether or not the brace is drawn, but the diagonal brace is the only
        // line drawn at width 30.
        g2.setStroke(new BasicStroke(30));
        if (SelreRia.wrongGuesses > 2) {
            g2.drawLine(40, 200, 200, 50);
        }
        g2.setStroke(new BasicStroke(5));
        if (SelreRia.wrongGuesses > 3) {
            // The rope runs from the beam down to y=120, the top of the head oval, whose centre is
            // at x=350.
            g2.drawLine(350, 30, 350, 120);
        }
        if (SelreRia.wrongGuesses > 4) {
            g2.setColor(new Color(255, 204, 255));
            g2.fillOval(310, 120, 80, 80);
            g2.setColor(Color.black);
            g2.drawOval(310, 120, 80, 80);
        }
        g2.setColor(Color.black);
        // The body is always drawn once the game is over, even with few wrong guesses.
        if (SelreRia.wrongGuesses > 5
                || SelreRia.gameOver) {
            g2.drawLine(350, 200, 350, 330);
        }
        // The spread legs and arms only show while the game is running; the game-over block draws
        // hanging ones instead.
        if (SelreRia.wrongGuesses > 6
                && !SelreRia.gameOver) {
            g2.drawLine(350, 330, 420, 430);
        }
        if (SelreRia.wrongGuesses > 7
                && !SelreRia.gameOver) {
            g2.drawLine(350, 330, 280, 430);
        }
        if (SelreRia.wrongGuesses > 8
                && !SelreRia.gameOver) {
            g2.drawLine(350, 250, 260, 220);
        }
        if (SelreRia.wrongGuesses > 9
                && !SelreRia.gameOver) {
            g2.drawLine(350, 250, 440, 220);
        }
        if (SelreRia.wrongGuesses > 10) {
            g2.setColor(Color.green);
            g2.fillOval(330, 140, 15, 15);
            g2.setColor(Color.black);
            g2.setStroke(new BasicStroke(3));
            g2.drawOval(330, 140, 15, 15);
            g2.fillOval(334, 148, 7, 7);
        }
        if (SelreRia.wrongGuesses > 11) {
            g2.setColor(Color.green);
            g2.fillOval(355, 140, 15, 15);
            g2.setColor(Color.black);
            g2.setStroke(new BasicStroke(3));
            g2.drawOval(355, 140, 15, 15);
            g2.fillOval(359, 148, 7, 7);
        }
        // The mouth is black because the eye block just above, which always runs when this one
        // does, leaves the colour black.
        if (SelreRia.wrongGuesses > 12) {
            g2.fillOval(335, 160, 30, 30);
        }
        if (SelreRia.wrongGuesses > 13
                || SelreRia.gameOver) {
            g2.setColor(Color.red);
            g2.fillRect(345, 180, 10, 15);
            g2.fillOval(345, 190, 10, 10);
        }
        // The gallows, rope and head are drawn again here regardless of the count. For example,
        // with a limit of 3 guesses, the game ends after 3 wrong ones, when only the post, beam
        // and brace have been drawn, so this block supplies the rest.
        if (SelreRia.gameOver) {
            g2.setColor(Color.yellow);
            g2.fillRect(20, 20, 40, 500);
            g2.fillRect(20, 20, 500, 40);
            g2.setStroke(new BasicStroke(30));
            g2.drawLine(40, 200, 200, 50);

            g2.setStroke(new BasicStroke(5));
            g2.drawLine(350, 30, 350, 120);

            g2.setColor(new Color(255, 102, 102));
            g2.fillOval(310, 120, 80, 80);
            g2.setColor(Color.black);
            g2.drawOval(310, 120, 80, 80);

            g2.setColor(Color.red);
            g2.fillOval(330, 140, 15, 15);
            g2.setColor(Color.black);
            g2.setStroke(new BasicStroke(3));
            g2.drawOval(330, 140, 15, 15);
            g2.fillOval(334, 148, 7, 7);

            g2.setColor(Color.red);
            g2.fillOval(355, 140, 15, 15);
            g2.setColor(Color.black);
            g2.setStroke(new BasicStroke(3));
            g2.drawOval(355, 140, 15, 15);
            g2.fillOval(359, 148, 7, 7);

            g2.fillOval(335, 160, 30, 30);

            g2.setColor(Color.red);
            g2.fillRect(345, 180, 10, 15);
            g2.fillOval(345, 190, 10, 10);

            g2.setColor(Color.black);
            g2.setStroke(new BasicStroke(5));
            g2.drawLine(350, 330, 360, 450);
            g2.drawLine(350, 330, 340, 450);
            g2.drawLine(350, 250, 330, 350);
            g2.drawLine(350, 250, 370, 350);
        }
    }

    /** Returns the preferred size of the figure
     */
    public final Dimension getPreferredSize() {
        // BorderLayout places this panel in the centre, so it uses this size when the frame is
        // packed.
        return new Dimension(700, 500);
    }
}
