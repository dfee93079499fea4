/*
 * Keeps audio focus held while any call listener is registered, and uses focus changes as a cue to
 * re-read the audio mode. Adding a listener starts a focus request; a failed request schedules
 * retries on a handler, and once the retry limit is reached the listeners get onCallEvent. Each
 * focus change records the mode, then restarts the scheduler with checks that drop and re-request
 * focus. Removing the last listener or releasing abandons focus and clears the stored request.
 */
package device.signals;

import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Handler;

import java.util.Iterator;

public abstract class AudioFocusHandler extends AudioModeBase implements AudioManager.OnAudioFocusChangeListener {
    public boolean focusGranted;
    public Handler handler;
    public final PeriodicScheduler scheduler;
    public int retryCount;

    public AudioFocusHandler(AudioManager audioManager, PeriodicScheduler scheduler) {
        super(audioManager);
        this.scheduler = scheduler;
    }

    /**
     * Synchronized because it is reached from listener registration, the retry handler and the
     * scheduler runnables; a result of 0 from requestAudioFocus counts as a failed request.
     */
    public final synchronized void requestFocus() {
        if (!this.focusGranted) {
            if (requestAudioFocus(this) != 0) {
                this.focusGranted = true;
            } else {
                scheduleRetry();
            }
        }
    }

    @Override
    public final void startListening() {
        if (!this.listeners.isEmpty()) {
            // Resetting the count gives each newly added listener a full set of retries.
            this.retryCount = 0;
            requestFocus();
        }
    }

    public final void abandonFocus() {
        if (this.focusGranted) {
            // The request to abandon is held by the AudioFocusRequestHandler subclass, so this
            // instance must be one.
            AudioFocusRequestHandler requestHandler = (AudioFocusRequestHandler) this;
            AudioFocusRequest audioFocusRequest = requestHandler.focusRequest;
            if (audioFocusRequest != null) {
                requestHandler.audioManager.abandonAudioFocusRequest(audioFocusRequest);
                requestHandler.focusRequest = null;
            }
            this.focusGranted = false;
        }
    }

    // Retries the focus request every 10 seconds, five times at most, then notifies the listeners.
    public final void scheduleRetry() {
        // The count is incremented before the test, so counts 1 to 5 post a retry and count 6 goes
        // to the listeners; the handler is created once and reused.
        int i = this.retryCount + 1;
        this.retryCount = i;
        if (i < 6) {
            if (this.handler == null) {
                this.handler = createHandler();
            }
            this.handler.postDelayed(this::requestFocus, 10000L);
            return;
        }
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((AudioCallMonitor.Listener) it.next()).onCallEvent();
        }
    }

    @Override
    public final void onAudioFocusChange(int i) {
        // The mode is recorded at once, then any running schedule is cancelled so only one check
        // cycle is active.
        updateMode(this.audioManager.getMode(), true);
        this.scheduler.cancel();
        Runnable runnable = new Runnable() {
            @Override
            public final void run() {
                synchronized (AudioFocusHandler.this) {
                    if (updateMode(audioManager.getMode(), true)) {
                        scheduler.cancel();
                        abandonFocus();
                        requestFocus();
                    }
                }
            }
        };
        Runnable runnable2 = new Runnable() {
            @Override
            public final void run() {
                abandonFocus();
                requestFocus();
            }
        };
        // The first runnable, under the instance lock, re-requests focus only when updateMode
        // reports a change; the second always drops and re-requests focus. The scheduler is given
        // 1000 and 60000 milliseconds as its timing values.
        this.scheduler.start(runnable, 1000L, 60000L, runnable2);
    }

    @Override
    public final void removeListener(PhoneCallTracker phoneCallTracker) {
        super.removeListener(phoneCallTracker);
        // Focus is kept only while at least one listener is registered.
        if (this.listeners.isEmpty()) {
            abandonFocus();
        }
    }

    @Override
    public final void release() {
        super.release();
        // Cancelling before abandoning stops a scheduled runnable from requesting focus again
        // afterwards.
        this.scheduler.cancel();
        abandonFocus();
    }

    @Override
    public final void addListener(PhoneCallTracker phoneCallTracker) {
        super.addListener(phoneCallTracker);
        startListening();
    }

    /**
     * Returns the platform focus request result; 0 is treated as failure and any other value as
     * granted.
     */
    public abstract int requestAudioFocus(AudioFocusHandler audioFocusHandler);
}
