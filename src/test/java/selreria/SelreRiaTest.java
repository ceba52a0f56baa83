package selreria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.image.BufferedImage;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The game's jobs, run on the real window as a player runs them. The window's settings and
 * state are static and shared, so each test puts them back as they were.
 */
public class SelreRiaTest {

    private int wordLength, maxGuesses, wrongGuesses;
    private boolean gameOver;
    private SelreRia window;

    @Before
    public void saveSettings() {
        wordLength = SelreRia.wordLength;
        maxGuesses = SelreRia.maxGuesses;
        wrongGuesses = SelreRia.wrongGuesses;
        gameOver = SelreRia.gameOver;
    }

    @After
    public void restoreSettings() {
        if (window != null) {
            window.dispose();
        }
        SelreRia.wordLength = wordLength;
        SelreRia.maxGuesses = maxGuesses;
        SelreRia.wrongGuesses = wrongGuesses;
        SelreRia.gameOver = gameOver;
    }

    @Test
    public void startShowsANewGameFromTheDictionary() throws Exception {
        window = new SelreRia();

        assertTrue(window.isShowing());
        assertEquals("-----", window.wordLabel.getText());
        assertEquals("Guesses Left: 15", window.guessesLabel.getText());
        assertFalse(window.game.candidates.isEmpty());
        List<JButton> buttons = letterButtons(window.getContentPane(), new ArrayList<JButton>());
        assertEquals(26, buttons.size());
        for (int i = 0; i < 26; i++) {
            assertEquals("" + (char) ('A' + i), buttons.get(i).getText());
        }
        // Every word length that the settings accept has words to play
        for (int length = 2; length <= 19; length++) {
            final int l = length;
            assertTrue("length " + l, Files.lines(Paths.get("dictionary.txt"))
                    .anyMatch(word -> word.length() == l));
        }
    }

    @Test
    public void guessKeepsTheBiggestFamily() throws Throwable {
        window = new SelreRia();
        window.game = new EvilGame(Arrays.asList("bravo", "ghost", "liver", "river", "tiger"), 5, 15);
        Map<String, JButton> buttons = buttonsByLetter();

        // "---e-" holds three words and "-----" two: the bigger family wins, a hit
        click(buttons.get("E"));
        assertEquals(Color.yellow, buttons.get("E").getBackground());
        assertFalse(buttons.get("E").isEnabled());
        assertEquals("---E-", window.wordLabel.getText());
        assertEquals("Guesses Left: 15", window.guessesLabel.getText());
        assertEquals(Color.blue, figurePixel(40, 300));

        // Two words lack an l and one has it: a miss, and the figure's post appears
        click(buttons.get("L"));
        assertEquals(Color.red, buttons.get("L").getBackground());
        assertFalse(buttons.get("L").isEnabled());
        assertEquals("---E-", window.wordLabel.getText());
        assertEquals("Guesses Left: 14", window.guessesLabel.getText());
        assertEquals(Color.yellow, figurePixel(40, 300));

        // t splits river and tiger one to one: the tie goes to "---e-", which sorts first
        click(buttons.get("T"));
        assertEquals(new TreeSet(Arrays.asList("river")), window.game.candidates);
        assertEquals("Guesses Left: 13", window.guessesLabel.getText());
    }

    @Test
    public void lostGameIsHangedAndTakesNoMoreGuesses() throws Throwable {
        SelreRia.maxGuesses = 2;
        window = new SelreRia();
        Map<String, JButton> buttons = buttonsByLetter();

        // No family of the dictionary's five-letter words is built on q or z
        click(buttons.get("Q"));
        assertFalse(SelreRia.gameOver);
        click(buttons.get("Z"));
        assertTrue(SelreRia.gameOver);
        assertEquals("Guesses Left: 0", window.guessesLabel.getText());
        // The head turns red when the figure is hanged
        assertEquals(new Color(255, 102, 102), figurePixel(320, 175));

        assertThrows(IllegalStateException.class, () -> click(buttons.get("X")));
        assertEquals("-----", window.wordLabel.getText());
        assertEquals("Guesses Left: 0", window.guessesLabel.getText());
    }

    @Test
    public void rulesRejectBadGamesAndRepeatedLetters() throws Throwable {
        List words = Arrays.asList("bravo");
        assertThrows(IllegalArgumentException.class, () -> new EvilGame(words, 0, 5));
        assertThrows(IllegalArgumentException.class, () -> new EvilGame(words, 5, -1));

        window = new SelreRia();
        JButton a = buttonsByLetter().get("A");
        click(a);
        // A disabled button takes no click; enabled again, its letter is refused
        a.setEnabled(true);
        assertThrows(IllegalArgumentException.class, () -> click(a));
    }

    /** Clicks b on the event thread, as a player's click runs; what the click throws is thrown here */
    static void click(AbstractButton b) throws Throwable {
        try {
            SwingUtilities.invokeAndWait(b::doClick);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    /** The window's letter buttons by their letters */
    private Map<String, JButton> buttonsByLetter() {
        Map<String, JButton> buttons = new HashMap<String, JButton>();
        for (JButton b : letterButtons(window.getContentPane(), new ArrayList<JButton>())) {
            buttons.put(b.getText(), b);
        }
        return buttons;
    }

    /** The colour at x, y of the window's figure, painted as it stands */
    private Color figurePixel(int x, int y) {
        for (Component c : window.getContentPane().getComponents()) {
            if (c instanceof HangmanFigure) {
                BufferedImage image = new BufferedImage(c.getWidth(), c.getHeight(),
                        BufferedImage.TYPE_INT_RGB);
                c.paint(image.getGraphics());
                return new Color(image.getRGB(x, y));
            }
        }
        throw new AssertionError("no figure");
    }

    /** The letter buttons below c, A to Z */
    static List<JButton> letterButtons(Container c, List<JButton> found) {
        for (Component child : c.getComponents()) {
            if (child instanceof JButton && ((JButton) child).getText().length() == 1) {
                found.add((JButton) child);
            } else if (child instanceof Container) {
                letterButtons((Container) child, found);
            }
        }
        return found;
    }
}
