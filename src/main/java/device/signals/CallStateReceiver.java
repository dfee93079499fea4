package device.signals;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import java.util.Date;

public final class CallStateReceiver extends BroadcastReceiver {

    public final CallStateListener listener;

    public int lastState = TelephonyManager.CALL_STATE_IDLE;
    public Date callStart;
    public boolean inCall;

    public CallStateReceiver(CallStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(intent.getAction())) {
            int state = TelephonyManager.CALL_STATE_IDLE;
            final String stateStr = intent.getStringExtra(TelephonyManager.EXTRA_STATE);

            if (stateStr != null) {
                if (stateStr.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                    state = TelephonyManager.CALL_STATE_OFFHOOK;
                } else if (stateStr.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
                    state = TelephonyManager.CALL_STATE_RINGING;
                }
            }

            if (lastState != state) {
                final Date now = new Date();

                switch (state) {
                    case TelephonyManager.CALL_STATE_IDLE:
                        if (lastState == TelephonyManager.CALL_STATE_RINGING) {
                            listener.onCallEnded(callStart);
                        } else {
                            if (inCall) {
                                listener.onCallDuration(callStart, now);
                            } else {
                                listener.onIdleDuration(callStart, now);
                            }
                        }

                        break;
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        callStart = now;

                        if (lastState != TelephonyManager.CALL_STATE_RINGING) {
                            inCall = false;
                            listener.onOffhook(callStart);
                        } else {
                            inCall = true;
                            listener.onCallAnswered(callStart);
                        }

                        break;
                    case TelephonyManager.CALL_STATE_RINGING:
                        inCall = true;
                        callStart = now;
                        listener.onRinging(callStart);
                        break;
                }

                lastState = state;
            }
        }
    }

    public interface CallStateListener {

        void onCallAnswered(Date start);

        void onCallEnded(Date start);

        void onOffhook(Date start);

        void onIdleDuration(Date start, Date end);

        void onRinging(Date now);

        void onCallDuration(Date start, Date end);
    }
}
