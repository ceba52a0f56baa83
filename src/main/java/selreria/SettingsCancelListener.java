package selreria;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A listener for the cancel button that hides the dialog when clicked
 */
final class SettingsCancelListener implements ActionListener {

    private SettingsDialog dialog;

    SettingsCancelListener(SettingsDialog dialog) {
        this.dialog = dialog;
    }

    public final void actionPerformed(ActionEvent e) {
        // Hides the dialog without setting confirmed, so the caller keeps the current settings and
        // game.
        dialog.setVisible(false);
    }
}
