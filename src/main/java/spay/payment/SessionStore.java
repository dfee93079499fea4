/*
 * Session storage backed by SharedPreferences named session_store. The constructor first tries to
 * build an AES256-GCM master key and keeps either the key or a failed Result. It then gets the
 * preferences through the provider's default retrying method, starting at attempt 0 with a factory
 * bound to this object. Last, it sets up a lazily built key.
 */
package spay.payment;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.security.crypto.MasterKey;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Result;
import kotlin.jvm.functions.Function0;

public final class SessionStore implements SharedPrefsProvider {
    public final Context context;

    // Either the built master key or a failed Result
    public final Object masterKey;

    public final Lazy lazyMasterKey;

    public final SharedPreferences sharedPreferences;

    public SessionStore(Context context) {
        this.context = context;
        Object masterKeyResult;
        try {
            MasterKey.Builder builder = new MasterKey.Builder(this.context);
            builder.setKeyScheme(MasterKey.KeyScheme.AES256_GCM);
            masterKeyResult = builder.build();
        } catch (Throwable throwable) {
            masterKeyResult = new Result.Failure(throwable);
        }
        this.masterKey = masterKeyResult;
        this.sharedPreferences = getSharedPreferencesWithRetry(this.context, 0, new SessionPrefsFactory(this));
        this.lazyMasterKey = LazyKt.lazy(LazyMasterKeyInitializer.INSTANCE);
    }

    @Override
    public final SharedPreferences getSharedPreferencesWithRetry(Context context, int attempt, Function0 prefsFactory) {
        return SharedPrefsProvider.super.getSharedPreferencesWithRetry(context, attempt, prefsFactory);
    }

    @Override
    public final String getName() {
        return "session_store";
    }
}
