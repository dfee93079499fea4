/*
 * Requests audio focus through an AudioFocusRequest and reports focus changes to the given
 * handler, on the Handler returned by getHandler.
 */
package device.signals;

import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

public final class AudioFocusRequester
extends AudioFocusHandler {
    public AudioFocusRequest focusRequest;

    public AudioFocusRequester(AudioManager audioManager, PeriodicScheduler scheduler) {
        super(audioManager, scheduler);
    }

    @Override
    public final int requestAudioFocus(AudioFocusHandler audioFocusHandler) {
        // The built request is kept in focusRequest as well as passed on. Delayed focus gain is
        // accepted, so the returned code may report a delayed grant.
        AudioFocusRequest request = this.focusRequest = new AudioFocusRequest.Builder(3).setAudioAttributes(new AudioAttributes.Builder().setUsage(10).setContentType(4).build()).setAcceptsDelayedFocusGain(true).setOnAudioFocusChangeListener(audioFocusHandler, this.getHandler()).build();
        return this.audioManager.requestAudioFocus(request);
    }
}
