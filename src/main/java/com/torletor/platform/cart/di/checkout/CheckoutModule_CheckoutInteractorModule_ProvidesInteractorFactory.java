/*
 * Builds one fully wired checkout model on each get() call. It first reads twenty injected
 * providers, then creates eighty middleware objects in a fixed-size array, turns that array into
 * an ordered set, and hands the set to a new CheckoutModel together with flags read from toggles
 * and brand configuration. Most collaborators are fetched from CartDependencies at the point of
 * use. A smaller group comes from the providers, is fetched once per call and is passed to many
 * middlewares, so those objects are what the middlewares share; examples are the checkout state
 * repository, the response-to-effect adapter and the side-effect flow. Two slots are chosen by
 * application type through a one-entry factory map with a default fallback. The factory holds
 * nothing but its providers, so every call builds new middleware instances and a new model;
 * whether provider-supplied objects repeat across calls is up to those providers.
 */
package com.torletor.platform.cart.di.checkout;

import com.torletor.platform.cart.checkout.mvi.CheckoutState;
import com.torletor.platform.cart.common.mvi.state.PromoState;
import com.torletor.platform.cart.checkout.mvi.middleware.adapter.ApplyCodeEffects;
import com.torletor.platform.cart.checkout.mvi.middleware.adapter.CallPaymentMethodsMapper;
import com.torletor.platform.cart.checkout.mvi.middleware.adapter.CheckoutScreenFactory;
import com.torletor.platform.cart.checkout.mvi.middleware.adapter.ClearPromoCacheOnError;
import com.torletor.platform.cart.checkout.mvi.middleware.adapter.DisabledFlag;
import com.torletor.platform.cart.checkout.mvi.middleware.adapter.HandleAddCardResultPaymentStateSelector;
import com.torletor.platform.cart.checkout.mvi.middleware.adapter.IsNewUserSelector;
import com.torletor.platform.cart.checkout.mvi.middleware.adapter.ListenPaymentTypesPaymentStateSelector;
import com.torletor.platform.cart.checkout.mvi.middleware.adapter.PaymentSbpPromoFlowLambda;
import com.torletor.platform.cart.checkout.mvi.middleware.adapter.PromoEffectSelector;
import com.torletor.platform.cart.checkout.mvi.middleware.adapter.PromocodeAddFlowTransform;
import com.torletor.platform.cart.checkout.mvi.middleware.adapter.SelectPaymentMethodFlowTransform;
import com.torletor.platform.cart.checkout.mvi.middleware.adapter.SelectPaymentMethodStateSelector;
import com.torletor.platform.cart.checkout.mvi.middleware.adapter.ShowPromoEffects;
import com.torletor.platform.cart.checkout.mvi.middleware.adapter.TaldaVelResultToFlow;
import com.torletor.platform.cart.checkout.mvi.middleware.adapter.WrapPromoEffect;
import com.torletor.platform.cart.checkout.mvi.middleware.adapter.WrongPaymentTypeEffectMapper;
import com.torletor.platform.cart.checkout.mvi.middleware.adapter.WrongPaymentTypeFlowFilter;
import com.torletor.platform.cart.di.WebPaymentTitleProvider;
import kotlin.jvm.functions.Function1;
import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.kmp.brand.api.kmp.BrandFeature;
import com.torletor.kmp.receivemethod.data.DeliveryType;
import com.torletor.platform.application.type.ApplicationType;
import com.torletor.platform.application.type.runtime.BrandConfigProvider;
import com.torletor.platform.cart.CartCache;
import com.torletor.platform.cart.CartCleanedRepository;
import com.torletor.platform.cart.CartLookupRepository;
import com.torletor.platform.cart.CommentCache;
import com.torletor.platform.cart.CopiedPromocodeCache;
import com.torletor.platform.cart.NoProductLocalCartRepository;
import com.torletor.platform.cart.PaymentArguments;
import com.torletor.platform.cart.PaymentMode;
import com.torletor.platform.cart.PaymentStartScreen;
import com.torletor.platform.cart.PickupMyselfSwitchRepository;
import com.torletor.platform.cart.PromocodeCache;
import com.torletor.platform.cart.UserCanAcceptEarlySettings;
import com.torletor.platform.cart.UserDoorbellSettings;
import com.torletor.platform.cart.UserLeaveOrderAtDoorSettings;
import com.torletor.platform.cart.analytics.CartAnalytics;
import com.torletor.platform.cart.analytics.CartAnalyticsSource;
import com.torletor.platform.cart.analytics.PaymentMethodAnalyticsSource;
import com.torletor.platform.cart.android.AddCardResultDataSource;
import com.torletor.platform.cart.android.CartCheckoutRepository;
import com.torletor.platform.cart.android.CartErrorTextFormatter;
import com.torletor.platform.cart.android.NoProductRepository;
import com.torletor.platform.cart.android.OpenSPaySdkMiddleware;
import com.torletor.platform.cart.android.OpenSberbankMiddleware;
import com.torletor.platform.cart.android.OpenYandexPayMiddleware;
import com.torletor.platform.cart.android.PaymentBindingAddRepository;
import com.torletor.platform.cart.android.PaymentBindingErrorMessageProvider;
import com.torletor.platform.cart.android.PaymentBindingTaldavelRepository;
import com.torletor.platform.cart.android.PaymentMethodResultDataSource;
import com.torletor.platform.cart.android.PaymentMethodsRepository;
import com.torletor.platform.cart.android.PaymentRepository;
import com.torletor.platform.cart.android.PaymentSbpPromoMiddleware;
import com.torletor.platform.cart.android.PaymentTypesDataSource;
import com.torletor.platform.cart.android.interval.DeliveryIntervalTextFormatter;
import com.torletor.platform.cart.android.payment.middleware.ApplyPaymentMethodMiddleware;
import com.torletor.platform.cart.android.payment.middleware.CardAdditionSource;
import com.torletor.platform.cart.android.payment.middleware.HandleAddCardResultMiddleware;
import com.torletor.platform.cart.android.payment.middleware.ListenPaymentTypesMiddleware;
import com.torletor.platform.cart.android.payment.middleware.NewPaymentBottomSheetAnalyticsMiddleware;
import com.torletor.platform.cart.android.payment.middleware.NewPaymentTypePressedAnalyticsMiddleware;
import com.torletor.platform.cart.android.payment.middleware.PaymentBindingMiddleware;
import com.torletor.platform.cart.android.payment.middleware.PaymentBindingRemoveMiddleware;
import com.torletor.platform.cart.android.payment.middleware.TaldaVelPaymentsResultMiddleware;
import com.torletor.platform.cart.android.payment.middleware.SelectPaymentMethodAnalyticsMiddleware;
import com.torletor.platform.cart.android.payment.middleware.WrongPaymentTypeMiddleware;
import com.torletor.platform.cart.android.payment.middleware.YandexPayPaymentsResultMiddleware;
import com.torletor.platform.cart.checkout.CheckoutArguments;
import com.torletor.platform.cart.checkout.mapper.CheckoutErrorTextFormatter;
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect;
import com.torletor.platform.cart.checkout.mvi.CheckoutModel;
import com.torletor.platform.cart.checkout.mvi.middleware.AnalyticsMiddleware;
import com.torletor.platform.cart.checkout.mvi.middleware.BottomSheetOverlayOpenMiddleware;
import com.torletor.platform.cart.checkout.mvi.middleware.CanAcceptEarlyChangeMiddleware;
import com.torletor.platform.cart.checkout.mvi.middleware.CartChangedBottomSheetMiddleware;
import com.torletor.platform.cart.checkout.mvi.middleware.CartCheckoutSnackbarMiddleware;
import com.torletor.platform.cart.checkout.mvi.middleware.CartGoodsChangedMiddleware;
import com.torletor.platform.cart.checkout.mvi.middleware.CartLookupMiddleware;
import com.torletor.platform.cart.checkout.mvi.middleware.ChangedPaymentTypeMiddleware;
import com.torletor.platform.cart.checkout.mvi.middleware.CheckCheckoutStateMiddleware;
import com.torletor.platform.cart.checkout.mvi.middleware.CheckoutBottomSheetAnalyticsMiddleware;
import com.torletor.platform.cart.checkout.mvi.middleware.CheckoutEmailReceiptAnalyticsMiddleware;
import com.torletor.platform.cart.checkout.mvi.middleware.CheckoutEmailReceiptLoadUserMiddleware;
import com.torletor.platform.cart.checkout.mvi.middleware.CheckoutEmailReceiptMiddleware;
import com.torletor.platform.cart.checkout.mvi.middleware.CheckoutInitialAnalytics;
import com.torletor.platform.cart.checkout.mvi.middleware.CheckoutResponseToEffectAdapter;
import com.torletor.platform.cart.checkout.mvi.middleware.ClearPromocodeCacheCheckoutMiddleware;
import com.torletor.platform.cart.checkout.mvi.middleware.CloseIntervalsJumpedMiddleware;
import com.torletor.platform.cart.checkout.mvi.middleware.CommentsBottomSheetAnalyticsMiddleware;
import com.torletor.platform.cart.checkout.mvi.middleware.CouponAnalyticsMiddleware;
import com.torletor.platform.cart.checkout.mvi.middleware.DeliveryAddressChangedMiddleware;
import com.torletor.platform.cart.checkout.mvi.middleware.DeliveryIntervalAnalyticsMiddleware;
import com.torletor.platform.cart.checkout.mvi.middleware.DeliveryIntervalEffectsMiddleware;
import com.torletor.platform.cart.checkout.mvi.middleware.DeliveryIntervalMiddleware;
import com.torletor.platform.cart.checkout.mvi.middleware.DoorbellLeaveAtDoorAnalyticsMiddleware;
import com.torletor.platform.cart.checkout.mvi.middleware.EditAddressErrorMiddleware;
import com.torletor.platform.cart.checkout.mvi.middleware.EditDeliveryAddressMiddleware;
import com.torletor.platform.cart.checkout.mvi.middleware.ExternalCartLoadingMiddleware;
import com.torletor.platform.cart.checkout.mvi.middleware.GetLoyaltyPointsMiddleware;
import com.torletor.platform.cart.checkout.mvi.middleware.GetSavedStoresMiddleware;
import com.torletor.platform.cart.checkout.mvi.middleware.InitLoadDeliverySourceMiddleware;
import com.torletor.platform.cart.checkout.mvi.middleware.InitProcessIntervalsMiddleware;
import com.torletor.platform.cart.checkout.mvi.middleware.InitialLoadDataMiddleware;
import com.torletor.platform.cart.checkout.mvi.middleware.InitialMiddleware;
import com.torletor.platform.cart.checkout.mvi.middleware.IntervalJumpedEffectDistributingMiddleware;
import com.torletor.platform.cart.checkout.mvi.middleware.LeaveOrderAtDoorSettingsMiddleware;
import com.torletor.platform.cart.checkout.mvi.middleware.LoadCartMiddlewareAdapter;
import com.torletor.platform.cart.checkout.mvi.middleware.LoadDeliveryIntervalsMiddleware;
import com.torletor.platform.cart.checkout.mvi.middleware.LoadPaymentTypeMiddleware;
import com.torletor.platform.cart.checkout.mvi.middleware.MakeCheckoutAdapter;
import com.torletor.platform.cart.checkout.mvi.middleware.NavigateMiddleware;
import com.torletor.platform.cart.checkout.mvi.middleware.NearestIntervalsJumpedMiddleware;
import com.torletor.platform.cart.checkout.mvi.middleware.NoProductActionMiddleware;
import com.torletor.platform.cart.checkout.mvi.middleware.NoProductApplyMiddleware;
import com.torletor.platform.cart.checkout.mvi.middleware.ObserveDeliveryTypeMiddleware;
import com.torletor.platform.cart.checkout.mvi.middleware.OpenSberbankAdapter;
import com.torletor.platform.cart.checkout.mvi.middleware.PaymentsReturnLinkMiddleware;
import com.torletor.platform.cart.checkout.mvi.middleware.PointsSwitchMiddleware;
import com.torletor.platform.cart.checkout.mvi.middleware.RefreshAppliablePointsCase;
import com.torletor.platform.cart.checkout.mvi.middleware.RefreshMiddleware;
import com.torletor.platform.cart.checkout.mvi.middleware.ReserveFailedIntervalMiddleware;
import com.torletor.platform.cart.checkout.mvi.middleware.SaveCommentsMiddleware;
import com.torletor.platform.cart.checkout.mvi.middleware.SbpBannerMiddleware;
import com.torletor.platform.cart.checkout.mvi.middleware.SbpCheckoutAnalyticsMiddleware;
import com.torletor.platform.cart.checkout.mvi.middleware.SendCommentsMiddleware;
import com.torletor.platform.cart.checkout.mvi.middleware.SetNeedShowSwitchToDeliverySnackMiddleware;
import com.torletor.platform.cart.checkout.mvi.middleware.ShowIntervalsJumpedBottomSheetMiddleware;
import com.torletor.platform.cart.checkout.mvi.middleware.StepsNavigationMiddleware;
import com.torletor.platform.cart.checkout.mvi.middleware.StoreChangedMiddleware;
import com.torletor.platform.cart.checkout.mvi.middleware.StorePickupValidatorMiddleware;
import com.torletor.platform.cart.checkout.mvi.middleware.SwitchDoorbellSettingsMiddleware;
import com.torletor.platform.cart.checkout.mvi.middleware.SwitchLeaveOrderAtDoorSettingsMiddleware;
import com.torletor.platform.cart.checkout.mvi.middleware.SwitchToPickupMiddleware;
import com.torletor.platform.cart.checkout.mvi.middleware.TryCheckoutWithNearestIntervalMiddleware;
import com.torletor.platform.cart.checkout.mvi.middleware.UserDoorbellSettingsMiddleware;
import com.torletor.platform.cart.checkout.mvi.middleware.adapter.ApplyPaymentMethodMiddlewareAdapter;
import com.torletor.platform.cart.checkout.mvi.middleware.adapter.HandleAddCardResultMiddlewareAdapter;
import com.torletor.platform.cart.checkout.mvi.middleware.adapter.ListenPaymentTypesMiddlewareAdapter;
import com.torletor.platform.cart.checkout.mvi.middleware.adapter.NewCardPressedAnalyticsMiddlewareAdapter;
import com.torletor.platform.cart.checkout.mvi.middleware.adapter.NewPaymentBottomSheetAnalyticsMiddlewareAdapter;
import com.torletor.platform.cart.checkout.mvi.middleware.adapter.OpenSPaySDKAdapter;
import com.torletor.platform.cart.checkout.mvi.middleware.adapter.OpenYandexPayAdapter;
import com.torletor.platform.cart.checkout.mvi.middleware.adapter.PaymentBindingMiddlewareAdapter;
import com.torletor.platform.cart.checkout.mvi.middleware.adapter.PaymentBindingRemoveMiddlewareAdapter;
import com.torletor.platform.cart.checkout.mvi.middleware.adapter.PaymentNavigationMiddleware;
import com.torletor.platform.cart.checkout.mvi.middleware.adapter.PaymentSbpPromoMiddlewareAdapter;
import com.torletor.platform.cart.checkout.mvi.middleware.adapter.PromoExpandMiddlewareAdapter;
import com.torletor.platform.cart.checkout.mvi.middleware.adapter.PromocodeAddMiddlewareAdapter;
import com.torletor.platform.cart.checkout.mvi.middleware.adapter.PromocodeCancelMiddlewareAdapter;
import com.torletor.platform.cart.checkout.mvi.middleware.adapter.CancelErrorEffects;
import com.torletor.platform.cart.checkout.mvi.middleware.adapter.CancelNotApplicable;
import com.torletor.platform.cart.checkout.mvi.middleware.adapter.CancelStartTransform;
import com.torletor.platform.cart.checkout.mvi.middleware.adapter.CancelSuccessEffects;
import com.torletor.platform.cart.checkout.mvi.middleware.adapter.PromoExpandTransform;
import com.torletor.platform.cart.checkout.mvi.middleware.adapter.TaldaVelPaymentsResultAdapter;
import com.torletor.platform.cart.checkout.mvi.middleware.adapter.SelectPaymentMethodMiddlewareAdapter;
import com.torletor.platform.cart.checkout.mvi.middleware.adapter.WrongPaymentTypeMiddlewareAdapter;
import com.torletor.platform.cart.checkout.mvi.middleware.adapter.YandexPayPaymentsResultAdapter;
import com.torletor.platform.cart.common.mapper.PromocodeStateToViewStateMapper;
import com.torletor.platform.cart.common.mvi.middleware.CleanCartCase;
import com.torletor.platform.cart.common.mvi.middleware.ClearCartAndOpenOrderStatusCase;
import com.torletor.platform.cart.common.mvi.middleware.LoadCartMiddleware;
import com.torletor.platform.cart.common.mvi.middleware.MakeCheckoutMiddleware;
import com.torletor.platform.cart.common.mvi.middleware.promo.PromoExpandMiddleware;
import com.torletor.platform.cart.common.mvi.middleware.promo.PromocodeAddMiddleware;
import com.torletor.platform.cart.common.mvi.middleware.promo.PromocodeCancelMiddleware;
import com.torletor.platform.cart.datasrouce.LoyaltyRepository;
import com.torletor.platform.cart.datasrouce.SbpBannerRepository;
import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalEditRepository;
import com.torletor.platform.cart.di.CartDependencies;
import com.torletor.platform.cart.di.DaggerCartComponent$CartComponentImpl;
import com.torletor.platform.cart.repository.CheckoutEntryHandoffRepository;
import com.torletor.platform.cart.repository.CheckoutStateRepository;
import com.torletor.platform.cart.repository.EditAddressErrorDataSource;
import com.torletor.platform.cart.repository.ForceCartCleanRepository;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.notify.GlobalSnackbarNotificator;
import com.torletor.platform.payments.di.PaymentsModule_ProvidePaymentAvailableRepositoryFactory;
import com.torletor.platform.payments.di.PaymentsModule_ProvideSberbankPaymentsRepositoryFactory;
import com.torletor.platform.payments.di.PaymentsModule_ProvideYandexPaymentsRepositoryFactory;
import com.torletor.platform.payments.repository.PaymentAvailableRepository;
import com.torletor.platform.payments.repository.SberbankPaymentsRepository;
import com.torletor.platform.payments.repository.YandexPaymentsRepository;
import com.torletor.platform.receivemethod.analytics.ReceiveMethodAnalytics;
import com.torletor.platform.receivemethod.datasource.ApplyPointsDataSource;
import com.torletor.platform.receivemethod.datasource.ApplyReceiveMethodDataSource;
import com.torletor.platform.receivemethod.datasource.SavedAddressDataSource;
import com.torletor.platform.receivemethod.datasource.StoresLegendDataSource;
import com.torletor.platform.receivemethod.repository.CoreAddressRepository;
import com.torletor.platform.receivemethod.repository.PickupMethodsRepository;
import com.torletor.platform.services.api.addresses.AddressesService;
import com.torletor.platform.services.api.addresses.CachedAddressesExtKt;
import com.torletor.platform.toggle.ExpWithoutADoorbellType;
import com.torletor.platform.toggle.TogglesRepository;
import com.torletor.platform.toggle.values.ExpCheckoutEmailCollect;
import com.torletor.platform.user.CachedUserRepository;
import com.torletor.platform.user.UserRepositoryApiGateway;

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

