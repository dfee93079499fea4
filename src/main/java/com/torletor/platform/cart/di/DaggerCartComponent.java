package com.torletor.platform.cart.di;

import com.torletor.platform.cart.android.payment.PaymentEffect;
import com.torletor.platform.cart.can.not.change.CanNotChangeViewModel;
import com.torletor.platform.cart.can.not.change.mvi.CanNotChangeInteractor;
import com.torletor.platform.cart.can.not.delete.CanNotDeleteViewModel;
import com.torletor.platform.cart.can.not.delete.mvi.CanNotDeleteInteractor;
import com.torletor.platform.cart.can.not.edit.again.CanNotEditAgainViewModel;
import com.torletor.platform.cart.can.not.edit.again.mvi.CanNotEditAgainInteractor;
import com.torletor.platform.cart.checkout.CheckoutArguments;
import com.torletor.platform.cart.checkout.CheckoutComponent;
import com.torletor.platform.cart.checkout.CheckoutViewModel;
import com.torletor.platform.cart.checkout.mapper.CheckoutErrorTextFormatter;
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect;
import com.torletor.platform.cart.checkout.mvi.CheckoutInteractor;
import com.torletor.platform.cart.checkout.mvi.middleware.CheckoutResponseToEffectAdapter;
import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalArguments;
import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalViewModel;
import com.torletor.platform.cart.deliveryinterval.mvi.DeliveryIntervalInteractor;
import com.torletor.platform.cart.deliverypriceinfo.DeliveryPriceInfoBottomSheetViewModel;
import com.torletor.platform.cart.deliverypriceinfo.mvi.DeliveryPriceInfoBottomSheetInteractor;
import com.torletor.platform.cart.di.can.not.change.CanNotChangeModule;
import com.torletor.platform.cart.di.can.not.delete.CanNotDeleteModule;
import com.torletor.platform.cart.di.can.not.edit.again.CanNotEditAgainModule;
import com.torletor.platform.cart.di.checkout.CheckoutModule;
import com.torletor.platform.cart.di.deliveryinterval.DeliveryIntervalModule;
import com.torletor.platform.cart.di.deliverypriceinfo.DeliveryPriceInfoBottomSheetModule;
import com.torletor.platform.cart.di.editaddresscheckout.EditAddressCheckoutModule;
import com.torletor.platform.cart.di.findpickuplocation.FindPickupLocationModule;
import com.torletor.platform.cart.di.finish.CartFinishModule;
import com.torletor.platform.cart.di.goods.to.order.GoodsToOrderModule;
import com.torletor.platform.cart.di.ordegoods.OrderGoodsModule;
import com.torletor.platform.cart.di.order.cancel.OrderCancelModule;
import com.torletor.platform.cart.di.orderchecklist.OrderChecklistModule;
import com.torletor.platform.cart.di.repeatpayment.RepeatPaymentModule;
import com.torletor.platform.cart.di.sbpbankselector.SbpBankSelectorModule;
import com.torletor.platform.cart.di.sbpcomfort.SbpComfortModule;
import com.torletor.platform.cart.di.sbppromo.SbpPromoModule;
import com.torletor.platform.cart.di.start.collect.order.StartCollectOrderModule;
import com.torletor.platform.cart.di.want.to.edit.order.WantToEditOrderModule;
import com.torletor.platform.cart.di.webpayment.WebPaymentModule;
import com.torletor.platform.cart.di.yandexpaypromo.YandexPayPromoModule;
import com.torletor.platform.cart.editaddresscheckout.EditAddressCheckoutViewModel;
import com.torletor.platform.cart.editaddresscheckout.mvi.EditAddressCheckoutEffect;
import com.torletor.platform.cart.editaddresscheckout.mvi.EditAddressCheckoutInteractor;
import com.torletor.platform.cart.findpickuplocation.FindPickupLocationViewModel;
import com.torletor.platform.cart.findpickuplocation.mvi.FindPickupLocationInteractor;
import com.torletor.platform.cart.finish.CartFinishViewModel;
import com.torletor.platform.cart.finish.mvi.CartFinishInteractor;
import com.torletor.platform.cart.goods.to.order.GoodsToOrderViewModel;
import com.torletor.platform.cart.goods.to.order.mvi.GoodsToOrderInteractor;
import com.torletor.platform.cart.order.cancel.OrderCancelViewModel;
import com.torletor.platform.cart.order.cancel.mvi.OrderCancelInteractor;
import com.torletor.platform.cart.orderchecklist.OrderChecklistViewModel;
import com.torletor.platform.cart.orderchecklist.mvi.OrderChecklistInteractor;
import com.torletor.platform.cart.ordergoods.OrderGoodsViewModel;
import com.torletor.platform.cart.ordergoods.mvi.OrderGoodsInteractor;
import com.torletor.platform.cart.repeatpayment.RepeatPaymentComponent;
import com.torletor.platform.cart.repeatpayment.RepeatPaymentViewModel;
import com.torletor.platform.cart.repeatpayment.mvi.RepeatPaymentInteractor;
import com.torletor.platform.cart.sbpbankselector.SbpBankSelectorComponent;
import com.torletor.platform.cart.sbpbankselector.SbpBankSelectorViewModel;
import com.torletor.platform.cart.sbpbankselector.mvi.SbpBankSelectorInteractor;
import com.torletor.platform.cart.sbpcomfort.SbpComfortViewModel;
import com.torletor.platform.cart.sbppromo.SbpPromoViewModel;
import com.torletor.platform.cart.start.collect.order.StartCollectOrderViewModel;
import com.torletor.platform.cart.start.collect.order.mvi.StartCollectOrderInteractor;
import com.torletor.platform.cart.want.to.edit.order.WantToEditOrderViewModel;
import com.torletor.platform.cart.want.to.edit.order.mvi.WantToEditOrderInteractor;
import com.torletor.platform.cart.webpayment.WebPaymentViewModel;
import com.torletor.platform.cart.webpayment.mvi.WebPaymentInteractor;
import com.torletor.platform.cart.yandexpaypromo.YandexPayPromoViewModel;
import com.torletor.platform.payments.di.PaymentsModule;

