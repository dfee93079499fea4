/*
 * Declares the Dagger component for the cart feature. The generated DaggerCartComponent draws
 * external objects from CartDependencies, builds the rest from the 22 listed modules, and exposes
 * the result as CartApi. It can only be built through its factory, which CartContainer calls with
 * fresh instances of every module. Adding a module means listing it in @Component. If it must be
 * passed in, it also needs a matching factory parameter and an argument in CartContainer.
 */
package com.torletor.platform.cart.di

import com.torletor.platform.cart.CartApi
import com.torletor.platform.cart.di.can.not.change.CanNotChangeModule
import com.torletor.platform.cart.di.can.not.delete.CanNotDeleteModule
import com.torletor.platform.cart.di.can.not.edit.again.CanNotEditAgainModule
import com.torletor.platform.cart.di.checkout.CheckoutModule
import com.torletor.platform.cart.di.deliveryinterval.DeliveryIntervalModule
import com.torletor.platform.cart.di.deliverypriceinfo.DeliveryPriceInfoBottomSheetModule
import com.torletor.platform.cart.di.editaddresscheckout.EditAddressCheckoutModule
import com.torletor.platform.cart.di.findpickuplocation.FindPickupLocationModule
import com.torletor.platform.cart.di.finish.CartFinishModule
import com.torletor.platform.cart.di.goods.to.order.GoodsToOrderModule
import com.torletor.platform.cart.di.ordegoods.OrderGoodsModule
import com.torletor.platform.cart.di.order.cancel.OrderCancelModule
import com.torletor.platform.cart.di.orderchecklist.OrderChecklistModule
import com.torletor.platform.cart.di.repeatpayment.RepeatPaymentModule
import com.torletor.platform.cart.di.sbpbankselector.SbpBankSelectorModule
import com.torletor.platform.cart.di.sbpcomfort.SbpComfortModule
import com.torletor.platform.cart.di.sbppromo.SbpPromoModule
import com.torletor.platform.cart.di.start.collect.order.StartCollectOrderModule
import com.torletor.platform.cart.di.want.to.edit.order.WantToEditOrderModule
import com.torletor.platform.cart.di.webpayment.WebPaymentModule
import com.torletor.platform.cart.di.yandexpaypromo.YandexPayPromoModule
import com.torletor.platform.payments.di.PaymentsModule
import dagger.Component

@Component(
    dependencies = [CartDependencies::class],
    modules = [
        RepeatPaymentModule::class,
        DeliveryIntervalModule::class,
        OrderGoodsModule::class,
        EditAddressCheckoutModule::class,
        WebPaymentModule::class,
        CanNotDeleteModule::class,
        CartFinishModule::class,
        CheckoutModule::class,
        CanNotChangeModule::class,
        GoodsToOrderModule::class,
        WantToEditOrderModule::class,
        CanNotEditAgainModule::class,
        StartCollectOrderModule::class,
        OrderCancelModule::class,
        PaymentsModule::class,
        SbpBankSelectorModule::class,
        DeliveryPriceInfoBottomSheetModule::class,
        OrderChecklistModule::class,
        FindPickupLocationModule::class,
        SbpComfortModule::class,
        SbpPromoModule::class,
        YandexPayPromoModule::class,
    ]
)
/**
 * Dagger's generated subclass implements every abstract member inherited from CartApi using the
 * bindings above. Any type CartApi returns must therefore be reachable from these modules or from
 * CartDependencies.
 */
abstract class CartComponent : CartApi {

    @Component.Factory
    internal interface Factory {
        /**
         * The dependencies argument is required because CartDependencies is a component
         * dependency. The module arguments make the caller supply the instances used instead of
         * Dagger creating them. CartContainer passes these parameters as named arguments, so
         * renaming one, such as deliveryPriceInfoBottomSheetVM, breaks that call.
         */
        fun create(
            dependencies: CartDependencies,
            repeatPaymentModule: RepeatPaymentModule,
            deliveryIntervalModule: DeliveryIntervalModule,
            orderGoodsModule: OrderGoodsModule,
            editAddressCheckoutModule: EditAddressCheckoutModule,
            webPaymentModule: WebPaymentModule,
            canNotDeleteModule: CanNotDeleteModule,
            cartFinishModule: CartFinishModule,
            checkoutModule: CheckoutModule,
            canNotChangeModule: CanNotChangeModule,
            goodsToOrderModule: GoodsToOrderModule,
            wantToEditOrderModule: WantToEditOrderModule,
            canNotEditAgainModule: CanNotEditAgainModule,
            startCollectOrderModule: StartCollectOrderModule,
            orderCancelModule: OrderCancelModule,
            paymentsModule: PaymentsModule,
            sbpBankSelectorModule: SbpBankSelectorModule,
            deliveryPriceInfoBottomSheetVM: DeliveryPriceInfoBottomSheetModule,
            orderChecklistModule: OrderChecklistModule,
            findPickupLocationModule: FindPickupLocationModule,
            sbpComfortModule: SbpComfortModule,
            sbpPromoModule: SbpPromoModule,
            yandexPayPromoModule: YandexPayPromoModule,
        ): CartComponent
    }
}