/**
 * Implements Dagger's Factory without a type argument, so get() is declared to return Object even
 * though the value it builds is always a CheckoutModel. The same nested module class supplies the
 * brand-specific payment middleware factories and the title-provider function objects used inside
 * get().
 */
public final class CheckoutModule_CheckoutInteractorModule_ProvidesInteractorFactory implements Factory {
    /**
     * Each provider field is read exactly once per get() call, in the order declared, before any
     * middleware is constructed. A provider that throws therefore aborts the whole build before
     * any middleware or model exists.
     */
    public final Provider<CheckoutArguments> argumentsProvider;
    /**
     * The dependencies object from this provider is the source of almost every collaborator below.
     * Its getters are called again for each middleware rather than cached in one local, so whether
     * two middlewares get the same cache or service depends on CartDependencies.
     */
    public final Provider<CartDependencies> dependenciesProvider;
    /**
     * The repository from this provider goes to slots 1, 7, 11, 12, 13, 14, 19, 22, 24, 49, 51, 52
     * and 56 and to the points-refresh case. Slots 27, 29, 35, 47, 48, 57, 60, 61, 65, 71, 78 and
     * 79 instead call dependencies.getCartCheckoutRepository().
     */
    public final Provider<CartCheckoutRepository> checkoutRepositoryProvider;
    public final Provider<NoProductLocalCartRepository> noProductLocalCartRepositoryProvider;
    /**
     * The single adapter from this provider reaches slots 7, 12, 13 and 14, the cart-load adapter
     * and the points-refresh case. All of them therefore convert responses with the same instance.
     */
    public final Provider<CheckoutResponseToEffectAdapter> stateToEffectAdapterProvider;
    /**
     * The repository from this provider is passed to twenty of the middlewares and to both the
     * cart-load and make-checkout adapters. That makes it an object they all share within one
     * model.
     */
    public final Provider<CheckoutStateRepository> checkoutStateRepositoryProvider;
    /**
     * Shared by slot 5, slot 25 and the make-checkout adapter built for slot 19; no other consumer
     * receives it.
     */
    public final Provider<CheckoutEntryHandoffRepository> checkoutEntryHandoffRepositoryProvider;
    public final Provider<EditAddressErrorDataSource> editAddressErrorDataSourceProvider;
    public final Provider<CheckoutErrorTextFormatter> checkoutErrorTextFormatterProvider;
    public final Provider<CartErrorTextFormatter> cartErrorTextFormatterProvider;
    /**
     * Consumed only by the ClearCartAndOpenOrderStatusCase that feeds the navigation middleware in
     * slot 2.
     */
    public final Provider<ForceCartCleanRepository> forceCartCleanRepositoryProvider;
    /**
     * The same instance goes to slots 11, 19, 26, 29, 48 and 35, reaching slot 35 through either
     * the brand factory or the default branch.
     */
    public final Provider<PaymentAvailableRepository> paymentAvailableRepositoryProvider;
    /**
     * Shared by slots 19, 43, 44 and 50; it comes from the payments module factory passed into the
     * constructor.
     */
    public final Provider<SberbankPaymentsRepository> sberbankPaymentsRepositoryProvider;
    /**
     * Shared by slots 19, 45 and 46, and likewise supplied by a payments module factory.
     */
    public final Provider<YandexPaymentsRepository> yandexPaymentsRepositoryProvider;
    /**
     * Used by slots 1, 7, 12 and 13 and by the points-refresh case, all through the same fetched
     * instance.
     */
    public final Provider<ApplyPointsDataSource> applyPointsDataSourceProvider;
    /**
     * The mapper from this provider has a single consumer, the coupon analytics middleware in slot
     * 54.
     */
    public final Provider<PromocodeStateToViewStateMapper> promocodeStateToViewStateMapperProvider;
    /**
     * The one flow instance fetched from here goes to slot 19, the brand-specific binding factory,
     * the default binding adapter and CheckoutModel itself. Whatever those middlewares emit into
     * it is therefore visible through the model's reference to the same flow.
     */
    public final Provider<MutableSharedFlow<CheckoutEffect.SideEffect>> sideEffectsFlowProvider;
    /**
     * The same repository is given to slot 64 and to CheckoutModel, so both work against one
     * instance.
     */
    public final Provider<SbpBannerRepository> sbpBannerRepositoryProvider;
    /**
     * Fetched once per call and given to slots 69 and 71, so reading and switching the doorbell
     * setting use the same object.
     */
    public final Provider<UserDoorbellSettings> userDoorbellSettingsProvider;
    /**
     * Fetched once per call and given to slots 70 and 79, matching the pairing used for the
     * doorbell settings.
     */
    public final Provider<UserLeaveOrderAtDoorSettings> leaveOrderAtDoorSettingsProvider;