import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.flow.MutableSharedFlow;

public final class DaggerCartComponent {
  private DaggerCartComponent() {
  }

  public static CartComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements CartComponent.Factory {
    @Override
    public CartComponent create(
        CartDependencies dependencies,
        RepeatPaymentModule repeatPaymentModule,
        DeliveryIntervalModule deliveryIntervalModule,
        OrderGoodsModule orderGoodsModule,
        EditAddressCheckoutModule editAddressCheckoutModule,
        WebPaymentModule webPaymentModule,
        CanNotDeleteModule canNotDeleteModule,
        CartFinishModule cartFinishModule,
        CheckoutModule checkoutModule,
        CanNotChangeModule canNotChangeModule,
        GoodsToOrderModule goodsToOrderModule,
        WantToEditOrderModule wantToEditOrderModule,
        CanNotEditAgainModule canNotEditAgainModule,
        StartCollectOrderModule startCollectOrderModule,
        OrderCancelModule orderCancelModule,
        PaymentsModule paymentsModule,
        SbpBankSelectorModule sbpBankSelectorModule,
        DeliveryPriceInfoBottomSheetModule deliveryPriceInfoBottomSheetVM,
        OrderChecklistModule orderChecklistModule,
        FindPickupLocationModule findPickupLocationModule,
        SbpComfortModule sbpComfortModule,
        SbpPromoModule sbpPromoModule,
        YandexPayPromoModule yandexPayPromoModule) {
      Preconditions.checkNotNull(dependencies);
      Preconditions.checkNotNull(repeatPaymentModule);
      Preconditions.checkNotNull(deliveryIntervalModule);
      Preconditions.checkNotNull(orderGoodsModule);
      Preconditions.checkNotNull(editAddressCheckoutModule);
      Preconditions.checkNotNull(webPaymentModule);
      Preconditions.checkNotNull(canNotDeleteModule);
      Preconditions.checkNotNull(cartFinishModule);
      Preconditions.checkNotNull(checkoutModule);
      Preconditions.checkNotNull(canNotChangeModule);
      Preconditions.checkNotNull(goodsToOrderModule);
      Preconditions.checkNotNull(wantToEditOrderModule);
      Preconditions.checkNotNull(canNotEditAgainModule);
      Preconditions.checkNotNull(startCollectOrderModule);
      Preconditions.checkNotNull(orderCancelModule);
      Preconditions.checkNotNull(paymentsModule);
      Preconditions.checkNotNull(sbpBankSelectorModule);
      Preconditions.checkNotNull(deliveryPriceInfoBottomSheetVM);
      Preconditions.checkNotNull(orderChecklistModule);
      Preconditions.checkNotNull(findPickupLocationModule);
      Preconditions.checkNotNull(sbpComfortModule);
      Preconditions.checkNotNull(sbpPromoModule);
      Preconditions.checkNotNull(yandexPayPromoModule);
      return new DaggerCartComponent$CartComponentImpl(
          cartFinishModule,
          checkoutModule,
          null,
          repeatPaymentModule,
          deliveryIntervalModule,
          orderGoodsModule,
          editAddressCheckoutModule,
          webPaymentModule,
          canNotDeleteModule,
          canNotChangeModule,
          goodsToOrderModule,
          wantToEditOrderModule,
          canNotEditAgainModule,
          startCollectOrderModule,
          orderCancelModule,
          paymentsModule,
          sbpBankSelectorModule,
          deliveryPriceInfoBottomSheetVM,
          orderChecklistModule,
          findPickupLocationModule,
          sbpComfortModule,
          sbpPromoModule,
          yandexPayPromoModule,
          dependencies);
    }
  }

