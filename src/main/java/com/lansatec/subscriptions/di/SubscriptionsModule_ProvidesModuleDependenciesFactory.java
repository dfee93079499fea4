/*
 * Assembles the subscriptions feature's dependency bundle for dependency injection. The
 * constructor only stores a provider for each collaborator, and get() later pulls a value from
 * these providers and passes them in a fixed positional order into a new
 * SubscriptionsModuleDependencies. Nothing is resolved at construction, so the factory can be
 * wired before its inputs are ready. The logger and router arrive as Dagger DelegateFactory
 * instances, and their delegates must be set before get() is first called. The collaborators cover
 * analytics, repositories, navigation, push handling, cart and payment binding services, brand
 * config and subscription status state.
 */
package com.lansatec.subscriptions.di;

import lansatec.subscriptions.buysubscription.BuySubscriptionAnalytics;
import lansatec.subscriptions.mysubscriptions.MySubscriptionsAnalytics;
import lansatec.subscriptions.subscriptiondetails.SubscriptionDetailsAnalytics;
import lansatec.subscriptions.subscriptionmanagement.SubscriptionManagementAnalytics;
import lansatec.subscriptions.subscriptionpaymentmethod.SubscriptionPaymentMethodAnalytics;
import lansatec.subscriptions.subscriptions.SubscriptionsAnalytics;
import lansatec.subscriptions.subscriptionslentapayinfo.SubscriptionsLentaPayInfoAnalytics;

import android.content.Context;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.lansatec.core.push.PushDataRepository;
import com.lansatec.subscriptions.entry.SubscriptionEntrySubscriptionsCache;
import com.lansatec.subscriptions.repository.SubscriptionsRepository;
import com.torletor.platform.application.type.ApplicationType;
import com.torletor.platform.application.type.runtime.BrandConfigProvider;
import com.torletor.platform.auth.datasource.AuthStatusDataSource;
import com.torletor.platform.cart.CartCache;
import com.torletor.platform.cart.analytics.CartAnalytics;
import com.torletor.platform.cart.android.AddCardResultDataSource;
import com.torletor.platform.cart.android.CartCheckoutRepository;
import com.torletor.platform.cart.android.PaymentBindingAddRepository;
import com.torletor.platform.cart.android.PaymentBindingErrorMessageProvider;
import com.torletor.platform.cart.android.PaymentBindingTaldavelRepository;
import com.torletor.platform.cart.android.PaymentMethodsRepository;
import com.torletor.platform.lentapay.AccountsListRepository;
import com.torletor.platform.lentapay.LentaPayRepository;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.notify.GlobalSnackbarNotificator;
import com.torletor.platform.payments.di.PaymentsModule_ProvidePaymentAvailableRepositoryFactory;
import com.torletor.platform.payments.di.PaymentsModule_ProvideSberbankPaymentsRepositoryFactory;
import com.torletor.platform.payments.repository.PaymentAvailableRepository;
import com.torletor.platform.payments.repository.SberbankPaymentsRepository;
import com.torletor.platform.push.collector.data.ScreenPushHandlerContainer;
import com.torletor.platform.services.api.addresses.AddressesService;
import com.torletor.platform.subscriptions.offlineprices.SubscriptionStatusRuntime;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.di.AppModule_ProvideApplicationTypeFactory;
import ru.talrolor.ui.auth.di.AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory;

/**
 * Implemented as a raw Factory, so get() is declared to return Object even though it always builds
 * a SubscriptionsModuleDependencies.
 */
public final class SubscriptionsModule_ProvidesModuleDependenciesFactory implements Factory {
    /**
     * Fields keep Provider wrappers rather than resolved objects, and each get() call asks them
     * again. How long each collaborator lives is therefore decided by its provider, not by this
     * factory.
     */
    public final Provider<Context> contextProvider;

    public final Provider<AppDispatchers> dispatchersProvider;

