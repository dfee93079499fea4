/*
 * Collects phone identifiers for whichever of the IMEI, IMSI and SIM types are requested, putting
 * each under its own key in a map. Every lookup is wrapped in a catch of Throwable, and a failed,
 * null or empty result is stored as "-1". A missing permission or API therefore yields "-1"
 * instead of aborting collection. Types that are not requested are left out of the map.
 */
package device.signals;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;

import zone.bi.mobile.fingerprint.api.ParameterType;
import zone.bi.mobile.fingerprint.api.serialize.model.SerializableHashMap;

/**
 * {@link Parameter} for getting a phone info, like <b>IMEI</b>, <b>IMSI</b>, or <b>SIM</b>
 */
public final class PhoneInfoParameter extends Parameter {
    public final Context appContext;
    public final TelephonyManager telephony;
    public final HashSet<ParameterType> requestedTypes;

    public PhoneInfoParameter(HashSet<ParameterType> requestedTypes, Context context) {
        super(ParameterType.PhoneInfo);
        // The TelephonyManager is taken from the application context once, at construction, and
        // reused for every collection.
        telephony = (TelephonyManager)context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        this.requestedTypes = requestedTypes;
        appContext = context;
    }

    @SuppressLint({"HardwareIds", "MissingPermission", "NewApi"})
    @Override
    public final Serializable collectValue() throws CollectionException {
        SerializableHashMap map = new SerializableHashMap();
        if (requestedTypes.contains(ParameterType.IMEI)) {
            String imei = "-1";
            try {
                // On dual-SIM devices the IMEI of slot 0 is read explicitly; otherwise the default
                // getImei() is used.
                if (telephony.getPhoneCount() == 2) {
                    imei = telephony.getImei(0);
                } else {
                    imei = telephony.getImei();
                }
            } catch (Throwable ignored) {
                // Ignore the error.
            }
            if (imei == null || imei.isEmpty()) {
                imei = "-1";
            }
            map.put("IMEI", imei);
        }
        if (requestedTypes.contains(ParameterType.IMSI)) {
            String imsi = "-1";
            try {
                imsi = telephony.getSubscriberId();
            } catch (Throwable ignored) {
                // Ignore the error.
            }
            if (imsi == null || imsi.isEmpty()) {
                imsi = "-1";
            }
            map.put("IMSI", imsi);
        }
        if (requestedTypes.contains(ParameterType.SIM)) {
            String sim = "-1";
            try {
                // The ICCID of the first active subscription is preferred. The SIM serial number
                // is used only when that list is empty, and a null list throws inside the try,
                // which ends with "-1".
                final List<SubscriptionInfo> subscriptionInfoList =
                        SubscriptionManager.from(appContext).getActiveSubscriptionInfoList();
                if (!subscriptionInfoList.isEmpty()) {
                    sim = subscriptionInfoList.get(0).getIccId();
                } else {
                    sim = telephony.getSimSerialNumber();
                }
            } catch (Throwable ignored) {
                // Ignore the error.
            }
            if (sim == null || sim.isEmpty()) {
                sim = "-1";
            }
            map.put("SIM", sim);
        }
        return map;
    }
}
