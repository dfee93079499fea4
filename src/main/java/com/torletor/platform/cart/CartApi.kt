/*
 * Declares the cart feature's component contract, which exposes one Factory for each cart
 * sub-component, from checkout and delivery intervals through order-editing restrictions to
 * payment flows. Each property only returns a factory and nothing here builds a component, so
 * callers read the property they need and create the component through it. Adding a sub-component
 * means adding its import, a property here, and an implementation in every class that provides
 * CartApi.
 */
package com.torletor.platform.cart

import com.lansatec.feature.api.Component
import com.torletor.platform.cart.can.not.change.CanNotChangeComponent
import com.torletor.platform.cart.can.not.delete.CanNotDeleteComponent
import com.torletor.platform.cart.can.not.edit.again.CanNotEditAgainComponent
import com.torletor.platform.cart.checkout.CheckoutComponent
import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalComponent
import com.torletor.platform.cart.deliverypriceinfo.DeliveryPriceInfoBottomSheetComponent
import com.torletor.platform.cart.editaddresscheckout.EditAddressCheckoutComponent
import com.torletor.platform.cart.findpickuplocation.FindPickupLocationComponent
import com.torletor.platform.cart.finish.CartFinishComponent
import com.torletor.platform.cart.goods.to.order.GoodsToOrderComponent
import com.torletor.platform.cart.order.cancel.OrderCancelComponent
import com.torletor.platform.cart.orderchecklist.OrderChecklistComponent
import com.torletor.platform.cart.ordergoods.OrderGoodsComponent
import com.torletor.platform.cart.repeatpayment.RepeatPaymentComponent
import com.torletor.platform.cart.sbpbankselector.SbpBankSelectorComponent
import com.torletor.platform.cart.sbpcomfort.SbpComfortComponent
import com.torletor.platform.cart.sbppromo.SbpPromoComponent
import com.torletor.platform.cart.start.collect.order.StartCollectOrderComponent
import com.torletor.platform.cart.want.to.edit.order.WantToEditOrderComponent
import com.torletor.platform.cart.webpayment.WebPaymentComponent
import com.torletor.platform.cart.yandexpaypromo.YandexPayPromoComponent

/**
 * Extends Component, so an implementer must satisfy both contracts; every member is an abstract
 * val, which makes each factory a required property of any implementation and leaves the choice
 * between a stored, lazy or computed value to that implementation.
 */
interface CartApi : Component {

    val repeatPaymentComponentFactory: RepeatPaymentComponent.Factory

    val orderCancelComponentFactory: OrderCancelComponent.Factory

    val cartFinishComponentFactory: CartFinishComponent.Factory

    val editAddressCheckoutComponentFactory: EditAddressCheckoutComponent.Factory

    val checkoutComponentFactory: CheckoutComponent.Factory

    val deliveryPriceInfoBottomSheetComponentFactory: DeliveryPriceInfoBottomSheetComponent.Factory

    /**
     * This is the only property named without the ComponentFactory suffix that the others use, so
     * a search by that suffix will not find it.
     */
    val deliveryIntervalFactory: DeliveryIntervalComponent.Factory

    val orderGoodsComponentFactory: OrderGoodsComponent.Factory

    val goodsToOrderComponentFactory: GoodsToOrderComponent.Factory

    val orderChecklistComponentFactory: OrderChecklistComponent.Factory

    val canNotDeleteComponentFactory: CanNotDeleteComponent.Factory

    val wantToEditOrderComponentFactory: WantToEditOrderComponent.Factory

    val startCollectOrderComponentFactory: StartCollectOrderComponent.Factory

    val findPickupLocationComponentFactory: FindPickupLocationComponent.Factory

    val canNotChangeComponentFactory: CanNotChangeComponent.Factory

    val canNotEditAgainComponentFactory: CanNotEditAgainComponent.Factory

    val yandexPayPromoComponentFactory: YandexPayPromoComponent.Factory

    val sbpBankSelectorComponentFactory: SbpBankSelectorComponent.Factory

    val sbpComfortComponentFactory: SbpComfortComponent.Factory

    val sbpPromoComponentFactory: SbpPromoComponent.Factory

    val webPaymentComponentFactory: WebPaymentComponent.Factory

}
