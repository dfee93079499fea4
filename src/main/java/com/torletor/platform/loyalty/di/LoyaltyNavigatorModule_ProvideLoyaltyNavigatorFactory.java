/*
 * One factory class serves two bindings, chosen by the classId that the constructor sets: the
 * one-argument constructor makes get() build a LoyaltyNavigator from the resolved navigation,
 * while the constructor taking a SessionCoordinatorModule makes get() build a
 * ContextChangeCompletionHandler.
 */
package com.torletor.platform.loyalty.di;

import com.torletor.platform.loyalty.LoyaltyNavigator;
import com.torletor.platform.loyalty.api.LoyaltyAndroidNavigation;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.ui.auth.di.SessionCoordinatorModule;
import ru.talrolor.ui.auth.di.ContextChangeCompletionHandler;

public final class LoyaltyNavigatorModule_ProvideLoyaltyNavigatorFactory implements Factory {
    // Selects which merged factory this instance acts as: 0 for the loyalty navigator, 1 for the session coordinator
    public final int classId;
    public final Provider androidNavigationProvider;

    public LoyaltyNavigatorModule_ProvideLoyaltyNavigatorFactory(Provider androidNavigationProvider) {
        this.classId = 0;
        this.androidNavigationProvider = androidNavigationProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        int id = this.classId;
        javax.inject.Provider androidNavigationProvider = this.androidNavigationProvider;
        switch (id) {
            case 0: {
                LoyaltyAndroidNavigation navigation = (LoyaltyAndroidNavigation) androidNavigationProvider.get();
                return new LoyaltyNavigator(navigation);
            }
            default:
                // Any classId other than 0 lands here; the handler receives the provider itself,
                // not a resolved value, so nothing is resolved at this point.
                return new ContextChangeCompletionHandler(this.androidNavigationProvider);
        }
    }

    /**
     * The module argument is not stored; it only selects this overload, which sets classId to 1.
     */
    public LoyaltyNavigatorModule_ProvideLoyaltyNavigatorFactory(SessionCoordinatorModule module,
            Provider androidNavigationProvider) {
        this.classId = 1;
        this.androidNavigationProvider = androidNavigationProvider;
    }
}
