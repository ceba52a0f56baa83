package selreria;

import java.awt.BorderLayout;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A class that creates the dialog box that is used to set all of the user 
 * accessible settings.
 */
final class SettingsDialog extends JDialog {

    /**
     * These hold the settings shown in the fields. The OK listener writes validated values
     * straight into them.
     */
    int wordLength = 0, guesses = 0;
    JTextField wordLengthField = new JTextField(3),
            guessesField = new JTextField(3);
    /**
     * Set true only by the OK listener after validation. NewGameListener reads it once the modal
     * dialog closes.
     */
    boolean confirmed = false;

    /** Initiates the dialog with the settings from the previous game.
     * @param wordLength - current word length setting
     * @param guesses - current max number of guesses
     */
    public SettingsDialog(int wordLength, int guesses) {
        // Fields start from the previous game's settings.
        this.wordLength = wordLength;
        this.guesses = guesses;
        setTitle("Evil Hangman");

        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        add(panel, BorderLayout.CENTER);
        panel.add(new JLabel("Word Length:"));
        wordLengthField.setText(this.wordLength + "");
        panel.add(wordLengthField);
        panel.add(new JLabel("Number of Guesses:"));
        guessesField.setText(this.guesses + "");
        panel.add(guessesField);

        JPanel buttonPanel = new JPanel();
        add(buttonPanel, BorderLayout.PAGE_END);
        JButton ok = new JButton("OK");
        ok.addActionListener(new SettingsOkListener(this));
        buttonPanel.add(ok);
        JButton cancel = new JButton("Cancel");
        cancel.addActionListener(new SettingsCancelListener(this));
        buttonPanel.add(cancel);
        // Pressing Enter triggers OK.
        getRootPane().setDefaultButton(ok);
    }

    /** Returns the new settings told to the program
     */
    public final int getWordLength() {
        // Returns the value passed in unless OK accepted a new one.
        return wordLength;
    }

    public final int getGuesses() {
        return guesses;
    }

    public final boolean isConfirmed() {
        return confirmed;
    }

    /**
     * Always resets confirmed to false.
     */
    public final void clearConfirmed(boolean v) {
        confirmed = false;
    }
}