  /**
   * A plain holder whose fields stay null until the factory's create fills them in.
   */
  public static final class CanNotChangeSubComponentImpl {
    public Provider<CanNotChangeInteractor> providesInteractorProvider;

    public Provider<CanNotChangeViewModel> providesViewModelProvider;

    public InstanceFactory argumentsProvider;
  }

  /**
   * Both fields remain null until the factory's create assigns them.
   */
  public static final class CanNotDeleteSubComponentImpl {
    public Provider<CanNotDeleteInteractor> providesInteractorProvider;

    public Provider<CanNotDeleteViewModel> providesViewModelProvider;
  }

  /**
   * Filled in by the factory's create; both fields are null before that call.
   */
  public static final class CanNotEditAgainSubComponentImpl {
    public Provider<CanNotEditAgainInteractor> providesInteractorProvider;

    public Provider<CanNotEditAgainViewModel> providesViewModelProvider;
  }

  /**
   * Fields stay null until the factory's create assigns them.
   */
  public static final class CartFinishSubComponentImpl {
      public Provider<CartFinishInteractor> providesInteractorProvider;

      public Provider<CartFinishViewModel> provideViewModelProvider;
  }

  /**
   * All fields are null until create assigns them. Except argumentsProvider, each is memoized, so
   * get() returns one instance for the life of this object.
   */
  public static final class CheckoutSubComponentImpl implements CheckoutComponent {
      public InstanceFactory<CheckoutArguments> argumentsProvider;

      public Provider<CheckoutResponseToEffectAdapter> provideCheckoutEffectAdapterProvider;

      public Provider<CheckoutErrorTextFormatter> provideCheckoutErrorTextFormatterProvider;

      public Provider<MutableSharedFlow<CheckoutEffect.SideEffect>> providesSideEffectFlowProvider;

      public Provider<CheckoutInteractor> providesInteractorProvider;

      public Provider<CheckoutViewModel> providesViewModelProvider;

      @Override
      public CheckoutViewModel getViewModel() {
          return providesViewModelProvider.get();
      }
  }

  /**
   * Interactor and view model providers are memoized, so one instance of each lives as long as this
   * object.
   */
  public static final class DeliveryIntervalSubComponentImpl {
      public InstanceFactory<DeliveryIntervalArguments> argumentsProvider;

      public Provider<DeliveryIntervalInteractor> providesInteractorProvider;

      public Provider<DeliveryIntervalViewModel> providesViewModelProvider;
  }

  /**
   * Holds one memoized interactor and view model per create call. Unlike the other holders, it keeps
   * no arguments provider.
   */
  public static final class DeliveryPriceInfoBottomSheetSubComponentImpl {
      public Provider<DeliveryPriceInfoBottomSheetInteractor> providesInteractorProvider;

      public Provider<DeliveryPriceInfoBottomSheetViewModel> providesViewModelProvider;
  }

  /**
   * Holds the providers of one subcomponent. The factory fills these fields right after
   * construction, so they stay null until create returns.
   */
  public static final class EditAddressCheckoutSubComponentImpl {
    public InstanceFactory argumentsProvider;

    public Provider<EditAddressCheckoutInteractor> providesInteractorProvider;

