package ru.talrolor.di;
import android.content.Context;
import com.lansatec.clubs.repository.TabBarFadeManagementRepository;
import com.lansatec.core.analytics.user.property.UserPropertyAnalytics;
import com.lansatec.core.coroutine.AppDispatchers;
import com.torletor.platform.actionpreview.ActionPreviewUTMRepository;
import com.torletor.platform.application.type.runtime.BrandConfigProvider;
import com.torletor.platform.cart.BaseCheckoutStateRepository;
import com.torletor.platform.cart.CartCache;
import com.torletor.platform.cart.CartLookupRepository;
import com.torletor.platform.cart.CommentCache;
import com.torletor.platform.cart.NoProductLocalCartRepository;
import com.torletor.platform.cart.OnBoardingQrCodeRepository;
import com.torletor.platform.cart.OnBoardingWillBeSoonRepository;
import com.torletor.platform.cart.OnboardEditingOrderStatusRepository;
import com.torletor.platform.cart.OrderRemainingBuildTimerRepository;
import com.torletor.platform.cart.PickupMyselfSwitchRepository;
import com.torletor.platform.cart.StampsRepository;
import com.torletor.platform.cart.UserDoorbellSettings;
import com.torletor.platform.cart.android.CartJrpcNetInterface;
import com.torletor.platform.cart.android.OrderStateCodeDataSource;
import com.torletor.platform.cart.android.PaymentBindingTaldavelRepository;
import com.torletor.platform.cart.android.PaymentMethodResultDataSource;
import com.torletor.platform.cart.android.PaymentRepository;
import com.torletor.platform.cart.android.di.CoreCartModule;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvideCheckoutEntryHandoffRepository$cart_androidFactory;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvideCurrentDeliveryIntervalTypeRepository$cart_androidFactory;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvideOrderApi$cart_androidFactory;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvideOrderLimitsRepository$cart_androidFactory;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvidePaymentBindingTaldavelRepositoryFactory;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvidePaymentMethodResultDataSource$cart_androidFactory;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvidePaymentRepositoryFactory;
import com.torletor.platform.cart.onboardingeditorder.OnBoardingStepEditingOrderRepository;
import com.torletor.platform.cart.repository.CheckoutEntryHandoffRepository;
import com.torletor.platform.cart.repository.CurrentDeliveryIntervalTypeRepository;
import com.torletor.platform.cart.repository.OrderEditingResultRepository;
import com.torletor.platform.forgottenitems.ForgottenItemsSessionRepository;
import com.torletor.platform.forgottenitems.di.ForgottenItemsRepositoryModule;
import com.torletor.platform.forgottenitems.di.ForgottenItemsRepositoryModule_ProvideForgottenItemsSessionRepositoryFactory;
import com.torletor.platform.main.analytics.MainAnalytics;
import com.torletor.platform.notify.GlobalSnackbarNotificator;
import com.torletor.platform.receivemethod.analytics.ReceiveMethodAnalytics;
import com.torletor.platform.receivemethod.datasource.ApplyPointsDataSource;
import com.torletor.platform.receivemethod.datasource.ApplyReceiveMethodDataSource;
import com.torletor.platform.receivemethod.datasource.OrderHistoryTabDataSource;
import com.torletor.platform.receivemethod.datasource.SelectOnMapDataSource;
import com.torletor.platform.receivemethod.datasource.StoresLegendDataSource;
import com.torletor.platform.receivemethod.datasource.SuggestionsDataSource;
import com.torletor.platform.receivemethod.di.ReceiveMethodDependencies;
import com.torletor.platform.receivemethod.di.ReceiveMethodModule;
import com.torletor.platform.receivemethod.di.ReceiveMethodModule_ProvidesIntoMapFactory;
import com.torletor.platform.receivemethod.di.ReceiveMethodModule_ProvidesReceiveMethodApiFactory;
import com.torletor.platform.receivemethod.di.ReceiveMethodModule_ProvidesReceiveMethodDependenciesFactory;
import com.torletor.platform.receivemethod.repository.LocationRepository;
import com.torletor.platform.receivemethod.repository.NotificationBasketRepository;
import com.torletor.platform.receivemethod.repository.PickupMethodsRepository;
import com.torletor.platform.receivemethod.repository.ReceiveMethodRepository;
import com.torletor.platform.toggle.TogglesRepository;
import com.yandex.pay.domain.usecases.CreateRedirectIdUseCase_Factory;

