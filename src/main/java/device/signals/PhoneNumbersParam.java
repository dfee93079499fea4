package device.signals;

import android.content.Context;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;

import java.io.Serializable;
import java.util.List;

import zone.bi.mobile.fingerprint.api.ParameterType;
import zone.bi.mobile.fingerprint.api.serialize.model.SerializableHashMap;

public final class PhoneNumbersParam extends Parameter {
    public final Context context;

    public PhoneNumbersParam(Context context) {
        super(ParameterType.PhoneNumbers);
        this.context = context;
    }

    @Override
    public final Serializable collect() throws CollectionException {
        // Below API 28 an empty map is returned without any permission check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return new SerializableHashMap();
        }
        SerializableHashMap serializableHashMap = new SerializableHashMap();
        Context context = this.context;
        SubscriptionManager subscriptionManager = (SubscriptionManager) context.getSystemService(
                "telephony_subscription_service");
        // Without the subscription service the result is an empty map, and the permission is not
        // checked.
        if (subscriptionManager != null) {
            if (PermissionChecker.hasPermission(context, "android.permission.READ_PHONE_STATE")) {
                List<SubscriptionInfo> activeSubscriptionInfoList =
                        subscriptionManager.getActiveSubscriptionInfoList();
                // Only two or more active subscriptions are reported, so a single SIM yields an
                // empty map.
                if (activeSubscriptionInfoList != null && activeSubscriptionInfoList.size() >= 2) {
                    int i = 0;
                    for (SubscriptionInfo subscriptionInfo : activeSubscriptionInfoList) {
                        i++;
                        // Keys are 1-based positions in list order, e.g. "1" and "2" for two
                        // subscriptions.
                        serializableHashMap.put(String.valueOf(i),
                                subscriptionInfo.getNumber());
                    }
                }
            } else {
                throw new PermissionDeniedException(Permission.READ_PHONE_STATE);
            }
        }
        return serializableHashMap;
    }
}
