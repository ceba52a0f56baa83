package selreria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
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
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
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
        List<JButton> letters = buttons(window.getContentPane(), new ArrayList<JButton>());
        assertEquals(26, letters.size());
        for (int i = 0; i < 26; i++) {
            assertEquals("" + (char) ('A' + i), letters.get(i).getText());
        }
        // Every word length that the settings accept has words to play
        List<String> dictionary = Files.readAllLines(Paths.get("dictionary.txt"));
        for (int length = 2; length <= 19; length++) {
            final int l = length;
            assertTrue("length " + l, dictionary.stream().anyMatch(word -> word.length() == l));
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

    @Test
    public void newGameTakesOnlyValidSettings() throws Throwable {
        window = new SelreRia();
        click(buttonsByLetter().get("Q"));
        CountDownLatch menu = clickLater(menuItem(window, "New Game"));
        SettingsDialog dialog = (SettingsDialog) waitFor(w -> w instanceof SettingsDialog);
        assertEquals("5", dialog.wordLengthField.getText());
        assertEquals("15", dialog.guessesField.getText());

        // Out of range or not a number: a message, and the dialog stays open
        String[][] rejected = {{"20", "10", "Word length must be greater"},
                {"7", "16", "Word length must be greater"}, {"", "10", "must be numbers."}};
        for (String[] values : rejected) {
            dialog.wordLengthField.setText(values[0]);
            dialog.guessesField.setText(values[1]);
            CountDownLatch ok = clickLater(button(dialog, "OK"));
            JOptionPane message = (JOptionPane) ((JDialog) waitFor(w -> w instanceof JDialog
                    && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane))
                    .getContentPane().getComponent(0);
            assertTrue(message.getMessage().toString().startsWith(values[2]));
            SwingUtilities.invokeAndWait(() -> message.setValue(JOptionPane.OK_OPTION));
            assertTrue(ok.await(5, TimeUnit.SECONDS));
            assertTrue(dialog.isShowing());
            assertEquals(5, SelreRia.wordLength);
            assertEquals(15, SelreRia.maxGuesses);
            assertEquals("Guesses Left: 14", window.guessesLabel.getText());
        }

        dialog.wordLengthField.setText("7");
        dialog.guessesField.setText("10");
        clickLater(button(dialog, "OK"));
        assertTrue(menu.await(5, TimeUnit.SECONDS));
        assertFalse(dialog.isShowing());
        assertEquals("-------", window.wordLabel.getText());
        assertEquals("Guesses Left: 10", window.guessesLabel.getText());
        for (JButton b : buttons(window.getContentPane(), new ArrayList<JButton>())) {
            assertTrue(b.getText(), b.isEnabled());
        }
    }

    @Test
    public void newGameCancelKeepsTheGame() throws Throwable {
        window = new SelreRia();
        click(buttonsByLetter().get("Q"));
        EvilGame game = window.game;
        CountDownLatch menu = clickLater(menuItem(window, "New Game"));
        SettingsDialog dialog = (SettingsDialog) waitFor(w -> w instanceof SettingsDialog);
        dialog.wordLengthField.setText("7");
        clickLater(button(dialog, "Cancel"));
        assertTrue(menu.await(5, TimeUnit.SECONDS));

        assertFalse(dialog.isShowing());
        assertSame(game, window.game);
        assertEquals(5, SelreRia.wordLength);
        assertEquals("-----", window.wordLabel.getText());
        assertEquals("Guesses Left: 14", window.guessesLabel.getText());
        assertFalse(buttonsByLetter().get("Q").isEnabled());
    }

    @Test
    public void exitEndsTheProgramWithStatusZero() throws Exception {
        for (String way : new String[] {"menu", "close"}) {
            Process child = new ProcessBuilder(
                    Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                    "-cp", System.getProperty("java.class.path"), ExitChild.class.getName(), way)
                    .inheritIO().start();
            try {
                assertTrue(way, child.waitFor(30, TimeUnit.SECONDS));
                assertEquals(way, 0, child.exitValue());
            } finally {
                child.destroyForcibly();
            }
        }
    }

    /** A program that builds the real window and ends it by File > Exit Game or by closing it */
    public static class ExitChild {
        public static void main(String[] args) throws Exception {
            SelreRia window = new SelreRia();
            SwingUtilities.invokeLater(() -> {
                if (args[0].equals("menu")) {
                    menuItem(window, "Exit Game").doClick();
                } else {
                    window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
                }
            });
        }
    }

    /** Clicks b later on the event thread; the latch opens when the click's work is done */
    static CountDownLatch clickLater(AbstractButton b) {
        CountDownLatch done = new CountDownLatch(1);
        SwingUtilities.invokeLater(() -> {
            b.doClick();
            done.countDown();
        });
        return done;
    }

    /** The first showing window that fits, waited for up to five seconds */
    static Window waitFor(Predicate<Window> fits) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && fits.test(w)) {
                    return w;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no such window");
    }

    static JMenuItem menuItem(SelreRia window, String text) {
        for (Component c : window.getJMenuBar().getMenu(0).getMenuComponents()) {
            if (c instanceof JMenuItem && ((JMenuItem) c).getText().equals(text)) {
                return (JMenuItem) c;
            }
        }
        throw new AssertionError("no menu item " + text);
    }

    static JButton button(Container c, String text) {
        for (JButton b : buttons(c, new ArrayList<JButton>())) {
            if (b.getText().equals(text)) {
                return b;
            }
        }
        throw new AssertionError("no button " + text);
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
        for (JButton b : buttons(window.getContentPane(), new ArrayList<JButton>())) {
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

    /** The buttons below c in their order; in the window's content pane, the letters A to Z */
    static List<JButton> buttons(Container c, List<JButton> found) {
        for (Component child : c.getComponents()) {
            if (child instanceof JButton) {
                found.add((JButton) child);
            } else if (child instanceof Container) {
                buttons((Container) child, found);
            }
        }
        return found;
    }
}
