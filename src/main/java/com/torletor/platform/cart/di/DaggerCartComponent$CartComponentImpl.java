/*
 * Wires the cart feature's object graph. The constructor wraps each screen module in a cached
 * factory for that screen's subcomponent. It also turns every dependency the host exposes through
 * CartDependencies into a provider that fetches it on demand and rejects null. Repository and
 * payment bindings are then assembled from those providers, and DoubleCheck wraps the ones that
 * must be built once per component. Each overridden getter reads one cached subcomponent factory,
 * and all state lives in final provider fields that the constructor fills once, in an order where
 * every input exists before anything that consumes it.
 */
package com.torletor.platform.cart.di;

import android.content.Context;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.cart.di.findpickuplocation.FindPickupLocationModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.cart.di.orderchecklist.OrderChecklistModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.cart.di.repeatpayment.RepeatPaymentModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.application.type.runtime.BrandConfigProvider;
import com.torletor.platform.cart.AlcoholScheduleErrorRepository;
import com.torletor.platform.cart.BaseCheckoutStateRepository;
import com.torletor.platform.cart.NavigateSourceToCartRepository;
import com.torletor.platform.cart.NoProductLocalCartRepository;
import com.torletor.platform.cart.OrderRepeatRepository;
import com.torletor.platform.cart.UserDoorbellSettings;
import com.torletor.platform.cart.UserLeaveOrderAtDoorSettings;
import com.torletor.platform.cart.analytics.CartAnalytics;
import com.torletor.platform.cart.android.AddCardResultDataSource;
import com.torletor.platform.cart.android.CartCheckoutRepository;
import com.torletor.platform.cart.android.CartErrorTextFormatter;
import com.torletor.platform.cart.android.CartRestNetInterface;
import com.torletor.platform.cart.android.LoadBanksSbpRepository;
import com.torletor.platform.cart.android.OrderCancelRepository;
import com.torletor.platform.cart.android.PaymentMethodResultDataSource;
import com.torletor.platform.cart.android.PaymentMethodsRepository;
import com.torletor.platform.cart.android.PaymentRepository;
import com.torletor.platform.cart.android.common.utils.DateFormatter;
import com.torletor.platform.cart.can.not.change.CanNotChangeComponent;
import com.torletor.platform.cart.can.not.delete.CanNotDeleteComponent;
import com.torletor.platform.cart.can.not.edit.again.CanNotEditAgainComponent;
import com.torletor.platform.cart.checkout.CheckoutComponent;
import com.torletor.platform.cart.common.mapper.PromocodeStateToViewStateMapper;
import com.torletor.platform.cart.datasrouce.SbpBannerRepository;
import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalComponent;
import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalEditRepository;
import com.torletor.platform.cart.deliverypriceinfo.DeliveryPriceInfoBottomSheetComponent;
import com.torletor.platform.cart.di.can.not.change.CanNotChangeModule;
import com.torletor.platform.cart.di.can.not.change.CanNotChangeModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.cart.di.can.not.delete.CanNotDeleteModule;
import com.torletor.platform.cart.di.can.not.delete.CanNotDeleteModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.cart.di.can.not.edit.again.CanNotEditAgainModule;
import com.torletor.platform.cart.di.can.not.edit.again.CanNotEditAgainModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.cart.di.checkout.CheckoutModule;
import com.torletor.platform.cart.di.checkout.CheckoutModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.cart.di.deliveryinterval.DeliveryIntervalModule;
import com.torletor.platform.cart.di.deliveryinterval.DeliveryIntervalModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.cart.di.deliverypriceinfo.DeliveryPriceInfoBottomSheetModule;
import com.torletor.platform.cart.di.deliverypriceinfo.DeliveryPriceInfoBottomSheetModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.cart.di.editaddresscheckout.EditAddressCheckoutModule;
import com.torletor.platform.cart.di.editaddresscheckout.EditAddressCheckoutModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.cart.di.findpickuplocation.FindPickupLocationModule;
import com.torletor.platform.cart.di.finish.CartFinishModule;
import com.torletor.platform.cart.di.finish.CartFinishModule_ProvidePromocodeStateToViewStateMapperFactory;
import com.torletor.platform.cart.di.finish.CartFinishModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.cart.di.goods.to.order.GoodsToOrderModule;
import com.torletor.platform.cart.di.goods.to.order.GoodsToOrderModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.cart.di.ordegoods.OrderGoodsModule;
import com.torletor.platform.cart.di.ordegoods.OrderGoodsModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.cart.di.order.cancel.OrderCancelModule;
import com.torletor.platform.cart.di.order.cancel.OrderCancelModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.cart.di.orderchecklist.OrderChecklistModule;
import com.torletor.platform.cart.di.repeatpayment.RepeatPaymentModule;
import com.torletor.platform.cart.di.repository.CartRepositoryModule_ProvideAuthStatusRepositoryFactory;
import com.torletor.platform.cart.di.repository.CartRepositoryModule_ProvideCheckoutIntervalChangedSignalRepository$diFactory;
import com.torletor.platform.cart.di.repository.CartRepositoryModule_ProvideCheckoutStateRepositoryFactory;
import com.torletor.platform.cart.di.repository.CartRepositoryModule_ProvideDateFormatter$diFactory;
import com.torletor.platform.cart.di.repository.CartRepositoryModule_ProvideEditAddressErrorDataSource$diFactory;
import com.torletor.platform.cart.di.repository.CartRepositoryModule_ProvideForceCartCleanRepository$diFactory;
import com.torletor.platform.cart.di.repository.CartRepositoryModule_ProvideLoadBanksSbpRepository$diFactory;
import com.torletor.platform.cart.di.repository.CartRepositoryModule_ProvideOrderCancelRepository$diFactory;
import com.torletor.platform.cart.di.repository.CartRepositoryModule_ProvidesErrorTextFormatterFactory;
import com.torletor.platform.cart.di.sbpbankselector.SbpBankSelectorModule;
import com.torletor.platform.cart.di.sbpbankselector.SbpBankSelectorModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.cart.di.sbpcomfort.SbpComfortModule;
import com.torletor.platform.cart.di.sbpcomfort.SbpComfortModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.cart.di.sbppromo.SbpPromoModule;
import com.torletor.platform.cart.di.sbppromo.SbpPromoModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.cart.di.start.collect.order.StartCollectOrderModule;
import com.torletor.platform.cart.di.start.collect.order.StartCollectOrderModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.cart.di.want.to.edit.order.WantToEditOrderModule;
import com.torletor.platform.cart.di.want.to.edit.order.WantToEditOrderModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.cart.di.webpayment.WebPaymentModule;
import com.torletor.platform.cart.di.webpayment.WebPaymentModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.cart.di.yandexpaypromo.YandexPayPromoModule;
import com.torletor.platform.cart.di.yandexpaypromo.YandexPayPromoModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.cart.editaddress.EditAddressEditRepository;
import com.torletor.platform.cart.editaddresscheckout.EditAddressCheckoutComponent;
import com.torletor.platform.cart.findpickuplocation.FindPickupLocationComponent;
import com.torletor.platform.cart.finish.CartFinishComponent;
import com.torletor.platform.cart.goods.to.order.GoodsToOrderComponent;
import com.torletor.platform.cart.order.cancel.OrderCancelComponent;
import com.torletor.platform.cart.orderchecklist.OrderChecklistComponent;
import com.torletor.platform.cart.ordergoods.OrderGoodsComponent;
import com.torletor.platform.cart.ordergoods.repository.OrderGoodsScreenRepository;
import com.torletor.platform.cart.repeatpayment.RepeatPaymentComponent;
import com.torletor.platform.cart.repository.AuthStatusRepository;
import com.torletor.platform.cart.repository.CheckoutEntryHandoffRepository;
import com.torletor.platform.cart.repository.CheckoutIntervalChangedSignalRepository;
import com.torletor.platform.cart.repository.CheckoutStateRepository;
import com.torletor.platform.cart.repository.EditAddressErrorDataSource;
import com.torletor.platform.cart.repository.ForceCartCleanRepository;
import com.torletor.platform.cart.sbpbankselector.SbpBankSelectorComponent;
import com.torletor.platform.cart.sbpcomfort.SbpComfortComponent;
import com.torletor.platform.cart.sbppromo.SbpPromoComponent;
import com.torletor.platform.cart.start.collect.order.StartCollectOrderComponent;
import com.torletor.platform.cart.want.to.edit.order.WantToEditOrderComponent;
import com.torletor.platform.cart.webpayment.WebPaymentComponent;
import com.torletor.platform.cart.yandexpaypromo.YandexPayPromoComponent;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.netclient.NetClientConfig;
import com.torletor.platform.payments.di.PaymentsModule;
import com.torletor.platform.payments.di.PaymentsModule_ProvideApiKeyDebugFactory;
import com.torletor.platform.payments.di.PaymentsModule_ProvideApiKeyFactory;
import com.torletor.platform.payments.di.PaymentsModule_ProvideApiKeyMonetkaProdFactory;
import com.torletor.platform.payments.di.PaymentsModule_ProvideApiKeyMonetkaTestFactory;
import com.torletor.platform.payments.di.PaymentsModule_ProvideApiKeySemyaFactory;
import com.torletor.platform.payments.di.PaymentsModule_ProvidePaymentAvailableRepositoryFactory;
import com.torletor.platform.payments.di.PaymentsModule_ProvideSberbankPaymentsRepositoryFactory;
import com.torletor.platform.payments.di.PaymentsModule_ProvideYandexPaymentsRepositoryFactory;
import com.torletor.platform.payments.launcher.YandexPayLaunchBridge;
import com.torletor.platform.receivemethod.datasource.ApplyPointsDataSource;
import com.torletor.platform.services.api.addresses.AddressesService;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import org.koin.dsl.ModuleDSLKt;