    public Provider<MutableSharedFlow<EditAddressCheckoutEffect.Checkout.SideEffect>> providesSideEffectFlowProvider;

    public Provider<EditAddressCheckoutViewModel> providesViewModelProvider;
  }

  /**
   * Providers for one subcomponent, null until the factory's create has assigned them.
   */
  public static final class FindPickupLocationSubComponentImpl {
    public Provider<FindPickupLocationInteractor> providesInteractorProvider;

    public Provider<FindPickupLocationViewModel> providesViewModelProvider;
  }

  /**
   * Providers for one subcomponent, assigned by the factory after construction.
   */
  public static final class GoodsToOrderSubComponentImpl {
    public Provider<GoodsToOrderInteractor> providesInteractorProvider;

    public Provider<GoodsToOrderViewModel> providesViewModelProvider;
  }

  /**
   * Providers for one subcomponent. argumentsProvider holds the instance passed to create.
   */
  public static final class OrderCancelSubComponentImpl {
    public InstanceFactory argumentsProvider;

    public Provider<OrderCancelInteractor> providesInteractorProvider;

    public Provider<OrderCancelViewModel> providesViewModelProvider;
  }

  /**
   * Providers for one subcomponent, null until create has assigned them.
   */
  public static final class OrderChecklistSubComponentImpl {
    public Provider<OrderChecklistInteractor> providesInteractorProvider;

    public Provider<OrderChecklistViewModel> providesViewModelProvider;
  }

  /**
   * Providers for one subcomponent, set by the factory after construction.
   */
  public static final class OrderGoodsSubComponentImpl {
    public Provider<OrderGoodsInteractor> providesInteractorProvider;

    public Provider<OrderGoodsViewModel> providesViewModelProvider;
  }

  /**
   * Holder filled by the repeat-payment factory. Its fields stay null until create() assigns them.
   */
  public static final class RepeatPaymentSubComponentImpl implements RepeatPaymentComponent {
      /**
       * Raw-typed; it always yields the arguments passed to create().
       */
      public InstanceFactory argumentsProvider;

      public Provider<RepeatPaymentInteractor> providesInteractorProvider;

      public Provider<MutableSharedFlow<PaymentEffect.SideEffect>> providesSideEffectFlowProvider;

      public Provider<RepeatPaymentViewModel> providesViewModelProvider;

      @Override
      public RepeatPaymentViewModel getViewModel() {
          return providesViewModelProvider.get();
      }
  }

  /**
   * Filled by its factory. Both providers are memoized per subcomponent instance.
   */
  public static final class SbpBankSelectorSubComponentImpl implements SbpBankSelectorComponent {
      public Provider<SbpBankSelectorInteractor> providesInteractorProvider;

      public Provider<SbpBankSelectorViewModel> providesViewModelProvider;
  }

  /**
   * Null until its factory's create() assigns the single provider.
   */
  public static final class SbpComfortSubComponentImpl {
      public Provider<SbpComfortViewModel> providesViewModelProvider;
  }

  /**
   * Null until its factory's create() assigns the view model provider.
   */
  public static final class SbpPromoSubComponentImpl {
      public Provider<SbpPromoViewModel> providesViewModelProvider;
  }

  /**
   * Filled by its factory. The view model provider depends on the interactor provider stored
   * alongside it.
   */
  public static final class StartCollectOrderSubComponentImpl {
      public Provider<StartCollectOrderInteractor> providesInteractorProvider;

      public Provider<StartCollectOrderViewModel> providesViewModelProvider;
  }

  /**
   * Filled by its factory. Both providers are memoized, one instance each per subcomponent.
   */
  public static final class WantToEditOrderSubComponentImpl {
      public Provider<WantToEditOrderInteractor> providesInteractorProvider;

      public Provider<WantToEditOrderViewModel> providesViewModelProvider;
  }

  /**
   * Holder filled by its factory. argumentsProvider is raw-typed and always returns the arguments
   * given to create().
   */
  public static final class WebPaymentSubComponentImpl {
      public InstanceFactory argumentsProvider;

      public Provider<WebPaymentInteractor> providesInteractorProvider;

      public Provider<WebPaymentViewModel> providesViewModelProvider;
  }

  /**
   * The factory fills this provider before returning the instance.
   */
  public static final class YandexPayPromoSubComponentImpl {
    public Provider<YandexPayPromoViewModel> providesViewModelProvider;
  }
}
