/*
 * Checks the two settings fields when OK is pressed. If they pass, it stores them in the dialog,
 * hides it and marks it confirmed. If not, it shows a message and leaves the dialog open for
 * correction.
 */
package selreria;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * Keeps track of the values entered in the settings menu and checks for bad
 * values
 */
final class SettingsOkListener implements ActionListener {

    private SettingsDialog dialog;

    SettingsOkListener(SettingsDialog dialog) {
        this.dialog = dialog;
    }

    public final void actionPerformed(ActionEvent e) {
        String newLength = dialog.wordLengthField.getText(),
                newGuesses = dialog.guessesField.getText();

        try {
            int wl = Integer.parseInt(newLength),
                    numGuesses = Integer.parseInt(newGuesses);
            // The word length must be 2 to 19 and the guesses 1 to 15. For example, 20 letters or
            // 16 guesses are rejected, while 19 and 15 are accepted.
            if (wl <= 1 || numGuesses <= 0 || wl > 19 || numGuesses >= 16) {
                JOptionPane.showMessageDialog(dialog, "Word length must be greater "
                        + "than 1 and less than 20 and number\nof guesses must"
                        + " be be greater than 0 and less than 16");
            } else {
                dialog.wordLength = wl;
                dialog.guesses = numGuesses;
                dialog.setVisible(false);
                dialog.confirmed = true;
            }
        } catch (NumberFormatException ex) {
            // This runs when either field is empty or is not an integer.
            JOptionPane.showMessageDialog(dialog, "must be numbers.");
        }
    }
}