public final class DaggerCartComponent$CartComponentImpl extends CartComponent {

    /**
     * Reference to this very component, valid from the moment the object exists; it adds no state
     * of its own.
     */
    public final DaggerCartComponent$CartComponentImpl cartComponentImpl = this;

    /**
     * First of 21 subcomponent factory providers. The numeric suffix follows the order in which
     * the constructor assigns them, not the order of the getters further down, so provider 12
     * backs the repeat-payment getter and provider 13 backs the order-goods getter.
     */
    public final Provider<CartFinishComponent.Factory> providesSubComponentFactoryProvider;

    public final Provider<CheckoutComponent.Factory> providesSubComponentFactoryProvider2;

    public final Provider<DeliveryIntervalComponent.Factory> providesSubComponentFactoryProvider3;

    public final Provider<EditAddressCheckoutComponent.Factory> providesSubComponentFactoryProvider4;

    public final Provider<WebPaymentComponent.Factory> providesSubComponentFactoryProvider5;

    public final Provider<CanNotDeleteComponent.Factory> providesSubComponentFactoryProvider6;

    public final Provider<GoodsToOrderComponent.Factory> providesSubComponentFactoryProvider7;

    public final Provider<WantToEditOrderComponent.Factory> providesSubComponentFactoryProvider8;

    public final Provider<CanNotChangeComponent.Factory> providesSubComponentFactoryProvider9;

    public final Provider<CanNotEditAgainComponent.Factory> providesSubComponentFactoryProvider10;

    public final Provider<StartCollectOrderComponent.Factory>
            providesSubComponentFactoryProvider11;

    public final Provider<RepeatPaymentComponent.Factory> providesSubComponentFactoryProvider12;

    public final Provider<OrderGoodsComponent.Factory> providesSubComponentFactoryProvider13;

    public final Provider<OrderCancelComponent.Factory> providesSubComponentFactoryProvider14;

    public final Provider<SbpBankSelectorComponent.Factory> providesSubComponentFactoryProvider15;

    public final Provider<DeliveryPriceInfoBottomSheetComponent.Factory>
            providesSubComponentFactoryProvider16;

    public final Provider<OrderChecklistComponent.Factory> providesSubComponentFactoryProvider17;

    public final Provider<FindPickupLocationComponent.Factory> providesSubComponentFactoryProvider18;

    public final Provider<SbpComfortComponent.Factory> providesSubComponentFactoryProvider19;

    public final Provider<SbpPromoComponent.Factory> providesSubComponentFactoryProvider20;

    public final Provider<YandexPayPromoComponent.Factory> providesSubComponentFactoryProvider21;

    /**
     * Raw InstanceFactory that wraps the CartDependencies object itself. It goes to module
     * factories that need the whole dependency bag rather than a single item taken from it.
     */
    public final InstanceFactory cartDependenciesProvider;

    /**
     * Wrapped with DoubleCheck, so the auth status repository is built on the first get() and the
     * same instance is returned afterwards for the life of this component.
     */
    public final Provider<AuthStatusRepository> provideAuthStatusRepositoryProvider;

    /**
     * Pass-through providers like this one keep no cache. Every get() asks CartDependencies again
     * and applies the non-null check, so object identity is whatever the host returns on each
     * call.
     */
    public final GetOrderRepeatRepositoryProvider getOrderRepeatRepositoryProvider;

    public final GetAlcoholScheduleErrorRepositoryProvider getAlcoholScheduleErrorRepositoryProvider;

    /**
     * Comes from a factory that takes no arguments. Sharing the instance comes only from the
     * DoubleCheck wrapper: one instance per component, not one per injection site.
     */
    public final Provider<ForceCartCleanRepository> provideForceCartCleanRepository$diProvider;

    public final GetAddressesServiceProvider getAddressesServiceProvider;

    public final GetCartCheckoutRepositoryProvider getCartCheckoutRepositoryProvider;

    public final GetCheckoutEntryHandoffRepositoryProvider getCheckoutEntryHandoffRepositoryProvider;

    public final GetBaseCheckoutStateRepositoryProvider getBaseCheckoutStateRepositoryProvider;

    /**
     * Also built by an argument-free factory and cached per component, so the checkout state
     * repository and anything else holding this provider observe the same signal object.
     */
    public final Provider<CheckoutIntervalChangedSignalRepository>
            provideCheckoutIntervalChangedSignalRepository$diProvider;

