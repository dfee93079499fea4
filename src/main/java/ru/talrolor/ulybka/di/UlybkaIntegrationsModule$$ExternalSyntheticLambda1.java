/*
 * Supplies an identifier as a no-argument function: the cached user's phone when it is present and
 * not blank, otherwise the device id from preferences.
 */
package ru.talrolor.ulybka.di;

import com.torletor.platform.entity.user.User;
import com.torletor.platform.preferences.PreferencesApi;
import com.torletor.platform.user.CachedUserRepository;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class UlybkaIntegrationsModule$$ExternalSyntheticLambda1 implements Function0 {
    public final Provider f$0;
    public final Provider f$1;

    public UlybkaIntegrationsModule$$ExternalSyntheticLambda1(Provider provider, Provider provider2) {
        this.f$0 = provider;
        this.f$1 = provider2;
    }

    // Returns the user's phone if set, otherwise the device id.
    @Override
    public final Object invoke() {
        // The user repository is asked on every invoke, so changes to the cached user show in the
        // next result.
        User user = ((CachedUserRepository) this.f$0.get()).user();
        if (user != null) {
            String phone = user.getPhone();
            // A blank phone counts as missing. For example, "  " becomes null and the device id is
            // returned.
            if (phone == null || StringsKt.isBlank(phone)) {
                phone = null;
            }
            if (phone != null) {
                return phone;
            }
        }
        // Reached when there is no cached user or the phone is null or blank. Only in that case is
        // the preferences provider queried.
        return ((PreferencesApi) this.f$1.get()).getDeviceId();
    }
}
