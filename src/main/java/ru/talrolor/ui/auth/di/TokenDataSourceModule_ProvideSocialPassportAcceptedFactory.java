/*
 * Builds a ToggleAuthorizationAction from preferences and an authorization push-reconcile
 * callback, a Kotlin Function1 that takes a Boolean and returns Unit. get() resolves both
 * dependencies each time it runs.
 */
package ru.talrolor.ui.auth.di;

import com.torletor.platform.preferences.PreferencesApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.talrolor.di.AppModule_ProvidePreferencesApiFactory;

public final class TokenDataSourceModule_ProvideSocialPassportAcceptedFactory implements Factory {
    /**
     * Typed as a Kotlin function rather than a named interface, so any Function1<Boolean, Unit>
     * bound in the graph satisfies it. The raw constructor parameter is checked against this type
     * only when get() uses the value.
     */
    public final Provider<Function1<Boolean, Unit>> authorizationPushReconcileProvider;
    public final Provider<PreferencesApi> preferencesApiProvider;

    public TokenDataSourceModule_ProvideSocialPassportAcceptedFactory(TokenDataSourceModule module, AppModule_ProvidePreferencesApiFactory preferencesApiProvider, Provider authorizationPushReconcileProvider) {
        this.preferencesApiProvider = preferencesApiProvider;
        this.authorizationPushReconcileProvider = authorizationPushReconcileProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        return new ToggleAuthorizationAction(this.preferencesApiProvider.get(), this.authorizationPushReconcileProvider.get());
    }
}