    /**
     * Only stores the providers and calls none of them, so creating the factory does no work and
     * cannot fail on a missing dependency. Parameters typed as specific component or
     * payments-module provider classes are kept in fields of the general Provider type.
     */
    public CheckoutModule_CheckoutInteractorModule_ProvidesInteractorFactory(
            CheckoutModule.CheckoutInteractorModule module,
            InstanceFactory argumentsProvider,
            InstanceFactory dependenciesProvider,
            DaggerCartComponent$CartComponentImpl.GetCartCheckoutRepositoryProvider checkoutRepositoryProvider,
            DaggerCartComponent$CartComponentImpl.GetNoProductLocalCartRepositoryProvider noProductLocalCartRepositoryProvider,
            Provider stateToEffectAdapterProvider,
            Provider checkoutStateRepositoryProvider,
            DaggerCartComponent$CartComponentImpl.GetCheckoutEntryHandoffRepositoryProvider checkoutEntryHandoffRepositoryProvider,
            Provider editAddressErrorDataSourceProvider,
            Provider checkoutErrorTextFormatterProvider,
            Provider cartErrorTextFormatterProvider,
            Provider forceCartCleanRepositoryProvider,
            PaymentsModule_ProvidePaymentAvailableRepositoryFactory paymentAvailableRepositoryProvider,
            PaymentsModule_ProvideSberbankPaymentsRepositoryFactory sberbankPaymentsRepositoryProvider,
            PaymentsModule_ProvideYandexPaymentsRepositoryFactory yandexPaymentsRepositoryProvider,
            DaggerCartComponent$CartComponentImpl.GetApplyPointsDataSourceProvider applyPointsDataSourceProvider,
            Provider promocodeStateToViewStateMapperProvider,
            Provider sideEffectsFlowProvider,
            DaggerCartComponent$CartComponentImpl.GetSbpBannerRepositoryProvider sbpBannerRepositoryProvider,
            DaggerCartComponent$CartComponentImpl.GetUserDoorbellSettingsProvider userDoorbellSettingsProvider,
            DaggerCartComponent$CartComponentImpl.GetLeaveOrderAtDoorSettingsProvider leaveOrderAtDoorSettingsProvider
    ) {
        this.argumentsProvider = argumentsProvider;
        this.dependenciesProvider = dependenciesProvider;
        this.checkoutRepositoryProvider = checkoutRepositoryProvider;
        this.noProductLocalCartRepositoryProvider = noProductLocalCartRepositoryProvider;
        this.stateToEffectAdapterProvider = stateToEffectAdapterProvider;
        this.checkoutStateRepositoryProvider = checkoutStateRepositoryProvider;
        this.checkoutEntryHandoffRepositoryProvider = checkoutEntryHandoffRepositoryProvider;
        this.editAddressErrorDataSourceProvider = editAddressErrorDataSourceProvider;
        this.checkoutErrorTextFormatterProvider = checkoutErrorTextFormatterProvider;
        this.cartErrorTextFormatterProvider = cartErrorTextFormatterProvider;
        this.forceCartCleanRepositoryProvider = forceCartCleanRepositoryProvider;
        this.paymentAvailableRepositoryProvider = paymentAvailableRepositoryProvider;
        this.sberbankPaymentsRepositoryProvider = sberbankPaymentsRepositoryProvider;
        this.yandexPaymentsRepositoryProvider = yandexPaymentsRepositoryProvider;
        this.applyPointsDataSourceProvider = applyPointsDataSourceProvider;
        this.promocodeStateToViewStateMapperProvider = promocodeStateToViewStateMapperProvider;
        this.sideEffectsFlowProvider = sideEffectsFlowProvider;
        this.sbpBannerRepositoryProvider = sbpBannerRepositoryProvider;
        this.userDoorbellSettingsProvider = userDoorbellSettingsProvider;
        this.leaveOrderAtDoorSettingsProvider = leaveOrderAtDoorSettingsProvider;
    }

