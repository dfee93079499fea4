package device.signals;

import android.content.Context;
import android.os.Build;
import android.telephony.ServiceState;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class SubscriptionIdsProvider {

    public static final HashSet requiredPermissions = SetUtils.setOf(new Permission[]{Permission.READ_PHONE_STATE});

    public final Context context;

    public SubscriptionIdsProvider(Context context) {
        this.context = context;
    }

    public ArrayList getSubscriptionIds() {
        final ArrayList subscriptionIds = new ArrayList(2);
        final ArrayList extraEntries = new ArrayList(2);
        final ArrayList entries = new ArrayList();
        final SubscriptionManager subscriptionManager = (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);

        boolean hasSubscriptionIdsBasicPermissions = true;
        if (subscriptionManager != null) {
            for (Object permission : requiredPermissions) {
                if (!PermissionChecker.hasPermission(context, ((Permission) permission).permissionName)) {
                    hasSubscriptionIdsBasicPermissions = false;
                    break;
                }
            }
        }

        if (subscriptionManager != null && hasSubscriptionIdsBasicPermissions) {
            final List<SubscriptionInfo> subInfos = subscriptionManager.getActiveSubscriptionInfoList();

            if (subInfos != null) {
                for (SubscriptionInfo subInfo : subInfos) {

                    String mcc;
                    String mnc;

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        mcc = subInfo.getMccString();
                        mnc = subInfo.getMncString();
                    } else {
                        mcc = String.valueOf(subInfo.getMcc());
                        mnc = String.valueOf(subInfo.getMnc());
                    }

                    final int slotId = subInfo.getSimSlotIndex();
                    final int subscriptionId = subInfo.getSubscriptionId();

                    entries.add(new SubscriptionIdEntry(subscriptionId));
                }
            }
        } else {
            if (subscriptionManager != null) {
                final int maxNum = subscriptionManager.getActiveSubscriptionInfoCountMax();
                final int subscriptionId = SubscriptionManager.getDefaultSubscriptionId();
                final int defaultSlotId;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    defaultSlotId = SubscriptionManager.getSlotIndex(subscriptionId);
                } else {
                    defaultSlotId = 0;
                }

                entries.add(new SubscriptionIdEntry(subscriptionId));

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (maxNum > 1) {
                        for (int i = 0; i < maxNum; i++) {
                            if (i != defaultSlotId) {
                                final int[] subIds = subscriptionManager.getSubscriptionIds(i);
                                if (subIds != null) {
                                    for (int id : subIds) {
                                        if (id != subscriptionId) {
                                            entries.add(new SubscriptionIdEntry(id));
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        for (Object e : entries) {
            final SignalStrengthSource infoSource;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                infoSource = new CellInfoCollector(context, ((IdHolder) e).getId());
            } else {
                infoSource = new SignalStrengthSource(context, ((IdHolder) e).getId());
            }

            final Context sourceContext = infoSource.context;
            TelephonyManager telephonyManager = (TelephonyManager) sourceContext.getSystemService(Context.TELEPHONY_SERVICE);

            // Narrow the manager to the entry's subscription when one is set
            if (telephonyManager != null && infoSource.subscriptionId != -1) {
                telephonyManager = telephonyManager.createForSubscriptionId(infoSource.subscriptionId);
            }

            if (telephonyManager != null && infoSource.serviceStateProbe == null) {
                infoSource.serviceStateProbe = new ServiceStateProbe(sourceContext, telephonyManager);
            }

            final int serviceStateCode;
            final ServiceStateProbe serviceStateCollector = infoSource.serviceStateProbe;

            ServiceState serviceState = null;
            if (serviceStateCollector != null) {
                boolean permissionsGranted = true;
                for (Object permission : ServiceStateProbe.requiredPermissions) {
                    if (!PermissionChecker.hasPermission(serviceStateCollector.context, ((Permission) permission).permissionName)) {
                        permissionsGranted = false;
                        break;
                    }
                }

                if (permissionsGranted) {
                    try {
                        serviceState = serviceStateCollector.telephonyManager.getServiceState();
                    } catch (SecurityException ex) {
                        serviceState = serviceStateCollector.getLastServiceState();
                    }
                } else {
                    serviceState = serviceStateCollector.getLastServiceState();
                }
            }

            if (serviceState != null) {
                serviceStateCode = serviceState.getState();
            } else {
                serviceStateCode = ServiceState.STATE_POWER_OFF;
            }

            if (serviceStateCode != ServiceState.STATE_POWER_OFF && serviceStateCode != ServiceState.STATE_OUT_OF_SERVICE) {
                extraEntries.add(e);
            }
        }

        for (Object e : extraEntries) {
            subscriptionIds.add((((IdHolder) e).getId()));
        }

        return subscriptionIds;
    }

    public static final class SubscriptionIdEntry implements IdHolder {

        public final int id;

        public SubscriptionIdEntry(final int id) {
            this.id = id;
        }

        @Override
        public int getId() {
            return id;
        }
    }
}
