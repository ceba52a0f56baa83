package selreria;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Saves the current info on how the game should behave when a certain action
 * is performed and the state of the game.
 */
public final class EvilGame {
  
    /**
     * guessesLeft counts down with each miss.
     */
    int wordLength, guessesLeft;
    Set guessedLetters, candidates;
    StringBuffer pattern;
    Map families;

    public EvilGame(List words, int wl, int gl) {
        wordLength = wl;
        guessesLeft = gl;

        // Word length must be positive. Zero guesses is allowed.
        if (wordLength <= 0 || guessesLeft < 0) {
            throw new IllegalArgumentException();
        }

        // Sets up all of the data holding objects
        guessedLetters = new TreeSet();
        // A TreeSet drops duplicate words and keeps them sorted.
        candidates = new TreeSet();
        families = new TreeMap();
        pattern = new StringBuffer();

        for (int i = 0; i < wordLength; i++) {
            pattern.append('-');
        }

        for (Iterator i = words.iterator(); i.hasNext();) {
            String candidate = (String) i.next();
            // Only words of exactly wl characters are kept. If there are none, candidates is empty
            // and the first guess throws.
            if (candidate.length() == wl) {
                candidates.add(candidate);
            }
        }
    }
}
