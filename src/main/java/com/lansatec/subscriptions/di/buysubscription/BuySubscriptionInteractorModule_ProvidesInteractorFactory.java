/*
 * Builds the buy-subscription MVI model for dependency injection. get() resolves the module
 * dependencies, screen arguments, analytics, after-purchase repository and side-effect flow, then
 * wires fourteen middlewares around them and passes their set to BuySubscriptionModel. Most
 * collaborators come from SubscriptionsDependencies, and error text for the subscription
 * middlewares comes from one shared SubscriptionsErrorTextFormatter. The cart payment binding
 * middleware gets a second formatter of its own. One MutableSharedFlow instance goes to both the
 * payment binding adapter and the model, so they work on the same flow. Every call to get() builds
 * a new model and new middlewares, since nothing is cached in this class.
 */
package com.lansatec.subscriptions.di.buysubscription;

import lansatec.subscriptions.SubscriptionsErrorTextFormatter;
import lansatec.subscriptions.buysubscription.BuySubscriptionAnalytics;
import lansatec.subscriptions.buysubscription.middleware.AnalyticsMiddleware;
import lansatec.subscriptions.buysubscription.middleware.BuySubscriptionMiddleware;
import lansatec.subscriptions.buysubscription.middleware.BuySubscriptionPaymentBindingResultMiddleware;
import lansatec.subscriptions.buysubscription.middleware.ChangeAccountMiddleware;
import lansatec.subscriptions.buysubscription.middleware.ChooseBankPushMiddleware;
import lansatec.subscriptions.buysubscription.middleware.CreateBankAccountMiddleware;
import lansatec.subscriptions.buysubscription.middleware.GetBankAccountsMiddleware;
import lansatec.subscriptions.buysubscription.middleware.GetPaymentServiceMethodsMiddleware;
import lansatec.subscriptions.buysubscription.middleware.LoadSubscriptionOfferMiddleware;
import lansatec.subscriptions.buysubscription.middleware.NavigationMiddleware;
import lansatec.subscriptions.buysubscription.middleware.adapter.BuySubscriptionHandleAddCardResultMiddlewareAdapter;
import lansatec.subscriptions.buysubscription.middleware.adapter.BindingEffectMapper;
import lansatec.subscriptions.buysubscription.middleware.adapter.EmptyPaymentStateProvider;
import lansatec.subscriptions.buysubscription.middleware.adapter.BuySubscriptionOpenSberbankAdapter;
import lansatec.subscriptions.buysubscription.middleware.adapter.BuySubscriptionPaymentBindingMiddlewareAdapter;
import lansatec.subscriptions.buysubscription.middleware.adapter.BuySubscriptionPaymentNavigationMiddlewareAdapter;
import lansatec.subscriptions.buysubscription.mvi.BuySubscriptionModel;
import lansatec.subscriptions.buysubscription.mvi.BuySubscriptionSideEffect;
import lansatec.subscriptions.subscriptions.repository.UpdateAfterPurchaseRepository;

import com.lansatec.subscriptions.buysubscription.BuySubscriptionArguments;
import com.lansatec.subscriptions.di.DaggerSubscriptionsComponent;
import com.lansatec.subscriptions.di.SubscriptionsDependencies;
import com.lansatec.subscriptions.di.subscriptionpaymentmethod.SubscriptionPaymentMethodInteractorModule$$ExternalSyntheticLambda2;
import com.torletor.platform.cart.PaymentArguments;
import com.torletor.platform.cart.PaymentMode;
import com.torletor.platform.cart.PaymentStartScreen;
import com.torletor.platform.cart.analytics.PaymentMethodAnalyticsSource;
import com.torletor.platform.cart.android.OpenSberbankMiddleware;
import com.torletor.platform.cart.android.payment.middleware.CardAdditionSource;
import com.torletor.platform.cart.android.payment.middleware.HandleAddCardResultMiddleware;
import com.torletor.platform.cart.android.payment.middleware.PaymentBindingMiddleware;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableSharedFlow;

