/*
 * Shows the settings dialog, filled in with the current static word length and guess limit.
 * Because the dialog is modal, setVisible blocks until OK or Cancel hides it. Only a confirmed
 * dialog copies its values back into the statics and starts a fresh game.
 */
package selreria;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A listener that activates the Dialog window where new game settings are set
 */
final class NewGameListener implements ActionListener {

    private SelreRia hangman;

    NewGameListener(SelreRia hangman) {
        this.hangman = hangman;
    }

    public final void actionPerformed(ActionEvent e) {
        SettingsDialog settings = new SettingsDialog(
                SelreRia.wordLength,
                SelreRia.maxGuesses);
        settings.setModal(true);
        settings.setResizable(false);
        settings.pack();
        
        // Sets the dialog to show up in the center
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // The dialog is centred on the screen: for example, a 1920-pixel-wide screen and a
        // 200-pixel dialog give x = 860.
        settings.setBounds((int) (.5 * (screenSize.width - settings.getWidth())),
                (int) (.5 * (screenSize.height - settings.getHeight())),
                settings.getWidth(), settings.getHeight());
        
        settings.setVisible(true);

        // Cancel only hides the dialog, so the flag stays false and the current game goes on
        // unchanged.
        if (settings.isConfirmed()) {
            SelreRia.wordLength = settings.getWordLength();
            SelreRia.maxGuesses = settings.getGuesses();
            hangman.resetGame();
            settings.clearConfirmed(false);
            hangman.setEnabled(true);
        }
    }
}