    /**
     * Cached binding built from the host's base checkout state plus the cached interval-changed
     * signal, so both inputs are fixed at the time of the first get().
     */
    public final Provider<CheckoutStateRepository> provideCheckoutStateRepositoryProvider;

    /**
     * Error text formatter built from the whole dependency bag and cached, so the formatter is
     * created at most once per component.
     */
    public final Provider<CartErrorTextFormatter> providesErrorTextFormatterProvider;

    /**
     * Belongs to the cart-finish module but is bound at this component level and cached, giving
     * one mapper instance per component rather than one per subcomponent.
     */
    public final Provider<PromocodeStateToViewStateMapper>
            providePromocodeStateToViewStateMapperProvider;

    public final GetRouterProvider getRouterProvider;

    public final GetNoProductLocalCartRepositoryProvider getNoProductLocalCartRepositoryProvider;

    public final Provider<EditAddressErrorDataSource> provideEditAddressErrorDataSource$diProvider;

    /**
     * Shared context provider. Three bindings read it: the payment-availability repository, the
     * launch-bridge payments repository and the date formatter.
     */
    public final GetContextProvider getContextProvider;

    public final GetTogglesRepositoryProvider getTogglesRepositoryProvider;

    /**
     * Shared brand configuration provider. Four bindings take it: the payment-availability
     * repository, both payment repositories and the order cancel repository.
     */
    public final GetBrandConfigProviderProvider getBrandConfigProvider;

    /**
     * Not wrapped in DoubleCheck, so this class adds no caching. Whether each get() yields a new
     * repository is left to the factory's own get().
     */
    public final PaymentsModule_ProvidePaymentAvailableRepositoryFactory
            providePaymentAvailableRepositoryProvider;

    /**
     * Payments repository built from five API-key factories plus brand config and network client
     * config. Like the one above it has no DoubleCheck wrapper here.
     */
    public final PaymentsModule_ProvideSberbankPaymentsRepositoryFactory
            provideSberbankPaymentsRepositoryProvider;

    /**
     * Shared logger provider. It feeds the launch-bridge payments repository, the order cancel
     * repository and the bank list repository.
     */
    public final GetLoggerProvider getLoggerProvider;

    /**
     * Payments repository that also needs the launch bridge; it is uncached at this level like the
     * other two payments-module bindings.
     */
    public final PaymentsModule_ProvideYandexPaymentsRepositoryFactory
            provideYandexPaymentsRepositoryProvider;

    public final GetApplyPointsDataSourceProvider getApplyPointsDataSourceProvider;

    public final GetSbpBannerRepositoryProvider getSbpBannerRepositoryProvider;

    public final GetUserDoorbellSettingsProvider getUserDoorbellSettingsProvider;

    public final GetLeaveOrderAtDoorSettingsProvider getLeaveOrderAtDoorSettingsProvider;

    /**
     * Date formatter, cached per component and built from the context provider on its first get().
     */
    public final Provider<DateFormatter> provideDateFormatter$diProvider;

    public final GetCartAnalyticsProvider getCartAnalyticsProvider;

    public final GetDeliveryIntervalEditRepositoryProvider getDeliveryIntervalEditRepositoryProvider;

    public final GetPaymentMethodsRepositoryProvider getPaymentMethodsRepositoryProvider;

    public final GetEditAddressEditRepositoryProvider getEditAddressEditRepositoryProvider;

    public final GetAddCardResultDataSourceProvider getAddCardResultDataSourceProvider;

    public final GetPaymentRepositoryProvider getPaymentRepositoryProvider;

    public final GetPaymentMethodResultDataSourceProvider getPaymentMethodResultDataSourceProvider;

    public final GetOrderGoodsScreenRepositoryProvider getOrderGoodsScreenRepositoryProvider;

    public final GetNavigateSourceToCartRepositoryProvider getNavigateSourceToCartRepositoryProvider;

    /**
     * Cached order cancel repository; its inputs include both the whole dependency bag and several
     * individual providers taken from it.
     */
    public final Provider<OrderCancelRepository> provideOrderCancelRepository$diProvider;

    /**
     * Cached repository built from the logger, the dispatchers and the whole dependency bag.
     */
    public final Provider<LoadBanksSbpRepository> provideLoadBanksSbpRepository$diProvider;

