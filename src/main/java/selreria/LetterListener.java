/*
 * Runs one turn of cheating hangman when a letter button is clicked. Each candidate word is sorted
 * into a family keyed by where the guessed letter falls within the current pattern. The largest
 * family becomes the new candidate set and pattern. The guess counts as wrong only if that
 * family's pattern holds no copy of the letter. The turn updates the shared EvilGame, the static
 * SelreRia counters, the labels and the figure.
 */
package selreria;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.JButton;

/**
 * Cheating Hangman game implementation. 
 */
final class LetterListener implements ActionListener {

    private SelreRia hangman;

    LetterListener(SelreRia hangman) {
        this.hangman = hangman;
    }

    public final void actionPerformed(ActionEvent e) {
        // Converts text to char find out which button was clicked
        JButton s = (JButton) e.getSource();
        // Lowercased so it matches the dictionary words, which are lowercased when they are
        // loaded.
        char letter = s.getText().toLowerCase().charAt(0);

        //////////////////////////////
        // Actual implementation of game
        //////////////////////////////
        EvilGame g = hangman.game;
        
        // Checks if can continue to play
        if (g.guessesLeft <= 0 || g.candidates.isEmpty()) {
            throw new IllegalStateException();
        }
        // Is letter valid?
        if (g.guessedLetters.contains(letter)) {
            throw new IllegalArgumentException();
        } else {
            g.guessedLetters.add(letter);
        }

        // Clear from last guess
        g.families.clear();

        // Builds word families
        for (Iterator i = g.candidates.iterator(); i.hasNext();) {
            String word = (String) i.next();
            // Example: with the pattern "-----" and the letter e, "geese" yields "-ee-e", "crane"
            // yields "----e" and any word without e yields "-----".
            StringBuffer pattern = new StringBuffer(g.pattern.toString());
            for (int j = 0; j < g.wordLength; j++) {
                if (word.charAt(j) == letter) {
                    pattern.setCharAt(j, letter);
                }
            }
            if (!g.families.containsKey(pattern.toString())) {
                g.families.put(pattern.toString(), new TreeSet());
            }
            ((Set) g.families.get(pattern.toString())).add(word);
        }

        // The strict > means that among equal-sized families, the first key in TreeMap order wins,
        // and '-' sorts before lowercase letters.
        int max = 0;
        String branch = null;

        // Finds the biggest word family in the families map
        for (Iterator i = g.families.keySet().iterator(); i.hasNext();) {
            String p = (String) i.next();
            if (((Set) g.families.get(p)).size() > max) {
                max = ((Set) g.families.get(p)).size();
                branch = p;
            }
        }

        // Finds how many times the same letter exists in the branch 
        int numMatches = 0;
        // Every letter in the branch was either already in the pattern or is this new letter, so
        // this counts only the new matches.
        for (int i = 0; i < g.wordLength; i++) {
            if (branch.charAt(i) == letter) {
                numMatches++;
            }
        }

        // Switches to the new game state
        g.candidates = (Set) g.families.get(branch);
        g.pattern = new StringBuffer(branch);

        if (numMatches == 0) {
            g.guessesLeft--;
        }

        //////////////////////////////
        // Updates gui elements
        //////////////////////////////
        s.setEnabled(false);
        // This static count drives the label and the figure, while guessesLeft on the game tracks
        // the same misses separately.
        if (numMatches == 0) {
            s.setBackground(Color.red);
            SelreRia.wrongGuesses++;
        } else {
            s.setBackground(Color.yellow);
        }
        hangman.guessesLabel.setText("Guesses Left: "
                + (SelreRia.maxGuesses - SelreRia.wrongGuesses));

        // The game ends exactly when the wrong guesses reach the limit set in the settings.
        if (SelreRia.wrongGuesses == SelreRia.maxGuesses) {
            SelreRia.gameOver = true;
        }
        if (!g.candidates.isEmpty()) {
            String word = g.pattern.toString().toUpperCase();
            hangman.wordLabel.setText(word);
        } else {
            throw new IllegalStateException();
        }

        // The repaint lets HangmanFigure pick up the new static counts.
        hangman.repaint();
    }
}
