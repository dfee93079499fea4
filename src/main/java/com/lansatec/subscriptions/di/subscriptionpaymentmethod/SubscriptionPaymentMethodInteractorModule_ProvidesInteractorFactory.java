/*
 * Builds a new SubscriptionPaymentMethodModel on each get() call. It pulls collaborators from the
 * SubscriptionsDependencies supplied by the first provider and builds eleven middleware objects
 * from them. These are collected into a set and handed, with dispatchers, a logger and the
 * side-effect flow, to the model's constructor. The side-effect flow is fetched once per call and
 * given both to the binding adapter and to the model, so the two share one flow instance. Nothing
 * is cached in this class: every call builds fresh middleware and a fresh model.
 */
package com.lansatec.subscriptions.di.subscriptionpaymentmethod;

import lansatec.subscriptions.SubscriptionsErrorTextFormatter;
import lansatec.subscriptions.subscriptionpaymentmethod.SubscriptionPaymentMethodAnalytics;
import lansatec.subscriptions.subscriptionpaymentmethod.middleware.ActionBarNavigationMiddleware;
import lansatec.subscriptions.subscriptionpaymentmethod.middleware.DeleteSubscriptionPaymentMethodMiddleware;
import lansatec.subscriptions.subscriptionpaymentmethod.middleware.GetSubscriptionPaymentMethodsMiddleware;
import lansatec.subscriptions.subscriptionpaymentmethod.middleware.SubscriptionPaymentMethodAnalyticsMiddleware;
import lansatec.subscriptions.subscriptionpaymentmethod.middleware.SubscriptionPaymentMethodBindingResultMiddleware;
import lansatec.subscriptions.subscriptionpaymentmethod.middleware.SubscriptionPaymentMethodNavigationMiddleware;
import lansatec.subscriptions.subscriptionpaymentmethod.middleware.UpdateSubscriptionPaymentMethodMiddleware;
import lansatec.subscriptions.subscriptionpaymentmethod.middleware.adapter.SubscriptionPaymentMethodBindingMiddlewareAdapter;
import lansatec.subscriptions.subscriptionpaymentmethod.middleware.adapter.SubscriptionPaymentMethodHandleAddCardResultMiddlewareAdapter;
import lansatec.subscriptions.subscriptionpaymentmethod.middleware.adapter.SubscriptionPaymentMethodNavigationMiddlewareAdapter;
import lansatec.subscriptions.subscriptionpaymentmethod.middleware.adapter.SubscriptionPaymentMethodOpenSberbankAdapter;
import lansatec.subscriptions.subscriptionpaymentmethod.mvi.SubscriptionPaymentMethodModel;
import lansatec.subscriptions.subscriptionpaymentmethod.mvi.SubscriptionPaymentMethodSideEffect;

import android.content.Context;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.lansatec.subscriptions.di.SubscriptionsDependencies;
import com.lansatec.subscriptions.repository.SubscriptionsRepository;
import com.torletor.platform.application.type.runtime.BrandConfigProvider;
import com.torletor.platform.cart.CartCache;
import com.torletor.platform.cart.PaymentArguments;
import com.torletor.platform.cart.PaymentMode;
import com.torletor.platform.cart.PaymentStartScreen;
import com.torletor.platform.cart.analytics.CartAnalytics;
import com.torletor.platform.cart.analytics.PaymentMethodAnalyticsSource;
import com.torletor.platform.cart.android.AddCardResultDataSource;
import com.torletor.platform.cart.android.CartCheckoutRepository;
import com.torletor.platform.cart.android.OpenSberbankMiddleware;
import com.torletor.platform.cart.android.PaymentBindingAddRepository;
import com.torletor.platform.cart.android.PaymentBindingErrorMessageProvider;
import com.torletor.platform.cart.android.PaymentBindingTaldavelRepository;
import com.torletor.platform.cart.android.PaymentMethodsRepository;
import com.torletor.platform.cart.android.payment.middleware.CardAdditionSource;
import com.torletor.platform.cart.android.payment.middleware.HandleAddCardResultMiddleware;
import com.torletor.platform.cart.android.payment.middleware.NavigationMiddleware;
import com.torletor.platform.cart.android.payment.middleware.PaymentBindingMiddleware;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.notify.GlobalSnackbarNotificator;
import com.torletor.platform.payments.repository.PaymentAvailableRepository;
import com.torletor.platform.payments.repository.SberbankPaymentsRepository;
import com.torletor.platform.services.api.addresses.AddressesService;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableSharedFlow;