    /**
     * Takes one instance of each module plus the host dependencies. Only provider objects are
     * created here. No subcomponent factory or cached repository is built yet, because DoubleCheck
     * runs the wrapped factory on the first get(). Line order matters: the fields are final and
     * read by simple name, so moving a consumer above the assignment of a field it reads would not
     * compile.
     */
    public DaggerCartComponent$CartComponentImpl(
            CartFinishModule cartFinishModule,
            CheckoutModule checkoutModule,
            ModuleDSLKt cartRepositoryModule,
            RepeatPaymentModule repeatPaymentModule,
            DeliveryIntervalModule deliveryIntervalModule,
            OrderGoodsModule orderGoodsModule,
            EditAddressCheckoutModule editAddressCheckoutModule,
            WebPaymentModule webPaymentModule,
            CanNotDeleteModule canNotDeleteModule,
            CanNotChangeModule canNotChangeModule,
            GoodsToOrderModule goodsToOrderModule,
            WantToEditOrderModule wantToEditOrderModule,
            CanNotEditAgainModule canNotEditAgainModule,
            StartCollectOrderModule startCollectOrderModule,
            OrderCancelModule orderCancelModule,
            PaymentsModule paymentsModule,
            SbpBankSelectorModule sbpBankSelectorModule,
            DeliveryPriceInfoBottomSheetModule deliveryPriceInfoBottomSheetModule,
            OrderChecklistModule orderChecklistModule,
            FindPickupLocationModule findPickupLocationModule,
            SbpComfortModule sbpComfortModule,
            SbpPromoModule sbpPromoModule,
            YandexPayPromoModule yandexPayPromoModule,
            CartDependencies cartDependencies) {
        // Each subcomponent factory provider pairs the module with a helper object constructed
        // around this component. The DoubleCheck wrapper means the module's factory method runs on
        // the first call of the matching getter, and that result is reused afterwards.
        this.providesSubComponentFactoryProvider =
                DoubleCheck.provider(
                        new CartFinishModule_ProvidesSubComponentFactoryFactory(cartFinishModule, new DaggerCartComponent$CartComponentImpl$1(this)));
        // Same lazy, cached pattern for the checkout subcomponent factory; it is returned by
        // getCheckoutComponentFactory.
        this.providesSubComponentFactoryProvider2 =
                DoubleCheck.provider(
                        new CheckoutModule_ProvidesSubComponentFactoryFactory(checkoutModule, new DaggerCartComponent$CartComponentImpl$2(this)));
        this.providesSubComponentFactoryProvider3 =
                DoubleCheck.provider(
                        new DeliveryIntervalModule_ProvidesSubComponentFactoryFactory(deliveryIntervalModule, new DaggerCartComponent$CartComponentImpl$3(this)));
        this.providesSubComponentFactoryProvider4 =
                DoubleCheck.provider(
                        new EditAddressCheckoutModule_ProvidesSubComponentFactoryFactory(editAddressCheckoutModule, new DaggerCartComponent$CartComponentImpl$4(this)));
        this.providesSubComponentFactoryProvider5 =
                DoubleCheck.provider(
                        new WebPaymentModule_ProvidesSubComponentFactoryFactory(
                                webPaymentModule, new DaggerCartComponent$CartComponentImpl$5(this)));
        this.providesSubComponentFactoryProvider6 =
                DoubleCheck.provider(
                        new CanNotDeleteModule_ProvidesSubComponentFactoryFactory(
                                canNotDeleteModule, new DaggerCartComponent$CartComponentImpl$6(this)));
        this.providesSubComponentFactoryProvider7 =
                DoubleCheck.provider(
                        new GoodsToOrderModule_ProvidesSubComponentFactoryFactory(
                                goodsToOrderModule, new DaggerCartComponent$CartComponentImpl$7(this)));
        this.providesSubComponentFactoryProvider8 =
                DoubleCheck.provider(
                        new WantToEditOrderModule_ProvidesSubComponentFactoryFactory(
                                wantToEditOrderModule, new DaggerCartComponent$CartComponentImpl$8(this)));
        this.providesSubComponentFactoryProvider9 =
                DoubleCheck.provider(
                        new CanNotChangeModule_ProvidesSubComponentFactoryFactory(
                                canNotChangeModule, new DaggerCartComponent$CartComponentImpl$9(this)));
        this.providesSubComponentFactoryProvider10 =
                DoubleCheck.provider(
                        new CanNotEditAgainModule_ProvidesSubComponentFactoryFactory(
                                canNotEditAgainModule, new DaggerCartComponent$CartComponentImpl$10(this)));
        this.providesSubComponentFactoryProvider11 =
                DoubleCheck.provider(
                        new StartCollectOrderModule_ProvidesSubComponentFactoryFactory(
                                startCollectOrderModule, new DaggerCartComponent$CartComponentImpl$11(this)));
        // Assigned twelfth, so the repeat-payment factory lives in provider 12 even though its
        // getter appears after the order-goods getter below.
        this.providesSubComponentFactoryProvider12 =
                DoubleCheck.provider(
                        new RepeatPaymentModule_ProvidesSubComponentFactoryFactory(
                                repeatPaymentModule, new DaggerCartComponent$CartComponentImpl$12(this)));
        // Assigned thirteenth; getOrderGoodsComponentFactory reads this provider.
        this.providesSubComponentFactoryProvider13 =
                DoubleCheck.provider(
                        new OrderGoodsModule_ProvidesSubComponentFactoryFactory(
                                orderGoodsModule, new DaggerCartComponent$CartComponentImpl$13(this)));
        this.providesSubComponentFactoryProvider14 =
                DoubleCheck.provider(
                        new OrderCancelModule_ProvidesSubComponentFactoryFactory(
                                orderCancelModule, new DaggerCartComponent$CartComponentImpl$14(this)));
        this.providesSubComponentFactoryProvider15 =
                DoubleCheck.provider(
                        new SbpBankSelectorModule_ProvidesSubComponentFactoryFactory(
                                sbpBankSelectorModule, new DaggerCartComponent$CartComponentImpl$15(this)));
        this.providesSubComponentFactoryProvider16 =
                DoubleCheck.provider(
                        new DeliveryPriceInfoBottomSheetModule_ProvidesSubComponentFactoryFactory(
                                deliveryPriceInfoBottomSheetModule, new DaggerCartComponent$CartComponentImpl$16(this)));
        this.providesSubComponentFactoryProvider17 =
                DoubleCheck.provider(
                        new OrderChecklistModule_ProvidesSubComponentFactoryFactory(
                                orderChecklistModule, new DaggerCartComponent$CartComponentImpl$17(this)));
        this.providesSubComponentFactoryProvider18 =
                DoubleCheck.provider(
                        new FindPickupLocationModule_ProvidesSubComponentFactoryFactory(
                                findPickupLocationModule, new DaggerCartComponent$CartComponentImpl$18(this)));
        this.providesSubComponentFactoryProvider19 =
                DoubleCheck.provider(
                        new SbpComfortModule_ProvidesSubComponentFactoryFactory(
                                sbpComfortModule, new DaggerCartComponent$CartComponentImpl$19(this)));
        this.providesSubComponentFactoryProvider20 =
                DoubleCheck.provider(
                        new SbpPromoModule_ProvidesSubComponentFactoryFactory(
                                sbpPromoModule, new DaggerCartComponent$CartComponentImpl$20(this)));
        // Last of the subcomponent factory providers. Everything after this line sets up
        // host-supplied dependencies and repository bindings.
        this.providesSubComponentFactoryProvider21 =
                DoubleCheck.provider(
                        new YandexPayPromoModule_ProvidesSubComponentFactoryFactory(
                                yandexPayPromoModule, new DaggerCartComponent$CartComponentImpl$21(this)));
        // InstanceFactory.create rejects a null argument with a NullPointerException, so a missing
        // CartDependencies fails here. At that point the 21 lazy subcomponent providers above are
        // already assigned, but no repository binding is set up yet.
        this.cartDependenciesProvider = (InstanceFactory) InstanceFactory.create(cartDependencies);
        // Reads cartDependenciesProvider, which is why it must follow the assignment just above.
        this.provideAuthStatusRepositoryProvider =
                DoubleCheck.provider(
                        new CartRepositoryModule_ProvideAuthStatusRepositoryFactory(
                                cartRepositoryModule,
                                cartDependenciesProvider));
        // Pass-through providers receive the plain CartDependencies reference, not
        // cartDependenciesProvider, and call one of its getters directly on each get().
        this.getOrderRepeatRepositoryProvider = new GetOrderRepeatRepositoryProvider(cartDependencies);
        this.getAlcoholScheduleErrorRepositoryProvider =
                new GetAlcoholScheduleErrorRepositoryProvider(cartDependencies);
        // Factory with no constructor arguments, cached so the force-clean repository is a single
        // object within this component.
        this.provideForceCartCleanRepository$diProvider =
                DoubleCheck.provider(
                        new CartRepositoryModule_ProvideForceCartCleanRepository$diFactory());
        this.getAddressesServiceProvider = new GetAddressesServiceProvider(cartDependencies);
        this.getCartCheckoutRepositoryProvider = new GetCartCheckoutRepositoryProvider(cartDependencies);
        this.getCheckoutEntryHandoffRepositoryProvider =
                new GetCheckoutEntryHandoffRepositoryProvider(cartDependencies);
        // Must be assigned before the checkout state binding a few lines down, which takes it as
        // an input.
        this.getBaseCheckoutStateRepositoryProvider =
                new GetBaseCheckoutStateRepositoryProvider(cartDependencies);
        // Also needed by the checkout state binding below, so it is assigned ahead of it.
        this.provideCheckoutIntervalChangedSignalRepository$diProvider =
                DoubleCheck.provider(
                        new CartRepositoryModule_ProvideCheckoutIntervalChangedSignalRepository$diFactory());
        // Reads the two fields assigned just above; the module instance is passed along with them.
        this.provideCheckoutStateRepositoryProvider =
                DoubleCheck.provider(
                        new CartRepositoryModule_ProvideCheckoutStateRepositoryFactory(
                                cartRepositoryModule,
                                getBaseCheckoutStateRepositoryProvider,
                                provideCheckoutIntervalChangedSignalRepository$diProvider));
        // Built from the module and the whole dependency bag; cached so the formatter is shared.
        this.providesErrorTextFormatterProvider =
                DoubleCheck.provider(
                        new CartRepositoryModule_ProvidesErrorTextFormatterFactory(
                                cartRepositoryModule,
                                cartDependenciesProvider));
        // Uses the cart-finish module instance, the same one given to the cart-finish subcomponent
        // factory at the top of the constructor.
        this.providePromocodeStateToViewStateMapperProvider =
                DoubleCheck.provider(
                        new CartFinishModule_ProvidePromocodeStateToViewStateMapperFactory(
                                cartFinishModule,
                                cartDependenciesProvider));
        this.getRouterProvider = new GetRouterProvider(cartDependencies);
        this.getNoProductLocalCartRepositoryProvider =
                new GetNoProductLocalCartRepositoryProvider(cartDependencies);
        // Another argument-free factory made into a per-component singleton through DoubleCheck.
        this.provideEditAddressErrorDataSource$diProvider =
                DoubleCheck.provider(
                        new CartRepositoryModule_ProvideEditAddressErrorDataSource$diFactory());
        // Context, toggles and brand config providers are set up together, directly before the
        // payment-availability binding that reads all three.
        this.getContextProvider = new GetContextProvider(cartDependencies);
        this.getTogglesRepositoryProvider = new GetTogglesRepositoryProvider(cartDependencies);
        this.getBrandConfigProvider = new GetBrandConfigProviderProvider(cartDependencies);
        // Receives the payments module and three pass-through providers. The result is stored
        // without DoubleCheck.
        this.providePaymentAvailableRepositoryProvider =
                new PaymentsModule_ProvidePaymentAvailableRepositoryFactory(paymentsModule,
                        getContextProvider,
                        getTogglesRepositoryProvider,
                        getBrandConfigProvider
                );
        // The five key factories, the brand config provider and a network config provider created
        // inline are all handed to one factory. The inline providers are not kept in fields, so
        // they exist only inside this binding. Which key is used is decided by that factory.
        this.provideSberbankPaymentsRepositoryProvider =
                new PaymentsModule_ProvideSberbankPaymentsRepositoryFactory(paymentsModule,
                        new PaymentsModule_ProvideApiKeyDebugFactory(paymentsModule),
                        new PaymentsModule_ProvideApiKeySemyaFactory(paymentsModule),
                        new PaymentsModule_ProvideApiKeyMonetkaProdFactory(paymentsModule),
                        new PaymentsModule_ProvideApiKeyMonetkaTestFactory(paymentsModule),
                        new PaymentsModule_ProvideApiKeyFactory(paymentsModule),
                        getBrandConfigProvider,
                        new GetNetClientConfigProvider(cartDependencies)
                );
        // Assigned here so that it exists before the payments binding right below and the two
        // repository bindings at the end of the constructor.
        this.getLoggerProvider = new GetLoggerProvider(cartDependencies);
        // The launch bridge provider is created inline and used only by this binding.
        this.provideYandexPaymentsRepositoryProvider =
                new PaymentsModule_ProvideYandexPaymentsRepositoryFactory(paymentsModule,
                        getContextProvider,
                        getBrandConfigProvider,
                        getLoggerProvider,
                        new GetYandexPayLaunchBridgeProvider(cartDependencies));
        this.getApplyPointsDataSourceProvider = new GetApplyPointsDataSourceProvider(cartDependencies);
        this.getSbpBannerRepositoryProvider = new GetSbpBannerRepositoryProvider(cartDependencies);
        this.getUserDoorbellSettingsProvider = new GetUserDoorbellSettingsProvider(cartDependencies);
        this.getLeaveOrderAtDoorSettingsProvider =
                new GetLeaveOrderAtDoorSettingsProvider(cartDependencies);
        // Needs the context provider assigned earlier. The cached formatter means the factory runs
        // once, on first use.
        this.provideDateFormatter$diProvider =
                DoubleCheck.provider(
                        new CartRepositoryModule_ProvideDateFormatter$diFactory(
                                cartRepositoryModule,
                                getContextProvider));
        this.getCartAnalyticsProvider = new GetCartAnalyticsProvider(cartDependencies);
        this.getDeliveryIntervalEditRepositoryProvider =
                new GetDeliveryIntervalEditRepositoryProvider(cartDependencies);
        this.getPaymentMethodsRepositoryProvider =
                new GetPaymentMethodsRepositoryProvider(cartDependencies);
        this.getEditAddressEditRepositoryProvider =
                new GetEditAddressEditRepositoryProvider(cartDependencies);
        this.getAddCardResultDataSourceProvider =
                new GetAddCardResultDataSourceProvider(cartDependencies);
        this.getPaymentRepositoryProvider = new GetPaymentRepositoryProvider(cartDependencies);
        this.getPaymentMethodResultDataSourceProvider =
                new GetPaymentMethodResultDataSourceProvider(cartDependencies);
        this.getOrderGoodsScreenRepositoryProvider =
                new GetOrderGoodsScreenRepositoryProvider(cartDependencies);
        this.getNavigateSourceToCartRepositoryProvider =
                new GetNavigateSourceToCartRepositoryProvider(cartDependencies);
        // The REST interface provider is created inline and used nowhere else. Toggles, brand
        // config and logger are the shared field instances also used by other bindings.
        this.provideOrderCancelRepository$diProvider =
                DoubleCheck.provider(
                        new CartRepositoryModule_ProvideOrderCancelRepository$diFactory(
                                cartRepositoryModule,
                                cartDependenciesProvider,
                                new GetCartNetRestInterfaceProvider(cartDependencies),
                                getTogglesRepositoryProvider,
                                getBrandConfigProvider,
                                getLoggerProvider));
        // Dispatchers come from an inline provider used only here. The whole bag is passed as
        // well, alongside the logger.
        this.provideLoadBanksSbpRepository$diProvider =
                DoubleCheck.provider(
                        new CartRepositoryModule_ProvideLoadBanksSbpRepository$diFactory(
                                cartRepositoryModule,
                                getLoggerProvider,
                                new GetDispatchersProvider(cartDependencies),
                                cartDependenciesProvider));
    }


