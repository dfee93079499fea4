/*
 * Restores a saved audio mode. When savedModes holds any entry, restoreMode is called with the
 * current mode and true; otherwise nothing happens.
 */
package device.signals;

import android.media.AudioManager;

public final class AudioModeRestorer
extends AudioModeBase {
    public AudioModeRestorer(AudioManager audioManager) {
        super(audioManager);
    }

    @Override
    public final void restore() {
        if (!this.savedModes.isEmpty()) {
            int n = this.audioManager.getMode();
            this.restoreMode(n, true);
        }
    }
}
