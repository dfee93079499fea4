/*
 * Abstract base for subclasses that supply an optional id requirement and their Parameters. Its
 * static, synchronized getInstance lazily caches a shared z0 taken from q.b.a.
 */
package spay.payment;

import com.google.crypto.tink.Parameters;
import com.huawei.hms.hatool.z0;

public abstract class AnalyticsHolder {
    public static z0 instance = null;

    public AnalyticsHolder() {
    }

    public static synchronized z0 getInstance() {
        z0 current;
        synchronized (AnalyticsHolder.class) {
            // Only the first call with a null cache reads q.b.a. Later calls return the cached
            // value even if that field changes, and a null read is retried on the next call.
            if (instance == null) {
                instance = com.huawei.hms.hatool.q.b.a;
            }
            current = instance;
        }
        return current;
    }

    public abstract Integer getIdRequirementOrNull();

    public abstract Parameters getParameters();

    public AnalyticsHolder(int i) {
    }
}