    /**
     * Each getter returns its cached factory. The first call builds it through the module, and
     * later calls return that same object.
     */
    @Override
    public final CartFinishComponent.Factory getCartFinishComponentFactory() {
        return providesSubComponentFactoryProvider.get();
    }

    @Override
    public final CheckoutComponent.Factory getCheckoutComponentFactory() {
        return providesSubComponentFactoryProvider2.get();
    }

    @Override
    public final DeliveryIntervalComponent.Factory getDeliveryIntervalFactory() {
        return providesSubComponentFactoryProvider3.get();
    }

    @Override
    public final EditAddressCheckoutComponent.Factory getEditAddressCheckoutComponentFactory() {
        return providesSubComponentFactoryProvider4.get();
    }

    @Override
    public final WebPaymentComponent.Factory getWebPaymentComponentFactory() {
        return providesSubComponentFactoryProvider5.get();
    }

    @Override
    public final CanNotDeleteComponent.Factory getCanNotDeleteComponentFactory() {
        return providesSubComponentFactoryProvider6.get();
    }

    @Override
    public final GoodsToOrderComponent.Factory getGoodsToOrderComponentFactory() {
        return providesSubComponentFactoryProvider7.get();
    }

    @Override
    public final WantToEditOrderComponent.Factory getWantToEditOrderComponentFactory() {
        return providesSubComponentFactoryProvider8.get();
    }

