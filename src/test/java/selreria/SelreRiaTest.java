package selreria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;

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