import dagger.android.AndroidInjector;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import ru.talrolor.kmp.di.KmpAddressModule_ProvideSelectedAddressesDataSourceFactory;
import ru.talrolor.ui.cart.di.CartCommentCacheModule;
import ru.talrolor.ui.cart.di.CartCommentCacheModule_ProvideCommentCacheFactory;
import ru.talrolor.ui.cart.di.NoProductRepositoryModule;
import ru.talrolor.ui.cart.di.NoProductRepositoryModule_ProvideNoProductLocalCartRepositoryFactory;
import ru.talrolor.ui.cart.di.OnBoardingStepEditingOrderRepositoryModule;
import ru.talrolor.ui.cart.di.OnBoardingStepEditingOrderRepositoryModule_ProvideOnBoardingStepEditingOrderRepositoryFactory;
import ru.talrolor.ui.cart.di.OnBoardingWIllBeSoonRepositoryModule;
import ru.talrolor.ui.cart.di.OnBoardingWIllBeSoonRepositoryModule_ProvideOnBoardingWillBeSoonRepositoryFactory;
import ru.talrolor.ui.cart.di.OnboardEditingRepositoryModule;
import ru.talrolor.ui.cart.di.OnboardEditingRepositoryModule_ProvideOnBoardingOrderStatusRepositoryFactory;
import ru.talrolor.ui.cart.di.OnboardingQrCodeRepositoryModule;
import ru.talrolor.ui.cart.di.OnboardingQrCodeRepositoryModule_ProvideOnBoardingQrCodeRepositoryFactory;
import ru.talrolor.ui.cart.di.OrderEditModule;
import ru.talrolor.ui.cart.di.OrderEditModule_ProvideOrderEditingResultRepositoryFactory;
import ru.talrolor.ui.cart.di.OrderStateCodeModule;
import ru.talrolor.ui.cart.di.OrderStateCodeModule_ProvideOrderStateCodeDataSourceFactory;
import ru.talrolor.ui.cart.di.PickupMyselfSwitchModule;
import ru.talrolor.ui.cart.di.PickupMyselfSwitchModule_ProvidePickupMyselfSwitchFactory;
import ru.talrolor.ui.core.di.LoyaltyRepoModule;
import ru.talrolor.ui.core.di.LoyaltyRepoModule_ProvideLoyaltyRepositoryFactory;
import ru.talrolor.ui.main.di.MainAnalyticsModule;
import ru.talrolor.ui.main.di.MainAnalyticsModule_ProvideMainAnalyticsFactory;
import ru.talrolor.ui.main.di.MainTabBarModule;
import ru.talrolor.ui.main.di.MainTabBarModule_ProvideTabBarFadeManagementRepositoryFactory;
import ru.talrolor.ui.receivemethod.di.SavedStoresModule;
import ru.talrolor.ui.receivemethod.di.SavedStoresModule_ProvideOrderHistoryTabDataSourceFactory;
import ru.talrolor.ui.startpage.di.StartPageRepositoryModule;
import ru.talrolor.ui.startpage.di.StartPageRepositoryModule_ProvideNotificationBasketRepositoryFactory;

/**
 * Holds one Provider per binding for the app-wide graph. Fields wrapped in DoubleCheck yield one
 * lazily created instance for the component's lifetime, so every consumer sees the same state.
 * Fields typed as bare factories create a new object on each get().
 */
