/*
 * Tracks the most recent phone call from two sources: telephony broadcasts delivered through
 * CallStateReceiver to the on* callbacks, and audio-mode changes from AudioModeBase passed to
 * handleMode. Both write the same fields (state, direction, type, start and end time, answered).
 * buildPayload first re-reads the audio mode and then folds those fields into a map.
 * startListening must run before any broadcasts arrive; stopListening, also called from finalize,
 * undoes it.
 */
package device.signals;

import android.Manifest;
import android.content.Context;
import android.content.IntentFilter;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;

import java.io.Serializable;
import java.util.Date;
import java.util.Locale;

import zone.bi.mobile.fingerprint.api.ParameterType;
import zone.bi.mobile.fingerprint.api.ReportGenerationLog;
import zone.bi.mobile.fingerprint.api.serialize.model.SerializableHashMap;

/**
 * Aggregates phone state broadcasts and audio mode changes into the PhoneLastCall payload.
 */
public final class PhoneCallTracker extends Parameter implements CallStateSink, CallStateReceiver.CallStateListener, CallEventType.CallEventListener {
    public final Context context;
    public final TelecomManager telecomManager;
    public final AudioModeBase callStateManager;
    public final ParamErrorLogger loggerHolder;

    /**
     * Set to 0 when no call is active or a call has ended, 1 on an incoming start, and 2 on an
     * outgoing or answered call; buildPayload may additionally report 3 or 4.
     */
    public int state = 0;
    /**
     * Set to 1 by incoming callbacks and recordCall, and to 2 by the outgoing broadcast callbacks;
     * reported as 0 whenever the resolved state is 0.
     */
    public int direction = 0;
    public String type = "unknown";
    public Date startTime;
    public Date endTime;
    public boolean answered;
    public CallStateReceiver receiver;
    /**
     * Enables the one-time TelecomManager in-call check in buildPayload; cleared after that check
     * runs.
     */
    public boolean needsStateCheck = true;
    /**
     * Set by every broadcast callback; once true, audio-mode guesses about outgoing cell calls are
     * ignored while a receiver is registered.
     */
    public boolean dirty;
    /**
     * True once an audio-mode event has started a call and cleared on disconnect, so that
     * follow-up mode events keep the earlier start time.
     */
    public boolean reported;
    /**
     * Set by registerPending; the next call-ended broadcast clears it and calls flushPending on
     * the audio-mode manager.
     */
    public boolean pendingRegistration;

    public PhoneCallTracker(Context context, TelecomManager telecomManager, AudioModeBase callStateManager, ParamErrorLogger loggerHolder) {
        super(ParameterType.PhoneLastCall);
        this.context = context;
        this.telecomManager = telecomManager;
        this.callStateManager = callStateManager;
        this.loggerHolder = loggerHolder;
    }

    /**
     * Applies the call mode derived from the current audio state to the tracked call.
     *
     * @param mode current call mode
     */
    public final void handleMode(CallEventType.Mode mode) {
        // Whether a receiver exists decides if audio mode or broadcasts are the authority for
        // outgoing cell calls.
        boolean receiverRegistered = this.receiver != null;
        Date now = new Date();
        // While the 15-minute window is open, the existing start is kept, so repeated mode events
        // do not reset the call's duration.
        Date fallbackDate = isWithinCallWindow() ? this.startTime : now;

        switch (mode) {
            case PHONE_DISCONNECTED:
                // The end is stamped with now only if the call started within 15 minutes and has
                // no end yet; otherwise the existing endTime, possibly null, is kept.
                Date callEndTime = isWithinCallWindow() && endTime == null ? now : endTime;
                state = 0;
                endTime = callEndTime;
                reported = false;
                return;
            case PHONE_INCOMING:
                type = "unknown";
                state = 1;
                direction = 1;
                startTime = reported ? fallbackDate : now;
                endTime = null;
                answered = false;
                reported = true;
                return;
            case PHONE_KNOWN_OUTGOING:
                // With a receiver, audio mode records the call only before any broadcast has
                // arrived and while the one-time check is still pending; without a receiver, audio
                // mode is the only source.
                if (needsStateCheck && receiverRegistered && !dirty) {
                    recordCall(reported ? fallbackDate : now, "cell");
                } else if (!receiverRegistered) {
                    recordCall(reported ? fallbackDate : now, "cell");
                }
                reported = true;
                return;
            case VOIP_OUTGOING:
                // VoIP is recorded regardless of receiver state or dirty.
                recordCall(reported ? fallbackDate : now, "voip");
                reported = true;
                return;
            case PHONE_UNKNOWN_OUTGOING:
                if (needsStateCheck && receiverRegistered && !dirty) {
                    recordCall(reported ? fallbackDate : now, "cell");
                } else if (!receiverRegistered) {
                    // Keeps the previously tracked type instead of forcing "cell".
                    String callType = type;
                    recordCall(reported ? fallbackDate : now, callType);
                }
                reported = true;
                return;
            default:
                return;
        }
    }

