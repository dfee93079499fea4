/*
 * Builds the payment-types screen model for the LentaPay flow by wiring a fixed set of middlewares
 * from a shared dependency bundle, exposed as a Dagger Factory. Each get() call reads the five
 * providers once, and provide() turns those values into a WithoutOrder PaymentArguments. provide()
 * then picks brand-specific or default binding and binding-removal middlewares and collects every
 * middleware into one set. That set, the dispatchers, the logger, the screen arguments and the
 * side-effect flow go to LentaPayPaymentTypesModel. The same MutableSharedFlow instance reaches
 * the model and the binding side (the default adapter or the Utkonos provider), so effects emitted
 * there arrive at the model that owns the flow.
 */
package com.torletor.platform.lentapay.di.payment.types;


import com.icemobile.lenta.prod.R;
import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.application.type.ApplicationType;
import com.torletor.platform.cart.PaymentArguments;
import com.torletor.platform.cart.PaymentMode;
import com.torletor.platform.cart.PaymentStartScreen;
import com.torletor.platform.cart.PaymentStartScreenKt;
import com.torletor.platform.cart.android.CartErrorTextFormatter;
import com.torletor.platform.cart.android.OpenSPaySdkMiddleware;
import com.torletor.platform.cart.android.OpenSberbankMiddleware;
import com.torletor.platform.cart.android.OpenYandexPayMiddleware;
import com.torletor.platform.cart.android.PaymentRepository;
import com.torletor.platform.cart.android.payment.middleware.ApplyPaymentMethodMiddleware;
import com.torletor.platform.cart.android.payment.middleware.CardAdditionSource;
import com.torletor.platform.cart.android.payment.middleware.GetPaymentMethodsMiddleware;
import com.torletor.platform.cart.android.payment.middleware.HandleAddCardResultMiddleware;
import com.torletor.platform.cart.android.payment.middleware.InitialAnalyticsMiddleware;
import com.torletor.platform.cart.android.payment.middleware.ListenPaymentTypesMiddleware;
import com.torletor.platform.cart.android.payment.middleware.NewPaymentBottomSheetAnalyticsMiddleware;
import com.torletor.platform.cart.android.payment.middleware.NewPaymentTypePressedAnalyticsMiddleware;
import com.torletor.platform.cart.android.payment.middleware.PayWithoutBindingMiddleware;
import com.torletor.platform.cart.android.payment.middleware.PaymentBindingMiddleware;
import com.torletor.platform.cart.android.payment.middleware.PaymentBindingRemoveMiddleware;
import com.torletor.platform.cart.android.payment.middleware.TaldaVelPaymentsResultMiddleware;
import com.torletor.platform.cart.android.payment.middleware.SelectPaymentMethodAnalyticsMiddleware;
import com.torletor.platform.cart.android.payment.middleware.WrongPaymentTypeMiddleware;
import com.torletor.platform.cart.android.payment.middleware.YandexPayPaymentsResultMiddleware;
import com.torletor.platform.lentapay.android.LentaPayErrorTextFormatter;
import com.torletor.platform.lentapay.di.DaggerLentaPayComponent$LentaPayComponentImpl;
import com.torletor.platform.lentapay.di.LentaPayDependencies;
import com.torletor.platform.lentapay.payment.types.LentaPayPaymentTypesArguments;
import com.torletor.platform.lentapay.payment.types.mvi.LentaPayPaymentTypesModel;
import com.torletor.platform.lentapay.payment.types.mvi.effects.DeliveryTabEffect;
import com.torletor.platform.lentapay.payment.types.mvi.effects.LentaPayPaymentTypesEffect;
import com.torletor.platform.lentapay.payment.types.mvi.middleware.ApprovementDialogClosedMiddleware;
import com.torletor.platform.lentapay.payment.types.mvi.middleware.ChangeCurrentSubscriptionMiddleware;
import com.torletor.platform.lentapay.payment.types.mvi.middleware.ChangePaymentConfirmMiddleware;
import com.torletor.platform.lentapay.payment.types.mvi.middleware.ChooseBankPushMiddleware;
import com.torletor.platform.lentapay.payment.types.mvi.middleware.CreateSubscriptionMiddleware;
import com.torletor.platform.lentapay.payment.types.mvi.middleware.DeleteSubscriptionMiddleware;
import com.torletor.platform.lentapay.payment.types.mvi.middleware.DeliverySnackbarMiddleware;
import com.torletor.platform.lentapay.payment.types.mvi.middleware.GetSubscriptionProgressMiddleware;
import com.torletor.platform.lentapay.payment.types.mvi.middleware.HideTabBarMiddleware;
import com.torletor.platform.lentapay.payment.types.mvi.middleware.LentaPayPaymentsReturnLinkMiddleware;
import com.torletor.platform.lentapay.payment.types.mvi.middleware.LoadLentaPaySubscriptionsMiddleware;
import com.torletor.platform.lentapay.payment.types.mvi.middleware.NavigationMiddleware;
import com.torletor.platform.lentapay.payment.types.mvi.middleware.ObserveApprovementChangedMiddleware;
import com.torletor.platform.lentapay.payment.types.mvi.middleware.ObserveSubscriptionsMiddleware;
import com.torletor.platform.lentapay.payment.types.mvi.middleware.PaymentMethodsSnackbarMiddleware;
import com.torletor.platform.lentapay.payment.types.mvi.middleware.PaymentNavigationMiddleware;
import com.torletor.platform.lentapay.payment.types.mvi.middleware.PaymentTypesSnackbarMiddleware;
import com.torletor.platform.lentapay.payment.types.mvi.middleware.SubscriptionFailedSnackbarMiddleware;
import com.torletor.platform.lentapay.payment.types.mvi.substates.LentaPayPaymentTypesState;
import com.torletor.platform.lentapay.payment.types.mvi.middleware.adapter.ApplyPaymentMethodMiddlewareAdapter;
import com.torletor.platform.lentapay.payment.types.mvi.middleware.adapter.GetPaymentMethodsMiddlewareAdapter;
import com.torletor.platform.lentapay.payment.types.mvi.middleware.adapter.HandleAddCardResultMiddlewareAdapter;
import com.torletor.platform.lentapay.payment.types.mvi.middleware.adapter.InitialAnalyticsMiddlewareAdapter;
import com.torletor.platform.lentapay.payment.types.mvi.middleware.adapter.ListenPaymentTypesDeliveryStateSelector;
import com.torletor.platform.lentapay.payment.types.mvi.middleware.adapter.ListenPaymentTypesMiddlewareAdapter;
import com.torletor.platform.lentapay.payment.types.mvi.middleware.adapter.NewCardPressedAnalyticsMiddlewareAdapter;
import com.torletor.platform.lentapay.payment.types.mvi.middleware.adapter.NewPaymentBottomSheetAnalyticsMiddlewareAdapter;
import com.torletor.platform.lentapay.payment.types.mvi.middleware.adapter.OpenSPaySdkAdapter;
import com.torletor.platform.lentapay.payment.types.mvi.middleware.adapter.OpenSberbankAdapter;
import com.torletor.platform.lentapay.payment.types.mvi.middleware.adapter.OpenYandexPayAdapter;
import com.torletor.platform.lentapay.payment.types.mvi.middleware.adapter.PayWithoutBindingMiddlewareAdapter;
import com.torletor.platform.lentapay.payment.types.mvi.middleware.adapter.PaymentBindingMiddlewareAdapter;
import com.torletor.platform.lentapay.payment.types.mvi.middleware.adapter.PaymentBindingRemoveMiddlewareAdapter;
import com.torletor.platform.lentapay.payment.types.mvi.middleware.adapter.TaldaVelPaymentsResultAdapter;
import com.torletor.platform.lentapay.payment.types.mvi.middleware.adapter.SelectPaymentMethodMiddlewareAdapter;
import com.torletor.platform.lentapay.payment.types.mvi.middleware.adapter.WrongPaymentTypeMiddlewareAdapter;
import com.torletor.platform.lentapay.payment.types.mvi.middleware.adapter.YandexPayPaymentsResultAdapter;
import com.torletor.platform.notify.GlobalSnackbarNotificator;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableSharedFlow;


