/*
 * Dagger factory that builds a SessionOwner, a screen-level object that takes thirty-one
 * dependencies. The constructor stores one factory or provider per dependency and does no other
 * work. Each get call pulls every dependency from its source, casts it to the type SessionOwner
 * expects, and passes all of them by position to a new SessionOwner. Whether repeated calls share
 * instances depends on each source, since this class caches nothing.
 */
package spay.payment;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ScreenComponentFactory implements Factory {
    /**
     * Declared as dagger.internal.Provider; other fields use javax.inject.Provider. Both accept
     * the dagger.internal.Provider constructor arguments, because Dagger's internal Provider
     * extends the javax one.
     */
    public final Provider authContextProvider;
    /**
     * Yields the ComponentScope, the second SessionOwner argument.
     */
    public final javax.inject.Provider componentScopeProvider;
    /**
     * Its product is cast to PaymentRequestAction.
     */
    public final PaymentRequestActionFactory paymentRequestActionFactory;
    public final PaymentHandlerFactory paymentHandlerFactory;
    public final PaymentFlowActionFactory paymentFlowActionFactory;
    /**
     * Despite its name, its product is cast to GetPayOnlineUseCase.
     */
    public final OrderEditInteractorFactory orderEditInteractorFactory;
    public final SessionInteractorFactory sessionInteractorFactory;
    /**
     * Despite its name, this factory builds an AuthStateHandler, not a view model.
     */
    public final ViewModelFactory viewModelFactory;
    /**
     * Must be built with class id 0, since get casts its product to BannerHolder and any other id
     * returns a different type.
     */
    public final BannerHolderFactory bannerHolderFactory;
    /**
     * Its product is cast to OrderScreenInteractor.
     */
    public final OrderScreenInteractorFactory orderScreenInteractorFactory;
    /**
     * Yields FeatureFlags.
     */
    public final javax.inject.Provider featureFlagsProvider;
    public final Provider paymentRepositoryProvider;
    public final Provider bindingEndpointProvider;
    public final DispatchedEditActionFactory dispatchedEditActionFactory;
    /**
     * Yields the object cast to Analytics2.
     */
    public final javax.inject.Provider analyticsProvider;
    public final OrderEditCollectorFactory orderEditCollectorFactory;
    public final Provider configHolderProvider;
    public final StringResolverFactory stringResolverFactory;
    /**
     * Yields the AppScope, the nineteenth SessionOwner argument.
     */
    public final AppScopeFactory appScopeFactory;
    /**
     * Yields the SslTrustConfig.
     */
    public final Provider sslTrustConfigProvider;
    public final Provider paymentFlowHolderProvider;
    /**
     * Yields the RequestLogger.
     */
    public final javax.inject.Provider requestLoggerProvider;
    /**
     * Yields the ContextHolder, such as the one ContextFactory builds around an Android Context.
     */
    public final Provider contextHolderProvider;
    public final SupervisedProcessorFactory supervisedProcessorFactory;
    public final PaymentConfirmActionFactory paymentConfirmActionFactory;
    public final DispatchCollectorFactory dispatchCollectorFactory;
    /**
     * Despite its name, its product is cast to PayBindingUseCase.
     */
    public final SupervisorUseCaseFactory supervisorUseCaseFactory;
    /**
     * Its product is cast to PaymentBindingAction.
     */
    public final ActionUseCaseFactory actionUseCaseFactory;
    public final ContextSwitchingProcessorFactory contextSwitchingProcessorFactory;
    public final javax.inject.Provider preferenceKeysHolderProvider;
    /**
     * Its product is cast to AppLabelResolver, the last SessionOwner argument.
     */
    public final AppLabelResolverFactory appLabelResolverFactory;

    /**
     * Only stores its thirty-one arguments, with no null checks, so a missing dependency shows up
     * only when get calls it.
     */
    public ScreenComponentFactory(final Provider authContextProvider, final Provider componentScopeProvider,
                                  final PaymentRequestActionFactory paymentRequestActionFactory,
                                  final PaymentHandlerFactory paymentHandlerFactory,
                                  final PaymentFlowActionFactory paymentFlowActionFactory,
                                  final OrderEditInteractorFactory orderEditInteractorFactory,
                                  final SessionInteractorFactory sessionInteractorFactory,
                                  final ViewModelFactory viewModelFactory,
                                  final BannerHolderFactory bannerHolderFactory,
                                  final OrderScreenInteractorFactory orderScreenInteractorFactory,
                                  final Provider featureFlagsProvider, final Provider paymentRepositoryProvider,
                                  final Provider bindingEndpointProvider,
                                  final DispatchedEditActionFactory dispatchedEditActionFactory,
                                  final Provider analyticsProvider,
                                  final OrderEditCollectorFactory orderEditCollectorFactory,
                                  final Provider configHolderProvider,
                                  final StringResolverFactory stringResolverFactory,
                                  final AppScopeFactory appScopeFactory, final Provider sslTrustConfigProvider,
                                  final Provider paymentFlowHolderProvider, final Provider requestLoggerProvider,
                                  final Provider contextHolderProvider,
                                  final SupervisedProcessorFactory supervisedProcessorFactory,
                                  final PaymentConfirmActionFactory paymentConfirmActionFactory,
                                  final DispatchCollectorFactory dispatchCollectorFactory,
                                  final SupervisorUseCaseFactory supervisorUseCaseFactory,
                                  final ActionUseCaseFactory actionUseCaseFactory,
                                  final ContextSwitchingProcessorFactory contextSwitchingProcessorFactory,
                                  final Provider preferenceKeysHolderProvider,
                                  final AppLabelResolverFactory appLabelResolverFactory) {
        super();
        this.authContextProvider = authContextProvider;
        this.componentScopeProvider = componentScopeProvider;
        this.paymentRequestActionFactory = paymentRequestActionFactory;
        this.paymentHandlerFactory = paymentHandlerFactory;
        this.paymentFlowActionFactory = paymentFlowActionFactory;
        this.orderEditInteractorFactory = orderEditInteractorFactory;
        this.sessionInteractorFactory = sessionInteractorFactory;
        this.viewModelFactory = viewModelFactory;
        this.bannerHolderFactory = bannerHolderFactory;
        this.orderScreenInteractorFactory = orderScreenInteractorFactory;
        this.featureFlagsProvider = featureFlagsProvider;
        this.paymentRepositoryProvider = paymentRepositoryProvider;
        this.bindingEndpointProvider = bindingEndpointProvider;
        this.dispatchedEditActionFactory = dispatchedEditActionFactory;
        this.analyticsProvider = analyticsProvider;
        this.orderEditCollectorFactory = orderEditCollectorFactory;
        this.configHolderProvider = configHolderProvider;
        this.stringResolverFactory = stringResolverFactory;
        this.appScopeFactory = appScopeFactory;
        this.sslTrustConfigProvider = sslTrustConfigProvider;
        this.paymentFlowHolderProvider = paymentFlowHolderProvider;
        this.requestLoggerProvider = requestLoggerProvider;
        this.contextHolderProvider = contextHolderProvider;
        this.supervisedProcessorFactory = supervisedProcessorFactory;
        this.paymentConfirmActionFactory = paymentConfirmActionFactory;
        this.dispatchCollectorFactory = dispatchCollectorFactory;
        this.supervisorUseCaseFactory = supervisorUseCaseFactory;
        this.actionUseCaseFactory = actionUseCaseFactory;
        this.contextSwitchingProcessorFactory = contextSwitchingProcessorFactory;
        this.preferenceKeysHolderProvider = preferenceKeysHolderProvider;
        this.appLabelResolverFactory = appLabelResolverFactory;
    }

    @Override
    public final Object get() {
        // Retrieval runs in SessionOwner's argument order, so an exception from one source stops
        // the rest from being fetched.
        final AuthContext authContext = (AuthContext) authContextProvider.get();
        final ComponentScope componentScope = (ComponentScope) componentScopeProvider.get();
        final PaymentRequestAction paymentRequestAction = (PaymentRequestAction) paymentRequestActionFactory.get();
        final PaymentHandler paymentHandler = (PaymentHandler) paymentHandlerFactory.get();
        final PaymentFlowAction paymentFlowAction = (PaymentFlowAction) paymentFlowActionFactory.get();
        // A different product type throws ClassCastException at this cast, not later in
        // SessionOwner.
        final GetPayOnlineUseCase getPayOnlineUseCase = (GetPayOnlineUseCase) orderEditInteractorFactory.get();
        final SessionInteractor sessionInteractor = (SessionInteractor) sessionInteractorFactory.get();
        // Builds a new AuthStateHandler from an AppState and a ComponentScope, as
        // ViewModelFactory.get shows.
        final AuthStateHandler authStateHandler = (AuthStateHandler) viewModelFactory.get();
        // With class id 0, BannerHolderFactory returns a new BannerHolder around a ComponentScope
        // on each call.
        final BannerHolder bannerHolder = (BannerHolder) bannerHolderFactory.get();
        final OrderScreenInteractor orderScreenInteractor = (OrderScreenInteractor) orderScreenInteractorFactory.get();
        final FeatureFlags featureFlags = (FeatureFlags) featureFlagsProvider.get();
        final PaymentRepository paymentRepository = (PaymentRepository) paymentRepositoryProvider.get();
        final BindingEndpoint bindingEndpoint = (BindingEndpoint) bindingEndpointProvider.get();
        final DispatchedEditAction dispatchedEditAction = (DispatchedEditAction) dispatchedEditActionFactory.get();
        final Analytics2 analytics = (Analytics2) analyticsProvider.get();
        final OrderEditCollector orderEditCollector = (OrderEditCollector) orderEditCollectorFactory.get();
        final ConfigHolder configHolder = (ConfigHolder) configHolderProvider.get();
        final StringResolver stringResolver = (StringResolver) stringResolverFactory.get();
        // The app scope is fetched here in its argument position, even though the auth and
        // component sources come first.
        final AppScope appScope = (AppScope) appScopeFactory.get();
        final SslTrustConfig sslTrustConfig = (SslTrustConfig) sslTrustConfigProvider.get();
        final PaymentFlowHolder paymentFlowHolder = (PaymentFlowHolder) paymentFlowHolderProvider.get();
        final RequestLogger requestLogger = (RequestLogger) requestLoggerProvider.get();
        final ContextHolder contextHolder = (ContextHolder) contextHolderProvider.get();
        final SupervisedProcessor supervisedProcessor = (SupervisedProcessor) supervisedProcessorFactory.get();
        final PaymentConfirmAction paymentConfirmAction = (PaymentConfirmAction) paymentConfirmActionFactory.get();
        final DispatchCollector dispatchCollector = (DispatchCollector) dispatchCollectorFactory.get();
        // The product of the supervisor use case factory becomes the twenty-seventh argument.
        final PayBindingUseCase payBindingUseCase = (PayBindingUseCase) supervisorUseCaseFactory.get();
        // The product of the action use case factory becomes the twenty-eighth argument.
        final PaymentBindingAction paymentBindingAction = (PaymentBindingAction) actionUseCaseFactory.get();
        final ContextSwitchingProcessor contextSwitchingProcessor = (ContextSwitchingProcessor) contextSwitchingProcessorFactory.get();
        final PreferenceKeysHolder preferenceKeysHolder = (PreferenceKeysHolder) preferenceKeysHolderProvider.get();
        final AppLabelResolver appLabelResolver = (AppLabelResolver) appLabelResolverFactory.get();
        // Arguments go by position: authContext first and appLabelResolver thirty-first, in the
        // same order as the retrievals above.
        return new SessionOwner(authContext, componentScope, paymentRequestAction, paymentHandler, paymentFlowAction,
                getPayOnlineUseCase, sessionInteractor, authStateHandler, bannerHolder,
                orderScreenInteractor, featureFlags, paymentRepository, bindingEndpoint,
                dispatchedEditAction, analytics, orderEditCollector, configHolder,
                stringResolver, appScope, sslTrustConfig, paymentFlowHolder,
                requestLogger, contextHolder, supervisedProcessor, paymentConfirmAction,
                dispatchCollector, payBindingUseCase, paymentBindingAction,
                contextSwitchingProcessor, preferenceKeysHolder, appLabelResolver);
    }
}