/**
 * Implements Dagger's Factory as a raw type, so get() returns Object and the caller receives the
 * BuySubscriptionModel untyped.
 */
public final class BuySubscriptionInteractorModule_ProvidesInteractorFactory implements Factory {
    /**
     * The constructor takes an InstanceFactory here, which hands back the same
     * SubscriptionsDependencies object on every get().
     */
    public final Provider<SubscriptionsDependencies> dependenciesProvider;
    /**
     * Supplies the BuySubscriptionAnalytics that only AnalyticsMiddleware receives.
     * BuySubscriptionMiddleware reads its analytics from dependencies instead.
     */
    public final Provider<BuySubscriptionAnalytics> mySubscriptionCouponsAnalyticsProvider;
    public final Provider<BuySubscriptionArguments> argumentsProvider;
    /**
     * Consumed only by the subscription NavigationMiddleware.
     */
    public final Provider<UpdateAfterPurchaseRepository> updateAfterPurchaseRepositoryProvider;
    /**
     * Resolved once per get() and handed both to the payment binding adapter and to the model.
     */
    public final Provider<MutableSharedFlow<BuySubscriptionSideEffect>> sideEffectsFlowProvider;

    /**
     * Parameters arrive as raw types and are stored in generic Provider fields unchecked. A
     * provider of the wrong type fails only later, at the implicit cast where get() uses its
     * value.
     */
    public BuySubscriptionInteractorModule_ProvidesInteractorFactory(InstanceFactory dependenciesProvider,
                                                                     com.lansatec.subscriptions.di.DaggerSubscriptionsComponent$SubscriptionsComponentImpl.GetBuySubscriptionAnalyticsProvider mySubscriptionCouponsAnalyticsProvider,
                                                                     InstanceFactory argumentsProvider,
                                                                     Provider updateAfterPurchaseRepositoryProvider,
                                                                     Provider sideEffectsFlowProvider) {
        this.dependenciesProvider = dependenciesProvider;
        this.mySubscriptionCouponsAnalyticsProvider = mySubscriptionCouponsAnalyticsProvider;
        this.argumentsProvider = argumentsProvider;
        this.updateAfterPurchaseRepositoryProvider = updateAfterPurchaseRepositoryProvider;
        this.sideEffectsFlowProvider = sideEffectsFlowProvider;
    }