public final class LentaPayPaymentTypesModule_LentaPayPaymentTypesInteractorModule_ProvidesInteractorFactory
        implements Factory<LentaPayPaymentTypesModel> {
    /**
     * Bundle from which provide() draws most collaborators: repositories, analytics, router,
     * logger, dispatchers and the Android Context used for string resources.
     */
    public final Provider<LentaPayDependencies> dependenciesProvider;
    /**
     * Screen arguments, read once per get(). They are used directly by the subscription
     * middlewares, the failed-subscription snackbar and the model, and indirectly through the
     * start screen copied into PaymentArguments.
     */
    public final Provider<LentaPayPaymentTypesArguments> argumentsProvider;
    /**
     * Injected payment repository. In provide() it reaches only GetPaymentMethodsMiddleware; the
     * other middlewares that take a payment repository get it from
     * dependencies.getPaymentRepository().
     */
    public final Provider<PaymentRepository> paymentRepositoryProvider;
    /**
     * LentaPay-specific formatter. It is passed to the Utkonos binding provider, to the default
     * binding middleware and to PaymentMethodsSnackbarMiddleware.
     */
    public final Provider<LentaPayErrorTextFormatter> errorTextFormatterProvider;
    /**
     * Read once per get(), so within one model the binding middleware side and the model itself
     * hold the very same flow instance.
     */
    public final Provider<MutableSharedFlow<LentaPayPaymentTypesEffect.SideEffect>> sideEffectsFlowProvider;

    /**
     * Parameter order differs from field order: the first parameter is the arguments provider and
     * the third is the dependency bundle, stored as dependenciesProvider. The narrower component
     * provider types are only stored here; nothing is resolved until get().
     */
    public LentaPayPaymentTypesModule_LentaPayPaymentTypesInteractorModule_ProvidesInteractorFactory(
            InstanceFactory argumentsProvider,
            DaggerLentaPayComponent$LentaPayComponentImpl.GetPaymentRepositoryProvider paymentRepositoryProvider,
            InstanceFactory applicationDependencies,
            DaggerLentaPayComponent$LentaPayComponentImpl.GetErrorTextFormatterProvider errorTextFormatterProvider,
            Provider sideEffectsFlow) {
        this.dependenciesProvider = applicationDependencies;
        this.argumentsProvider = argumentsProvider;
        this.paymentRepositoryProvider = paymentRepositoryProvider;
        this.errorTextFormatterProvider = errorTextFormatterProvider;
        this.sideEffectsFlowProvider = sideEffectsFlow;
    }

    /**
     * Resolves all five providers before building anything, so a failing provider throws before
     * any middleware exists. Each call then builds a new model with new middlewares, since nothing
     * is cached in this class.
     */
    @Override
    public LentaPayPaymentTypesModel get() {
        LentaPayDependencies dependencies = this.dependenciesProvider.get();
        LentaPayPaymentTypesArguments arguments = this.argumentsProvider.get();
        PaymentRepository paymentRepository = this.paymentRepositoryProvider.get();
        LentaPayErrorTextFormatter errorTextFormatter = this.errorTextFormatterProvider.get();
        MutableSharedFlow<LentaPayPaymentTypesEffect.SideEffect> sideEffectsFlow = this
                .sideEffectsFlowProvider.get();
        return provide(arguments, paymentRepository, dependencies, errorTextFormatter, sideEffectsFlow);
    }

    /**
     * Works only on already-resolved values and does no provider lookups of its own. The brand
     * choices below depend on two different getters of the dependency bundle.
     */
    private LentaPayPaymentTypesModel provide(
            LentaPayPaymentTypesArguments arguments,
            PaymentRepository paymentRepository,
            LentaPayDependencies dependencies,
            LentaPayErrorTextFormatter errorTextFormatter,
            MutableSharedFlow<LentaPayPaymentTypesEffect.SideEffect> sideEffectsFlow
    ) {
        // Read once for the TaldaVel and YandexPay result middlewares, which map it to an analytics
        // source. The same getter is read again below for PaymentArguments, so both must agree on
        // the start screen.
        PaymentStartScreen startScreen = arguments.getStartScreen();

        // The mode is fixed to the WithoutOrder singleton, so every cart middleware below receives
        // PaymentArguments that describe a payment without an order.
        PaymentMode.WithoutOrder paymentMode = PaymentMode.WithoutOrder.INSTANCE;
        PaymentStartScreen paymentStartScreen = arguments.getStartScreen();
        // Built once and shared by reference, so all cart middlewares and adapters that take
        // paymentArguments see the same mode and start screen.
        PaymentArguments paymentArguments = new PaymentArguments(paymentMode, paymentStartScreen);

        // True only for CHECKOUT_STEP_3 and CHECKOUT. For example, a start screen of CHECKOUT
        // gives true, while any other PaymentStartScreen value gives false. Only
        // HandleAddCardResultMiddlewareAdapter consumes this flag.
        boolean isCheckoutStart = paymentStartScreen == PaymentStartScreen.CHECKOUT_STEP_3
                || paymentStartScreen == PaymentStartScreen.CHECKOUT;
        // Fixed source tag for cards added from this screen, handed to the add-card result adapter
        // together with isCheckoutStart.
        CardAdditionSource cardAdditionSource = CardAdditionSource.LENTA_PAY;

        // Brand-specific binding middleware; the default one is used when the brand has none
        Map bindingMiddlewareByApplication = Collections.singletonMap(ApplicationType.UTKONOS,
                new UtkonosPaymentBindingMiddlewareProvider(
                        paymentArguments, dependencies, errorTextFormatter, sideEffectsFlow));
        // Raw Map and Function0 lookup keyed by dependencies.getApplicationType(). For any
        // application type other than UTKONOS, get() returns null and the default is built below.
        // The Utkonos provider object is constructed on every call even when it is not used, but
        // its invoke() runs only for UTKONOS.
        Function0 bindingMiddlewareFactory = (Function0) bindingMiddlewareByApplication
                .get(dependencies.getApplicationType());
        // Declared as Object because either branch may fill it. It is cast to Function2 only when
        // the middleware array is built.
        Object bindingMiddleware;
        // Short-circuit || means invoke() runs, and its result is assigned, only when a factory
        // exists. A null factory or a null result both lead to the default. A non-null result of a
        // type other than Function2 would fail with ClassCastException when the array below is
        // created.
        if (bindingMiddlewareFactory == null || (bindingMiddleware = bindingMiddlewareFactory.invoke()) == null) {
            // The new-card label is wrapped in a Function0, so the string resource is read from
            // the Context whenever the middleware asks for it rather than once here. The adapter
            // gets the same sideEffectsFlow that the model receives.
            bindingMiddleware = new PaymentBindingMiddleware(
                    paymentArguments,
                    dependencies.getBrandConfigProvider(),
                    dependencies.getPaymentBindingTaldavelRepository(),
                    dependencies.getPaymentBindingAddRepository(),
                    dependencies.getBindingErrorMessageProvider(),
                    PaymentBindingMiddleware.Source.NEW_PAYMENT,
                    (Function0<String>) () -> dependencies.getContext().getString(R.string.lp_cart_new_card),
                    errorTextFormatter,
                    dependencies.getCartAnalytics(),
                    dependencies.getLogger(),
                    dependencies.getAddressesService(),
                    dependencies.getCartCache(),
                    new PaymentBindingMiddlewareAdapter(dependencies.getLogger(), sideEffectsFlow));
        }

        // Brand-specific binding removal middleware; the default one is used when the brand has none
        Map bindingRemoveMiddlewareByApplication = Collections.singletonMap(ApplicationType.MONETKA,
                (Function0<Object>) () -> new PaymentBindingRemoveMiddleware<LentaPayPaymentTypesEffect, LentaPayPaymentTypesState>(
                        dependencies.getCartCheckoutRepository(),
                        dependencies.getPaymentAvailableRepository(),
                        dependencies.getPaymentMethodsRepository(),
                        dependencies.getLogger(),
                        dependencies.getCartAnalytics(),
                        paymentArguments,
                        dependencies.getCartCache(),
                        dependencies.getCachedUserRepository(),
                        dependencies.getAddressesService(),
                        new PaymentBindingRemoveMiddlewareAdapter()) {
                    // Only the MONETKA variant overrides this flag, and it always returns true.
                    // The default instance built below keeps the inherited
                    // getRequiresSpecialBindingFlag(). Apart from this flag, both variants receive
                    // the same constructor arguments in the same order.
                    @Override
                    public boolean getRequiresSpecialBindingFlag() {
                        return true;
                    }
                });
        // This key comes from brandConfigProvider.getActiveApplicationType(), not from
        // dependencies.getApplicationType() as in the binding lookup above. Only MONETKA maps to
        // the overriding variant.
        Function0 bindingRemoveMiddlewareFactory = (Function0) bindingRemoveMiddlewareByApplication
                .get(dependencies.getBrandConfigProvider().getActiveApplicationType());
        // Declared as Object for the same reason as bindingMiddleware: it is cast to Function2
        // when the set is assembled.
        Object bindingRemoveMiddleware;
        // The MONETKA factory always returns a new object, never null. So the default branch is
        // reached only when the lookup finds no factory, which is the case for every other
        // application type.
        if (bindingRemoveMiddlewareFactory == null
                || (bindingRemoveMiddleware = bindingRemoveMiddlewareFactory.invoke()) == null) {
            bindingRemoveMiddleware = new PaymentBindingRemoveMiddleware(
                    dependencies.getCartCheckoutRepository(),
                    dependencies.getPaymentAvailableRepository(),
                    dependencies.getPaymentMethodsRepository(),
                    dependencies.getLogger(),
                    dependencies.getCartAnalytics(),
                    paymentArguments,
                    dependencies.getCartCache(),
                    dependencies.getCachedUserRepository(),
                    dependencies.getAddressesService(),
                    new PaymentBindingRemoveMiddlewareAdapter());
        }

        // Read once and used only by PaymentTypesSnackbarMiddleware. The other middlewares in the
        // set call getGlobalSnackbarNotificator() directly.
        GlobalSnackbarNotificator globalSnackbarNotificator = dependencies.getGlobalSnackbarNotificator();
        // A new cart formatter bound to the current Context, used for payment-types snackbars.
        // Payment-methods snackbars use the injected LentaPay formatter instead.
        CartErrorTextFormatter cartErrorTextFormatter = new CartErrorTextFormatter(dependencies.getContext());

        // Every element is a Function2 middleware, and the two binding slots hold whichever
        // variants were chosen above. ArraysKt.toSet keeps array order and would drop an element
        // equal to an earlier one. Three adapters receive the DeliveryTabEffect.DeliveryEffect
        // constructor reference to create DeliveryEffect values. Both payment-result middlewares
        // get an analytics source computed from the same startScreen.
        // LoadLentaPaySubscriptionsMiddleware and SubscriptionFailedSnackbarMiddleware take the
        // raw screen arguments, not PaymentArguments. The pay-without-saving title, like the
        // new-card label, is read lazily through a Function0.
        Set moduleMiddlewareSet = ArraysKt.toSet(new Function2[]{
                new ListenPaymentTypesMiddleware(
                        dependencies.getPaymentTypesDataSource(),
                        dependencies.getAddressesService(),
                        paymentArguments,
                        dependencies.getPaymentAvailableRepository(),
                        new ListenPaymentTypesMiddlewareAdapter(
                                new ListenPaymentTypesDeliveryStateSelector(),
                                DeliveryTabEffect.DeliveryEffect::new)),
                new ApplyPaymentMethodMiddleware(
                        paymentArguments,
                        dependencies.getCartCheckoutRepository(),
                        dependencies.getPaymentTypesDataSource(),
                        dependencies.getPaymentRepository(),
                        dependencies.getPaymentMethodResultDataSource(),
                        dependencies.getLogger(),
                        dependencies.getCartCache(),
                        dependencies.getAddressesService(),
                        dependencies.getGlobalSnackbarNotificator(),
                        new ApplyPaymentMethodMiddlewareAdapter(paymentArguments, dependencies.getCartAnalytics())),
                new PaymentNavigationMiddleware(dependencies.getRouter()),
                (Function2) bindingMiddleware,
                new HandleAddCardResultMiddleware(
                        dependencies.getAddCardResultDataSource(),
                        dependencies.getGlobalSnackbarNotificator(),
                        dependencies.getCartCheckoutRepository(),
                        dependencies.getPaymentAvailableRepository(),
                        dependencies.getPaymentMethodsRepository(),
                        new HandleAddCardResultMiddlewareAdapter(false, isCheckoutStart, cardAdditionSource)),
                new GetPaymentMethodsMiddleware(
                        dependencies.getPaymentAvailableRepository(),
                        dependencies.getPaymentMethodsRepository(),
                        dependencies.getCartCheckoutRepository(),
                        dependencies.getLogger(),
                        dependencies.getAddressesService(),
                        paymentArguments,
                        paymentRepository,
                        dependencies.getCartCache(),
                        dependencies.getCartAnalytics(),
                        new GetPaymentMethodsMiddlewareAdapter(paymentArguments)),
                new InitialAnalyticsMiddleware(
                        paymentArguments,
                        dependencies.getCartAnalytics(),
                        new InitialAnalyticsMiddlewareAdapter()),
                new SelectPaymentMethodAnalyticsMiddleware(
                        paymentArguments,
                        dependencies.getCartAnalytics(),
                        dependencies.getCartCache(),
                        new SelectPaymentMethodMiddlewareAdapter()),
                new NewPaymentTypePressedAnalyticsMiddleware(
                        paymentArguments, dependencies.getCartAnalytics(),
                        dependencies.getCartCache(),
                        dependencies.getAddressesService(),
                        new NewCardPressedAnalyticsMiddlewareAdapter()),
                new NewPaymentBottomSheetAnalyticsMiddleware(
                        paymentArguments,
                        dependencies.getCartAnalytics(),
                        new NewPaymentBottomSheetAnalyticsMiddlewareAdapter()),
                (Function2) bindingRemoveMiddleware,
                new WrongPaymentTypeMiddleware(new WrongPaymentTypeMiddlewareAdapter(DeliveryTabEffect.DeliveryEffect::new)),
                new PayWithoutBindingMiddleware(
                        paymentArguments,
                        dependencies.getOrderRepository(),
                        dependencies.getPaymentAvailableRepository(),
                        dependencies.getPaymentRepository(),
                        (Function0<String>) () -> dependencies.getContext().getString(R.string.lp_cart_pay_without_saving_card_title),
                        dependencies.getCartAnalytics(),
                        dependencies.getLogger(),
                        new PayWithoutBindingMiddlewareAdapter(
                                new PayWithoutBindingMiddlewareAdapter.EffectFlowMapper(),
                                new PayWithoutBindingMiddlewareAdapter.DeliveryStateSelector(),
                                DeliveryTabEffect.DeliveryEffect::new)),
                new LoadLentaPaySubscriptionsMiddleware(
                        dependencies.getLentaPayRepository(),
                        dependencies.getAccountsListRepository(),
                        dependencies.getChooseBankShownByBankPayloadRepository(),
                        arguments,
                        dependencies.getAnalytics(),
                        dependencies.getSubscriptionProgressRepository()),
                new ObserveSubscriptionsMiddleware(dependencies.getAccountsListRepository()),
                new ChangePaymentConfirmMiddleware(
                        dependencies.getLentaPayRepository(),
                        dependencies.getAnalytics(),
                        dependencies.getErrorTextFormatter()),
                new ChangeCurrentSubscriptionMiddleware(
                        dependencies.getLentaPayRepository(),
                        dependencies.getAccountsListRepository(),
                        dependencies.getAnalytics(),
                        dependencies.getErrorTextFormatter()),
                new CreateSubscriptionMiddleware(dependencies.getLentaPayRepository(),
                        dependencies.getSubscriptionProgressRepository(),
                        dependencies.getAnalytics()),
                new ChooseBankPushMiddleware(),
                new ObserveApprovementChangedMiddleware(dependencies.getPayApprovementRepository()),
                new GetSubscriptionProgressMiddleware(dependencies.getSubscriptionProgressRepository()),
                new DeleteSubscriptionMiddleware(dependencies.getLentaPayRepository(),
                        dependencies.getSubscriptionProgressRepository(),
                        dependencies.getAnalytics()),
                new NavigationMiddleware(dependencies.getSubscriptionProgressRepository(),
                        dependencies.getRouter(),
                        dependencies.getAnalytics()),
                new TaldaVelPaymentsResultMiddleware(
                        dependencies.getSberbankPaymentsRepository(),
                        dependencies.getCartAnalytics(),
                        PaymentStartScreenKt.toPaymentMethodAnalyticsSource(startScreen),
                        dependencies.getBindingErrorMessageProvider(),
                        new TaldaVelPaymentsResultAdapter(dependencies.getLogger())),
                new YandexPayPaymentsResultMiddleware(
                        dependencies.getYandexPaymentsRepository(),
                        dependencies.getCartAnalytics(),
                        PaymentStartScreenKt.toPaymentMethodAnalyticsSource(startScreen),
                        dependencies.getBindingErrorMessageProvider(),
                        new YandexPayPaymentsResultAdapter(dependencies.getLogger())),
                new LentaPayPaymentsReturnLinkMiddleware(
                        dependencies.getCartCheckoutRepository()),
                new OpenSPaySdkMiddleware(
                        dependencies.getSberbankPaymentsRepository(),
                        new OpenSPaySdkAdapter(),
                        dependencies.getLogger()),
                new OpenYandexPayMiddleware(
                        dependencies.getYandexPaymentsRepository(),
                        new OpenYandexPayAdapter(),
                        dependencies.getLogger()),
                new OpenSberbankMiddleware(
                        dependencies.getSberbankPaymentsRepository(),
                        new OpenSberbankAdapter()),
                new HideTabBarMiddleware(dependencies.getRouter()),
                new ApprovementDialogClosedMiddleware(
                        dependencies.getApprovementDialogWasClosedRepository()),
                new PaymentMethodsSnackbarMiddleware(dependencies.getGlobalSnackbarNotificator(), errorTextFormatter),
                new PaymentTypesSnackbarMiddleware(
                        globalSnackbarNotificator,
                        cartErrorTextFormatter),
                new DeliverySnackbarMiddleware(),
                new SubscriptionFailedSnackbarMiddleware(arguments, dependencies.getGlobalSnackbarNotificator())
        });

        // Read after the whole middleware set exists. The model receives the dispatchers and the
        // logger as arguments of their own, separate from the set.
        AppDispatchers appDispatchers = dependencies.getDispatchers();
        LentaLogger lentaLogger = dependencies.getLogger();
        // The model receives the raw screen arguments and the same sideEffectsFlow instance handed
        // to the binding side above. This links the effects emitted there to this model, which the
        // caller gets back as the factory's result.
        return new LentaPayPaymentTypesModel(moduleMiddlewareSet, appDispatchers, lentaLogger, arguments, sideEffectsFlow);
    }
}