    @Override
    public final Serializable buildPayload() throws CollectionException {
        AudioModeBase callStateManager = this.callStateManager;
        // Pulls the current audio mode synchronously, so the payload reflects it even if no change
        // callback has fired.
        int audioMode = callStateManager.audioManager.getMode();
        callStateManager.applyMode(audioMode, false);
        handleMode(callStateManager.currentMode);

        boolean withinCallWindow = isWithinCallWindow();
        int resolvedState = state;
        // A call started within the last 15 minutes is reported as state 3.
        if (resolvedState == 0 && withinCallWindow) {
            resolvedState = 3;
        }

        // Runs at most once per tracker, and only if no broadcast has been seen. Without
        // READ_PHONE_STATE the device counts as not in a call, but the flag is still cleared.
        if (resolvedState == 0 && needsStateCheck && !dirty) {
            if (PermissionChecker.hasPermission(context, Manifest.permission.READ_PHONE_STATE) ? telecomManager.isInCall() : false) {
                resolvedState = 4;
            }
            needsStateCheck = false;
        }

        SerializableHashMap map = new SerializableHashMap();
        map.put("state", resolvedState);
        map.put("direction", resolvedState != 0 ? direction : 0);
        map.put("type", resolvedState == 0 ? "unknown" : type);
        long duration;
        // Duration is in whole seconds, and an open call is measured to now: start 10:00:00, no
        // end, now 10:02:30 gives 150.
        if (resolvedState == 0 || startTime == null) {
            duration = 0L;
        } else {
            Date callEndTime = endTime;
            duration = ((callEndTime == null ? new Date() : callEndTime).getTime() - startTime.getTime()) / 1000L;
        }
        map.put("duration", duration);
        // answered is reported unchanged even when the resolved state is 0.
        map.put("answered", answered);
        return map;
    }

    @Override
    public final void finalize() throws Throwable {
        try {
            // Unregisters the receiver when the tracker is collected; the finally block makes
            // super.finalize run even if unregistering throws.
            stopListening();
        } finally {
            super.finalize();
        }
    }

    @Override
    public final void startListening() {
        if (PermissionChecker.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            // Replaces any earlier receiver so that repeated calls do not leave two receivers
            // delivering the same broadcasts.
            if (receiver != null) {
                context.unregisterReceiver(receiver);
                receiver = null;
            }

            receiver = new CallStateReceiver(this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
            context.registerReceiver(receiver, intentFilter);
        } else {
            ((ReportLogger) loggerHolder.logSink).log(
                ReportGenerationLog.Priority.Warning,
                String.format(Locale.ROOT, "%s:Permission READ_PHONE_STATE was not granted. Parameter may contain inaccurate values", parameterType),
                1
            );
        }
        // Audio-mode tracking is registered even when the phone-state permission is missing.
        callStateManager.register(this);
    }

    @Override
    public final void stopListening() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
        callStateManager.unregister(this);
    }

    @Override
    public final void registerPending() {
        pendingRegistration = true;
    }

    @Override
    public final void onModeChanged(CallEventType.Mode mode) {
        handleMode(mode);
    }

    @Override
    public final void onMissedCall(Date startTime) {
        // A missed call's end time is the moment the callback runs.
        Date now = new Date();
        type = "cell";
        state = 0;
        direction = 1;
        this.startTime = startTime;
        this.endTime = now;
        if (pendingRegistration) {
            pendingRegistration = false;
            callStateManager.flushPending();
        }
        dirty = true;
    }

    @Override
    public final void onIncomingCallEnded(Date startTime, Date endTime) {
        type = "cell";
        state = 0;
        direction = 1;
        this.startTime = startTime;
        this.endTime = endTime;
        if (pendingRegistration) {
            pendingRegistration = false;
            callStateManager.flushPending();
        }
        dirty = true;
    }

    @Override
    public final void onOutgoingCallEnded(Date startTime, Date endTime) {
        type = "cell";
        state = 0;
        direction = 2;
        this.startTime = startTime;
        this.endTime = endTime;
        if (pendingRegistration) {
            pendingRegistration = false;
            callStateManager.flushPending();
        }
        dirty = true;
    }

    @Override
    public final void onCallAnswered(Date startTime) {
        // Goes through recordCall, so direction becomes 1 and answered becomes true.
        recordCall(startTime, "cell");
        dirty = true;
    }

    @Override
    public final void onIncomingCallStarted(Date startTime) {
        type = "cell";
        state = 1;
        direction = 1;
        this.startTime = startTime;
        endTime = null;
        answered = false;
        dirty = true;
    }

    @Override
    public final void onOutgoingCallStarted(Date startTime) {
        type = "cell";
        state = 2;
        direction = 2;
        this.startTime = startTime;
        endTime = null;
        answered = true;
        dirty = true;
    }

    /**
     * Marks a call as in progress and answered with an open end; direction is always 1 here, even
     * when called for outgoing audio modes.
     */
    public final void recordCall(Date startTime, String type) {
        this.type = type;
        state = 2;
        direction = 1;
        this.startTime = startTime;
        endTime = null;
        answered = true;
    }

    /**
     * True only while fewer than 900000 ms have passed since startTime: a start at t gives true at
     * t+14 min and false at t+15 min; a null start gives false.
     */
    public final boolean isWithinCallWindow() {
        // 15 minutes after the recorded call start
        long earliestExpectedCallEnd = startTime != null ? startTime.getTime() + 900000L : 0;
        return startTime != null && System.currentTimeMillis() < earliestExpectedCallEnd;
    }
}
