/*
 * Declares the navigation operations that cart screens call without knowing how screens are
 * hosted. Most methods take an already built fragment and move to it. A few take only data (an
 * auth source, goods with a product page source, catalog arguments, an addresses source), so the
 * implementation builds that destination itself. The rest return to earlier screens, close dialogs
 * or show and hide the tab bar.
 */
package com.torletor.platform.cart.api

import androidx.fragment.app.Fragment
import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.cart.CartCommand
import com.torletor.platform.cart.can.not.change.CanNotChangeFragment
import com.torletor.platform.cart.can.not.delete.CanNotDeleteFragment
import com.torletor.platform.cart.can.not.delete.CanNotDeleteSourceArguments
import com.torletor.platform.cart.can.not.edit.again.CanNotEditAgainFragment
import com.torletor.platform.cart.checkout.CheckoutFragment
import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalFragment
import com.torletor.platform.cart.deliverypriceinfo.DeliveryPriceInfoBottomSheetFragment
import com.torletor.platform.cart.editaddresscheckout.EditAddressCheckoutFragment
import com.torletor.platform.cart.findpickuplocation.FindPickupLocationFragment
import com.torletor.platform.cart.finish.CartFinishFragment
import com.torletor.platform.cart.goods.to.order.GoodsToOrderFragment
import com.torletor.platform.cart.order.cancel.OrderCancelFragment
import com.torletor.platform.cart.orderchecklist.OrderChecklistFragment
import com.torletor.platform.cart.ordergoods.OrderGoodsFragment
import com.torletor.platform.cart.repeatpayment.RepeatPaymentFragment
import com.torletor.platform.cart.sbpbankselector.SbpBankSelectorFragment
import com.torletor.platform.cart.sbpcomfort.SbpComfortFragment
import com.torletor.platform.cart.sbppromo.SbpPromoFragment
import com.torletor.platform.cart.want.to.edit.order.WantToEditOrderFragment
import com.torletor.platform.cart.webpayment.WebPaymentFragment
import com.torletor.platform.cart.yandexpaypromo.YandexPayPromoFragment
import com.torletor.platform.goods.analytics.ProductPageSource
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.hde.hde.android.HdeFragment
import com.torletor.platform.receivemethod.myadresses.MyAddressesShownSource
import sbp.payments.sdk.presentation.BankListFragment

interface CartAndroidNavigation {
    fun navigateToWebPayment(fragment: WebPaymentFragment)
    fun navigateToYandexPayPromo(fragment: YandexPayPromoFragment)
    fun navigateToSbpPromo(fragment: SbpPromoFragment)
    fun navigateToOrderGoods(fragment: OrderGoodsFragment)
    fun navigateToOrderCancel(fragment: OrderCancelFragment)
    fun navigateToRepeatPayment(fragment: RepeatPaymentFragment)
    fun navigateToOrderChecklist(fragment: OrderChecklistFragment)
    fun navigateToGoodsToOrder(fragment: GoodsToOrderFragment)
    fun navigateToCanNotEditAgain(fragment: CanNotEditAgainFragment)
    fun navigateToWantToEditOrder(fragment: WantToEditOrderFragment)
    fun navigateToCheckout(fragment: CheckoutFragment)
    /**
     * This is the only forward move that lets the caller choose whether to animate and whether to
     * clear the back stack.
     */
    fun navigateToCartFinish(fragment: CartFinishFragment, withAnimation: Boolean, clearBackStack: Boolean)
    fun navigateToFindPickupLocation(fragment: FindPickupLocationFragment)
    fun navigateToEditAddressCheckout(fragment: EditAddressCheckoutFragment)
    fun navigateToSupport(fragment: HdeFragment)
    /**
     * Both order-details methods take a plain Fragment, not a specific screen type. The
     * CartCommand says which order to open, either directly or by key.
     */
    fun navigateToOrderDetails(fragment: Fragment, command: CartCommand.OpenOrderDetails)
    fun navigateToOrderDetailsByKey(fragment: Fragment, command: CartCommand.OpenOrderDetailsByKey)
    fun navigateToAuth(source: EnterPhoneSource)
    fun navigateToGoodsDetails(goods: Goods, source: ProductPageSource)
    fun navigateToSbpFragment(fragment: SbpBankSelectorFragment)
    /**
     * Takes the SBP SDK's BankListFragment plus a bankName string. It is the only forward method
     * that needs a string besides the destination.
     */
    fun navigateToSbpForm(fragment: BankListFragment, bankName: String)
    fun navigateToSbpComfort(fragment: SbpComfortFragment)
    /**
     * These three return to fixed destinations. backTo does the same for any screen named by its
     * tag string, and back steps only one level.
     */
    fun backToCheckout()
    fun backToRepeatPayment()
    fun backToCartFinish()
    fun backTo(screenTag: String)
    fun back()
    fun exit()
    fun closeDialog()
    fun showTabBar()
    fun hideTabBar()
    /**
     * Takes arguments from the can-not-delete package instead of a fragment.
     */
    fun navigateToCatalog(arguments: CanNotDeleteSourceArguments)
    fun showCanNotDeleteGoods(fragment: CanNotDeleteFragment)
    fun showCanNotChange(fragment: CanNotChangeFragment)
    fun navigateToDeliveryInterval(fragment: DeliveryIntervalFragment)
    fun replaceTopWithCheckout(fragment: CheckoutFragment)
    fun navigateToMyAddresses(source: MyAddressesShownSource)
    /**
     * showDialog is typed only for DeliveryPriceInfoBottomSheetFragment, so any other dialog needs
     * its own method.
     */
    fun showDialog(fragment: DeliveryPriceInfoBottomSheetFragment)
}
