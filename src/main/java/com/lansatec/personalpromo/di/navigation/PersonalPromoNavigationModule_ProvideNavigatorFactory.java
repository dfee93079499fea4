/*
 * Builds a PersonalPromoNavigator from three providers. Android navigation and context are fetched
 * straight away on each get(), while the router is handed over as a supplier lambda. Every call to
 * get() yields a new navigator.
 */
package com.lansatec.personalpromo.di.navigation;

import android.content.Context;

import com.lansatec.personalpromo.PersonalPromoNavigator;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.personalpromo.api.PersonalPromoAndroidNavigation;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PersonalPromoNavigationModule_ProvideNavigatorFactory
        implements Factory<PersonalPromoNavigator> {
    public final Provider<PersonalPromoAndroidNavigation> androidNavigationProvider;
    public final Provider<Router> routerProvider;
    public final Provider<Context> contextProvider;

    /**
     * Argument order differs from field order: router comes first, then Android navigation, then
     * context, so callers must pass them in this order.
     */
    public PersonalPromoNavigationModule_ProvideNavigatorFactory(
            DelegateFactory<Router> router,
            Provider<PersonalPromoAndroidNavigation> androidNavigationProvider,
            Provider context
    ) {
        this.androidNavigationProvider = androidNavigationProvider;
        this.routerProvider = router;
        this.contextProvider = context;
    }

    @Override
    public PersonalPromoNavigator get() {
        // Fetched eagerly, so unlike the router these two providers must be able to answer
        // whenever get() runs.
        PersonalPromoAndroidNavigation androidNavigation = androidNavigationProvider.get();
        Context context = contextProvider.get();
        // The router is resolved lazily, on each call of the supplied function
        return new PersonalPromoNavigator(
                androidNavigation,
                () -> routerProvider.get(),
                context
        );
    }
}