    @Override
    public final CanNotChangeComponent.Factory getCanNotChangeComponentFactory() {
        return providesSubComponentFactoryProvider9.get();
    }

    @Override
    public final CanNotEditAgainComponent.Factory getCanNotEditAgainComponentFactory() {
        return providesSubComponentFactoryProvider10.get();
    }

    @Override
    public final StartCollectOrderComponent.Factory getStartCollectOrderComponentFactory() {
        return providesSubComponentFactoryProvider11.get();
    }

    /**
     * Reads provider 13; the numbering follows constructor order, not getter order.
     */
    @Override
    public final OrderGoodsComponent.Factory getOrderGoodsComponentFactory() {
        return providesSubComponentFactoryProvider13.get();
    }

    /**
     * Reads provider 12, assigned before provider 13 in the constructor.
     */
    @Override
    public final RepeatPaymentComponent.Factory getRepeatPaymentComponentFactory() {
        return providesSubComponentFactoryProvider12.get();
    }

    @Override
    public final OrderCancelComponent.Factory getOrderCancelComponentFactory() {
        return providesSubComponentFactoryProvider14.get();
    }

    @Override
    public final SbpBankSelectorComponent.Factory getSbpBankSelectorComponentFactory() {
        return providesSubComponentFactoryProvider15.get();
    }

    /**
     * Return type and method name are split over two lines, but it behaves like the other getters:
     * it reads provider 16.
     */
    @Override
    public final DeliveryPriceInfoBottomSheetComponent.Factory
    getDeliveryPriceInfoBottomSheetComponentFactory() {
        return providesSubComponentFactoryProvider16.get();
    }

    @Override
    public final OrderChecklistComponent.Factory getOrderChecklistComponentFactory() {
        return providesSubComponentFactoryProvider17.get();
    }

    @Override
    public final FindPickupLocationComponent.Factory getFindPickupLocationComponentFactory() {
        return providesSubComponentFactoryProvider18.get();
    }

    @Override
    public final SbpComfortComponent.Factory getSbpComfortComponentFactory() {
        return providesSubComponentFactoryProvider19.get();
    }

    @Override
    public final SbpPromoComponent.Factory getSbpPromoComponentFactory() {
        return providesSubComponentFactoryProvider20.get();
    }

    @Override
    public final YandexPayPromoComponent.Factory getYandexPayPromoComponentFactory() {
        // Last subcomponent getter; like the rest it never creates a second factory once the first
        // has been built.
        return providesSubComponentFactoryProvider21.get();
    }


    /**
     * Adapts one CartDependencies getter to the Provider interface, so the host object can be fed
     * to factories that expect providers. The nested classes that follow all share this shape and
     * differ only in which getter they call.
     */
    public static final class GetBaseCheckoutStateRepositoryProvider
            implements Provider<BaseCheckoutStateRepository> {
        public final CartDependencies cartDependencies;

        /**
         * The reference is final and set once, so this provider always reads from the same host
         * object it was created with.
         */
        public GetBaseCheckoutStateRepositoryProvider(CartDependencies cartDependencies) {
            this.cartDependencies = cartDependencies;
        }

        @Override
        public final BaseCheckoutStateRepository get() {
            // checkNotNullFromComponent returns the value unchanged when it is non-null. On null
            // it throws a NullPointerException saying a non-@Nullable component method returned
            // null, so a host that lacks this binding fails at the first get().
            return Preconditions.checkNotNullFromComponent(
                    cartDependencies.getBaseCheckoutStateRepository());
        }
    }

    /**
     * Its only consumers in this class are the payment-availability repository, the launch-bridge
     * payments repository and the date formatter.
     */
    public static final class GetContextProvider implements Provider<Context> {
        public final CartDependencies cartDependencies;

        public GetContextProvider(CartDependencies cartDependencies) {
            this.cartDependencies = cartDependencies;
        }

        @Override
        public final Context get() {
            // No caching: each get() calls getContext() on the host again and hands back exactly
            // what it returns.
            return Preconditions.checkNotNullFromComponent(cartDependencies.getContext());
        }
    }

    /**
     * Read by the payment-availability binding and the order cancel repository binding.
     */
    public static final class GetTogglesRepositoryProvider implements Provider<TogglesRepository> {
        public final CartDependencies cartDependencies;

        public GetTogglesRepositoryProvider(CartDependencies cartDependencies) {
            this.cartDependencies = cartDependencies;
        }

        @Override
        public final TogglesRepository get() {
            // A host getter that returns a new object on each call produces a new object here each
            // time too, since nothing is stored.
            return Preconditions.checkNotNullFromComponent(cartDependencies.getTogglesRepository());
        }
    }

    /**
     * Created only inline for the order cancel repository. It has no field in the outer class, so
     * the only reference to it is the one held by that factory.
     */
    public static final class GetCartNetRestInterfaceProvider
            implements Provider<CartRestNetInterface> {
        public final CartDependencies cartDependencies;

        public GetCartNetRestInterfaceProvider(CartDependencies cartDependencies) {
            this.cartDependencies = cartDependencies;
        }

        @Override
        public final CartRestNetInterface get() {
            // Null from the host surfaces here as a NullPointerException when the order cancel
            // repository is first built.
            return Preconditions.checkNotNullFromComponent(cartDependencies.getCartNetRestInterface());
        }
    }

    /**
     * One instance is shared by three bindings: the launch-bridge payments repository, the order
     * cancel repository and the bank list repository.
     */
    public static final class GetLoggerProvider implements Provider<LentaLogger> {
        public final CartDependencies cartDependencies;

        public GetLoggerProvider(CartDependencies cartDependencies) {
            this.cartDependencies = cartDependencies;
        }

        @Override
        public final LentaLogger get() {
            // Returns the host's logger on every call without wrapping it.
            return Preconditions.checkNotNullFromComponent(cartDependencies.getLogger());
        }
    }

    /**
     * Used only by the bank list repository binding. Like the REST interface provider, it is built
     * inline with no field of its own.
     */
    public static final class GetDispatchersProvider implements Provider<AppDispatchers> {
        public final CartDependencies cartDependencies;

        public GetDispatchersProvider(CartDependencies cartDependencies) {
            this.cartDependencies = cartDependencies;
        }

        @Override
        public final AppDispatchers get() {
            // A null dispatchers object from the host fails on the first get() of the bank list
            // repository.
            return Preconditions.checkNotNullFromComponent(cartDependencies.getDispatchers());
        }
    }

    /**
     * The most widely shared pass-through provider in this class: the payment-availability
     * repository, both payment repositories and the order cancel repository all receive this one
     * object.
     */
    public static final class GetBrandConfigProviderProvider implements Provider<BrandConfigProvider> {
        public final CartDependencies cartDependencies;