    /**
     * Filled from a DelegateFactory in the constructor. Calling get() on it before the component
     * sets its delegate throws, so this factory must not be invoked while the component is still
     * being wired.
     */
    public final Provider<LentaLogger> loggerProvider;

    /**
     * Also backed by a DelegateFactory, with the same rule as the logger: its delegate has to be
     * in place before get() runs.
     */
    public final Provider<Router> routerProvider;

    public final Provider<TogglesRepository> togglesRepositoryProvider;

    /**
     * The analytics fields from here to the buy-subscription one are declared in a different order
     * than the constructor accepts them. The constructor assigns by name, so this declaration
     * order carries no meaning.
     */
    public final Provider<MySubscriptionsAnalytics> mySubscriptionsAnalyticsProvider;

    public final Provider<SubscriptionDetailsAnalytics> subscriptionDetailsAnalyticsProvider;

    public final Provider<SubscriptionsLentaPayInfoAnalytics> subscriptionsLentaPayInfoAnalyticsProvider;

    public final Provider<BuySubscriptionAnalytics> buySubscriptionAnalyticsProvider;

    /**
     * The constructor fills this from a concrete AuthStatusDataSourceModule factory, which is held
     * here only through the Provider interface.
     */
    public final Provider<AuthStatusDataSource> authStatusDataSourceProvider;

    public final Provider<SubscriptionsAnalytics> subscriptionsAnalyticsProvider;

    public final Provider<SubscriptionsRepository> subscriptionsRepositoryProvider;

    public final Provider<LentaPayRepository> lentaPayRepositoryProvider;

    public final Provider<AccountsListRepository> accountsListRepositoryProvider;

    public final Provider<SubscriptionManagementAnalytics> subscriptionManagementAnalyticsProvider;

    public final Provider<SubscriptionPaymentMethodAnalytics> subscriptionPaymentMethodAnalyticsProvider;

    public final Provider<PushDataRepository> pushRepositoryProvider;

    /**
     * Declared after the push repository, but the constructor takes it right after
     * lentaPayRepositoryProvider.
     */
    public final Provider<ScreenPushHandlerContainer> handlerContainerProvider;

    public final Provider<GlobalSnackbarNotificator> globalSnackbarNotificatorProvider;

    public final Provider<ApplicationType> applicationTypeProvider;

    public final Provider<CartCache> cartCacheProvider;

    public final Provider<AddressesService> addressesServiceProvider;

    public final Provider<CartAnalytics> cartAnalyticsProvider;

    public final Provider<PaymentBindingAddRepository> paymentBindingAddRepositoryProvider;

    public final Provider<PaymentBindingTaldavelRepository> paymentBindingTaldavelRepositoryProvider;

    /**
     * Unlike its neighbours, this field name has no Provider suffix after the type name, yet it
     * still holds a provider. get() stores its result in a local named paymentBindingErrorMessage.
     */
    public final Provider<PaymentBindingErrorMessageProvider> paymentBindingErrorMessageProvider;

    public final Provider<AddCardResultDataSource> addCardResultDataSourceProvider;

    /**
     * Populated from a concrete PaymentsModule factory rather than an arbitrary Provider.
     */
    public final Provider<SberbankPaymentsRepository> sberbankPaymentsRepositoryProvider;

    public final Provider<CartCheckoutRepository> cartCheckoutRepositoryProvider;

    public final Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider;

    /**
     * Like the Sberbank field, this comes from a concrete PaymentsModule factory.
     */
    public final Provider<PaymentAvailableRepository> paymentAvailableRepositoryProvider;

    /**
     * Despite the name, this holds a Provider of a BrandConfigProvider. get() unwraps it once to
     * obtain the BrandConfigProvider object that is passed on.
     */
    public final Provider<BrandConfigProvider> brandConfigProvider;

    public final Provider<SubscriptionStatusRuntime> subscriptionStatusRuntimeProvider;

    public final Provider<SubscriptionEntrySubscriptionsCache> subscriptionEntrySubscriptionsCacheProvider;

