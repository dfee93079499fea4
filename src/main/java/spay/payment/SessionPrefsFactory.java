package spay.payment;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import kotlin.jvm.functions.Function0;

public final class SessionPrefsFactory implements Function0 {
    public final SessionStore store;

    public SessionPrefsFactory(SessionStore sessionStore) {
        this.store = sessionStore;
    }

    @Override
    public final Object invoke() {
        Object masterKey = this.store.masterKey;
        if (!(masterKey instanceof MasterKey)) {
            return this.store.context.getSharedPreferences(this.store.getName(), Context.MODE_PRIVATE);
        }
        try {
            SharedPreferences prefs = EncryptedSharedPreferences.create(this.store.context, this.store.getName(), (MasterKey) masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
            return prefs;
        } catch (Exception exception) {
            throw new IllegalStateException(exception);
        }
    }
}