    @Override
    public final Object get() {
        // Each provider is read exactly once, so every middleware built below sees the same
        // instance of each value.
        var dependencies = this.dependenciesProvider.get();
        var buySubscriptionAnalytics = this.mySubscriptionCouponsAnalyticsProvider.get();
        var arguments = this.argumentsProvider.get();
        var updateAfterPurchaseRepository = this.updateAfterPurchaseRepositoryProvider.get();
        var sideEffectsFlow = this.sideEffectsFlowProvider.get();

        // The four numbered error-text functions and AnalyticsMiddleware all
        // share this one instance.
        var errorTextFormatter = new SubscriptionsErrorTextFormatter(dependencies.getContext());

        // Subscription-side navigation, built with the router and the after-purchase repository.
        // It is separate from the cart NavigationMiddleware built further down, which shares the
        // same router.
        var navigationMiddleware = new NavigationMiddleware(
                dependencies.getRouter(),
                updateAfterPurchaseRepository
        );

        // Bank-account loading errors are shown as snackbars whose text comes from function 1,
        // which runs a BaseNetworkError through the shared formatter.
        var getBankAccountsSnackbarMiddleware = new GetBankAccountsMiddleware(
                dependencies.getLentaPayRepository(),
                dependencies.getGlobalSnackbarNotificator(),
                new BuySubscriptionSnackbarErrorTextFunction1(errorTextFormatter)
        );

        // Payment-service method loading has the same shape as the bank-account middleware but
        // uses the subscriptions repository and function 2 for its error text.
        var getPaymentServiceMenthodsSnackbarMiddleware = new GetPaymentServiceMethodsMiddleware(
                dependencies.getSubscriptionsRepository(),
                dependencies.getGlobalSnackbarNotificator(),
                new BuySubscriptionSnackbarErrorTextFunction2(errorTextFormatter)
        );

        // Cart payment runs without an order and starts from the subscriptions screen. This
        // argument object goes only to PaymentBindingMiddleware.
        var paymentArguments = new PaymentArguments(
                PaymentMode.WithoutOrder.INSTANCE,
                PaymentStartScreen.SUBSCRIPTIONS
        );
        var paymentLogger = dependencies.getLogger();
        var paymentBindingTaldavelRepository = dependencies.getPaymentBindingTaldavelRepository();
        var paymentBindingAddRepository = dependencies.getPaymentBindingAddRepository();
        var paymentBindingErrorMessageProvider = dependencies.getPaymentBindingErrorMessageProvider();
        var brandConfigProvider = dependencies.getBrandConfigProvider();
        // A second formatter instance, distinct from errorTextFormatter, used only by the cart
        // payment binding middleware.
        var paymentFormatter = new SubscriptionsErrorTextFormatter(dependencies.getContext());
        var cartAnalytics = dependencies.getCartAnalytics();
        var addressesService = dependencies.getAddressesService();
        var cartCache = dependencies.getCartCache();
        // Receives the same side-effect flow that the model gets at the end of get().
        var paymentBindingAdapter = new BuySubscriptionPaymentBindingMiddlewareAdapter(
                dependencies.getLogger(),
                sideEffectsFlow
        );
        // The cart payment binding middleware is built as a raw type with source NEW_PAYMENT and
        // with a callback class from the subscription payment method module that is given the
        // dependencies.
        PaymentBindingMiddleware paymentBindingMiddleware = new PaymentBindingMiddleware<>(
                paymentArguments,
                brandConfigProvider,
                paymentBindingTaldavelRepository,
                paymentBindingAddRepository,
                paymentBindingErrorMessageProvider,
                PaymentBindingMiddleware.Source.NEW_PAYMENT,
                new SubscriptionPaymentMethodInteractorModule$$ExternalSyntheticLambda2(dependencies),
                paymentFormatter,
                cartAnalytics,
                paymentLogger,
                addressesService,
                cartCache,
                paymentBindingAdapter
        );

        // The cart navigation middleware uses the same router as the subscription navigation
        // middleware and receives SUBSCRIPTIONS as its analytics source.
        var paymentRouter = dependencies.getRouter();
        var paymentBrandConfigProvider = dependencies.getBrandConfigProvider();
        var paymentNavigationAdapter = new BuySubscriptionPaymentNavigationMiddlewareAdapter();
        // Written fully qualified because the short name NavigationMiddleware is already imported
        // for the subscription-side class.
        com.torletor.platform.cart.android.payment.middleware.NavigationMiddleware paymentNavigationMiddleware =
                new com.torletor.platform.cart.android.payment.middleware.NavigationMiddleware<>(
                        paymentRouter,
                        paymentBrandConfigProvider,
                        PaymentMethodAnalyticsSource.SUBSCRIPTIONS,
                        paymentNavigationAdapter
                );

        // Built from the Sberbank payments repository and a subscription-specific adapter, with a
        // raw generic type like the other cart middlewares.
        OpenSberbankMiddleware openSberbankMiddleware = new OpenSberbankMiddleware<>(
                dependencies.getSberbankPaymentsRepository(),
                new BuySubscriptionOpenSberbankAdapter()
        );

        var addCardResultDataSource = dependencies.getAddCardResultDataSource();
        var addCardSnackbarNotificator = dependencies.getGlobalSnackbarNotificator();
        var cartCheckoutRepository = dependencies.getCartCheckoutRepository();
        var paymentAvailableRepository = dependencies.getPaymentAvailableRepository();
        var paymentMethodsRepository = dependencies.getPaymentMethodsRepository();
        // The adapter gets an empty payment state provider, a binding effect mapper, the flags
        // false and true as given, and LENTA_PAY as the card addition source.
        var handleAddCardResultAdapter = new BuySubscriptionHandleAddCardResultMiddlewareAdapter(
                new EmptyPaymentStateProvider(),
                new BindingEffectMapper(),
                false,
                true,
                CardAdditionSource.LENTA_PAY
        );
        // Receives the add-card result source, the global snackbar notifier and the checkout,
        // payment-availability and payment-method repositories, plus the adapter above.
        HandleAddCardResultMiddleware handleAddCardResultMiddleware = new HandleAddCardResultMiddleware<>(
                addCardResultDataSource,
                addCardSnackbarNotificator,
                cartCheckoutRepository,
                paymentAvailableRepository,
                paymentMethodsRepository,
                handleAddCardResultAdapter
        );

        // Takes no collaborators, unlike the other result handling, which needs repositories.
        var paymentBindingResultMiddleware = new BuySubscriptionPaymentBindingResultMiddleware();

        // Account-change errors reach the snackbar with text from function 3.
        var changeAccountMiddleware = new ChangeAccountMiddleware(
                dependencies.getLentaPayRepository(),
                dependencies.getGlobalSnackbarNotificator(),
                new BuySubscriptionSnackbarErrorTextFunction3(errorTextFormatter)
        );

        // Error text comes from function 5, and analytics come from dependencies rather than the
        // injected provider. The middleware also gets the subscription status runtime and the
        // entry subscriptions cache.
        var buySubscriptionMiddleware = new BuySubscriptionMiddleware(
                dependencies.getSubscriptionsRepository(),
                dependencies.getBuySubscriptionAnalytics(),
                dependencies.getGlobalSnackbarNotificator(),
                new BuySubscriptionSnackbarErrorTextFunction5(errorTextFormatter),
                dependencies.getSubscriptionStatusRuntime(),
                dependencies.getSubscriptionEntrySubscriptionsCache()
        );

        // Bank-account creation errors use function 4.
        var createBankAccountMiddleware = new CreateBankAccountMiddleware(
                dependencies.getLentaPayRepository(),
                dependencies.getGlobalSnackbarNotificator(),
                new BuySubscriptionSnackbarErrorTextFunction4(errorTextFormatter)
        );

        var chooseBankPushMiddleware = new ChooseBankPushMiddleware();

        // Shares errorTextFormatter with the error-text functions and is the only consumer of the
        // injected analytics provider.
        var analyticsMiddleware = new AnalyticsMiddleware(buySubscriptionAnalytics, errorTextFormatter);

        // Gets its own instance of function 5, so the two users of that class hold separate
        // objects wrapping the same formatter.
        var loadOfferSnackbarMiddleware = new LoadSubscriptionOfferMiddleware(
                dependencies.getSubscriptionsRepository(),
                dependencies.getGlobalSnackbarNotificator(),
                new BuySubscriptionSnackbarErrorTextFunction5(errorTextFormatter)
        );

        // The array is typed Function2, so every middleware must implement it. Kotlin's toSet
        // returns a LinkedHashSet here, which keeps array order when iterated and drops entries
        // that are equal to an earlier one.
        Set funcSet = ArraysKt.toSet(
                new Function2[]{navigationMiddleware,
                        getBankAccountsSnackbarMiddleware, getPaymentServiceMenthodsSnackbarMiddleware,
                        paymentBindingMiddleware, paymentNavigationMiddleware,
                        openSberbankMiddleware, handleAddCardResultMiddleware,
                        paymentBindingResultMiddleware, changeAccountMiddleware,
                        buySubscriptionMiddleware, createBankAccountMiddleware, chooseBankPushMiddleware, analyticsMiddleware,
                        loadOfferSnackbarMiddleware
                });

        // The payment-service toggle is read once as a value at construction, so later toggle
        // changes do not reach an already built model.
        BuySubscriptionModel buySubscriptionModel = new BuySubscriptionModel(
                funcSet,
                dependencies.getDispatchers(),
                dependencies.getLogger(),
                arguments,
                dependencies.getTogglesRepository().expSubscriptionsPaymentService(),
                sideEffectsFlow
        );

        return buySubscriptionModel;
    }
}