    /**
     * Accepts mostly raw Provider parameters and assigns them to typed fields without checks. A
     * provider of the wrong type or a null argument is therefore not detected here; it surfaces in
     * get() as a ClassCastException when the value is stored in its typed local, or as a
     * NullPointerException. Parameters are positional, and their order differs from the field
     * order: subscriptionsLentaPayInfoAnalyticsProvider precedes
     * subscriptionDetailsAnalyticsProvider, and handlerContainerProvider precedes
     * accountsListRepositoryProvider. Callers must follow this signature, not the field list.
     */
    public SubscriptionsModule_ProvidesModuleDependenciesFactory(Provider contextProvider,
                                                                 Provider dispatchersProvider, DelegateFactory loggerProvider,
                                                                 DelegateFactory routerProvider, Provider togglesRepositoryProvider,
                                                                 Provider mySubscriptionsAnalyticsProvider,
                                                                 Provider subscriptionsLentaPayInfoAnalyticsProvider,
                                                                 Provider buySubscriptionAnalyticsProvider,
                                                                 Provider subscriptionDetailsAnalyticsProvider,
                                                                 AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory authStatusDataSourceProvider,
                                                                 Provider subscriptionsAnalyticsProvider,
                                                                 Provider subscriptionsRepositoryProvider,
                                                                 Provider lentaPayRepositoryProvider,
                                                                 Provider handlerContainerProvider,
                                                                 Provider accountsListRepositoryProvider,
                                                                 Provider subscriptionManagementAnalyticsProvider,
                                                                 Provider subscriptionPaymentMethodAnalyticsProvider,
                                                                 Provider pushRepositoryProvider,
                                                                 Provider globalSnackbarNotificatorProvider,
                                                                 AppModule_ProvideApplicationTypeFactory applicationTypeProvider,
                                                                 Provider cartCacheProvider,
                                                                 Provider addressesServiceProvider,
                                                                 Provider cartAnalyticsProvider,
                                                                 Provider paymentBindingAddRepositoryProvider,
                                                                 Provider paymentBindingTaldavelRepositoryProvider,
                                                                 Provider paymentBindingErrorMessageProvider,
                                                                 Provider addCardResultDataSourceProvider,
                                                                 PaymentsModule_ProvideSberbankPaymentsRepositoryFactory sberbankPaymentsRepositoryProvider,
                                                                 Provider cartCheckoutRepositoryProvider,
                                                                 Provider paymentMethodsRepositoryProvider,
                                                                 PaymentsModule_ProvidePaymentAvailableRepositoryFactory paymentAvailableRepositoryProvider,
                                                                 Provider brandConfigProvider,
                                                                 Provider subscriptionStatusRuntimeProvider,
                                                                 Provider subscriptionEntrySubscriptionsCacheProvider) {
        // Each assignment matches a parameter to the field of the same name. Reordering these
        // lines is harmless, while reordering the parameter list is not.
        this.contextProvider = contextProvider;
        this.dispatchersProvider = dispatchersProvider;
        // Widening a DelegateFactory to Provider here does not call it. Deferring access until
        // get() is what lets the delegate be set after this constructor runs.
        this.loggerProvider = loggerProvider;
        this.routerProvider = routerProvider;
        this.togglesRepositoryProvider = togglesRepositoryProvider;
        this.mySubscriptionsAnalyticsProvider = mySubscriptionsAnalyticsProvider;
        this.subscriptionsLentaPayInfoAnalyticsProvider = subscriptionsLentaPayInfoAnalyticsProvider;
        this.buySubscriptionAnalyticsProvider = buySubscriptionAnalyticsProvider;
        this.subscriptionDetailsAnalyticsProvider = subscriptionDetailsAnalyticsProvider;
        this.authStatusDataSourceProvider = authStatusDataSourceProvider;
        this.subscriptionsAnalyticsProvider = subscriptionsAnalyticsProvider;
        this.subscriptionsRepositoryProvider = subscriptionsRepositoryProvider;
        this.lentaPayRepositoryProvider = lentaPayRepositoryProvider;
        this.handlerContainerProvider = handlerContainerProvider;
        this.accountsListRepositoryProvider = accountsListRepositoryProvider;
        this.subscriptionManagementAnalyticsProvider = subscriptionManagementAnalyticsProvider;
        this.subscriptionPaymentMethodAnalyticsProvider = subscriptionPaymentMethodAnalyticsProvider;
        this.pushRepositoryProvider = pushRepositoryProvider;
        this.globalSnackbarNotificatorProvider = globalSnackbarNotificatorProvider;
        this.applicationTypeProvider = applicationTypeProvider;
        this.cartCacheProvider = cartCacheProvider;
        this.addressesServiceProvider = addressesServiceProvider;
        this.cartAnalyticsProvider = cartAnalyticsProvider;
        this.paymentBindingAddRepositoryProvider = paymentBindingAddRepositoryProvider;
        this.paymentBindingTaldavelRepositoryProvider = paymentBindingTaldavelRepositoryProvider;
        this.paymentBindingErrorMessageProvider = paymentBindingErrorMessageProvider;
        this.addCardResultDataSourceProvider = addCardResultDataSourceProvider;
        this.sberbankPaymentsRepositoryProvider = sberbankPaymentsRepositoryProvider;
        this.cartCheckoutRepositoryProvider = cartCheckoutRepositoryProvider;
        this.paymentMethodsRepositoryProvider = paymentMethodsRepositoryProvider;
        this.paymentAvailableRepositoryProvider = paymentAvailableRepositoryProvider;
        this.brandConfigProvider = brandConfigProvider;
        this.subscriptionStatusRuntimeProvider = subscriptionStatusRuntimeProvider;
        this.subscriptionEntrySubscriptionsCacheProvider = subscriptionEntrySubscriptionsCacheProvider;
    }