public final class DaggerAppComponent$AppComponentImpl implements AndroidInjector {
    public Provider<ApplyPointsDataSource> provideApplyPointsDataSourceProvider;
    public Provider<ApplyReceiveMethodDataSource> provideApplyReceiveMethodDataSourceProvider;
    public Provider<BaseCheckoutStateRepository> provideBaseCheckoutStateRepository$cart_androidProvider;
    public Provider<CartJrpcNetInterface> provideCarJrpcNetInterfaceProvider;
    public Provider<CartLookupRepository> provideCartLookupRepository$cart_androidProvider;
    public Provider<CheckoutEntryHandoffRepository> provideCheckoutEntryHandoffRepository$cart_androidProvider;
    public Provider<CommentCache> provideCommentCacheProvider;
    public Provider<CurrentDeliveryIntervalTypeRepository> provideCurrentDeliveryIntervalTypeRepository$cart_androidProvider;
    public Provider<ForgottenItemsSessionRepository> provideForgottenItemsSessionRepositoryProvider;
    public Provider<GlobalSnackbarNotificator> provideGlobalSnackbarNotificatorProvider;
    public Provider<LocationRepository> provideLocationRepository$receive_method_androidProvider;
    /**
     * A bare factory with no caching, so each injection point gets a fresh location service.
     */
    public LocationModule_ProvideLocationServiceFactory provideLocationServiceProvider;
    public LoyaltyRepoModule_ProvideLoyaltyRepositoryFactory provideLoyaltyRepositoryProvider;
    public Provider<MainAnalytics> provideMainAnalyticsProvider;
    public Provider<NoProductLocalCartRepository> provideNoProductLocalCartRepositoryProvider;
    public Provider<NotificationBasketRepository> provideNotificationBasketRepositoryProvider;
    public Provider<OnboardEditingOrderStatusRepository> provideOnBoardingOrderStatusRepositoryProvider;
    public Provider<OnBoardingQrCodeRepository> provideOnBoardingQrCodeRepositoryProvider;
    public Provider<OnBoardingStepEditingOrderRepository> provideOnBoardingStepEditingOrderRepositoryProvider;
    public Provider<OnBoardingWillBeSoonRepository> provideOnBoardingWillBeSoonRepositoryProvider2;
    public CoreCartModule_ProvideOrderApi$cart_androidFactory provideOrderApi$cart_androidProvider;
    public Provider<OrderEditingResultRepository> provideOrderEditingResultRepositoryProvider;
    public Provider<OrderHistoryTabDataSource> provideOrderHistoryTabDataSourceProvider;
    public Provider<OrderRemainingBuildTimerRepository> provideOrderLimitsRepository$cart_androidProvider;
    public Provider<OrderStateCodeDataSource> provideOrderStateCodeDataSourceProvider;
    public Provider<PaymentBindingTaldavelRepository> providePaymentBindingTaldavelRepositoryProvider;
    public Provider<PaymentMethodResultDataSource> providePaymentMethodResultDataSource$cart_androidProvider;
    public Provider<PaymentRepository> providePaymentRepositoryProvider;
    public Provider<PickupMethodsRepository> providePickupMethodsRepositoryProvider2;
    public Provider<PickupMyselfSwitchRepository> providePickupMyselfSwitchProvider;
    public Provider<ReceiveMethodAnalytics> provideReceiveMethodAnalyticsProvider;
    public Provider<ReceiveMethodRepository> provideReceiveMethodRepositoryProvider2;
    public Provider<SelectOnMapDataSource> provideSelectOnMapDataSourceProvider;
    public KmpAddressModule_ProvideSelectedAddressesDataSourceFactory provideSelectedAddressesDataSourceProvider;
    public Provider<StampsRepository> provideStampsRepository$cart_androidProvider;
    public Provider<StoresLegendDataSource> provideStoresLegendDataSourceProvider;
    public Provider<SuggestionsDataSource> provideSuggestionsDataSourceProvider;
    public Provider<TabBarFadeManagementRepository> provideTabBarFadeManagementRepositoryProvider;
    public Provider<UserDoorbellSettings> provideUserDoorbellSettingsProvider2;
    public Provider<UserPropertyAnalytics> provideUserPropertyAnalyticsProvider;
    public ReceiveMethodModule_ProvidesIntoMapFactory providesIntoMapProvider4;
    public Provider<ReceiveMethodDependencies> providesReceiveMethodDependenciesProvider;
    /**
     * Final fields are assigned once, in the constructor, and are never reassigned by the
     * initialize methods. Mutable fields are filled in by those methods.
     */
    public final Provider<Context> provideApplicationContextProvider;
    public final Provider<AppDispatchers> provideAppDispatchersProvider;
    /**
     * A DelegateFactory lets factories take this logger before its real provider exists, which
     * breaks a dependency cycle. Calling get() before the delegate is set throws
     * IllegalStateException, so nothing may resolve it during wiring.
     */
    public final DelegateFactory provideLentaLoggerProvider;
    public final AppModule_ProvideApplicationTypeFactory provideApplicationTypeProvider;
    public final AppModule_ProvidePreferencesApiFactory providePreferencesApiProvider;
    public final Provider<BrandConfigProvider> provideBrandConfigProvider;
    public final Provider<TogglesRepository> provideTogglesRepositoryProvider;
    /**
     * Also a DelegateFactory, for the same cycle-breaking reason. Factories may hold it early, but
     * it must not be resolved until its delegate has been set.
     */
    public final DelegateFactory provideCachedUserRepositoryProvider;
    public final Provider<CartCache> provideCartCacheProvider;
    public final Provider<ActionPreviewUTMRepository> provideActionPreviewRepositoryProvider;

