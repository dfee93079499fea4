/*
 * Dagger factory that builds the AndroidSessionTransitionRunner. get() resolves the passport
 * session, the transition action factory, the completion handler, the application scope and the
 * passport request gate at once, then bundles the gate with the router, profile navigation and
 * receive-method navigation providers into a SessionTransitionOutcomeHandler passed as the
 * runner's last argument. The router provider is a DelegateFactory and is never read by this
 * factory, so its delegate only has to be set before the outcome handler uses it.
 */
package ru.talrolor.ui.auth.di;

import com.torletor.kmp.auth.tokens.PassportSession;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.netclient.PassportRequestGate;
import com.torletor.platform.profile.api.ProfileAndroidNavigation;
import com.torletor.platform.receivemethod.api.ReceiveMethodAndroidNavigation;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

import ru.talrolor.network.passport.AndroidSessionTransitionActionFactory;
import ru.talrolor.network.passport.AndroidSessionTransitionCompletionHandler;
import ru.talrolor.network.passport.AndroidSessionTransitionRunner;

public final class SessionCoordinatorModule_ProvideAndroidSessionTransitionRunner$lentaonlineFactory implements Factory {
    public final Provider<PassportSession> passportSessionProvider;
    public final Provider<AndroidSessionTransitionActionFactory> actionFactoryProvider;
    public final Provider<AndroidSessionTransitionCompletionHandler> completionHandlerProvider;
    public final Provider<CoroutineScope> applicationScopeProvider;
    public final Provider<Router> routerProvider;
    public final Provider<ProfileAndroidNavigation> profileNavigationProvider;
    public final Provider<ReceiveMethodAndroidNavigation> receiveMethodNavigationProvider;
    public final Provider<PassportRequestGate> passportRequestGateProvider;

    /**
     * routerProvider is the only DelegateFactory parameter; like the raw Provider arguments it is
     * stored without being called.
     */
    public SessionCoordinatorModule_ProvideAndroidSessionTransitionRunner$lentaonlineFactory(SessionCoordinatorModule sessionCoordinatorModule, Provider passportSessionProvider, Provider actionFactoryProvider, Provider completionHandlerProvider, Provider applicationScopeProvider, DelegateFactory routerProvider, Provider profileNavigationProvider, Provider receiveMethodNavigationProvider, Provider passportRequestGateProvider) {
        this.passportSessionProvider = passportSessionProvider;
        this.actionFactoryProvider = actionFactoryProvider;
        this.completionHandlerProvider = completionHandlerProvider;
        this.applicationScopeProvider = applicationScopeProvider;
        this.routerProvider = routerProvider;
        this.profileNavigationProvider = profileNavigationProvider;
        this.receiveMethodNavigationProvider = receiveMethodNavigationProvider;
        this.passportRequestGateProvider = passportRequestGateProvider;
    }

    @Override
    public final Object get() {
        PassportSession passportSession = this.passportSessionProvider.get();
        // This provider yields the same type that
        // SessionCoordinatorModule_ProvideAndroidSessionTransitionActionFactory$lentaonlineFactory
        // builds.
        AndroidSessionTransitionActionFactory androidSessionTransitionActionFactory = this.actionFactoryProvider.get();
        AndroidSessionTransitionCompletionHandler androidSessionTransitionCompletionHandler = this.completionHandlerProvider.get();
        CoroutineScope coroutineScope = this.applicationScopeProvider.get();
        // Unlike the navigation dependencies, the request gate reaches the outcome handler as an
        // already resolved value; a new outcome handler and a new runner are created on each
        // get().
        PassportRequestGate passportRequestGate = this.passportRequestGateProvider.get();
        // Navigation dependencies are resolved lazily through their providers
        return new AndroidSessionTransitionRunner(passportSession, androidSessionTransitionActionFactory, androidSessionTransitionCompletionHandler, coroutineScope, new SessionTransitionOutcomeHandler(this.routerProvider, passportRequestGate, this.profileNavigationProvider, this.receiveMethodNavigationProvider));
    }
}
