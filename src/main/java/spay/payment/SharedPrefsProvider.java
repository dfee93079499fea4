package spay.payment;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.functions.Function0;

public interface SharedPrefsProvider {
    String getName();

    default SharedPreferences getSharedPreferencesWithRetry(Context context, int attempt, Function0 prefsFactory) {
        try {
            return (SharedPreferences) prefsFactory.invoke();
        } catch (Throwable throwable) {
            if (attempt > 0) {
                return context.getSharedPreferences(getName(), Context.MODE_PRIVATE);
            }
            context.deleteSharedPreferences(getName());
            return getSharedPreferencesWithRetry(context, attempt + 1, prefsFactory);
        }
    }
}