        public GetBrandConfigProviderProvider(CartDependencies cartDependencies) {
            this.cartDependencies = cartDependencies;
        }

        @Override
        public final BrandConfigProvider get() {
            // Each get() asks the host anew, so the brand config that consumers see is whatever
            // the host returns at the moment their binding is built.
            return Preconditions.checkNotNullFromComponent(cartDependencies.getBrandConfigProvider());
        }
    }

    /**
     * Created inline as the last input of the payments binding that takes five API-key factories;
     * no other binding receives it.
     */
    public static final class GetNetClientConfigProvider implements Provider<NetClientConfig> {
        public final CartDependencies cartDependencies;

        public GetNetClientConfigProvider(CartDependencies cartDependencies) {
            this.cartDependencies = cartDependencies;
        }

        @Override
        public final NetClientConfig get() {
            // A null network client config from the host fails that payments binding at the point
            // it asks for it.
            return Preconditions.checkNotNullFromComponent(cartDependencies.getNetClientConfig());
        }
    }

    /**
     * Single-use provider for the payments binding that needs the launch bridge.
     */
    public static final class GetYandexPayLaunchBridgeProvider
            implements Provider<YandexPayLaunchBridge> {
        public final CartDependencies cartDependencies;

        public GetYandexPayLaunchBridgeProvider(CartDependencies cartDependencies) {
            this.cartDependencies = cartDependencies;
        }

        @Override
        public final YandexPayLaunchBridge get() {
            // Hands the host's launch bridge through unchanged, with the same null check as the
            // other adapters.
            return Preconditions.checkNotNullFromComponent(cartDependencies.getYandexPayLaunchBridge());
        }
    }

    /**
     * Held in a public final field of the outer class. The constructor gives it the same
     * CartDependencies object used by every other adapter.
     */
    public static final class GetOrderRepeatRepositoryProvider
            implements Provider<OrderRepeatRepository> {
        public final CartDependencies cartDependencies;

        public GetOrderRepeatRepositoryProvider(CartDependencies cartDependencies) {
            this.cartDependencies = cartDependencies;
        }

        @Override
        public final OrderRepeatRepository get() {
            // Performs no work beyond the host call and the null check, so the cost of get() is
            // that of getOrderRepeatRepository().
            return Preconditions.checkNotNullFromComponent(cartDependencies.getOrderRepeatRepository());
        }
    }

    /**
     * Adapter for the alcohol schedule error repository, stored in a public final field of the
     * outer class.
     */
    public static final class GetAlcoholScheduleErrorRepositoryProvider
            implements Provider<AlcoholScheduleErrorRepository> {
        public final CartDependencies cartDependencies;

        public GetAlcoholScheduleErrorRepositoryProvider(CartDependencies cartDependencies) {
            this.cartDependencies = cartDependencies;
        }

        @Override
        public final AlcoholScheduleErrorRepository get() {
            // A missing repository on the host side throws here on the first get(), not while the
            // component is being constructed.
            return Preconditions.checkNotNullFromComponent(
                    cartDependencies.getAlcoholScheduleErrorRepository());
        }
    }

    /**
     * Adapter for the addresses service; it wraps the host's getAddressesService().
     */
    public static final class GetAddressesServiceProvider implements Provider<AddressesService> {
        public final CartDependencies cartDependencies;

        public GetAddressesServiceProvider(CartDependencies cartDependencies) {
            this.cartDependencies = cartDependencies;
        }

        @Override
        public final AddressesService get() {
            // Returns the service exactly as the host provides it, with nothing cached between
            // calls.
            return Preconditions.checkNotNullFromComponent(cartDependencies.getAddressesService());
        }
    }

    /**
     * Adapter for the cart checkout repository, kept in its own outer-class field.
     */
    public static final class GetCartCheckoutRepositoryProvider
            implements Provider<CartCheckoutRepository> {
        public final CartDependencies cartDependencies;

        public GetCartCheckoutRepositoryProvider(CartDependencies cartDependencies) {
            this.cartDependencies = cartDependencies;
        }

        @Override
        public final CartCheckoutRepository get() {
            // Null from getCartCheckoutRepository() turns into a NullPointerException at this
            // call.
            return Preconditions.checkNotNullFromComponent(cartDependencies.getCartCheckoutRepository());
        }
    }

    /**
     * Adapter for the checkout entry handoff repository, held in a public final field.
     */
    public static final class GetCheckoutEntryHandoffRepositoryProvider
            implements Provider<CheckoutEntryHandoffRepository> {
        public final CartDependencies cartDependencies;

        public GetCheckoutEntryHandoffRepositoryProvider(CartDependencies cartDependencies) {
            this.cartDependencies = cartDependencies;
        }

        @Override
        public final CheckoutEntryHandoffRepository get() {
            // The host is queried on every call, so holders of this provider always reach the
            // host's current answer.
            return Preconditions.checkNotNullFromComponent(
                    cartDependencies.getCheckoutEntryHandoffRepository());
        }
    }

    /**
     * Exposes the host's Router through the Provider interface.
     */
    public static final class GetRouterProvider implements Provider<Router> {
        public final CartDependencies cartDependencies;

        public GetRouterProvider(CartDependencies cartDependencies) {
            this.cartDependencies = cartDependencies;
        }

        @Override
        public final Router get() {
            // No router is stored here; each get() asks CartDependencies for it again.
            return Preconditions.checkNotNullFromComponent(cartDependencies.getRouter());
        }
    }

    /**
     * Adapter for the local cart repository named NoProductLocalCartRepository, kept in the outer
     * class's public field.
     */
    public static final class GetNoProductLocalCartRepositoryProvider
            implements Provider<NoProductLocalCartRepository> {
        public final CartDependencies cartDependencies;

        public GetNoProductLocalCartRepositoryProvider(CartDependencies cartDependencies) {
            this.cartDependencies = cartDependencies;
        }

        @Override
        public final NoProductLocalCartRepository get() {
            // A null repository from the host is rejected at this point with a
            // NullPointerException.
            return Preconditions.checkNotNullFromComponent(
                    cartDependencies.getNoProductLocalCartRepository());
        }
    }

    /**
     * Adapter for the apply-points data source that the host supplies.
     */
    public static final class GetApplyPointsDataSourceProvider
            implements Provider<ApplyPointsDataSource> {
        public final CartDependencies cartDependencies;

        public GetApplyPointsDataSourceProvider(CartDependencies cartDependencies) {
            this.cartDependencies = cartDependencies;
        }

        @Override
        public final ApplyPointsDataSource get() {
            // Passes the host's object through unchanged; repeated calls give the same object only
            // if the host's getter does.
            return Preconditions.checkNotNullFromComponent(cartDependencies.getApplyPointsDataSource());
        }
    }

    /**
     * Adapter for the banner repository, typed SbpBannerRepository, that the host provides.
     */
    public static final class GetSbpBannerRepositoryProvider implements Provider<SbpBannerRepository> {
        public final CartDependencies cartDependencies;

        public GetSbpBannerRepositoryProvider(CartDependencies cartDependencies) {
            this.cartDependencies = cartDependencies;
        }