    /**
     * Works in three phases: read every provider, fill the middleware array slot by slot, then
     * compute the model flags and construct CheckoutModel. Any exception from a provider, a getter
     * or a constructor propagates out and no model is returned.
     */
    @Override
    public final Object get() {
        // Provider values are all fetched up front. Each local is then reused by every middleware
        // that needs it, which is how those objects become shared inside one model, unlike the
        // dependencies getters called inline further down.
        CheckoutArguments arguments = argumentsProvider.get();
        CartDependencies dependencies = dependenciesProvider.get();
        CartCheckoutRepository checkoutRepository = checkoutRepositoryProvider.get();
        NoProductLocalCartRepository noProductLocalCartRepository = noProductLocalCartRepositoryProvider.get();
        CheckoutResponseToEffectAdapter stateToEffectAdapter = stateToEffectAdapterProvider.get();
        CheckoutStateRepository checkoutStateRepository = checkoutStateRepositoryProvider.get();
        CheckoutEntryHandoffRepository checkoutEntryHandoffRepository = checkoutEntryHandoffRepositoryProvider.get();
        EditAddressErrorDataSource editAddressErrorDataSource = editAddressErrorDataSourceProvider.get();
        CheckoutErrorTextFormatter checkoutErrorTextFormatter = checkoutErrorTextFormatterProvider.get();
        CartErrorTextFormatter cartErrorTextFormatter = cartErrorTextFormatterProvider.get();
        ForceCartCleanRepository forceCartCleanRepository = forceCartCleanRepositoryProvider.get();
        PaymentAvailableRepository paymentAvailableRepository = paymentAvailableRepositoryProvider.get();
        SberbankPaymentsRepository sberbankPaymentsRepository = sberbankPaymentsRepositoryProvider.get();
        YandexPaymentsRepository yandexPaymentsRepository = yandexPaymentsRepositoryProvider.get();
        ApplyPointsDataSource applyPointsDataSource = applyPointsDataSourceProvider.get();
        PromocodeStateToViewStateMapper promocodeStateToViewStateMapper = promocodeStateToViewStateMapperProvider.get();
        MutableSharedFlow<CheckoutEffect.SideEffect> sideEffectsFlow = sideEffectsFlowProvider.get();
        SbpBannerRepository sbpBannerRepository = sbpBannerRepositoryProvider.get();
        UserDoorbellSettings userDoorbellSettings = userDoorbellSettingsProvider.get();
        UserLeaveOrderAtDoorSettings leaveOrderAtDoorSettings = leaveOrderAtDoorSettingsProvider.get();

        // One PaymentArguments value is built with the embedded checkout payment mode and the
        // step-3 start screen. It is passed to slots 26, 27, 28, 30 and 32 to 35 and to both
        // brand-specific factories, so all of them see identical settings. The remaining
        // positional arguments are literal nulls and booleans; check the constructor's parameter
        // order before changing one, because misplacing a null or a boolean still compiles.
        PaymentMode.CheckoutEmbedded paymentMode = PaymentMode.CheckoutEmbedded.INSTANCE;
        PaymentStartScreen paymentStartScreen = PaymentStartScreen.CHECKOUT_STEP_3;
        PaymentArguments paymentArguments = new PaymentArguments(paymentMode, paymentStartScreen, null, null, null,
                null, false, false, false, null, true);
        // Every index from 0 through 79 is assigned below, so the length must stay equal to the
        // number of slots. A new middleware needs a larger array and the next free index, or the
        // assignment throws ArrayIndexOutOfBoundsException. An index left unassigned stays null
        // and that null ends up in the set. The index order also becomes the iteration order of
        // the set handed to the model.
        Function2[] middlewares = new Function2[80];

        // Slot 0 gets the global snackbar notificator from dependencies and the checkout error
        // formatter from its provider; the same formatter instance is also passed to slot 40.
        GlobalSnackbarNotificator snackbarNotificator = dependencies.getGlobalSnackbarNotificator();
        middlewares[0] = new CartCheckoutSnackbarMiddleware(snackbarNotificator, checkoutErrorTextFormatter);

        // Slot 1 combines the receive-method data source from dependencies with the
        // provider-supplied points data source and checkout repository.
        ApplyReceiveMethodDataSource applyReceiveMethodDataSource = dependencies.getApplyReceiveMethodDataSource();
        middlewares[1] = new ObserveDeliveryTypeMiddleware(applyReceiveMethodDataSource, applyPointsDataSource,
                checkoutRepository);

        // Slot 2 needs two helper objects built here: a CleanCartCase, and a
        // ClearCartAndOpenOrderStatusCase that wraps it with the forced-clean repository, a
        // router, a cart cache and the addresses service. Router and cart cache are fetched
        // separately for the middleware and for the case, one getter call per consumer.
        Router navigateRouter = dependencies.getRouter();
        CartCache navigateCleanCartCache = dependencies.getCartCache();
        CartCleanedRepository navigateCartCleanedRepository = dependencies.getCartCleanedRepository();
        // A second, separate CleanCartCase is built later for slot 19, so the two never share an
        // instance even when their inputs are the same objects.
        CleanCartCase navigateCleanCartCase = new CleanCartCase(navigateCleanCartCache, navigateCartCleanedRepository);
        Router orderStatusRouter = dependencies.getRouter();
        CartCache orderStatusCartCache = dependencies.getCartCache();
        AddressesService orderStatusAddressesService = dependencies.getAddressesService();
        ClearCartAndOpenOrderStatusCase clearCartAndOpenOrderStatusCase = new ClearCartAndOpenOrderStatusCase(
                navigateCleanCartCase, forceCartCleanRepository, orderStatusRouter, orderStatusCartCache,
                orderStatusAddressesService);
        DeliveryIntervalEditRepository navigateIntervalEditRepository = dependencies.getDeliveryIntervalEditRepository();
        DeliveryIntervalTextFormatter deliveryIntervalTextFormatter = dependencies.getDeliveryIntervalTextFormatter();
        BrandConfigProvider navigateBrandConfigProvider = dependencies.getBrandConfigProvider();
        LentaLogger navigateLogger = dependencies.getLogger();
        // Slot 2 also receives the interval edit repository, interval text formatter, brand config
        // and logger, besides the shared checkout state repository.
        middlewares[2] = new NavigateMiddleware(navigateRouter, clearCartAndOpenOrderStatusCase,
                navigateIntervalEditRepository, checkoutStateRepository, deliveryIntervalTextFormatter,
                navigateBrandConfigProvider, navigateLogger);

        // Slots 3, 9, 16 and 62 take no constructor arguments, so they depend only on what they
        // receive when the model invokes them.
        middlewares[3] = new CheckCheckoutStateMiddleware();

        // Slot 4, slot 7 and the cart-load adapter are the only places the screen's
        // CheckoutArguments enter the middleware chain.
        CachedUserRepository initialUserRepository = dependencies.getCachedUserRepository();
        StoresLegendDataSource storesLegendDataSource = dependencies.getStoresLegendDataSource();
        UserCanAcceptEarlySettings initialCanAcceptEarlySettings = dependencies.getCanAcceptEarlySettings();
        BrandConfigProvider initialBrandConfigProvider = dependencies.getBrandConfigProvider();
        middlewares[4] = new InitialMiddleware(arguments, checkoutStateRepository, initialUserRepository,
                storesLegendDataSource, initialCanAcceptEarlySettings, initialBrandConfigProvider);

        // Slot 5 pairs the shared state repository with the entry handoff repository, plus its own
        // addresses service and cart cache.
        AddressesService deliverySourceAddressesService = dependencies.getAddressesService();
        CartCache deliverySourceCartCache = dependencies.getCartCache();
        middlewares[5] = new InitLoadDeliverySourceMiddleware(deliverySourceAddressesService, checkoutStateRepository,
                checkoutEntryHandoffRepository, deliverySourceCartCache);

        // Slot 6 reads toggles, addresses and the pickup switch repository alongside the shared
        // state repository.
        TogglesRepository intervalsTogglesRepository = dependencies.getTogglesRepository();
        AddressesService intervalsAddressesService = dependencies.getAddressesService();
        PickupMyselfSwitchRepository intervalsPickupMyselfSwitchRepository = dependencies.getPickupMyselfSwitchRepository();
        middlewares[6] = new InitProcessIntervalsMiddleware(checkoutStateRepository, intervalsTogglesRepository,
                intervalsAddressesService, intervalsPickupMyselfSwitchRepository);

        // Slot 7 takes fifteen positional arguments. It mixes provider-supplied objects (checkout
        // repository, points data source, state repository, effect adapter, arguments) with fresh
        // getter results. Keep the provider-supplied ones, or this slot stops sharing them with
        // the rest.
        CartLookupRepository initialLoadLookupRepository = dependencies.getCartLookupRepository();
        LoyaltyRepository initialLoadLoyaltyRepository = dependencies.getLoyaltyRepository();
        CachedUserRepository initialLoadUserRepository = dependencies.getCachedUserRepository();
        LentaLogger initialLoadLogger = dependencies.getLogger();
        TogglesRepository initialLoadTogglesRepository = dependencies.getTogglesRepository();
        AddressesService initialLoadAddressesService = dependencies.getAddressesService();
        CartCache initialLoadCartCache = dependencies.getCartCache();
        BrandConfigProvider initialLoadBrandConfigProvider = dependencies.getBrandConfigProvider();
        CopiedPromocodeCache initialLoadCopiedPromocodeCache = dependencies.getCopiedPromocodeCache();
        PaymentTypesDataSource initialLoadPaymentTypesDataSource = dependencies.getPaymentTypesDataSource();
        middlewares[7] = new InitialLoadDataMiddleware(initialLoadLookupRepository, checkoutRepository,
                applyPointsDataSource, checkoutStateRepository, initialLoadLoyaltyRepository, stateToEffectAdapter,
                initialLoadUserRepository, initialLoadLogger, initialLoadTogglesRepository, initialLoadAddressesService,
                initialLoadCartCache, initialLoadBrandConfigProvider, initialLoadCopiedPromocodeCache,
                initialLoadPaymentTypesDataSource, arguments);

        // Slot 8 receives its own payment types data source from dependencies together with the
        // shared state repository.
        PaymentTypesDataSource changedPaymentTypesDataSource = dependencies.getPaymentTypesDataSource();
        middlewares[8] = new ChangedPaymentTypeMiddleware(changedPaymentTypesDataSource, checkoutStateRepository);

        middlewares[9] = new RefreshMiddleware();

        // Slot 10 gets its local cart repository from
        // dependencies.getNoProductLocalCartRepository(), as does slot 68. The cart-load adapter
        // below uses the instance from noProductLocalCartRepositoryProvider.
        NoProductLocalCartRepository noProductApplyLocalCartRepository = dependencies.getNoProductLocalCartRepository();
        CartAnalytics noProductApplyAnalytics = dependencies.getCartAnalytics();
        middlewares[10] = new NoProductApplyMiddleware(noProductApplyLocalCartRepository, checkoutStateRepository,
                noProductApplyAnalytics);

        // Slot 11 is assembled in three layers: a RefreshAppliablePointsCase, then a
        // LoadCartMiddlewareAdapter that receives it, then the generic LoadCartMiddleware that
        // receives the adapter. The getters below are split between these layers by their
        // prefixes.
        CartLookupRepository loadCartLookupRepository = dependencies.getCartLookupRepository();
        PaymentMethodsRepository loadCartPaymentMethodsRepository = dependencies.getPaymentMethodsRepository();
        PaymentTypesDataSource loadCartPaymentTypesDataSource = dependencies.getPaymentTypesDataSource();
        TogglesRepository loadCartTogglesRepository = dependencies.getTogglesRepository();
        AddressesService loadCartAddressesService = dependencies.getAddressesService();
        CartAnalytics loadCartAnalytics = dependencies.getCartAnalytics();
        LentaLogger loadCartLogger = dependencies.getLogger();
        CartCache loadCartCache = dependencies.getCartCache();
        CopiedPromocodeCache loadCartCopiedPromocodeCache = dependencies.getCopiedPromocodeCache();
        // These getters feed only the points-refresh case; their loyalty, brand, addresses,
        // toggles and logger instances are fetched separately from those of slots 12 and 13.
        LoyaltyRepository refreshPointsLoyaltyRepository = dependencies.getLoyaltyRepository();
        BrandConfigProvider refreshPointsBrandConfigProvider = dependencies.getBrandConfigProvider();
        AddressesService refreshPointsAddressesService = dependencies.getAddressesService();
        TogglesRepository refreshPointsTogglesRepository = dependencies.getTogglesRepository();
        LentaLogger refreshPointsLogger = dependencies.getLogger();
        // The case is used only by the cart-load adapter. Slots 12 and 13 receive the same
        // checkout repository, points data source and effect adapter directly rather than through
        // it.
        RefreshAppliablePointsCase refreshAppliablePointsCase = new RefreshAppliablePointsCase(checkoutRepository,
                refreshPointsLoyaltyRepository, applyPointsDataSource, refreshPointsBrandConfigProvider,
                refreshPointsAddressesService, refreshPointsTogglesRepository, stateToEffectAdapter,
                refreshPointsLogger);
        // The adapter receives the provider-supplied local cart repository, the shared state
        // repository, the effect adapter, the screen arguments and the refresh case built just
        // above.
        LoadCartMiddlewareAdapter loadCartAdapter = new LoadCartMiddlewareAdapter(noProductLocalCartRepository,
                checkoutStateRepository, loadCartPaymentTypesDataSource, loadCartTogglesRepository,
                loadCartAddressesService, loadCartAnalytics, loadCartLogger, stateToEffectAdapter, loadCartCache,
                loadCartCopiedPromocodeCache, arguments, refreshAppliablePointsCase);
        // The generic middleware gets a cart cache and addresses service of its own, fetched
        // separately from the ones already given to its adapter.
        CartCache loadCartMiddlewareCache = dependencies.getCartCache();
        AddressesService loadCartMiddlewareAddressesService = dependencies.getAddressesService();
        // Type arguments are inferred from the constructor arguments; the adapter is the part
        // specific to checkout, and the remaining arguments are repositories and services.
        middlewares[11] = new LoadCartMiddleware<>(loadCartLookupRepository, checkoutRepository,
                paymentAvailableRepository, loadCartPaymentMethodsRepository, loadCartAdapter,
                loadCartMiddlewareAddressesService, loadCartMiddlewareCache, checkoutStateRepository);

        // Slot 12 combines a cart lookup repository, the shared checkout repository, points data
        // source and effect adapter with analytics, a logger and a cart cache.
        CartLookupRepository pointsLookupRepository = dependencies.getCartLookupRepository();
        CartAnalytics pointsAnalytics = dependencies.getCartAnalytics();
        LentaLogger pointsLogger = dependencies.getLogger();
        CartCache pointsCartCache = dependencies.getCartCache();
        middlewares[12] = new PointsSwitchMiddleware(pointsLookupRepository, checkoutRepository, applyPointsDataSource,
                stateToEffectAdapter, pointsAnalytics, pointsLogger, pointsCartCache);

        // Slot 13 receives ten collaborators, including the shared effect adapter and points data
        // source and a cached user repository.
        LoyaltyRepository loyaltyRepository = dependencies.getLoyaltyRepository();
        TogglesRepository loyaltyTogglesRepository = dependencies.getTogglesRepository();
        BrandConfigProvider loyaltyBrandConfigProvider = dependencies.getBrandConfigProvider();
        LentaLogger loyaltyLogger = dependencies.getLogger();
        CartCache loyaltyCartCache = dependencies.getCartCache();
        AddressesService loyaltyAddressesService = dependencies.getAddressesService();
        CachedUserRepository loyaltyUserRepository = dependencies.getCachedUserRepository();
        middlewares[13] = new GetLoyaltyPointsMiddleware(checkoutRepository, stateToEffectAdapter, loyaltyRepository,
                loyaltyTogglesRepository, applyPointsDataSource, loyaltyBrandConfigProvider, loyaltyLogger,
                loyaltyCartCache, loyaltyAddressesService, loyaltyUserRepository);

        // Slot 14 receives the shared state repository and effect adapter plus seven collaborators
        // fetched from dependencies.
        CartLookupRepository lookupRepository = dependencies.getCartLookupRepository();
        CartCache lookupCartCache = dependencies.getCartCache();
        AddressesService lookupAddressesService = dependencies.getAddressesService();
        TogglesRepository lookupTogglesRepository = dependencies.getTogglesRepository();
        CopiedPromocodeCache lookupCopiedPromocodeCache = dependencies.getCopiedPromocodeCache();
        CartAnalytics lookupAnalytics = dependencies.getCartAnalytics();
        LentaLogger lookupLogger = dependencies.getLogger();
        middlewares[14] = new CartLookupMiddleware(lookupRepository, checkoutStateRepository, stateToEffectAdapter,
                lookupCartCache, lookupAddressesService, lookupTogglesRepository, lookupCopiedPromocodeCache,
                lookupAnalytics, lookupLogger);

        // Slot 15 combines analytics with the addresses service and cached user repository.
        CartAnalytics bottomSheetAnalytics = dependencies.getCartAnalytics();
        AddressesService bottomSheetAddressesService = dependencies.getAddressesService();
        CachedUserRepository bottomSheetUserRepository = dependencies.getCachedUserRepository();
        middlewares[15] = new CheckoutBottomSheetAnalyticsMiddleware(bottomSheetAnalytics, bottomSheetAddressesService,
                bottomSheetUserRepository);

        middlewares[16] = new BottomSheetOverlayOpenMiddleware();

        // Slots 17 and 18 each take only the addresses service, fetched inline.
        middlewares[17] = new DeliveryAddressChangedMiddleware(dependencies.getAddressesService());

        middlewares[18] = new StoreChangedMiddleware(dependencies.getAddressesService());

        // Slot 19 needs the widest set of collaborators. It uses a MakeCheckoutAdapter built
        // first, its own CleanCartCase, a title provider wrapping the whole dependencies object,
        // the shared side-effect flow and both payment-module wallet repositories.
        CartLookupRepository checkoutLookupRepository = dependencies.getCartLookupRepository();
        CommentCache checkoutCommentCache = dependencies.getCommentCache();
        CartCache checkoutCartCache = dependencies.getCartCache();
        CartAnalytics checkoutAnalytics = dependencies.getCartAnalytics();
        // The adapter's logger and analytics come from separate getter calls from those handed to
        // the middleware itself.
        LentaLogger makeCheckoutAdapterLogger = dependencies.getLogger();
        CartAnalytics makeCheckoutAdapterAnalytics = dependencies.getCartAnalytics();
        UserCanAcceptEarlySettings makeCheckoutCanAcceptEarlySettings = dependencies.getCanAcceptEarlySettings();
        BrandConfigProvider makeCheckoutAdapterBrandConfigProvider = dependencies.getBrandConfigProvider();
        // The adapter receives the shared state repository and the entry handoff repository, which
        // links it with slots 5 and 25.
        MakeCheckoutAdapter makeCheckoutAdapter = new MakeCheckoutAdapter(makeCheckoutAdapterLogger,
                checkoutStateRepository, checkoutEntryHandoffRepository, makeCheckoutAdapterAnalytics,
                makeCheckoutCanAcceptEarlySettings, makeCheckoutAdapterBrandConfigProvider);
        AddressesService checkoutAddressesService = dependencies.getAddressesService();
        PaymentBindingTaldavelRepository checkoutTaldavelBindingRepository = dependencies.getPaymentBindingTaldavelRepository();
        PaymentBindingAddRepository checkoutAddBindingRepository = dependencies.getPaymentBindingAddRepository();
        TogglesRepository checkoutTogglesRepository = dependencies.getTogglesRepository();
        CartCache checkoutCleanCartCache = dependencies.getCartCache();
        CartCleanedRepository checkoutCartCleanedRepository = dependencies.getCartCleanedRepository();
        CleanCartCase checkoutCleanCartCase = new CleanCartCase(checkoutCleanCartCache, checkoutCartCleanedRepository);
        BrandConfigProvider checkoutBrandConfigProvider = dependencies.getBrandConfigProvider();
        PromocodeCache checkoutPromocodeCache = dependencies.getPromocodeCache();
        PickupMyselfSwitchRepository checkoutPickupMyselfSwitchRepository = dependencies.getPickupMyselfSwitchRepository();
        // Receives the entire CartDependencies object rather than a single value; the binding
        // default branch builds a similar title provider the same way.
        WebPaymentTitleProvider makeCheckoutDependenciesLambda = new WebPaymentTitleProvider(dependencies);
        // Twenty positional arguments; several share a supertype only through generics in the
        // middleware, so match each against the constructor before reordering. The shared
        // side-effect flow is passed here.
        middlewares[19] = new MakeCheckoutMiddleware<>(checkoutLookupRepository, checkoutRepository,
                checkoutCommentCache, checkoutStateRepository, checkoutCartCache, checkoutAnalytics,
                checkoutAddressesService, paymentAvailableRepository, makeCheckoutDependenciesLambda,
                makeCheckoutAdapter, sideEffectsFlow, checkoutTaldavelBindingRepository, checkoutAddBindingRepository,
                sberbankPaymentsRepository, yandexPaymentsRepository, checkoutTogglesRepository, checkoutCleanCartCase,
                checkoutBrandConfigProvider, checkoutPromocodeCache, checkoutPickupMyselfSwitchRepository);

        // Slot 20 is the only consumer of the provider-supplied edit address error data source.
        LentaLogger editAddressErrorLogger = dependencies.getLogger();
        AddressesService editAddressErrorAddressesService = dependencies.getAddressesService();
        CartCache editAddressErrorCartCache = dependencies.getCartCache();
        middlewares[20] = new EditAddressErrorMiddleware(editAddressErrorDataSource, editAddressErrorLogger,
                editAddressErrorAddressesService, editAddressErrorCartCache);

        // Slot 21 takes only a cart cache, fetched inline.
        middlewares[21] = new CartGoodsChangedMiddleware(dependencies.getCartCache());

        // Slot 22 gets the provider-supplied checkout repository plus eight collaborators fetched
        // from dependencies, including the comment cache also used by slots 19 and 65.
        SavedAddressDataSource saveCommentsSavedAddressDataSource = dependencies.getSavedAddressDataSource();
        AddressesService saveCommentsAddressesService = dependencies.getAddressesService();
        CommentCache saveCommentsCommentCache = dependencies.getCommentCache();
        CartAnalytics saveCommentsAnalytics = dependencies.getCartAnalytics();
        CartCache saveCommentsCartCache = dependencies.getCartCache();
        CachedUserRepository saveCommentsUserRepository = dependencies.getCachedUserRepository();
        LentaLogger saveCommentsLogger = dependencies.getLogger();
        BrandConfigProvider saveCommentsBrandConfigProvider = dependencies.getBrandConfigProvider();
        middlewares[22] = new SaveCommentsMiddleware(saveCommentsSavedAddressDataSource, saveCommentsAddressesService,
                saveCommentsCommentCache, checkoutRepository, saveCommentsAnalytics, saveCommentsCartCache,
                saveCommentsUserRepository, saveCommentsLogger, saveCommentsBrandConfigProvider);

        middlewares[23] = new CommentsBottomSheetAnalyticsMiddleware(dependencies.getCartAnalytics());

        // Slot 24 combines the shared checkout and state repositories with an interval edit
        // repository and toggles.
        AddressesService intervalAddressesService = dependencies.getAddressesService();
        DeliveryIntervalEditRepository intervalEditRepository = dependencies.getDeliveryIntervalEditRepository();
        TogglesRepository intervalTogglesRepository = dependencies.getTogglesRepository();
        middlewares[24] = new DeliveryIntervalMiddleware(intervalAddressesService, checkoutRepository,
                intervalEditRepository, checkoutStateRepository, intervalTogglesRepository);

        // Slot 25 pairs the interval edit repository with the shared state and entry handoff
        // repositories.
        DeliveryIntervalEditRepository intervalEffectsEditRepository = dependencies.getDeliveryIntervalEditRepository();
        CartCache intervalEffectsCartCache = dependencies.getCartCache();
        middlewares[25] = new DeliveryIntervalEffectsMiddleware(intervalEffectsEditRepository, checkoutStateRepository,
                checkoutEntryHandoffRepository, intervalEffectsCartCache);

        // Slots 26, 29 and 32 each build their own CallPaymentMethodsMapper instance rather than
        // sharing one. The adapter here receives a state selector and that mapper as plain
        // function objects.
        PaymentTypesDataSource listenPaymentTypesDataSource = dependencies.getPaymentTypesDataSource();
        AddressesService listenPaymentTypesAddressesService = dependencies.getAddressesService();
        ListenPaymentTypesPaymentStateSelector listenPaymentTypesFirstLambda = new ListenPaymentTypesPaymentStateSelector();
        CallPaymentMethodsMapper listenPaymentTypesSecondLambda = new CallPaymentMethodsMapper();
        ListenPaymentTypesMiddlewareAdapter listenPaymentTypesAdapter = new ListenPaymentTypesMiddlewareAdapter(
                listenPaymentTypesFirstLambda, listenPaymentTypesSecondLambda);
        // Generic middleware parameterised through its adapter; it also receives the shared
        // payment arguments and availability repository.
        middlewares[26] = new ListenPaymentTypesMiddleware<>(listenPaymentTypesDataSource,
                listenPaymentTypesAddressesService, paymentArguments, paymentAvailableRepository,
                listenPaymentTypesAdapter);

        // Slot 27 reads its checkout repository from dependencies, not from the provider used by
        // slots 1 and 7.
        CartCheckoutRepository applyPaymentCheckoutRepository = dependencies.getCartCheckoutRepository();
        PaymentTypesDataSource applyPaymentTypesDataSource = dependencies.getPaymentTypesDataSource();
        PaymentRepository paymentRepository = dependencies.getPaymentRepository();
        PaymentMethodResultDataSource paymentMethodResultDataSource = dependencies.getPaymentMethodResultDataSource();
        LentaLogger applyPaymentLogger = dependencies.getLogger();
        CartCache applyPaymentCartCache = dependencies.getCartCache();
        AddressesService applyPaymentAddressesService = dependencies.getAddressesService();
        CartAnalytics applyPaymentAnalytics = dependencies.getCartAnalytics();
        // The adapter gets the same payment arguments as the middleware, so both see one
        // configuration.
        ApplyPaymentMethodMiddlewareAdapter applyPaymentAdapter = new ApplyPaymentMethodMiddlewareAdapter(
                paymentArguments, applyPaymentAnalytics);
        GlobalSnackbarNotificator applyPaymentSnackbarNotificator = dependencies.getGlobalSnackbarNotificator();
        // Ten positional arguments; payment arguments come first and the adapter last.
        middlewares[27] = new ApplyPaymentMethodMiddleware<>(paymentArguments, applyPaymentCheckoutRepository,
                applyPaymentTypesDataSource, paymentRepository, paymentMethodResultDataSource, applyPaymentLogger,
                applyPaymentCartCache, applyPaymentAddressesService, applyPaymentSnackbarNotificator,
                applyPaymentAdapter);

        // Brand-specific payment binding middleware; the default one is used when none is registered
        CheckoutModule.CheckoutInteractorModule.UtkonosMiddlewareProvider utkonosPaymentBindingFactory =
                new CheckoutModule.CheckoutInteractorModule.UtkonosMiddlewareProvider(
                        paymentArguments, dependencies, cartErrorTextFormatter, sideEffectsFlow);
        // One-entry map from application type to a factory. A lookup for any other type, or for a
        // null type, returns null and the default branch builds the middleware. The factory object
        // is constructed on every call even when the lookup misses; only invoke() is skipped.
        // singletonMap is immutable, so registering a second type needs a different map.
        Map paymentBindingFactories = Collections.singletonMap(ApplicationType.UTKONOS, utkonosPaymentBindingFactory);
        // The key here comes from dependencies.getApplicationType(). The removal lookup for slot
        // 35 keys on the brand config provider's active application type instead, so the two slots
        // are chosen independently.
        ApplicationType applicationType = dependencies.getApplicationType();
        // The cast assumes each registered value is a Function0; invoke() returns Object, which
        // the later cast for slot 28 assumes is a Function2.
        Function0 paymentBindingFactory = (Function0) paymentBindingFactories.get(applicationType);
        Object paymentBindingMiddleware = paymentBindingFactory != null ? paymentBindingFactory.invoke() : null;
        // The default branch runs both when no factory matches and when the matched factory
        // returns null.
        if (paymentBindingMiddleware == null) {
            BrandConfigProvider bindingBrandConfigProvider = dependencies.getBrandConfigProvider();
            PaymentBindingTaldavelRepository bindingTaldavelRepository = dependencies.getPaymentBindingTaldavelRepository();
            PaymentBindingAddRepository bindingAddRepository = dependencies.getPaymentBindingAddRepository();
            PaymentBindingErrorMessageProvider bindingErrorMessageProvider = dependencies.getPaymentBindingErrorMessageProvider();
            // Like the web payment title provider for slot 19, this function object wraps the
            // whole dependencies object.
            CheckoutModule.CheckoutInteractorModule.NewCardTitleProvider bindingDependenciesLambda =
                    new CheckoutModule.CheckoutInteractorModule.NewCardTitleProvider(dependencies);
            CartAnalytics bindingAnalytics = dependencies.getCartAnalytics();
            LentaLogger bindingLogger = dependencies.getLogger();
            AddressesService bindingAddressesService = dependencies.getAddressesService();
            CartCache bindingCartCache = dependencies.getCartCache();
            LentaLogger bindingAdapterLogger = dependencies.getLogger();
            // The adapter gets its own logger from a separate getter call plus the shared
            // side-effect flow.
            PaymentBindingMiddlewareAdapter bindingAdapter = new PaymentBindingMiddlewareAdapter(bindingAdapterLogger,
                    sideEffectsFlow);
            PaymentBindingMiddleware.Source bindingSource = PaymentBindingMiddleware.Source.REPEAT_PAYMENT;
            // Thirteen positional arguments; the error formatter from the providers is the same
            // one the brand factory receives.
            paymentBindingMiddleware = new PaymentBindingMiddleware<>(paymentArguments, bindingBrandConfigProvider,
                    bindingTaldavelRepository, bindingAddRepository, bindingErrorMessageProvider, bindingSource,
                    bindingDependenciesLambda, cartErrorTextFormatter, bindingAnalytics, bindingLogger,
                    bindingAddressesService, bindingCartCache, bindingAdapter);
        }
        // Either path lands in slot 28 through an unchecked cast; a factory result that is not a
        // Function2 fails here with ClassCastException while get() runs.
        middlewares[28] = (Function2) paymentBindingMiddleware;

        // Slot 29 builds its adapter from a state selector, a mapper, two fixed booleans and
        // CardAdditionSource.CHECKOUT. The booleans are positional, so check the adapter's
        // constructor before changing them.
        AddCardResultDataSource addCardResultDataSource = dependencies.getAddCardResultDataSource();
        GlobalSnackbarNotificator addCardSnackbarNotificator = dependencies.getGlobalSnackbarNotificator();
        HandleAddCardResultPaymentStateSelector addCardFirstLambda = new HandleAddCardResultPaymentStateSelector();
        CallPaymentMethodsMapper addCardSecondLambda = new CallPaymentMethodsMapper();
        CardAdditionSource cardAdditionSource = CardAdditionSource.CHECKOUT;
        HandleAddCardResultMiddlewareAdapter addCardAdapter = new HandleAddCardResultMiddlewareAdapter(
                addCardFirstLambda, addCardSecondLambda, false, true, cardAdditionSource);
        CartCheckoutRepository addCardCheckoutRepository = dependencies.getCartCheckoutRepository();
        PaymentMethodsRepository addCardPaymentMethodsRepository = dependencies.getPaymentMethodsRepository();
        middlewares[29] = new HandleAddCardResultMiddleware<>(addCardResultDataSource, addCardSnackbarNotificator,
                addCardCheckoutRepository, paymentAvailableRepository, addCardPaymentMethodsRepository,
                addCardAdapter);

        // Slot 30 gets the shared payment arguments together with analytics and a cart cache.
        CartAnalytics initialAnalytics = dependencies.getCartAnalytics();
        CartCache initialAnalyticsCartCache = dependencies.getCartCache();
        middlewares[30] = new CheckoutInitialAnalytics(paymentArguments, initialAnalytics, initialAnalyticsCartCache);

        // Slot 31 takes only the promocode cache; the same getter also feeds slot 19.
        PromocodeCache clearPromocodeCache = dependencies.getPromocodeCache();
        middlewares[31] = new ClearPromocodeCacheCheckoutMiddleware(clearPromocodeCache);

        // Slot 32's adapter receives three function objects in a fixed order: a flow transform, a
        // state selector and a mapper.
        CartAnalytics selectPaymentAnalytics = dependencies.getCartAnalytics();
        CartCache selectPaymentCartCache = dependencies.getCartCache();
        SelectPaymentMethodFlowTransform selectPaymentFirstLambda = new SelectPaymentMethodFlowTransform();
        SelectPaymentMethodStateSelector selectPaymentSecondLambda = new SelectPaymentMethodStateSelector();
        CallPaymentMethodsMapper selectPaymentThirdLambda = new CallPaymentMethodsMapper();
        // The raw Function1 cast only satisfies the parameter type and performs a runtime type
        // check; the transform must really implement Function1 or the cast throws.
        SelectPaymentMethodMiddlewareAdapter selectPaymentAdapter = new SelectPaymentMethodMiddlewareAdapter(
                (kotlin.jvm.functions.Function1) selectPaymentFirstLambda, selectPaymentSecondLambda, selectPaymentThirdLambda);
        middlewares[32] = new SelectPaymentMethodAnalyticsMiddleware<>(paymentArguments, selectPaymentAnalytics,
                selectPaymentCartCache, selectPaymentAdapter);

        // Slot 33 uses an adapter with no constructor arguments plus payment arguments, analytics,
        // cache and addresses.
        CartAnalytics newCardAnalytics = dependencies.getCartAnalytics();
        CartCache newCardCartCache = dependencies.getCartCache();
        AddressesService newCardAddressesService = dependencies.getAddressesService();
        NewCardPressedAnalyticsMiddlewareAdapter newCardAdapter = new NewCardPressedAnalyticsMiddlewareAdapter();
        middlewares[33] = new NewPaymentTypePressedAnalyticsMiddleware<>(paymentArguments, newCardAnalytics,
                newCardCartCache, newCardAddressesService, newCardAdapter);

        // Slot 34 uses an adapter with no constructor arguments plus payment arguments and
        // analytics.
        CartAnalytics newPaymentSheetAnalytics = dependencies.getCartAnalytics();
        NewPaymentBottomSheetAnalyticsMiddlewareAdapter newPaymentSheetAdapter = new NewPaymentBottomSheetAnalyticsMiddlewareAdapter();
        middlewares[34] = new NewPaymentBottomSheetAnalyticsMiddleware<>(paymentArguments, newPaymentSheetAnalytics,
                newPaymentSheetAdapter);

        // Brand-specific payment binding removal middleware; the default one is used when none is registered
        CheckoutModule.CheckoutInteractorModule.SpecialBindingRemoveMiddlewareProvider monetkaBindingRemoveFactory =
                new CheckoutModule.CheckoutInteractorModule.SpecialBindingRemoveMiddlewareProvider(
                        dependencies, paymentAvailableRepository, paymentArguments);
        // Same one-entry factory pattern as slot 28, here keyed on a different application type. A
        // miss, a null key or a factory returning null all fall through to the default removal
        // middleware.
        Map bindingRemoveFactories = Collections.singletonMap(ApplicationType.MONETKA, monetkaBindingRemoveFactory);
        // The key is read through the brand config provider, not through
        // dependencies.getApplicationType() as in the binding lookup above.
        ApplicationType activeApplicationType = dependencies.getBrandConfigProvider().getActiveApplicationType();
        Function0 bindingRemoveFactory = (Function0) bindingRemoveFactories.get(activeApplicationType);
        // The factory object is built on each call regardless; invoke() runs only for a matching
        // type.
        Object bindingRemoveMiddleware = bindingRemoveFactory != null ? bindingRemoveFactory.invoke() : null;
        if (bindingRemoveMiddleware == null) {
            CartCheckoutRepository removeCheckoutRepository = dependencies.getCartCheckoutRepository();
            PaymentMethodsRepository removePaymentMethodsRepository = dependencies.getPaymentMethodsRepository();
            LentaLogger removeLogger = dependencies.getLogger();
            CartAnalytics removeAnalytics = dependencies.getCartAnalytics();
            CartCache removeCartCache = dependencies.getCartCache();
            CachedUserRepository removeUserRepository = dependencies.getCachedUserRepository();
            AddressesService removeAddressesService = dependencies.getAddressesService();
            PaymentBindingRemoveMiddlewareAdapter removeAdapter = new PaymentBindingRemoveMiddlewareAdapter();
            // The default removal middleware gets ten positional collaborators, including the
            // shared availability repository and payment arguments.
            bindingRemoveMiddleware = new PaymentBindingRemoveMiddleware<>(removeCheckoutRepository,
                    paymentAvailableRepository, removePaymentMethodsRepository, removeLogger, removeAnalytics,
                    paymentArguments, removeCartCache, removeUserRepository, removeAddressesService, removeAdapter);
        }
        // Unchecked cast as for slot 28; a non-Function2 factory result throws ClassCastException
        // here.
        middlewares[35] = (Function2) bindingRemoveMiddleware;

        // Slot 36's adapter takes a flow filter, a state selector of the same class used in slot
        // 32 (as a new instance) and an effect mapper.
        WrongPaymentTypeFlowFilter wrongPaymentFirstLambda = new WrongPaymentTypeFlowFilter();
        SelectPaymentMethodStateSelector wrongPaymentSecondLambda = new SelectPaymentMethodStateSelector();
        WrongPaymentTypeEffectMapper wrongPaymentThirdLambda = new WrongPaymentTypeEffectMapper();
        WrongPaymentTypeMiddlewareAdapter wrongPaymentAdapter = new WrongPaymentTypeMiddlewareAdapter(
                wrongPaymentFirstLambda, wrongPaymentSecondLambda, wrongPaymentThirdLambda);
        middlewares[36] = new WrongPaymentTypeMiddleware<>(wrongPaymentAdapter);

        // Slot 37 takes only a router, fetched inline.
        middlewares[37] = new PaymentNavigationMiddleware(dependencies.getRouter());

        // Slot 38 wraps one flow function object in its adapter and takes nothing else.
        PaymentSbpPromoFlowLambda sbpPromoLambda = new PaymentSbpPromoFlowLambda();
        PaymentSbpPromoMiddlewareAdapter sbpPromoAdapter = new PaymentSbpPromoMiddlewareAdapter(sbpPromoLambda);
        middlewares[38] = new PaymentSbpPromoMiddleware<>(sbpPromoAdapter);

        // Slot 39 puts the cart cache first and analytics second, unlike most analytics
        // middlewares here; the types differ, so a swap would not compile.
        CartAnalytics sbpAnalytics = dependencies.getCartAnalytics();
        AddressesService sbpAddressesService = dependencies.getAddressesService();
        CartCache sbpCartCache = dependencies.getCartCache();
        middlewares[39] = new SbpCheckoutAnalyticsMiddleware(sbpCartCache, sbpAnalytics, sbpAddressesService);

        // Slot 40 receives the provider-supplied checkout error formatter, the same instance given
        // to slot 0.
        AddressesService editAddressAddressesService = dependencies.getAddressesService();
        SavedAddressDataSource editAddressSavedAddressDataSource = dependencies.getSavedAddressDataSource();
        ReceiveMethodAnalytics editAddressReceiveMethodAnalytics = dependencies.getReceiveMethodAnalytics();
        LentaLogger editAddressLogger = dependencies.getLogger();
        middlewares[40] = new EditDeliveryAddressMiddleware(editAddressAddressesService,
                editAddressSavedAddressDataSource, editAddressReceiveMethodAnalytics, checkoutErrorTextFormatter,
                editAddressLogger);

        // Slots 41 and 42 each take only cart analytics, fetched inline.
        middlewares[41] = new CartChangedBottomSheetMiddleware(dependencies.getCartAnalytics());

        middlewares[42] = new StepsNavigationMiddleware(dependencies.getCartAnalytics());

        // Slots 43, 44 and 50 use the payment-module repository also given to slot 19. Slot 43
        // additionally gets an adapter with no arguments and a logger.
        OpenSPaySDKAdapter sPayAdapter = new OpenSPaySDKAdapter();
        LentaLogger sPayLogger = dependencies.getLogger();
        middlewares[43] = new OpenSPaySdkMiddleware<>(sberbankPaymentsRepository, sPayAdapter, sPayLogger);

        CartAnalytics taldaVelResultAnalytics = dependencies.getCartAnalytics();
        PaymentBindingErrorMessageProvider taldaVelErrorMessageProvider = dependencies.getPaymentBindingErrorMessageProvider();
        LentaLogger taldaVelResultLogger = dependencies.getLogger();
        // The result function object gets its own logger, separate from the middleware's logger
        // instance.
        TaldaVelResultToFlow taldaVelResultLambda = new TaldaVelResultToFlow(taldaVelResultLogger);
        TaldaVelPaymentsResultAdapter taldaVelResultAdapter = new TaldaVelPaymentsResultAdapter(taldaVelResultLambda);
        // This analytics source value is shared by slots 44 and 46.
        PaymentMethodAnalyticsSource paymentMethodAnalyticsSource = PaymentMethodAnalyticsSource.CHECKOUT_STEP_3;
        middlewares[44] = new TaldaVelPaymentsResultMiddleware<>(sberbankPaymentsRepository, taldaVelResultAnalytics,
                paymentMethodAnalyticsSource, taldaVelErrorMessageProvider, taldaVelResultAdapter);

        // Slots 45 and 46 use the other payment-module wallet repository, which is also given to
        // slot 19.
        OpenYandexPayAdapter yandexPayAdapter = new OpenYandexPayAdapter();
        LentaLogger yandexPayLogger = dependencies.getLogger();
        middlewares[45] = new OpenYandexPayMiddleware<>(yandexPaymentsRepository, yandexPayAdapter, yandexPayLogger);

        CartAnalytics yandexResultAnalytics = dependencies.getCartAnalytics();
        PaymentBindingErrorMessageProvider yandexErrorMessageProvider = dependencies.getPaymentBindingErrorMessageProvider();
        LentaLogger yandexResultLogger = dependencies.getLogger();
        // Unlike slot 44, the result adapter here takes a logger directly rather than a separate
        // function object.
        YandexPayPaymentsResultAdapter yandexResultAdapter = new YandexPayPaymentsResultAdapter(yandexResultLogger);
        middlewares[46] = new YandexPayPaymentsResultMiddleware<>(yandexPaymentsRepository, yandexResultAnalytics,
                paymentMethodAnalyticsSource, yandexErrorMessageProvider, yandexResultAdapter);

        // Slot 47 takes only a checkout repository, fetched from dependencies.
        middlewares[47] = new PaymentsReturnLinkMiddleware(dependencies.getCartCheckoutRepository());

        // Slot 48 combines six getter results with the shared availability repository.
        PaymentTypesDataSource loadPaymentTypesDataSource = dependencies.getPaymentTypesDataSource();
        CartCheckoutRepository loadPaymentCheckoutRepository = dependencies.getCartCheckoutRepository();
        PaymentMethodsRepository loadPaymentMethodsRepository = dependencies.getPaymentMethodsRepository();
        AddressesService loadPaymentAddressesService = dependencies.getAddressesService();
        CachedUserRepository loadPaymentUserRepository = dependencies.getCachedUserRepository();
        CartCache loadPaymentCartCache = dependencies.getCartCache();
        middlewares[48] = new LoadPaymentTypeMiddleware(loadPaymentTypesDataSource, loadPaymentCheckoutRepository,
                paymentAvailableRepository, loadPaymentMethodsRepository, loadPaymentAddressesService,
                loadPaymentUserRepository, loadPaymentCartCache);

        // Slot 49 pairs a fresh lookup repository with the provider-supplied checkout repository.
        middlewares[49] = new ExternalCartLoadingMiddleware(dependencies.getCartLookupRepository(), checkoutRepository);

        // Slot 50 shares its repository with slots 19, 43 and 44 and uses an adapter with no
        // arguments.
        OpenSberbankAdapter sberbankAdapter = new OpenSberbankAdapter();
        middlewares[50] = new OpenSberbankMiddleware<>(sberbankPaymentsRepository, sberbankAdapter);

        // Slot 51's adapter is built from ten function objects passed positionally.
        AddressesService promoAddAddressesService = dependencies.getAddressesService();
        LentaLogger promoAddLogger = dependencies.getLogger();
        CartAnalytics promoAddAnalytics = dependencies.getCartAnalytics();
        CartCache promoAddCartCache = dependencies.getCartCache();
        CachedUserRepository promoAddUserRepository = dependencies.getCachedUserRepository();
        TogglesRepository promoAddTogglesRepository = dependencies.getTogglesRepository();
        PromocodeAddFlowTransform promoAddFirstLambda = new PromocodeAddFlowTransform();
        // A Java method reference works as a Kotlin Function1 because invoke is its single
        // abstract method; slot 75 builds the same selector again as a new instance.
        Function1<CheckoutState, PromoState> promoAddSecondLambda = CheckoutState::getPromo;
        WrapPromoEffect promoAddThirdLambda = new WrapPromoEffect();
        ApplyCodeEffects promoAddFourthLambda = new ApplyCodeEffects();
        ClearPromoCacheOnError promoAddFifthLambda = new ClearPromoCacheOnError();
        CheckoutScreenFactory promoAddSixthLambda = new CheckoutScreenFactory();
        DisabledFlag promoAddSeventhLambda = new DisabledFlag();
        ShowPromoEffects promoAddEighthLambda = new ShowPromoEffects();
        IsNewUserSelector promoAddNinthLambda = new IsNewUserSelector();
        PromoEffectSelector promoAddTenthLambda = new PromoEffectSelector();
        // If the adapter's parameters are plain function types, swapping two of these objects
        // would still compile, so keep this order matched to the constructor. The first one is
        // cast to raw Function1 as in slot 32.
        PromocodeAddMiddlewareAdapter promoAddAdapter = new PromocodeAddMiddlewareAdapter((kotlin.jvm.functions.Function1) promoAddFirstLambda,
                promoAddSecondLambda, promoAddThirdLambda, promoAddFourthLambda, promoAddFifthLambda,
                promoAddSixthLambda, promoAddSeventhLambda, promoAddEighthLambda, promoAddNinthLambda,
                promoAddTenthLambda);
        CopiedPromocodeCache promoAddCopiedPromocodeCache = dependencies.getCopiedPromocodeCache();
        // This analytics source value is shared by slots 51, 52 and 75.
        CartAnalyticsSource cartAnalyticsSource = CartAnalyticsSource.CHECKOUT;
        // Eleven positional arguments, with the provider-supplied cart error formatter and
        // checkout repository among them.
        middlewares[51] = new PromocodeAddMiddleware<>(checkoutRepository, promoAddAddressesService,
                cartErrorTextFormatter, promoAddLogger, promoAddAnalytics, cartAnalyticsSource, promoAddCartCache,
                promoAddUserRepository, promoAddTogglesRepository, promoAddCopiedPromocodeCache, promoAddAdapter);

        // Slot 52's adapter gets four function objects; the fourth is cast to raw Function1, which
        // only works if it really implements that interface.
        CartAnalytics promoCancelAnalytics = dependencies.getCartAnalytics();
        CachedUserRepository promoCancelUserRepository = dependencies.getCachedUserRepository();
        CartCache promoCancelCartCache = dependencies.getCartCache();
        AddressesService promoCancelAddressesService = dependencies.getAddressesService();
        CancelSuccessEffects promoCancelFirstLambda = new CancelSuccessEffects();
        CancelErrorEffects promoCancelSecondLambda = new CancelErrorEffects();
        CancelNotApplicable promoCancelThirdLambda = new CancelNotApplicable();
        CancelStartTransform promoCancelFourthLambda = new CancelStartTransform();
        PromocodeCancelMiddlewareAdapter promoCancelAdapter = new PromocodeCancelMiddlewareAdapter(
                promoCancelFirstLambda, promoCancelSecondLambda, promoCancelThirdLambda, (kotlin.jvm.functions.Function1) promoCancelFourthLambda);
        middlewares[52] = new PromocodeCancelMiddleware<>(checkoutRepository, promoCancelAnalytics,
                cartAnalyticsSource, promoCancelCartCache, promoCancelUserRepository, promoCancelAddressesService,
                promoCancelAdapter);

        // Slot 53 combines analytics, logger, addresses, cart cache and toggles, each from its own
        // getter call.
        CartAnalytics commonAnalytics = dependencies.getCartAnalytics();
        LentaLogger commonAnalyticsLogger = dependencies.getLogger();
        AddressesService commonAnalyticsAddressesService = dependencies.getAddressesService();
        CartCache commonAnalyticsCartCache = dependencies.getCartCache();
        TogglesRepository commonAnalyticsTogglesRepository = dependencies.getTogglesRepository();
        middlewares[53] = new AnalyticsMiddleware(commonAnalytics, commonAnalyticsLogger,
                commonAnalyticsAddressesService, commonAnalyticsCartCache, commonAnalyticsTogglesRepository);

        // Slot 54 is the only consumer of the provider-supplied promocode view-state mapper.
        CartAnalytics couponAnalytics = dependencies.getCartAnalytics();
        LentaLogger couponLogger = dependencies.getLogger();
        AddressesService couponAddressesService = dependencies.getAddressesService();
        CartCache couponCartCache = dependencies.getCartCache();
        middlewares[54] = new CouponAnalyticsMiddleware(promocodeStateToViewStateMapper, couponAnalytics, couponLogger,
                couponAddressesService, couponCartCache);

        // Slot 55 gets analytics, addresses, cart cache and brand config.
        CartAnalytics doorAnalytics = dependencies.getCartAnalytics();
        AddressesService doorAddressesService = dependencies.getAddressesService();
        CartCache doorCartCache = dependencies.getCartCache();
        BrandConfigProvider doorBrandConfigProvider = dependencies.getBrandConfigProvider();
        middlewares[55] = new DoorbellLeaveAtDoorAnalyticsMiddleware(doorAnalytics, doorAddressesService,
                doorCartCache, doorBrandConfigProvider);

        // Slot 56 pairs the provider-supplied checkout repository with analytics and toggles.
        CartAnalytics jumpedSheetAnalytics = dependencies.getCartAnalytics();
        TogglesRepository jumpedSheetTogglesRepository = dependencies.getTogglesRepository();
        middlewares[56] = new ShowIntervalsJumpedBottomSheetMiddleware(checkoutRepository, jumpedSheetAnalytics,
                jumpedSheetTogglesRepository);

        // Slots 57, 60 and 61 take the same kinds of collaborators: a checkout repository from
        // dependencies, addresses, the shared state repository, saved addresses and toggles. Slot
        // 57 alone also receives analytics.
        CartCheckoutRepository nearestJumpedCheckoutRepository = dependencies.getCartCheckoutRepository();
        AddressesService nearestJumpedAddressesService = dependencies.getAddressesService();
        SavedAddressDataSource nearestJumpedSavedAddressDataSource = dependencies.getSavedAddressDataSource();
        CartAnalytics nearestJumpedAnalytics = dependencies.getCartAnalytics();
        TogglesRepository nearestJumpedTogglesRepository = dependencies.getTogglesRepository();
        middlewares[57] = new NearestIntervalsJumpedMiddleware(nearestJumpedCheckoutRepository,
                nearestJumpedAddressesService, checkoutStateRepository, nearestJumpedSavedAddressDataSource,
                nearestJumpedAnalytics, nearestJumpedTogglesRepository);

        // Slot 58 takes only cart analytics, fetched inline.
        middlewares[58] = new TryCheckoutWithNearestIntervalMiddleware(dependencies.getCartAnalytics());

        // Slot 59 pairs analytics and a cart cache with the shared state repository.
        CartAnalytics intervalAnalytics = dependencies.getCartAnalytics();
        CartCache intervalAnalyticsCartCache = dependencies.getCartCache();
        middlewares[59] = new DeliveryIntervalAnalyticsMiddleware(intervalAnalytics, checkoutStateRepository,
                intervalAnalyticsCartCache);

        // Slot 60 uses the same argument shape as slot 61, without analytics.
        CartCheckoutRepository closeJumpedCheckoutRepository = dependencies.getCartCheckoutRepository();
        AddressesService closeJumpedAddressesService = dependencies.getAddressesService();
        SavedAddressDataSource closeJumpedSavedAddressDataSource = dependencies.getSavedAddressDataSource();
        TogglesRepository closeJumpedTogglesRepository = dependencies.getTogglesRepository();
        middlewares[60] = new CloseIntervalsJumpedMiddleware(closeJumpedCheckoutRepository,
                closeJumpedAddressesService, checkoutStateRepository, closeJumpedSavedAddressDataSource,
                closeJumpedTogglesRepository);

        // Slot 61 uses the same argument shape as slot 60, fetched again from dependencies.
        CartCheckoutRepository reserveFailedCheckoutRepository = dependencies.getCartCheckoutRepository();
        AddressesService reserveFailedAddressesService = dependencies.getAddressesService();
        SavedAddressDataSource reserveFailedSavedAddressDataSource = dependencies.getSavedAddressDataSource();
        TogglesRepository reserveFailedTogglesRepository = dependencies.getTogglesRepository();
        middlewares[61] = new ReserveFailedIntervalMiddleware(reserveFailedCheckoutRepository,
                reserveFailedAddressesService, checkoutStateRepository, reserveFailedSavedAddressDataSource,
                reserveFailedTogglesRepository);

        middlewares[62] = new IntervalJumpedEffectDistributingMiddleware();

        // Slot 63 pairs the shared state repository with the can-accept-early settings from
        // dependencies.
        UserCanAcceptEarlySettings canAcceptEarlyChangeSettings = dependencies.getCanAcceptEarlySettings();
        middlewares[63] = new CanAcceptEarlyChangeMiddleware(checkoutStateRepository, canAcceptEarlyChangeSettings);

        // Slot 64 gets the banner repository instance that is also passed to CheckoutModel.
        middlewares[64] = new SbpBannerMiddleware(sbpBannerRepository);

        // Slot 65 reads its checkout repository from dependencies, while slot 22 uses the
        // provider-supplied one.
        CommentCache sendCommentsCommentCache = dependencies.getCommentCache();
        CartAnalytics sendCommentsAnalytics = dependencies.getCartAnalytics();
        CartCheckoutRepository sendCommentsCheckoutRepository = dependencies.getCartCheckoutRepository();
        LentaLogger sendCommentsLogger = dependencies.getLogger();
        CartCache sendCommentsCartCache = dependencies.getCartCache();
        AddressesService sendCommentsAddressesService = dependencies.getAddressesService();
        BrandConfigProvider sendCommentsBrandConfigProvider = dependencies.getBrandConfigProvider();
        middlewares[65] = new SendCommentsMiddleware(sendCommentsCommentCache, sendCommentsCheckoutRepository,
                sendCommentsAnalytics, sendCommentsLogger, sendCommentsCartCache, sendCommentsAddressesService,
                sendCommentsBrandConfigProvider);

        // Slot 66 takes only the addresses service, fetched inline.
        middlewares[66] = new GetSavedStoresMiddleware(dependencies.getAddressesService());

        // Slot 67 combines cart cache, pickup switch, pickup methods and addresses.
        CartCache pickupValidatorCartCache = dependencies.getCartCache();
        PickupMyselfSwitchRepository pickupValidatorSwitchRepository = dependencies.getPickupMyselfSwitchRepository();
        PickupMethodsRepository pickupValidatorMethodsRepository = dependencies.getPickupMethodsRepository();
        AddressesService pickupValidatorAddressesService = dependencies.getAddressesService();
        middlewares[67] = new StorePickupValidatorMiddleware(pickupValidatorCartCache, pickupValidatorSwitchRepository,
                pickupValidatorMethodsRepository, pickupValidatorAddressesService);

        // Slot 68 gets its local cart repository from dependencies, like slot 10, together with
        // the shared state repository.
        LentaLogger noProductActionLogger = dependencies.getLogger();
        CartCache noProductActionCartCache = dependencies.getCartCache();
        CachedUserRepository noProductActionUserRepository = dependencies.getCachedUserRepository();
        AddressesService noProductActionAddressesService = dependencies.getAddressesService();
        NoProductRepository noProductRepository = dependencies.getNoProductRepository();
        NoProductLocalCartRepository noProductActionLocalCartRepository = dependencies.getNoProductLocalCartRepository();
        middlewares[68] = new NoProductActionMiddleware(noProductActionLocalCartRepository, noProductRepository,
                noProductActionLogger, noProductActionCartCache, noProductActionUserRepository,
                noProductActionAddressesService, checkoutStateRepository);

        // Slots 69 and 70 each take only the settings object fetched from its provider, which they
        // share with slots 71 and 79.
        middlewares[69] = new UserDoorbellSettingsMiddleware(userDoorbellSettings);

        middlewares[70] = new LeaveOrderAtDoorSettingsMiddleware(leaveOrderAtDoorSettings);

        // Slot 71 combines the shared doorbell settings with a checkout repository from
        // dependencies and brand config.
        CartCheckoutRepository switchDoorbellCheckoutRepository = dependencies.getCartCheckoutRepository();
        BrandConfigProvider switchDoorbellBrandConfigProvider = dependencies.getBrandConfigProvider();
        middlewares[71] = new SwitchDoorbellSettingsMiddleware(userDoorbellSettings, switchDoorbellCheckoutRepository,
                switchDoorbellBrandConfigProvider);

        // Slots 72 and 73 each receive the user API gateway and dispatchers through separate
        // getter calls; slot 72 also gets the cached user repository.
        UserRepositoryApiGateway emailLoadUserApiGateway = dependencies.getUserRepositoryApiGateway();
        CachedUserRepository emailLoadUserRepository = dependencies.getCachedUserRepository();
        AppDispatchers emailLoadDispatchers = dependencies.getDispatchers();
        middlewares[72] = new CheckoutEmailReceiptLoadUserMiddleware(emailLoadUserApiGateway, emailLoadUserRepository,
                emailLoadDispatchers);

        UserRepositoryApiGateway emailReceiptApiGateway = dependencies.getUserRepositoryApiGateway();
        AppDispatchers emailReceiptDispatchers = dependencies.getDispatchers();
        middlewares[73] = new CheckoutEmailReceiptMiddleware(emailReceiptApiGateway, emailReceiptDispatchers);

        // Slot 74 takes the cart cache first, then analytics and addresses; their distinct types
        // make a misorder a compile error.
        CartAnalytics emailAnalytics = dependencies.getCartAnalytics();
        AddressesService emailAnalyticsAddressesService = dependencies.getAddressesService();
        CartCache emailAnalyticsCartCache = dependencies.getCartCache();
        middlewares[74] = new CheckoutEmailReceiptAnalyticsMiddleware(emailAnalyticsCartCache, emailAnalytics,
                emailAnalyticsAddressesService);

        // Slot 75's adapter takes a transform cast to raw Function1 and a promo selector built the
        // same way as slot 51's.
        AddressesService promoExpandAddressesService = dependencies.getAddressesService();
        CartAnalytics promoExpandAnalytics = dependencies.getCartAnalytics();
        CartCache promoExpandCartCache = dependencies.getCartCache();
        CachedUserRepository promoExpandUserRepository = dependencies.getCachedUserRepository();
        PromoExpandTransform promoExpandFirstLambda = new PromoExpandTransform();
        Function1<CheckoutState, PromoState> promoExpandSecondLambda = CheckoutState::getPromo;
        PromoExpandMiddlewareAdapter promoExpandAdapter = new PromoExpandMiddlewareAdapter((kotlin.jvm.functions.Function1) promoExpandFirstLambda,
                promoExpandSecondLambda);
        middlewares[75] = new PromoExpandMiddleware<>(promoExpandAddressesService, promoExpandAnalytics,
                cartAnalyticsSource, promoExpandCartCache, promoExpandUserRepository, promoExpandAdapter);

        // Slot 76 takes only the pickup switch repository.
        PickupMyselfSwitchRepository switchToDeliveryPickupRepository = dependencies.getPickupMyselfSwitchRepository();
        middlewares[76] = new SetNeedShowSwitchToDeliverySnackMiddleware(switchToDeliveryPickupRepository);

        // Slot 77 combines seven collaborators, including the core address repository, which no
        // other slot receives.
        PickupMethodsRepository switchToPickupMethodsRepository = dependencies.getPickupMethodsRepository();
        CartCache switchToPickupCartCache = dependencies.getCartCache();
        AddressesService switchToPickupAddressesService = dependencies.getAddressesService();
        PickupMyselfSwitchRepository switchToPickupSwitchRepository = dependencies.getPickupMyselfSwitchRepository();
        ReceiveMethodAnalytics switchToPickupReceiveMethodAnalytics = dependencies.getReceiveMethodAnalytics();
        CoreAddressRepository coreAddressRepository = dependencies.getCoreAddressRepository();
        middlewares[77] = new SwitchToPickupMiddleware(switchToPickupMethodsRepository, switchToPickupAddressesService,
                switchToPickupCartCache, checkoutStateRepository, switchToPickupSwitchRepository,
                switchToPickupReceiveMethodAnalytics, coreAddressRepository);

        // Slot 78 pairs a checkout repository from dependencies with the shared state repository,
        // logger, cache and toggles.
        CartCheckoutRepository loadIntervalsCheckoutRepository = dependencies.getCartCheckoutRepository();
        LentaLogger loadIntervalsLogger = dependencies.getLogger();
        CartCache loadIntervalsCartCache = dependencies.getCartCache();
        TogglesRepository loadIntervalsTogglesRepository = dependencies.getTogglesRepository();
        middlewares[78] = new LoadDeliveryIntervalsMiddleware(loadIntervalsCheckoutRepository, checkoutStateRepository,
                loadIntervalsLogger, loadIntervalsCartCache, loadIntervalsTogglesRepository);

        // Slot 79 is the last index, equal to the array length minus one; a new middleware goes
        // after it, with the array enlarged.
        CartCheckoutRepository switchLeaveAtDoorCheckoutRepository = dependencies.getCartCheckoutRepository();
        BrandConfigProvider switchLeaveAtDoorBrandConfigProvider = dependencies.getBrandConfigProvider();
        middlewares[79] = new SwitchLeaveOrderAtDoorSettingsMiddleware(leaveOrderAtDoorSettings,
                switchLeaveAtDoorCheckoutRepository, switchLeaveAtDoorBrandConfigProvider);

        // Kotlin's toSet keeps the array's iteration order. Entries that are equal under equals()
        // collapse into one, so the set can hold fewer than eighty elements if two middlewares
        // compare equal.
        Set middlewareSet = ArraysKt.toSet(middlewares);
        AppDispatchers modelDispatchers = dependencies.getDispatchers();
        LentaLogger modelLogger = dependencies.getLogger();
        // The delivery type is read once, while get() runs; the model receives whatever the
        // addresses service reports at that moment.
        DeliveryType deliveryType = CachedAddressesExtKt.currentDeliveryType(dependencies.getAddressesService());
        boolean showQrCnc = dependencies.getTogglesRepository().showQrCnc();
        // Both the toggle and the brand's cart support must be true. The && short-circuits, so
        // brand config is not queried when the toggle is off. For example, toggle true with brand
        // support false gives false.
        boolean canAcceptEarlyEnabled = dependencies.getTogglesRepository().expCanAcceptEarly()
                && dependencies.getBrandConfigProvider().cart().getSupportsCanAcceptEarlyOption();
        BrandConfigProvider modelBrandConfigProvider = dependencies.getBrandConfigProvider();
        boolean expPinCreateButton = dependencies.getTogglesRepository().expPinCreateButton();
        // The toggle is read even when the brand does not support the option, then discarded: an
        // unsupported brand forces null here.
        ExpWithoutADoorbellType withoutDoorbellToggle = dependencies.getTogglesRepository().expWithoutADoorbell();
        if (!dependencies.getBrandConfigProvider().cart().getSupportsDontCallDoorOption()) {
            withoutDoorbellToggle = null;
        }
        // Null from either source becomes DEFAULT. For example, a toggle value of null on a
        // supporting brand yields DEFAULT, and any toggle value on a non-supporting brand also
        // yields DEFAULT.
        ExpWithoutADoorbellType withoutDoorbellType = withoutDoorbellToggle == null
                ? ExpWithoutADoorbellType.DEFAULT
                : withoutDoorbellToggle;
        boolean expAutoFillCoupon = dependencies.getTogglesRepository().expAutoFillCoupon();
        boolean expFromStoreMyself = dependencies.getTogglesRepository().expFromStoreMyself();
        boolean expTwoIntervals = dependencies.getTogglesRepository().expTwoIntervals();
        // This comes from the brand feature set, independently of the toggle-and-config pair
        // computed next; the model receives both values.
        boolean leaveAtDoorAvailable = dependencies.getBrand().isAvailable(BrandFeature.Checkout.LEAVE_AT_DOOR);
        // Requires both the new leave-at-door toggle and brand cart support; a false toggle skips
        // the brand check.
        boolean leaveOrderAtDoorEnabled = dependencies.getTogglesRepository().expLeaveOrderAtDoorNew()
                && dependencies.getBrandConfigProvider().cart().getSupportsLeaveOrderAtDoorOption();
        // Passed through as the toggle's own value type rather than reduced to a boolean.
        ExpCheckoutEmailCollect emailCollect = dependencies.getTogglesRepository().expCheckoutEmailCollect();
        // Seventeen positional arguments, eight of them booleans with five in a row from
        // expAutoFillCoupon onward, so their types do not guard the order. The side-effect flow
        // passed last is the same instance given to slot 19 and the binding middlewares.
        return new CheckoutModel(middlewareSet, modelDispatchers, modelLogger, deliveryType, showQrCnc,
                modelBrandConfigProvider, canAcceptEarlyEnabled, sbpBannerRepository, expPinCreateButton,
                withoutDoorbellType, expAutoFillCoupon, expFromStoreMyself, expTwoIntervals, leaveAtDoorAvailable,
                leaveOrderAtDoorEnabled, emailCollect, sideEffectsFlow);
    }
}