    /**
     * Each call resolves the stored providers in turn and constructs a new
     * SubscriptionsModuleDependencies, so two calls yield two distinct bundles even when the
     * providers return the same instances. If any provider throws, the providers after it are not
     * asked and no bundle is built.
     */
    @Override
    public final Object get() {
        // Resolution runs top to bottom in this fixed sequence. None of the resolved objects is
        // used here beyond being passed to the bundle constructor.
        Context context = contextProvider.get();
        AppDispatchers dispatchers = dispatchersProvider.get();
        // This line and the next call the DelegateFactory-backed providers, which throw if their
        // delegates are still unset.
        LentaLogger logger = loggerProvider.get();
        Router router = routerProvider.get();
        TogglesRepository togglesRepository = togglesRepositoryProvider.get();
        MySubscriptionsAnalytics mySubscriptionsAnalytics = mySubscriptionsAnalyticsProvider.get();
        SubscriptionsLentaPayInfoAnalytics subscriptionsLentaPayInfoAnalytics = subscriptionsLentaPayInfoAnalyticsProvider.get();
        BuySubscriptionAnalytics buySubscriptionAnalytics = buySubscriptionAnalyticsProvider.get();
        SubscriptionDetailsAnalytics subscriptionDetailsAnalytics = subscriptionDetailsAnalyticsProvider.get();
        AuthStatusDataSource authStatusDataSource = authStatusDataSourceProvider.get();
        SubscriptionsAnalytics subscriptionsAnalytics = subscriptionsAnalyticsProvider.get();
        SubscriptionsRepository subscriptionsRepository = subscriptionsRepositoryProvider.get();
        LentaPayRepository lentaPayRepository = lentaPayRepositoryProvider.get();
        ScreenPushHandlerContainer handlerContainer = handlerContainerProvider.get();
        AccountsListRepository accountsListRepository = accountsListRepositoryProvider.get();
        SubscriptionManagementAnalytics subscriptionManagementAnalytics = subscriptionManagementAnalyticsProvider.get();
        SubscriptionPaymentMethodAnalytics subscriptionPaymentMethodAnalytics = subscriptionPaymentMethodAnalyticsProvider.get();
        PushDataRepository pushRepository = pushRepositoryProvider.get();
        GlobalSnackbarNotificator globalSnackbarNotificator = globalSnackbarNotificatorProvider.get();
        // Resolved but not handed to the dependencies object.
        applicationTypeProvider.get();
        CartCache cartCache = cartCacheProvider.get();
        AddressesService addressesService = addressesServiceProvider.get();
        CartAnalytics cartAnalytics = cartAnalyticsProvider.get();
        PaymentBindingAddRepository paymentBindingAddRepository = paymentBindingAddRepositoryProvider.get();
        PaymentBindingTaldavelRepository paymentBindingTaldavelRepository = paymentBindingTaldavelRepositoryProvider.get();
        PaymentBindingErrorMessageProvider paymentBindingErrorMessage = paymentBindingErrorMessageProvider.get();
        AddCardResultDataSource addCardResultDataSource = addCardResultDataSourceProvider.get();
        // Obtained from the concrete PaymentsModule factory passed to the constructor; the same
        // holds for the payment-availability repository below.
        SberbankPaymentsRepository sberbankPaymentsRepository = sberbankPaymentsRepositoryProvider.get();
        CartCheckoutRepository cartCheckoutRepository = cartCheckoutRepositoryProvider.get();
        PaymentMethodsRepository paymentMethodsRepository = paymentMethodsRepositoryProvider.get();
        PaymentAvailableRepository paymentAvailableRepository = paymentAvailableRepositoryProvider.get();
        // Named brandConfig because a local called brandConfigProvider would already be in scope
        // in its own initializer and hide the field, which does not compile. The same reason
        // applies to paymentBindingErrorMessage above.
        BrandConfigProvider brandConfig = brandConfigProvider.get();
        SubscriptionStatusRuntime subscriptionStatusRuntime = subscriptionStatusRuntimeProvider.get();
        SubscriptionEntrySubscriptionsCache subscriptionEntrySubscriptionsCache = subscriptionEntrySubscriptionsCacheProvider.get();
        // Arguments are positional and follow the SubscriptionsModuleDependencies constructor, not
        // the order of the locals above. subscriptionDetailsAnalytics comes before
        // subscriptionsLentaPayInfoAnalytics, and accountsListRepository comes after
        // subscriptionPaymentMethodAnalytics.
        return new SubscriptionsModuleDependencies(context,
                                                                    dispatchers,
                                                                    logger,
                                                                    router,
                                                                    togglesRepository,
                                                                    mySubscriptionsAnalytics,
                                                                    subscriptionDetailsAnalytics,
                                                                    subscriptionsLentaPayInfoAnalytics,
                                                                    buySubscriptionAnalytics,
                                                                    authStatusDataSource,
                                                                    subscriptionsAnalytics,
                                                                    subscriptionsRepository,
                                                                    lentaPayRepository,
                                                                    handlerContainer,
                                                                    subscriptionManagementAnalytics,
                                                                    subscriptionPaymentMethodAnalytics,
                                                                    accountsListRepository,
                                                                    pushRepository,
                                                                    globalSnackbarNotificator,
                                                                    cartCache,
                                                                    addressesService,
                                                                    cartAnalytics,
                                                                    paymentBindingAddRepository,
                                                                    paymentBindingTaldavelRepository,
                                                                    paymentBindingErrorMessage,
                                                                    addCardResultDataSource,
                                                                    sberbankPaymentsRepository,
                                                                    cartCheckoutRepository,
                                                                    paymentMethodsRepository,
                                                                    paymentAvailableRepository,
                                                                    brandConfig,
                                                                    subscriptionStatusRuntime,
                                                                    subscriptionEntrySubscriptionsCache);
    }
}
