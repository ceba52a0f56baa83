package selreria;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Scanner;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Main window of the Evil Hangman game, in which the computer keeps switching
 * its word to the biggest family of words that fits the guesses so far.
 */
public class SelreRia extends JFrame {

    // GUI Elements for main window
    private JPanel letterPanel = new JPanel();
    /**
     * One button per letter; resetGame fills this array and labels each button from 'A' upward by
     * index.
     */
    private JButton[] letterButtons = new JButton[26];
    private HangmanFigure figure = new HangmanFigure();
    JLabel wordLabel = new JLabel(), guessesLabel = new JLabel("Guesses Left: 15");
    /**
     * Static so HangmanFigure and LetterListener can read it without a window reference; every
     * instance shares it.
     */
    static int wrongGuesses = 0;
    // Default values, if this changes the values in settings are changed
    static int wordLength = 5, maxGuesses = 15;
    // Holds info on the state of the game
    EvilGame game;

    // Menu elements
    private JMenuBar menuBar = new JMenuBar();
    private JMenu fileMenu = new JMenu("File");
    private JMenuItem newGameItem = new JMenuItem("New Game"),
            exitItem = new JMenuItem("Exit Game");

    // Holds all words read from the dictionary file
    private ArrayList words;
    // If the game is over
    static boolean gameOver = false;

    /** Creates the main window of the application */
    public SelreRia() throws FileNotFoundException {
        // dictionary.txt is resolved against the working directory. If it is missing, the
        // constructor throws FileNotFoundException and no window appears.
        Scanner input = new Scanner(new File("dictionary.txt"));
        words = new ArrayList();

        // Tokens split on whitespace, so each token counts as one word. Duplicates are kept here
        // but collapse in EvilGame's TreeSet.
        while (input.hasNext()) {
            // All words are put in lowercase for simplicity
            words.add(input.next().toLowerCase());
        }
        input.close();

        // Initializes the game so the gui elements can use info about the game
        game = new EvilGame(words, wordLength, maxGuesses);

        // Builds the gui elements
        resetGame();
        
        setJMenuBar(menuBar);
        menuBar.add(fileMenu);
        fileMenu.add(newGameItem);
        fileMenu.addSeparator();
        fileMenu.add(exitItem);

        newGameItem.addActionListener(new NewGameListener(this));
        exitItem.addActionListener(new ExitListener(this));

        // Final work with settings for the main window
        setTitle("Evil Hangman");
        // pack runs after the frame is shown and sizes it. Centering must follow pack because it
        // reads getWidth and getHeight.
        setVisible(true);
        setResizable(false);
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        pack();
        
        // Centers the window
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // For a 1920-pixel-wide screen and a 700-pixel-wide window, x is (1920 - 700) / 2 = 610.
        setBounds((int) (.5 * (screenSize.width - getWidth())),
                (int) (.5 * (screenSize.height - getHeight())),
                getWidth(), getHeight());
    }
    
    
    /** When a user clicks on a new game. This resets the state of all visible
     * components and the state of the game.
     */
    final void resetGame() {

        // Both containers are emptied so a new game does not stack a second set of components on
        // top of the old ones.
        getContentPane().removeAll();
        letterPanel.removeAll();

        // wrongGuesses and gameOver are reset before the next repaint, so the new figure starts
        // empty.
        figure = new HangmanFigure();
        gameOver = false;
        wrongGuesses = 0;
        game = new EvilGame(words, wordLength, maxGuesses);

        add(new TitleLabel("Pine Valley Hangman"), BorderLayout.NORTH);

        wordLabel.setFont(new Font("Serif", Font.BOLD, 52));
        wordLabel.setBackground(Color.BLACK);
        wordLabel.setForeground(Color.YELLOW);
        wordLabel.setOpaque(true);
        wordLabel.setHorizontalAlignment(SwingConstants.CENTER);
        // One dash per letter, e.g. word length 5 gives "-----", the same as EvilGame's starting
        // pattern.
        String blanks = "";
        for (int i = 0; i < wordLength; i++) {
            blanks += "-";
        }
        wordLabel.setText(blanks);

        char letter = 'A';
        letterPanel.setLayout(new GridBagLayout());
        Font font = new Font("Serif", Font.BOLD, 16);
        // Two rows of 13: indexes 0-12 go in row 5 and 13-25 in row 6, so 'N' (i = 13) lands at
        // gridx 0, gridy 6. Rows 0-4 are left for the word and guesses labels.
        for (int i = 0; i < letterButtons.length; i++) {
            letterButtons[i] = new JButton(letter++ + "");
            letterButtons[i].setPreferredSize(new Dimension(54, 54));
            letterButtons[i].setFont(font);
            letterButtons[i].setFocusPainted(false);
            // Each button gets its own listener bound to this window.
            letterButtons[i].addActionListener(new LetterListener(this));

            GridBagConstraints constraints = new GridBagConstraints();
            constraints.gridx = i % 13;
            constraints.gridy = 5 + i / 13;
            letterPanel.add(letterButtons[i], constraints);
        }

        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 0;
        // Width 30 goes past the 13 button columns, so the word label spans the whole button grid.
        constraints.gridwidth = 30;
        constraints.gridheight = 3;
        letterPanel.add(wordLabel, constraints);

        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 4;
        constraints.gridwidth = 5;
        guessesLabel.setFont(new Font("Serif", Font.BOLD, 32));
        guessesLabel.setBackground(Color.BLACK);
        guessesLabel.setForeground(Color.RED);
        guessesLabel.setOpaque(true);
        guessesLabel.setHorizontalAlignment(SwingConstants.LEFT);
        guessesLabel.setText("Guesses Left: " + (maxGuesses - wrongGuesses));
        letterPanel.setBackground(Color.black);
        letterPanel.add(guessesLabel, constraints);


        add(letterPanel, BorderLayout.SOUTH);
        add(figure, BorderLayout.CENTER);
        // Components were changed after the frame was shown. revalidate and repaint lay them out
        // and redraw them, and pack resizes the frame to their new preferred sizes.
        revalidate();
        repaint();
        pack();

    }

    /** The starting point for the application
     */
    public static void main(String[] args) throws FileNotFoundException {
        new SelreRia();
    }
}