    /**
     * Wires the receive-method, cart, onboarding, analytics and start-page bindings into this
     * component. Order matters within the method: a provider has to be assigned before any later
     * factory that takes it, as with the notification basket and pickup switch providers feeding
     * the receive-method dependencies.
     */
    public final void initialize24(final ReceiveMethodModule receiveMethodModule, final SavedStoresModule savedStoresModule, final CoreCartModule coreCartModule, final CartCommentCacheModule cartCommentCacheModule, final NoProductRepositoryModule noProductRepositoryModule, final OrderEditModule orderEditModule, final OnBoardingStepEditingOrderRepositoryModule onBoardingStepEditingOrderRepositoryModule, final OnBoardingWIllBeSoonRepositoryModule onBoardingWIllBeSoonRepositoryModule, final OnboardingQrCodeRepositoryModule onboardingQrCodeRepositoryModule, final OrderStateCodeModule orderStateCodeModule, final OnboardEditingRepositoryModule onboardEditingRepositoryModule, final PickupMyselfSwitchModule pickupMyselfSwitchModule, final LoyaltyRepoModule loyaltyRepoModule, final MainAnalyticsModule mainAnalyticsModule, final MainTabBarModule mainTabBarModule, final ForgottenItemsRepositoryModule forgottenItemsRepositoryModule, final StartPageRepositoryModule startPageRepositoryModule)
    {
        // Assigned first because the receive-method dependencies below take this provider. Moving
        // it after them would hand that factory a null.
        this.provideNotificationBasketRepositoryProvider = DoubleCheck.provider(new StartPageRepositoryModule_ProvideNotificationBasketRepositoryFactory(startPageRepositoryModule, this.providePreferencesApiProvider));
        // A raw local is kept so the same cached provider can be stored in the field and passed
        // into the dependencies factory below. Both refer to one instance.
        final Provider provideProvider = DoubleCheck.provider(new PickupMyselfSwitchModule_ProvidePickupMyselfSwitchFactory());
        this.providePickupMyselfSwitchProvider = provideProvider;
        // The arguments are positional and must follow the factory constructor's parameter order
        // exactly. Several are raw or share a generic type, so a swap may still compile but wire
        // the wrong dependency. Every field passed here must already be assigned, because the
        // factory keeps the reference it receives now, and a field set to null at this point stays
        // null inside it.
        this.providesReceiveMethodDependenciesProvider = DoubleCheck.provider(new ReceiveMethodModule_ProvidesReceiveMethodDependenciesFactory(receiveMethodModule, this.provideApplicationContextProvider, this.provideAppDispatchersProvider, this.provideLentaLoggerProvider, this.provideSavedAddressSourceProvider, this.provideSelectedAddressDataSourceProvider, this.provideUserPropertyAnalyticsProvider, this.provideReceiveMethodAnalyticsProvider, this.provideRouterProvider, this.provideLocationServiceProvider, this.provideLocationRepository$receive_method_androidProvider, this.provideAuthStatusRepositoryProvider, this.provideReceiveMethodRepositoryProvider2, this.providePickupMethodsRepositoryProvider2, this.provideStoresLegendDataSourceProvider, this.provideSelectOnMapDataSourceProvider, this.provideSuggestionsDataSourceProvider, this.provideTogglesRepositoryProvider, this.provideUserStatusDeleteRepository$user_androidProvider, this.provideNetClientConfig$lentaonlineProvider, this.provideSessionInvalidationRequester$lentaonlineProvider, this.provideSelectedAddressesDataSourceProvider, this.provideApplyReceiveMethodDataSourceProvider, this.provideApplicationTypeProvider, this.provideBrandConfigProvider, this.provideCartCacheProvider, this.provideCachedUserRepositoryProvider, this.provideUserDoorbellSettingsProvider2, this.provideStampsRepository$cart_androidProvider, this.provideCartLookupRepository$cart_androidProvider, this.provideNotificationBasketRepositoryProvider, this.provideActionPreviewRepositoryProvider, this.provideGlobalSnackbarNotificatorProvider, this.provideCoreStartPageRepositoryProvider, provideProvider, this.provideAddressesServiceProvider));
        // Left unscoped, so each get() builds a new API object, but all of them share the single
        // cached ReceiveMethodDependencies instance.
        ReceiveMethodModule_ProvidesReceiveMethodApiFactory create = new ReceiveMethodModule_ProvidesReceiveMethodApiFactory(receiveMethodModule, this.providesReceiveMethodDependenciesProvider);
        // Must come after the dependencies provider is assigned, because the chain above reads it
        // when constructed. This map entry is not wrapped in DoubleCheck, so each lookup runs the
        // module method again.
        this.providesIntoMapProvider4 = new ReceiveMethodModule_ProvidesIntoMapFactory(receiveMethodModule, create);
        // The analytics wrapper is cached, and it captures the core analytics provider as it
        // stands at this moment.
        this.provideMainAnalyticsProvider = DoubleCheck.provider(new MainAnalyticsModule_ProvideMainAnalyticsFactory(mainAnalyticsModule, this.provideCoreAnalyticsProvider));
        // Cached so all cart screens read and write the same comment cache, backed by the
        // preferences API.
        this.provideCommentCacheProvider = DoubleCheck.provider(new CartCommentCacheModule_ProvideCommentCacheFactory(cartCommentCacheModule, this.providePreferencesApiProvider));
        // One shared instance for the component, so whatever it holds is visible to every consumer
        // until the process ends.
        this.provideNoProductLocalCartRepositoryProvider = DoubleCheck.provider(new NoProductRepositoryModule_ProvideNoProductLocalCartRepositoryFactory());
        this.provideForgottenItemsSessionRepositoryProvider = DoubleCheck.provider(new ForgottenItemsRepositoryModule_ProvideForgottenItemsSessionRepositoryFactory());
        // Unlike its neighbours, not wrapped in DoubleCheck, so every request returns a new
        // loyalty repository. Caching it would change that lifetime.
        this.provideLoyaltyRepositoryProvider = new LoyaltyRepoModule_ProvideLoyaltyRepositoryFactory();
        this.provideOrderEditingResultRepositoryProvider = DoubleCheck.provider(new OrderEditModule_ProvideOrderEditingResultRepositoryFactory());
        // Stored under the order-limits name, but the field's type is
        // OrderRemainingBuildTimerRepository, and consumers receive that type.
        this.provideOrderLimitsRepository$cart_androidProvider = DoubleCheck.provider(new CoreCartModule_ProvideOrderLimitsRepository$cart_androidFactory());
        this.provideOnBoardingStepEditingOrderRepositoryProvider = DoubleCheck.provider(new OnBoardingStepEditingOrderRepositoryModule_ProvideOnBoardingStepEditingOrderRepositoryFactory(onBoardingStepEditingOrderRepositoryModule, this.providePreferencesApiProvider));
        this.provideApplyPointsDataSourceProvider = DoubleCheck.provider((Provider) new CreateRedirectIdUseCase_Factory(this.providePreferencesApiProvider, 1));
        this.provideOnBoardingWillBeSoonRepositoryProvider2 = DoubleCheck.provider(new OnBoardingWIllBeSoonRepositoryModule_ProvideOnBoardingWillBeSoonRepositoryFactory(onBoardingWIllBeSoonRepositoryModule, this.providePreferencesApiProvider));
        this.providePaymentMethodResultDataSource$cart_androidProvider = DoubleCheck.provider(new CoreCartModule_ProvidePaymentMethodResultDataSource$cart_androidFactory());
        // Reads the order API and the network interface providers when constructed, so those
        // fields must be assigned before this line runs.
        this.providePaymentRepositoryProvider = DoubleCheck.provider(new CoreCartModule_ProvidePaymentRepositoryFactory(coreCartModule, this.provideCarRestNetInterfaceProvider, this.provideCarJrpcNetInterfaceProvider, this.provideAppDispatchersProvider, this.provideNetClientConfig$lentaonlineProvider, this.provideLentaLoggerProvider, this.provideTogglesRepositoryProvider, this.provideOrderApi$cart_androidProvider));
        // Needs the payments API and JRPC interface providers already set. The cached instance is
        // shared by every caller that binds or checks the payment method.
        this.providePaymentBindingTaldavelRepositoryProvider = DoubleCheck.provider(new CoreCartModule_ProvidePaymentBindingTaldavelRepositoryFactory(coreCartModule, this.provideAppDispatchersProvider, this.provideCarJrpcNetInterfaceProvider, this.provideTogglesRepositoryProvider, this.providePaymentsApi$cart_androidProvider, this.provideLentaLoggerProvider));
        this.provideOrderHistoryTabDataSourceProvider = DoubleCheck.provider(new SavedStoresModule_ProvideOrderHistoryTabDataSourceFactory(savedStoresModule, this.providePreferencesApiProvider));
        this.provideOnBoardingQrCodeRepositoryProvider = DoubleCheck.provider(new OnboardingQrCodeRepositoryModule_ProvideOnBoardingQrCodeRepositoryFactory(onboardingQrCodeRepositoryModule, this.providePreferencesApiProvider));
        this.provideOrderStateCodeDataSourceProvider = DoubleCheck.provider(new OrderStateCodeModule_ProvideOrderStateCodeDataSourceFactory());
        this.provideCheckoutEntryHandoffRepository$cart_androidProvider = DoubleCheck.provider(new CoreCartModule_ProvideCheckoutEntryHandoffRepository$cart_androidFactory());
        // Built on the checkout state provider, which has to be assigned before this point, or the
        // factory captures null.
        this.provideCurrentDeliveryIntervalTypeRepository$cart_androidProvider = DoubleCheck.provider(new CoreCartModule_ProvideCurrentDeliveryIntervalTypeRepository$cart_androidFactory(coreCartModule, this.provideBaseCheckoutStateRepository$cart_androidProvider));
        this.provideTabBarFadeManagementRepositoryProvider = DoubleCheck.provider(new MainTabBarModule_ProvideTabBarFadeManagementRepositoryFactory());
        this.provideOnBoardingOrderStatusRepositoryProvider = DoubleCheck.provider(new OnboardEditingRepositoryModule_ProvideOnBoardingOrderStatusRepositoryFactory(onboardEditingRepositoryModule, this.providePreferencesApiProvider));
    }
}
