/*
 * Dagger factory that assembles a PaymentViewModel2 from eighteen dependencies, each drawn from
 * its own provider or factory. The constructor only stores them. get then resolves each one in
 * turn, casts it to the type the view model expects, and passes all eighteen to a new
 * PaymentViewModel2 in that constructor's parameter order.
 */
package spay.payment;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PaymentViewModel2Factory implements Factory {

    public final Provider ownerProvider;

    public final javax.inject.Provider componentScopeProvider;

    public final Provider configProvider;

    /**
     * Fields typed as concrete factory classes and fields typed as providers are used in the same
     * way: get calls get on each one and casts the result.
     */
    public final AppScopeFactory appScopeFactory;

    public final NavigatorFactory navigatorFactory;

    public final javax.inject.Provider analyticsProvider;

    public final BankServiceFactory bankServiceFactory;

    /**
     * This PaymentComponentFactory is the source of the BankAppAuthLauncher; get casts its result
     * to that type, so anything else it returns throws ClassCastException.
     */
    public final PaymentComponentFactory bankAppAuthLauncherFactory;

    public final BiometricAuthenticatorFactory biometricAuthenticatorFactory;

    public final AuthFlowHandlerFactory authFlowHandlerFactory;

    public final ScopedDispatchCollectorFactory scopedDispatchCollectorFactory;

    public final StringResolverFactory stringResolverFactory;

    public final LabelResolverFactory labelResolverFactory;

    public final AuthStateHandlerFactory authStateHandlerFactory;

    public final javax.inject.Provider featureFlagsProvider;

    public final javax.inject.Provider requestLoggerProvider;

    public final Provider configHolderProvider;

    public final javax.inject.Provider logUseCaseProvider;

    /**
     * Stores each argument as given, with no checks; a null one fails only later, when get calls
     * get on it.
     */
    public PaymentViewModel2Factory(Provider ownerProvider, Provider componentScopeProvider, Provider configProvider, AppScopeFactory appScopeFactory, NavigatorFactory navigatorFactory, Provider analyticsProvider, BankServiceFactory bankServiceFactory, PaymentComponentFactory bankAppAuthLauncherFactory, BiometricAuthenticatorFactory biometricAuthenticatorFactory, AuthFlowHandlerFactory authFlowHandlerFactory, ScopedDispatchCollectorFactory scopedDispatchCollectorFactory, StringResolverFactory stringResolverFactory, LabelResolverFactory labelResolverFactory, AuthStateHandlerFactory authStateHandlerFactory, Provider featureFlagsProvider, Provider requestLoggerProvider, Provider configHolderProvider, Provider logUseCaseProvider) {
        this.ownerProvider = ownerProvider;
        this.componentScopeProvider = componentScopeProvider;
        this.configProvider = configProvider;
        this.appScopeFactory = appScopeFactory;
        this.navigatorFactory = navigatorFactory;
        this.analyticsProvider = analyticsProvider;
        this.bankServiceFactory = bankServiceFactory;
        this.bankAppAuthLauncherFactory = bankAppAuthLauncherFactory;
        this.biometricAuthenticatorFactory = biometricAuthenticatorFactory;
        this.authFlowHandlerFactory = authFlowHandlerFactory;
        this.scopedDispatchCollectorFactory = scopedDispatchCollectorFactory;
        this.stringResolverFactory = stringResolverFactory;
        this.labelResolverFactory = labelResolverFactory;
        this.authStateHandlerFactory = authStateHandlerFactory;
        this.featureFlagsProvider = featureFlagsProvider;
        this.requestLoggerProvider = requestLoggerProvider;
        this.configHolderProvider = configHolderProvider;
        this.logUseCaseProvider = logUseCaseProvider;
    }

    /**
     * Every call resolves all eighteen dependencies again and returns a new PaymentViewModel2; an
     * instance is shared only when the provider itself hands back the same object. Resolution
     * follows the order of the statements below, so providers with side effects run in that order.
     */
    @Override
    public final Object get() {
        OwnerHolder ownerHolder = (OwnerHolder) this.ownerProvider.get();
        ComponentScope componentScope = (ComponentScope) this.componentScopeProvider.get();
        BindingEndpoint bindingEndpoint = (BindingEndpoint) this.configProvider.get();
        AppScope appScope = (AppScope) this.appScopeFactory.get();
        Navigator2 navigator2 = (Navigator2) this.navigatorFactory.get();
        Analytics2 analytics2 = (Analytics2) this.analyticsProvider.get();
        BankService bankService = (BankService) this.bankServiceFactory.get();
        BankAppAuthLauncher bankAppAuthLauncher = (BankAppAuthLauncher) this.bankAppAuthLauncherFactory.get();
        BiometricAuthenticator biometricAuthenticator = (BiometricAuthenticator) this.biometricAuthenticatorFactory.get();
        AuthFlowHandler authFlowHandler = (AuthFlowHandler) this.authFlowHandlerFactory.get();
        ScopedDispatchCollector scopedDispatchCollector = (ScopedDispatchCollector) this.scopedDispatchCollectorFactory.get();
        StringResolver stringResolver = (StringResolver) this.stringResolverFactory.get();
        // The result of labelResolverFactory is cast to AppLabelResolver, so the view model gets
        // the Context-based label lookup, which returns null for unknown packages.
        AppLabelResolver appLabelResolver = (AppLabelResolver) this.labelResolverFactory.get();
        AuthStateHandler authStateHandler = (AuthStateHandler) this.authStateHandlerFactory.get();
        FeatureFlags featureFlags = (FeatureFlags) this.featureFlagsProvider.get();
        RequestLogger requestLogger = (RequestLogger) this.requestLoggerProvider.get();
        ConfigHolder configHolder = (ConfigHolder) this.configHolderProvider.get();
        LogUseCase logUseCase = (LogUseCase) this.logUseCaseProvider.get();
        // Argument order must match the PaymentViewModel2 constructor; it follows the order of the
        // fields and of this factory's own constructor.
        return new PaymentViewModel2(ownerHolder, componentScope, bindingEndpoint, appScope, navigator2, analytics2, bankService, bankAppAuthLauncher, biometricAuthenticator, authFlowHandler, scopedDispatchCollector, stringResolver, appLabelResolver, authStateHandler, featureFlags, requestLogger, configHolder, logUseCase);
    }
}