        @Override
        public final SbpBannerRepository get() {
            // Construction never calls this, so a missing banner repository is noticed only when
            // something first calls get().
            return Preconditions.checkNotNullFromComponent(cartDependencies.getSbpBannerRepository());
        }
    }

    /**
     * Adapter for the user doorbell settings object supplied by the host.
     */
    public static final class GetUserDoorbellSettingsProvider
            implements Provider<UserDoorbellSettings> {
        public final CartDependencies cartDependencies;

        public GetUserDoorbellSettingsProvider(CartDependencies cartDependencies) {
            this.cartDependencies = cartDependencies;
        }

        @Override
        public final UserDoorbellSettings get() {
            // Applies the same non-null rule as every other adapter in this class.
            return Preconditions.checkNotNullFromComponent(cartDependencies.getUserDoorbellSettings());
        }
    }

    /**
     * The class name and the host getter getLeaveOrderAtDoorSettings differ from the returned type
     * UserLeaveOrderAtDoorSettings; the type parameter is what fixes the result.
     */
    public static final class GetLeaveOrderAtDoorSettingsProvider
            implements Provider<UserLeaveOrderAtDoorSettings> {
        public final CartDependencies cartDependencies;

        public GetLeaveOrderAtDoorSettingsProvider(CartDependencies cartDependencies) {
            this.cartDependencies = cartDependencies;
        }

        @Override
        public final UserLeaveOrderAtDoorSettings get() {
            // Returns the host's settings object directly after the null check.
            return Preconditions.checkNotNullFromComponent(
                    cartDependencies.getLeaveOrderAtDoorSettings());
        }
    }

    /**
     * Adapter for the cart analytics object from the host.
     */
    public static final class GetCartAnalyticsProvider implements Provider<CartAnalytics> {
        public final CartDependencies cartDependencies;

        public GetCartAnalyticsProvider(CartDependencies cartDependencies) {
            this.cartDependencies = cartDependencies;
        }

        @Override
        public final CartAnalytics get() {
            // Each get() costs one host call plus the null check; nothing is memoized.
            return Preconditions.checkNotNullFromComponent(cartDependencies.getCartAnalytics());
        }
    }

    /**
     * Adapter for the delivery interval edit repository supplied by CartDependencies.
     */
    public static final class GetDeliveryIntervalEditRepositoryProvider
            implements Provider<DeliveryIntervalEditRepository> {
        public final CartDependencies cartDependencies;

        public GetDeliveryIntervalEditRepositoryProvider(CartDependencies cartDependencies) {
            this.cartDependencies = cartDependencies;
        }

        @Override
        public final DeliveryIntervalEditRepository get() {
            // A null repository from the host fails here rather than inside a consumer.
            return Preconditions.checkNotNullFromComponent(
                    cartDependencies.getDeliveryIntervalEditRepository());
        }
    }

    /**
     * Adapter for the payment methods repository from the host.
     */
    public static final class GetPaymentMethodsRepositoryProvider
            implements Provider<PaymentMethodsRepository> {
        public final CartDependencies cartDependencies;

        public GetPaymentMethodsRepositoryProvider(CartDependencies cartDependencies) {
            this.cartDependencies = cartDependencies;
        }

        @Override
        public final PaymentMethodsRepository get() {
            // Returns exactly what getPaymentMethodsRepository() yields, as long as it is not
            // null.
            return Preconditions.checkNotNullFromComponent(cartDependencies.getPaymentMethodsRepository());
        }
    }

    /**
     * Adapter for the address edit repository typed EditAddressEditRepository.
     */
    public static final class GetEditAddressEditRepositoryProvider
            implements Provider<EditAddressEditRepository> {
        public final CartDependencies cartDependencies;

        public GetEditAddressEditRepositoryProvider(CartDependencies cartDependencies) {
            this.cartDependencies = cartDependencies;
        }

        @Override
        public final EditAddressEditRepository get() {
            // The null check runs on every call, not only the first, since no value is kept.
            return Preconditions.checkNotNullFromComponent(
                    cartDependencies.getEditAddressEditRepository());
        }
    }

    /**
     * Adapter for the add-card result data source from the host.
     */
    public static final class GetAddCardResultDataSourceProvider
            implements Provider<AddCardResultDataSource> {
        public final CartDependencies cartDependencies;

        public GetAddCardResultDataSourceProvider(CartDependencies cartDependencies) {
            this.cartDependencies = cartDependencies;
        }

        @Override
        public final AddCardResultDataSource get() {
            // Forwards the host's data source unchanged after the non-null check.
            return Preconditions.checkNotNullFromComponent(cartDependencies.getAddCardResultDataSource());
        }
    }

    /**
     * Adapter for the payment repository the host supplies, separate from the payments-module
     * bindings built in the constructor.
     */
    public static final class GetPaymentRepositoryProvider implements Provider<PaymentRepository> {
        public final CartDependencies cartDependencies;

        public GetPaymentRepositoryProvider(CartDependencies cartDependencies) {
            this.cartDependencies = cartDependencies;
        }

        @Override
        public final PaymentRepository get() {
            // Each get() returns the host's current payment repository and throws if it is null.
            return Preconditions.checkNotNullFromComponent(cartDependencies.getPaymentRepository());
        }
    }

    /**
     * Adapter for the payment method result data source exposed by CartDependencies.
     */
    public static final class GetPaymentMethodResultDataSourceProvider
            implements Provider<PaymentMethodResultDataSource> {
        public final CartDependencies cartDependencies;

        public GetPaymentMethodResultDataSourceProvider(CartDependencies cartDependencies) {
            this.cartDependencies = cartDependencies;
        }

        @Override
        public final PaymentMethodResultDataSource get() {
            // Same rule as the other adapters: a host result of null becomes a
            // NullPointerException here.
            return Preconditions.checkNotNullFromComponent(
                    cartDependencies.getPaymentMethodResultDataSource());
        }
    }

    /**
     * Adapter for the order goods screen repository supplied by the host.
     */
    public static final class GetOrderGoodsScreenRepositoryProvider
            implements Provider<OrderGoodsScreenRepository> {
        public final CartDependencies cartDependencies;

        public GetOrderGoodsScreenRepositoryProvider(CartDependencies cartDependencies) {
            this.cartDependencies = cartDependencies;
        }

        @Override
        public final OrderGoodsScreenRepository get() {
            // Nothing is cached, so every call reaches getOrderGoodsScreenRepository() again.
            return Preconditions.checkNotNullFromComponent(
                    cartDependencies.getOrderGoodsScreenRepository());
        }
    }

    /**
     * Last adapter: it wraps the host's repository for the source that navigated to the cart.
     */
    public static final class GetNavigateSourceToCartRepositoryProvider
            implements Provider<NavigateSourceToCartRepository> {
        public final CartDependencies cartDependencies;

        public GetNavigateSourceToCartRepositoryProvider(CartDependencies cartDependencies) {
            this.cartDependencies = cartDependencies;
        }

        @Override
        public final NavigateSourceToCartRepository get() {
            // Returns the host's repository after the null check, like every adapter above.
            return Preconditions.checkNotNullFromComponent(
                    cartDependencies.getNavigateSourceToCartRepository());
        }
    }

}
