/*
 * Reports the phone call state as 0 idle, 1 ringing, 2 in call or 3 uncertain. Callbacks from the
 * CallStateReceiver built with this object update callState and stateChangedAt. startListening()
 * registers that receiver only when READ_PHONE_STATE is granted. collect() checks the AudioManager
 * mode first and falls back to the remembered state. stopListening() unregisters the receiver, and
 * finalize() calls it so a discarded parameter does not stay registered.
 */
package device.signals;

import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;

import java.io.Serializable;
import java.util.Date;

import zone.bi.mobile.fingerprint.api.ParameterType;

public final class PhoneCallStateParameter extends Parameter implements CallStateSink, CallStateReceiver.CallStateListener {
    public final Context context;
    /**
     * Holds the last definite state code (0, 1 or 2); collect() never stores 3 here.
     */
    public int callState;
    public CallStateReceiver receiver;
    /**
     * Stays null until a callback fires or collect() sees a non-idle audio mode.
     */
    public Date stateChangedAt;

    @Override
    public final void onIdleDuration(Date date, Date when) {
        this.callState = 0;
        this.stateChangedAt = when;
    }

    @Override
    public final void onRinging(Date when) {
        this.callState = 1;
        this.stateChangedAt = when;
    }

    @Override
    public final void onOffhook(Date when) {
        this.callState = 2;
        this.stateChangedAt = when;
    }

    @Override
    public final void onCallEnded(Date when) {
        this.callState = 0;
        this.stateChangedAt = when;
    }

    @Override
    public final void onCallAnswered(Date when) {
        this.callState = 2;
        this.stateChangedAt = when;
    }

    @Override
    public final void onCallDuration(Date date, Date when) {
        this.callState = 0;
        this.stateChangedAt = when;
    }

    @Override
    public final Serializable collect() throws CollectionException {
        Context ctx = this.context;
        int state = 0;
        AudioManager am = (AudioManager) ctx.getSystemService("audio");
        int result = 0;
        if (am != null) {
            // Mode 1 (ringtone) maps to ringing, and modes 2 to 6 map to in call; mode 0 or any
            // other value leaves state at 0.
            switch (am.getMode()) {
                case 1:
                    state = 1;
                    break;
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    state = 2;
                    break;
            }
        }
        // 3 marks an uncertain state within 15 minutes of the last known change
        if (state != 0) {
            this.stateChangedAt = new Date();
            result = state;
        } else if (this.callState == 0 && this.stateChangedAt != null && System.currentTimeMillis() < 900000L + this.stateChangedAt.getTime()) {
            result = 3;
        } else if (PermissionChecker.hasPermission(ctx, "android.permission.READ_PHONE_STATE")) {
            result = this.callState;
        } else if (this.stateChangedAt != null && System.currentTimeMillis() < this.stateChangedAt.getTime() + 900000L) {
            result = 3;
        }
        // Not storing 3 means a later collect still starts from the last definite state.
        if (result != 3) {
            this.callState = result;
        }
        return Integer.valueOf(result);
    }

    @Override
    public final void finalize() throws Throwable {
        try {
            stopListening();
        } finally {
            super.finalize();
        }
    }

    public PhoneCallStateParameter(Context context) {
        super(ParameterType.PhoneCallState);
        this.context = context;
    }

    @Override
    public final void startListening() {
        Context ctx = this.context;
        if (PermissionChecker.hasPermission(ctx, "android.permission.READ_PHONE_STATE")) {
            // Unregistering the earlier receiver first keeps repeated calls from leaving two
            // receivers registered.
            if (this.receiver != null) {
                stopListening();
            }
            this.receiver = new CallStateReceiver(this);
            IntentFilter intf = new IntentFilter();
            intf.addAction("android.intent.action.PHONE_STATE");
            ctx.registerReceiver(this.receiver, intf);
        }
    }

    @Override
    public final void stopListening() {
        CallStateReceiver callStateReceiver = this.receiver;
        if (callStateReceiver != null) {
            this.context.unregisterReceiver(callStateReceiver);
        }
        // The field is cleared even when nothing was registered, so repeated calls skip
        // unregisterReceiver.
        this.receiver = null;
    }
}
