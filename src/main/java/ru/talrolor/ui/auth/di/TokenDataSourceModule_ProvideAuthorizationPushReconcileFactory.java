/*
 * Builds a PushReconcileAction for Dagger from a coroutine scope, the push-token repository and a
 * logger. Each get() call reads all three dependencies again and constructs a new action.
 */
package ru.talrolor.ui.auth.di;

import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.pushtoken.PushTokenRepository;
import com.torletor.platform.pushtoken.android.di.PushTokenModule_ProvidePushTokenRepository$pushtoken_androidFactory;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class TokenDataSourceModule_ProvideAuthorizationPushReconcileFactory implements Factory {
    public final Provider<CoroutineScope> coroutineScopeProvider;
    public final Provider<LentaLogger> loggerProvider;
    /**
     * Held as the concrete push-token factory type instead of Provider, so get() must cast its
     * Object result to PushTokenRepository; a factory that returns another type fails there with a
     * ClassCastException.
     */
    public final PushTokenModule_ProvidePushTokenRepository$pushtoken_androidFactory pushTokenRepositoryProvider;

    /**
     * The logger arrives as a DelegateFactory, whose delegate must be set before get() runs.
     */
    public TokenDataSourceModule_ProvideAuthorizationPushReconcileFactory(TokenDataSourceModule module, Provider coroutineScopeProvider, PushTokenModule_ProvidePushTokenRepository$pushtoken_androidFactory pushTokenRepositoryProvider, DelegateFactory loggerProvider) {
        this.coroutineScopeProvider = coroutineScopeProvider;
        this.pushTokenRepositoryProvider = pushTokenRepositoryProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        return new PushReconcileAction(this.coroutineScopeProvider.get(), (PushTokenRepository) this.pushTokenRepositoryProvider.get(), this.loggerProvider.get());
    }
}
