/*
 * Tracks audio mode changes through the platform mode-changed listener, registering it only while
 * call listeners exist. Adding a listener starts registration, each mode change is passed to
 * updateMode, and removing the last listener or releasing unregisters it. The listening flag, read
 * and written under the instance lock, keeps the platform listener from being added or removed
 * twice.
 */
package device.signals;

import android.media.AudioManager;
import android.os.Handler;

import androidx.media3.exoplayer.audio.AudioTrackAudioOutput$StreamEventCallbackV29$$ExternalSyntheticLambda0;

public final class AudioModeMonitor extends AudioModeBase {
    public boolean listening;
    public final AudioManager.OnModeChangedListener modeListener = new AudioManager.OnModeChangedListener() {
        @Override
        public final void onModeChanged(int i) {
            AudioModeMonitor audioModeMonitor = AudioModeMonitor.this;
            audioModeMonitor.updateMode(i, true);
        }
    };

    public AudioModeMonitor(AudioManager audioManager) {
        super(audioManager);
    }

    public synchronized final void stopListening() {
        if (this.listening) {
            this.audioManager.removeOnModeChangedListener(this.modeListener);
            this.listening = false;
        }
    }

    @Override
    public final void startListening() {
        // With no listeners nothing is registered, so an empty monitor costs no platform callback.
        if (!this.listeners.isEmpty()) {
            synchronized (this) {
                if (!this.listening) {
                    AudioManager audioManager = this.audioManager;
                    Handler hndlr = createHandler();

                    // The platform call takes an executor, built here around the handler created
                    // for this registration.
                    audioManager.addOnModeChangedListener(new AudioTrackAudioOutput$StreamEventCallbackV29$$ExternalSyntheticLambda0(hndlr), this.modeListener);
                    this.listening = true;
                }
            }
        }
    }

    @Override
    public final void removeListener(PhoneCallTracker phoneCallTracker) {
        super.removeListener(phoneCallTracker);
        if (this.listeners.isEmpty()) {
            // Unregistering happens only once the last listener is gone.
            stopListening();
        }
    }

    @Override
    public final void release() {
        super.release();
        stopListening();
    }

    @Override
    public final void addListener(PhoneCallTracker phoneCallTracker) {
        super.addListener(phoneCallTracker);
        startListening();
    }
}
