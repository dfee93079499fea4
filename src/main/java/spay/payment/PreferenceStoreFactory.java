/*
 * Dagger factory that makes a new PreferenceStore from the preference keys holder and the app
 * scope on each get() call.
 */
package spay.payment;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PreferenceStoreFactory implements Factory {
    public final Provider preferenceKeysProvider;
    public final ViewModelFactory2 viewModelFactory2;

    public PreferenceStoreFactory(Provider provider, ViewModelFactory2 viewModelFactory2) {
        this.preferenceKeysProvider = provider;
        this.viewModelFactory2 = viewModelFactory2;
    }

    @Override
    public final Object get() {
        PreferenceKeysHolder preferenceKeysHolder = (PreferenceKeysHolder) this.preferenceKeysProvider.get();
        AppScope appScope = (AppScope) this.viewModelFactory2.get();
        // Only the keys holder is null-checked; getClass() throws NullPointerException for it,
        // while appScope is passed through unchecked.
        preferenceKeysHolder.getClass();
        return new PreferenceStore(preferenceKeysHolder, appScope);
    }
}
