package spay.payment;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SpayComponent {
    public final SPayAppComponent appComponent;
    public final Provider sdkSessionProvider;
    public final Provider jsonSerializerProvider;
    public final Provider apiClientProvider;
    public final Provider paymentRepositoryProvider;
    public final Provider bindingEndpointProvider;
    public final Provider authStateProvider;
    public final Provider orderRepositoryProvider;
    public final Provider bindingStatusProvider;
    public final Provider deviceStorageProvider;
    public final Provider paymentMethodSelectorProvider;
    public final Provider viewModelFactoryProvider;

    public SpayComponent(SPayAppComponent appComponent) {
        this.appComponent = appComponent;
        this.sdkSessionProvider = DoubleCheck.provider(Providers.asDaggerProvider(new SdkSessionFactory()));
        this.jsonSerializerProvider = DoubleCheck.provider(Providers.asDaggerProvider(new JsonSerializerFactory()));
        Provider sdkSettingsProvider = appComponent.sdkSettingsProvider;
        this.apiClientProvider = DoubleCheck.provider(Providers.asDaggerProvider(
                new ApiClientFactory(jsonSerializerProvider, appComponent.networkConfigProvider, sdkSettingsProvider)));
        CardFormatterFactory cardFormatterFactory = new CardFormatterFactory();
        InstanceFactory contextFactory = appComponent.contextFactory;
        this.paymentRepositoryProvider = DoubleCheck.provider(Providers.asDaggerProvider(
                new PaymentRepositoryFactory(contextFactory, apiClientProvider, cardFormatterFactory, sdkSettingsProvider)));
        Provider componentScopeProvider = appComponent.componentScopeProvider;
        ViewModelFactory2 appScopeFactory = appComponent.appScopeFactory;
        PaymentInteractorFactory paymentInteractorFactory = new PaymentInteractorFactory(
                paymentRepositoryProvider, componentScopeProvider, sdkSettingsProvider, appScopeFactory,
                appComponent.apiEnvironmentFactory);
        this.bindingEndpointProvider = DoubleCheck.provider(Providers.asDaggerProvider(
                new BindingEndpointFactory(sdkSessionProvider, componentScopeProvider, appScopeFactory)));
        ResourceProviderFactory resourceProviderFactory = new ResourceProviderFactory(contextFactory);
        MetricsReporterFactory metricsReporterFactory = appComponent.metricsReporterFactory;
        Provider authTokenStoreProvider = DoubleCheck.provider(Providers.asDaggerProvider(
                new AuthTokenStoreFactory(resourceProviderFactory, metricsReporterFactory)));
        this.authStateProvider = DoubleCheck.provider(Providers.asDaggerProvider(
                new AuthStateFactory(authTokenStoreProvider, appComponent.timeProvider)));
        LoadCardsUseCaseFactory loadCardsUseCaseFactory = new LoadCardsUseCaseFactory(
                paymentInteractorFactory, appComponent.metricsReporterFactory, bindingEndpointProvider,
                componentScopeProvider, sdkSettingsProvider, authStateProvider);
        RetryPolicyFactory retryPolicyFactory = new RetryPolicyFactory();
        SelectCardUseCaseFactory selectCardUseCaseFactory = new SelectCardUseCaseFactory(
                paymentInteractorFactory, bindingEndpointProvider, retryPolicyFactory, sdkSettingsProvider);
        GetCardsUseCaseFactory getCardsUseCaseFactory = new GetCardsUseCaseFactory(
                paymentInteractorFactory, bindingEndpointProvider, sdkSettingsProvider);
        PayUseCaseFactory payUseCaseFactory = new PayUseCaseFactory(
                paymentInteractorFactory, bindingEndpointProvider, componentScopeProvider, sdkSessionProvider,
                sdkSettingsProvider, retryPolicyFactory);
        DeviceInfoFactory deviceInfoFactory = appComponent.deviceInfoFactory;
        DeviceCheckUseCaseFactory deviceCheckUseCaseFactory = new DeviceCheckUseCaseFactory(
                deviceInfoFactory, sdkSessionProvider, bindingEndpointProvider, appComponent.appScopeFactory);
        DeviceFingerprintFactory deviceFingerprintFactory = new DeviceFingerprintFactory(
                deviceInfoFactory, componentScopeProvider);
        ScopedValueFactory scopedValueFactory = new ScopedValueFactory(componentScopeProvider, 0);
        GetOrderUseCaseFactory getOrderUseCaseFactory = new GetOrderUseCaseFactory(
                paymentInteractorFactory, componentScopeProvider);
        GetBonusesUseCaseFactory getBonusesUseCaseFactory = new GetBonusesUseCaseFactory(
                paymentInteractorFactory, componentScopeProvider);
        GetPaymentMethodsUseCaseFactory getPaymentMethodsUseCaseFactory = new GetPaymentMethodsUseCaseFactory(
                paymentInteractorFactory, componentScopeProvider);
        ValidatePaymentUseCaseFactory validatePaymentUseCaseFactory = new ValidatePaymentUseCaseFactory(
                paymentInteractorFactory, bindingEndpointProvider, sdkSettingsProvider);
        Provider localeProvider = appComponent.localeProvider;
        this.orderRepositoryProvider = DoubleCheck.provider(Providers.asDaggerProvider(
                new OrderRepositoryFactory(sdkSettingsProvider, componentScopeProvider, sdkSessionProvider, localeProvider)));
        PaymentFlowFactory paymentFlowFactory = new PaymentFlowFactory(
                getOrderUseCaseFactory, getBonusesUseCaseFactory, getPaymentMethodsUseCaseFactory,
                validatePaymentUseCaseFactory, componentScopeProvider, sdkSessionProvider, orderRepositoryProvider,
                localeProvider);
        this.bindingStatusProvider = DoubleCheck.provider(Providers.asDaggerProvider(
                new BindingStatusFactory(bindingEndpointProvider)));
        Provider featureTogglesProvider = appComponent.featureTogglesProvider;
        Provider analyticsLoggerProvider = appComponent.analyticsLoggerProvider;
        AnalyticsUseCaseFactory analyticsUseCaseFactory = new AnalyticsUseCaseFactory(
                paymentInteractorFactory, bindingEndpointProvider, featureTogglesProvider, analyticsLoggerProvider,
                retryPolicyFactory);
        SessionUseCaseFactory sessionUseCaseFactory = new SessionUseCaseFactory(paymentInteractorFactory);
        this.deviceStorageProvider = DoubleCheck.provider(Providers.asDaggerProvider(
                new DeviceStorageFactory(contextFactory)));
        ConfirmOtpUseCaseFactory confirmOtpUseCaseFactory = new ConfirmOtpUseCaseFactory(
                paymentInteractorFactory, appComponent.metricsReporterFactory, bindingEndpointProvider,
                sdkSettingsProvider, authStateProvider);
        RequestOtpUseCaseFactory requestOtpUseCaseFactory = new RequestOtpUseCaseFactory(
                paymentInteractorFactory, bindingEndpointProvider, sdkSettingsProvider, componentScopeProvider,
                deviceFingerprintFactory, retryPolicyFactory);
        CancelPaymentUseCaseFactory cancelPaymentUseCaseFactory = new CancelPaymentUseCaseFactory(
                paymentInteractorFactory, bindingEndpointProvider);
        RefreshSessionUseCaseFactory refreshSessionUseCaseFactory = new RefreshSessionUseCaseFactory(
                paymentInteractorFactory, bindingEndpointProvider);
        LogoutUseCaseFactory logoutUseCaseFactory = new LogoutUseCaseFactory(
                paymentInteractorFactory, bindingEndpointProvider);
        GetMerchantUseCaseFactory getMerchantUseCaseFactory = new GetMerchantUseCaseFactory(
                paymentInteractorFactory, bindingEndpointProvider);
        PackageInfoFactory packageInfoFactory = new PackageInfoFactory(contextFactory);
        MainViewModelFactory mainViewModelFactory = new MainViewModelFactory(
                sdkSessionProvider, componentScopeProvider, loadCardsUseCaseFactory, selectCardUseCaseFactory,
                getCardsUseCaseFactory, payUseCaseFactory, deviceCheckUseCaseFactory, deviceFingerprintFactory,
                scopedValueFactory, paymentFlowFactory, sdkSettingsProvider, bindingStatusProvider,
                bindingEndpointProvider, analyticsUseCaseFactory, featureTogglesProvider, sessionUseCaseFactory,
                authStateProvider, resourceProviderFactory, appScopeFactory, jsonSerializerProvider,
                apiClientProvider, localeProvider, deviceStorageProvider, confirmOtpUseCaseFactory,
                requestOtpUseCaseFactory, cancelPaymentUseCaseFactory, refreshSessionUseCaseFactory,
                logoutUseCaseFactory, getMerchantUseCaseFactory, appComponent.preferencesProvider,
                packageInfoFactory);
        SplashViewModelFactory splashViewModelFactory = new SplashViewModelFactory(
                appScopeFactory, componentScopeProvider, bindingEndpointProvider, sdkSessionProvider);
        CardMapperFactory cardMapperFactory = new CardMapperFactory(apiClientProvider, componentScopeProvider);
        CardListViewModelFactory cardListViewModelFactory = new CardListViewModelFactory(
                appScopeFactory, componentScopeProvider, sdkSessionProvider, bindingEndpointProvider,
                sdkSettingsProvider, cardMapperFactory);
        CardSelectionViewModelFactory cardSelectionViewModelFactory = new CardSelectionViewModelFactory(
                appScopeFactory, componentScopeProvider, sdkSessionProvider, bindingEndpointProvider,
                sdkSettingsProvider, featureTogglesProvider, cardMapperFactory);
        this.paymentMethodSelectorProvider = DoubleCheck.provider(Providers.asDaggerProvider(
                new PaymentMethodSelectorFactory(sdkSessionProvider, sdkSettingsProvider)));
        OrderStateFactory orderStateFactory = new OrderStateFactory(
                sdkSettingsProvider, componentScopeProvider, sdkSessionProvider, orderRepositoryProvider,
                localeProvider);
        PaymentViewModelFactory paymentViewModelFactory = new PaymentViewModelFactory(
                appScopeFactory, componentScopeProvider, sdkSettingsProvider, sdkSessionProvider,
                bindingEndpointProvider, featureTogglesProvider, orderRepositoryProvider, authStateProvider,
                paymentMethodSelectorProvider, orderStateFactory);
        BonusesViewModelFactory bonusesViewModelFactory = new BonusesViewModelFactory(
                appScopeFactory, componentScopeProvider, sdkSessionProvider, bindingEndpointProvider,
                sdkSettingsProvider);
        OtpViewModelFactory otpViewModelFactory = new OtpViewModelFactory(
                appScopeFactory, componentScopeProvider, sdkSessionProvider, bindingEndpointProvider);
        ErrorViewModelFactory errorViewModelFactory = new ErrorViewModelFactory(
                appScopeFactory, componentScopeProvider, bindingEndpointProvider, sdkSessionProvider);
        SuccessViewModelFactory successViewModelFactory = new SuccessViewModelFactory(
                appScopeFactory, componentScopeProvider, bindingEndpointProvider, sdkSessionProvider);
        ProcessingViewModelFactory processingViewModelFactory = new ProcessingViewModelFactory(
                appScopeFactory, componentScopeProvider, bindingEndpointProvider, sdkSessionProvider);
        AuthViewModelFactory authViewModelFactory = new AuthViewModelFactory(
                appScopeFactory, componentScopeProvider, bindingEndpointProvider, authStateProvider);
        PartsPaymentViewModelFactory partsPaymentViewModelFactory = new PartsPaymentViewModelFactory(
                appScopeFactory, componentScopeProvider, sdkSessionProvider, bindingEndpointProvider,
                sdkSettingsProvider);
        ClipboardProviderFactory clipboardProviderFactory = new ClipboardProviderFactory(contextFactory);
        PaymentLinkViewModelFactory paymentLinkViewModelFactory = new PaymentLinkViewModelFactory(
                appScopeFactory, componentScopeProvider, bindingEndpointProvider, sdkSessionProvider,
                clipboardProviderFactory);
        NumberFormatterFactory numberFormatterFactory = new NumberFormatterFactory(componentScopeProvider);
        CardDetailsViewModelFactory cardDetailsViewModelFactory = new CardDetailsViewModelFactory(
                appScopeFactory, componentScopeProvider, numberFormatterFactory, bindingEndpointProvider);
        BnplInteractorFactory bnplInteractorFactory = new BnplInteractorFactory(
                componentScopeProvider, sdkSessionProvider, sdkSettingsProvider, featureTogglesProvider,
                analyticsLoggerProvider, deviceStorageProvider, appScopeFactory, paymentInteractorFactory);
        BnplRepositoryFactory bnplRepositoryFactory = new BnplRepositoryFactory(paymentInteractorFactory);
        BnplPlanFactory bnplPlanFactory = new BnplPlanFactory(
                getOrderUseCaseFactory, bindingEndpointProvider, componentScopeProvider, bnplRepositoryFactory,
                sdkSettingsProvider, paymentMethodSelectorProvider, sdkSessionProvider);
        NavigationFactory navigationFactory = new NavigationFactory(
                componentScopeProvider, appScopeFactory, bindingStatusProvider, featureTogglesProvider,
                bindingEndpointProvider, authStateProvider, appComponent.userAgentFactory);
        ToggleCheckerFactory toggleCheckerFactory = new ToggleCheckerFactory(featureTogglesProvider, appScopeFactory);
        UrlBuilderFactory urlBuilderFactory = new UrlBuilderFactory(
                sdkSettingsProvider, featureTogglesProvider, bindingEndpointProvider, componentScopeProvider);
        GetBnplStatusUseCaseFactory getBnplStatusUseCaseFactory = new GetBnplStatusUseCaseFactory(
                paymentInteractorFactory, bindingEndpointProvider);
        BnplViewModelFactory bnplViewModelFactory = new BnplViewModelFactory(
                sdkSessionProvider, componentScopeProvider, bindingEndpointProvider, appScopeFactory,
                bnplInteractorFactory, featureTogglesProvider, bnplPlanFactory, navigationFactory,
                toggleCheckerFactory, urlBuilderFactory, getBnplStatusUseCaseFactory, resourceProviderFactory,
                packageInfoFactory, deviceFingerprintFactory, sdkSettingsProvider, appComponent.localeProvider,
                authStateProvider, appComponent.deepLinkProvider);
        BankListUseCaseFactory bankListUseCaseFactory = new BankListUseCaseFactory(
                paymentInteractorFactory, bindingEndpointProvider);
        SbpUseCaseFactory sbpUseCaseFactory = new SbpUseCaseFactory(paymentInteractorFactory, bindingEndpointProvider);
        BankSelectionViewModelFactory bankSelectionViewModelFactory = new BankSelectionViewModelFactory(
                appScopeFactory, componentScopeProvider, bindingEndpointProvider, sdkSessionProvider,
                bankListUseCaseFactory, getBnplStatusUseCaseFactory, cancelPaymentUseCaseFactory, sbpUseCaseFactory,
                cardFormatterFactory);
        WebRedirectUseCaseFactory webRedirectUseCaseFactory = new WebRedirectUseCaseFactory(
                paymentInteractorFactory, sdkSessionProvider, bindingEndpointProvider, componentScopeProvider);
        WebViewViewModelFactory webViewViewModelFactory = new WebViewViewModelFactory(
                appScopeFactory, componentScopeProvider, bindingEndpointProvider, sdkSessionProvider,
                featureTogglesProvider, webRedirectUseCaseFactory, analyticsLoggerProvider, authStateProvider);
        LoggerViewModelFactory loggerViewModelFactory = new LoggerViewModelFactory(
                appScopeFactory, componentScopeProvider, bindingEndpointProvider, authStateProvider);
        ServiceFactory serviceFactory = new ServiceFactory(componentScopeProvider, bindingEndpointProvider, appScopeFactory);
        BnplOfferViewModelFactory bnplOfferViewModelFactory = new BnplOfferViewModelFactory(
                appScopeFactory, componentScopeProvider, bnplInteractorFactory, bindingEndpointProvider,
                sdkSessionProvider);
        BnplScheduleViewModelFactory bnplScheduleViewModelFactory = new BnplScheduleViewModelFactory(
                appScopeFactory, componentScopeProvider, bnplInteractorFactory, bindingEndpointProvider,
                sdkSessionProvider, sdkSettingsProvider, featureTogglesProvider);
        BnplConfirmViewModelFactory bnplConfirmViewModelFactory = new BnplConfirmViewModelFactory(
                appScopeFactory, componentScopeProvider, bnplInteractorFactory, bindingEndpointProvider,
                sdkSessionProvider);
        BnplAgreementViewModelFactory bnplAgreementViewModelFactory = new BnplAgreementViewModelFactory(
                appScopeFactory, componentScopeProvider, bnplInteractorFactory, bindingEndpointProvider,
                sdkSessionProvider);
        BnplCheckoutViewModelFactory bnplCheckoutViewModelFactory = new BnplCheckoutViewModelFactory(
                appScopeFactory, componentScopeProvider, bnplInteractorFactory, bindingEndpointProvider,
                sdkSessionProvider);
        OrderSummaryViewModelFactory orderSummaryViewModelFactory = new OrderSummaryViewModelFactory(
                appScopeFactory, componentScopeProvider, bnplInteractorFactory, bindingEndpointProvider,
                sdkSessionProvider, orderRepositoryProvider);
        OrderPaymentViewModelFactory orderPaymentViewModelFactory = new OrderPaymentViewModelFactory(
                appScopeFactory, componentScopeProvider, bnplInteractorFactory, bindingEndpointProvider,
                sdkSessionProvider, orderRepositoryProvider, authStateProvider, sdkSettingsProvider);
        SbpViewModelFactory sbpViewModelFactory = new SbpViewModelFactory(
                appScopeFactory, componentScopeProvider, bindingEndpointProvider, orderRepositoryProvider,
                sdkSettingsProvider, sdkSessionProvider, authStateProvider);
        CashbackViewModelFactory cashbackViewModelFactory = new CashbackViewModelFactory(
                appScopeFactory, componentScopeProvider, bindingEndpointProvider, sdkSessionProvider);
        ProfileViewModelFactory profileViewModelFactory = new ProfileViewModelFactory(
                appScopeFactory, componentScopeProvider, bindingEndpointProvider, authStateProvider);
        LogoutViewModelFactory logoutViewModelFactory = new LogoutViewModelFactory(
                componentScopeProvider, bindingEndpointProvider, appScopeFactory);
        ConsentViewModelFactory consentViewModelFactory = new ConsentViewModelFactory(
                appScopeFactory, componentScopeProvider, bindingEndpointProvider, authStateProvider);
        PromoViewModelFactory promoViewModelFactory = new PromoViewModelFactory(
                appScopeFactory, componentScopeProvider, bindingEndpointProvider, sdkSessionProvider,
                featureTogglesProvider);
        LoyaltyViewModelFactory loyaltyViewModelFactory = new LoyaltyViewModelFactory(
                appScopeFactory, componentScopeProvider, bindingEndpointProvider, sdkSessionProvider);
        NotificationsViewModelFactory notificationsViewModelFactory = new NotificationsViewModelFactory(
                appScopeFactory, componentScopeProvider, bindingEndpointProvider, sdkSessionProvider,
                authStateProvider);
        SettingsViewModelFactory settingsViewModelFactory = new SettingsViewModelFactory(
                appScopeFactory, componentScopeProvider, bindingEndpointProvider, authStateProvider,
                resourceProviderFactory);
        // Factories for each ViewModel, keyed by the ViewModel class
        MapProviderFactory.Builder builder = MapProviderFactory.builder(35);
        builder.put(MainViewModel.class, mainViewModelFactory);
        builder.put(SplashViewModel.class, splashViewModelFactory);
        builder.put(CardListViewModel.class, cardListViewModelFactory);
        builder.put(CardSelectionViewModel.class, cardSelectionViewModelFactory);
        builder.put(PaymentViewModel.class, paymentViewModelFactory);
        builder.put(BonusesViewModel.class, bonusesViewModelFactory);
        builder.put(OtpViewModel.class, otpViewModelFactory);
        builder.put(ErrorViewModel.class, errorViewModelFactory);
        builder.put(SuccessViewModel.class, successViewModelFactory);
        builder.put(ProcessingViewModel.class, processingViewModelFactory);
        builder.put(AuthViewModel.class, authViewModelFactory);
        builder.put(PartsPaymentViewModel.class, partsPaymentViewModelFactory);
        builder.put(PaymentLinkViewModel.class, paymentLinkViewModelFactory);
        builder.put(CardDetailsViewModel.class, cardDetailsViewModelFactory);
        builder.put(BnplViewModel.class, bnplViewModelFactory);
        builder.put(BankSelectionViewModel.class, bankSelectionViewModelFactory);
        builder.put(WebViewViewModel.class, webViewViewModelFactory);
        builder.put(LoggerViewModel.class, loggerViewModelFactory);
        builder.put(SPayInitScreen.class, serviceFactory);
        builder.put(BnplOfferViewModel.class, bnplOfferViewModelFactory);
        builder.put(BnplScheduleViewModel.class, bnplScheduleViewModelFactory);
        builder.put(BnplConfirmViewModel.class, bnplConfirmViewModelFactory);
        builder.put(BnplAgreementViewModel.class, bnplAgreementViewModelFactory);
        builder.put(BnplCheckoutViewModel.class, bnplCheckoutViewModelFactory);
        builder.put(OrderSummaryViewModel.class, orderSummaryViewModelFactory);
        builder.put(OrderPaymentViewModel.class, orderPaymentViewModelFactory);
        builder.put(SbpViewModel.class, sbpViewModelFactory);
        builder.put(CashbackViewModel.class, cashbackViewModelFactory);
        builder.put(ProfileViewModel.class, profileViewModelFactory);
        builder.put(LogoutViewModel.class, logoutViewModelFactory);
        builder.put(ConsentViewModel.class, consentViewModelFactory);
        builder.put(PromoViewModel.class, promoViewModelFactory);
        builder.put(LoyaltyViewModel.class, loyaltyViewModelFactory);
        builder.put(NotificationsViewModel.class, notificationsViewModelFactory);
        builder.put(SettingsViewModel.class, settingsViewModelFactory);
        MapProviderFactory factory = builder.build();
        this.viewModelFactoryProvider = DoubleCheck.provider(Providers.asDaggerProvider(new ViewModelsFactory(factory)));
    }

    public final PaymentDependencies paymentDependencies() {
        SPayAppComponent appComponent = this.appComponent;
        ComponentScope componentScope = (ComponentScope) appComponent.componentScopeProvider.get();
        SdkSession sdkSession = (SdkSession) sdkSessionProvider.get();
        SdkSettings sdkSettings = (SdkSettings) appComponent.sdkSettingsProvider.get();
        FeatureToggles featureToggles = (FeatureToggles) appComponent.featureTogglesProvider.get();
        AnalyticsLogger analyticsLogger = (AnalyticsLogger) appComponent.analyticsLoggerProvider.get();
        DeviceStorage deviceStorage = (DeviceStorage) deviceStorageProvider.get();
        AppScope appScope = appComponent.appScope();
        PaymentRepository paymentRepository = (PaymentRepository) paymentRepositoryProvider.get();
        ComponentScope controllerScope = (ComponentScope) appComponent.componentScopeProvider.get();
        SdkSettings controllerSettings = (SdkSettings) appComponent.sdkSettingsProvider.get();
        AppScope controllerAppScope = appComponent.appScope();
        PaymentController paymentController = new PaymentController(paymentRepository, controllerScope,
                controllerSettings, controllerAppScope, new StateHolder(), new StateHolder(), new EventHolder());
        return new PaymentDependencies(componentScope, sdkSession, sdkSettings, featureToggles, analyticsLogger,
                deviceStorage, appScope, paymentController);
    }
}
