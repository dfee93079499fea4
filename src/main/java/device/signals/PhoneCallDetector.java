/*
 * Reports a call-state code by combining the current AudioManager mode with a code cached from
 * phone-state broadcasts. startListening registers a CallStateReceiver that is given this object
 * as its listener, and the on... callbacks set callState to 1 or 2 and stamp lastUpdate. getValue
 * maps the audio mode to a code, falls back to the cached code while lastUpdate is recent, and
 * writes any nonzero result back. stopListening unregisters the receiver and is also run from
 * finalize.
 */
package device.signals;

import android.Manifest;
import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.telephony.TelephonyManager;

import java.io.Serializable;
import java.util.Date;

import zone.bi.mobile.fingerprint.api.ParameterType;

/**
 * Detects whether a phone call is in progress.
 */
public final class PhoneCallDetector extends Parameter implements CallStateSink, CallStateReceiver.CallStateListener
{
    public final Context context;
    // 0 means no call detected
    public int callState = 0;
    public Date lastUpdate;
    public CallStateReceiver phoneStateReceiver;
    public PhoneCallDetector(Context context)
    {
        super(ParameterType.PhoneCallDirection);
        this.context = context;
    }
    /**
     * A ringing mode reports 1 without any permission check; call and communication modes report
     * 1, refined by the cached code when READ_PHONE_STATE is held, and other modes or a missing
     * AudioManager give 0.
     */
    @Override
    public Serializable getValue() throws CollectionException
    {
        int status = 0;
        final AudioManager audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);

        if (audioManager != null)
        {
            switch (audioManager.getMode())
            {
                case AudioManager.MODE_RINGTONE:
                    status = 1;
                    break;
                case AudioManager.MODE_IN_CALL:
                case AudioManager.MODE_IN_COMMUNICATION:
                case AudioManager.MODE_CALL_SCREENING:
                case AudioManager.MODE_CALL_REDIRECT:
                case AudioManager.MODE_COMMUNICATION_REDIRECT:
                    status = 1;
                    if (PermissionChecker.hasPermission(context, Manifest.permission.READ_PHONE_STATE))
                    {
                        // The cached code exists only when the receiver is registered, which
                        // itself needs this permission; e.g. after onOffhook callState is 2, so an
                        // in-call mode reports 2.
                        status = callState != 0 ? callState : 1;
                    }
                    break;
                default:
                    status = 0;
                    break;
            }
        }

        // A null lastUpdate counts as recent, so the initial callState of 0 is returned; with
        // lastUpdate 10 minutes old the cached code is returned, and at 20 minutes the result
        // stays 0.
        if (status != 0)
        {
            lastUpdate = new Date();
        }
        else if (lastUpdate == null || lastUpdate.getTime() + 15 * 60 * 1000 >= System.currentTimeMillis())
        {
            // keep reporting the last known state for 15 minutes
            status = callState;
        }
        // Only nonzero results are stored, so a 0 reading never clears the cached code.
        if (status != 0)
        {
            callState = status;
        }
        return Integer.valueOf(status);
    }
    @Override
    public void stopListening()
    {
        if (phoneStateReceiver != null)
            context.unregisterReceiver(phoneStateReceiver);
        // Nulling the field makes a second stop call skip unregistering.
        phoneStateReceiver = null;
    }

    @Override
    public void startListening()
    {
        if (PermissionChecker.hasPermission(context, Manifest.permission.READ_PHONE_STATE))
        {
            // Re-registering first drops the previous receiver so at most one stays registered.
            if (phoneStateReceiver != null)
                stopListening();
            phoneStateReceiver = new CallStateReceiver(this);
            IntentFilter phoneStateFilter = new IntentFilter();
            phoneStateFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
            context.registerReceiver(phoneStateReceiver, phoneStateFilter);
        }
    }

    /**
     * The finally block runs super.finalize even if unregistering throws.
     */
    @Override
    public void finalize() throws Throwable
    {
        try
        {
            stopListening();
        }
        finally
        {
            super.finalize();
        }
    }

    /**
     * Off-hook and idle-duration events set code 2, while every other callback sets 1.
     */
    @Override
    public void onOffhook(Date timeUTC)
    {
        lastUpdate = timeUTC;
        callState = 2;
    }

    @Override
    public void onCallEnded(Date timeUTC)
    {
        lastUpdate = timeUTC;
        callState = 1;
    }

    @Override
    public void onCallAnswered(Date timeUTC)
    {
        lastUpdate = timeUTC;
        callState = 1;
    }

    @Override
    public void onCallDuration(Date incomingNumberTimeUTC, Date timeUTC)
    {
        lastUpdate = timeUTC;
        callState = 1;
    }

    @Override
    public void onIdleDuration(Date incomingNumberTimeUTC, Date timeUTC)
    {
        lastUpdate = timeUTC;
        callState = 2;
    }

    @Override
    public void onRinging(Date timeUTC)
    {
        lastUpdate = timeUTC;
        callState = 1;
    }
}
