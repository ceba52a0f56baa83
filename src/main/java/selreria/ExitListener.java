package selreria;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * When the exit menu button is clicked it will close the program
 */
final class ExitListener implements ActionListener {

    /**
     * The argument is not kept.
     */
    ExitListener(SelreRia hangman) {
    }

    public final void actionPerformed(ActionEvent e) {
        // Status 0 ends the JVM at once.
        System.exit(0);
    }
}