public final class SubscriptionPaymentMethodInteractorModule_ProvidesInteractorFactory implements Factory {
  /**
   * Source of the dependencies object from which every repository, router, logger and Context used
   * in get() is read.
   */
  public final Provider<SubscriptionsDependencies> dependenciesProvider;

  /**
   * Supplies the mutable shared flow of side effects that is shared between the binding adapter
   * and the model.
   */
  public final Provider<MutableSharedFlow<SubscriptionPaymentMethodSideEffect>> sideEffectsFlowProvider;

  /**
   * The dependencies argument is declared as InstanceFactory but is stored into a field typed as a
   * Provider of SubscriptionsDependencies.
   */
  public SubscriptionPaymentMethodInteractorModule_ProvidesInteractorFactory(
      InstanceFactory dependenciesProvider,
      Provider sideEffectsFlowProvider) {
    this.dependenciesProvider = dependenciesProvider;
    this.sideEffectsFlowProvider = sideEffectsFlowProvider;
  }

  @Override
  public final Object get() {
    // Each provider is read once here, so every middleware built below works against the same
    // dependencies object and the same flow instance.
    SubscriptionsDependencies dependencies = dependenciesProvider.get();
    MutableSharedFlow<SubscriptionPaymentMethodSideEffect> sideEffectsFlow = sideEffectsFlowProvider.get();

    Context context = dependencies.getContext();
    // One formatter serves the error-text lambdas of both the update and delete middlewares; the
    // binding middleware gets its own formatter built later from the Context.
    SubscriptionsErrorTextFormatter errorTextFormatter = new SubscriptionsErrorTextFormatter(context);

    SubscriptionsRepository getSubscriptionsRepository = dependencies.getSubscriptionsRepository();
    // The load middleware needs only the subscriptions repository; it gets no notificator or
    // error-text lambda, unlike the update and delete middlewares.
    GetSubscriptionPaymentMethodsMiddleware getPaymentMethodsMiddleware =
        new GetSubscriptionPaymentMethodsMiddleware(getSubscriptionsRepository);

    SubscriptionsRepository updateSubscriptionsRepository = dependencies.getSubscriptionsRepository();
    GlobalSnackbarNotificator updateSnackbarNotificator = dependencies.getGlobalSnackbarNotificator();
    // This lambda object captures the shared formatter and is passed as the third constructor
    // argument of the update middleware.
    SubscriptionPaymentMethodInteractorModule$$ExternalSyntheticLambda0 updateErrorText =
        new SubscriptionPaymentMethodInteractorModule$$ExternalSyntheticLambda0(errorTextFormatter);
    UpdateSubscriptionPaymentMethodMiddleware updatePaymentMethodMiddleware =
        new UpdateSubscriptionPaymentMethodMiddleware(updateSubscriptionsRepository, updateSnackbarNotificator, updateErrorText);

    // Deleting a payment method goes through the cart checkout repository, not the subscriptions
    // repository used for loading and updating.
    CartCheckoutRepository deleteCartCheckoutRepository = dependencies.getCartCheckoutRepository();
    GlobalSnackbarNotificator deleteSnackbarNotificator = dependencies.getGlobalSnackbarNotificator();
    SubscriptionPaymentMethodInteractorModule$$ExternalSyntheticLambda1 deleteErrorText =
        new SubscriptionPaymentMethodInteractorModule$$ExternalSyntheticLambda1(errorTextFormatter);
    DeleteSubscriptionPaymentMethodMiddleware deletePaymentMethodMiddleware =
        new DeleteSubscriptionPaymentMethodMiddleware(deleteCartCheckoutRepository, deleteSnackbarNotificator, deleteErrorText);

    // Both this middleware and the action bar middleware take a Router, each read through its own
    // getRouter() call.
    Router navigationRouter = dependencies.getRouter();
    SubscriptionPaymentMethodNavigationMiddleware paymentMethodNavigationMiddleware =
        new SubscriptionPaymentMethodNavigationMiddleware(navigationRouter);

    Router actionBarRouter = dependencies.getRouter();
    ActionBarNavigationMiddleware actionBarNavigationMiddleware = new ActionBarNavigationMiddleware(actionBarRouter);

    SubscriptionPaymentMethodAnalytics subscriptionPaymentMethodAnalytics = dependencies.getSubscriptionPaymentMethodAnalytics();
    SubscriptionPaymentMethodAnalyticsMiddleware analyticsMiddleware =
        new SubscriptionPaymentMethodAnalyticsMiddleware(subscriptionPaymentMethodAnalytics);

    // Paying for a subscription has no order behind it, so the arguments use WithoutOrder and the
    // SUBSCRIPTIONS start screen. The optional fields keep their defaults.
    PaymentMode.WithoutOrder paymentMode = PaymentMode.WithoutOrder.INSTANCE;
    PaymentStartScreen startScreen = PaymentStartScreen.SUBSCRIPTIONS;
    PaymentArguments paymentArguments = new PaymentArguments(paymentMode, startScreen);
    // From here to the binding middleware's constructor, the values are gathered in the order that
    // constructor's positional parameters expect.
    BrandConfigProvider bindingBrandConfigProvider = dependencies.getBrandConfigProvider();
    LentaLogger bindingLogger = dependencies.getLogger();
    PaymentBindingTaldavelRepository paymentBindingTaldavelRepository = dependencies.getPaymentBindingTaldavelRepository();
    PaymentBindingAddRepository paymentBindingAddRepository = dependencies.getPaymentBindingAddRepository();
    PaymentBindingErrorMessageProvider paymentBindingErrorMessageProvider = dependencies.getPaymentBindingErrorMessageProvider();
    Context bindingContext = dependencies.getContext();
    SubscriptionsErrorTextFormatter bindingErrorTextFormatter = new SubscriptionsErrorTextFormatter(bindingContext);
    CartAnalytics cartAnalytics = dependencies.getCartAnalytics();
    AddressesService addressesService = dependencies.getAddressesService();
    CartCache cartCache = dependencies.getCartCache();
    LentaLogger bindingAdapterLogger = dependencies.getLogger();
    // The adapter receives the same sideEffectsFlow that is passed to the model at the end of
    // get(), which ties the binding middleware's output to the model's flow.
    SubscriptionPaymentMethodBindingMiddlewareAdapter bindingAdapter =
        new SubscriptionPaymentMethodBindingMiddlewareAdapter(bindingAdapterLogger, sideEffectsFlow);
    // Captures the whole dependencies object rather than a single collaborator, and is passed to
    // the binding middleware as one of its arguments.
    SubscriptionPaymentMethodInteractorModule$$ExternalSyntheticLambda2 bindingDependenciesLambda =
        new SubscriptionPaymentMethodInteractorModule$$ExternalSyntheticLambda2(dependencies);
    // Marks the binding as part of a new payment; the same value applies to every model this
    // factory builds.
    PaymentBindingMiddleware.Source bindingSource = PaymentBindingMiddleware.Source.NEW_PAYMENT;
    // Arguments are positional: the logger comes after cartAnalytics, and the adapter comes last,
    // so reordering them would pass objects to the wrong parameters.
    PaymentBindingMiddleware paymentBindingMiddleware = new PaymentBindingMiddleware<>(paymentArguments, bindingBrandConfigProvider,
        paymentBindingTaldavelRepository, paymentBindingAddRepository, paymentBindingErrorMessageProvider,
        bindingSource, bindingDependenciesLambda, bindingErrorTextFormatter, cartAnalytics, bindingLogger, addressesService, cartCache,
        bindingAdapter);

    Router paymentNavigationRouter = dependencies.getRouter();
    BrandConfigProvider navigationBrandConfigProvider = dependencies.getBrandConfigProvider();
    SubscriptionPaymentMethodNavigationMiddlewareAdapter navigationAdapter =
        new SubscriptionPaymentMethodNavigationMiddlewareAdapter();
    // Tags analytics from the shared payment navigation middleware with the SUBSCRIPTIONS source,
    // matching the SUBSCRIPTIONS start screen used for the payment arguments.
    PaymentMethodAnalyticsSource analyticsSource = PaymentMethodAnalyticsSource.SUBSCRIPTIONS;
    NavigationMiddleware navigationMiddleware =
        new NavigationMiddleware<>(paymentNavigationRouter, navigationBrandConfigProvider, analyticsSource, navigationAdapter);

    SberbankPaymentsRepository sberbankPaymentsRepository = dependencies.getSberbankPaymentsRepository();
    SubscriptionPaymentMethodOpenSberbankAdapter openSberbankAdapter = new SubscriptionPaymentMethodOpenSberbankAdapter();
    // Pairs the payments repository with an adapter that is specific to this screen; the shared
    // middleware is generic over the adapter.
    OpenSberbankMiddleware openSberbankMiddleware = new OpenSberbankMiddleware<>(sberbankPaymentsRepository, openSberbankAdapter);

    AddCardResultDataSource addCardResultDataSource = dependencies.getAddCardResultDataSource();
    GlobalSnackbarNotificator addCardSnackbarNotificator = dependencies.getGlobalSnackbarNotificator();
    CartCheckoutRepository addCardCartCheckoutRepository = dependencies.getCartCheckoutRepository();
    PaymentAvailableRepository paymentAvailableRepository = dependencies.getPaymentAvailableRepository();
    PaymentMethodsRepository paymentMethodsRepository = dependencies.getPaymentMethodsRepository();
    // Fixed card addition source that is handed to the add-card result adapter below.
    CardAdditionSource cardAdditionSource = CardAdditionSource.LENTA_PAY;
    SubscriptionPaymentMethodHandleAddCardResultMiddlewareAdapter addCardResultAdapter =
        new SubscriptionPaymentMethodHandleAddCardResultMiddlewareAdapter(false, true, cardAdditionSource);

    // Kotlin's toSet on an array returns an insertion-ordered set, so the middlewares keep this
    // array order, and elements that compare equal are collapsed into one. Each middleware is
    // typed as a Function2. The add-card result and binding result middlewares are built inline
    // because nothing else here refers to them.
    Set middlewares = ArraysKt.toSet(new Function2[]{getPaymentMethodsMiddleware, updatePaymentMethodMiddleware,
        deletePaymentMethodMiddleware, paymentMethodNavigationMiddleware, actionBarNavigationMiddleware, analyticsMiddleware,
        paymentBindingMiddleware, navigationMiddleware, openSberbankMiddleware,
        new HandleAddCardResultMiddleware<>(addCardResultDataSource, addCardSnackbarNotificator,
            addCardCartCheckoutRepository, paymentAvailableRepository, paymentMethodsRepository, addCardResultAdapter),
        new SubscriptionPaymentMethodBindingResultMiddleware()});

    AppDispatchers dispatchers = dependencies.getDispatchers();
    LentaLogger modelLogger = dependencies.getLogger();
    // The model receives the middleware set together with the same flow instance that the binding
    // adapter writes into.
    return new SubscriptionPaymentMethodModel(middlewares, dispatchers, modelLogger, sideEffectsFlow);
  }
}
