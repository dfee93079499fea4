/*
 * Routes cart screens in two ways: fragment instances are pushed, shown as dialogs or popped
 * through the Navigator under string tags, while screens owned by other features are opened by
 * sending command objects to a Router. The tags double as keys for later backTo and dismissDialog
 * calls, so a push and its matching return must use the same literal, for example
 * "CheckoutFragment" in navigateToCheckout, replaceTopWithCheckout and backToCheckout.
 * navigateToMyAddresses first reads the current delivery type inside a coroutine on the injected
 * scope, so its navigation happens after the call has returned.
 */
package ru.talrolor.ui.cart.integration

import androidx.fragment.app.Fragment
import com.torletor.platform.auth.AuthCommand
import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.cart.CartCommand
import com.torletor.platform.cart.api.CartAndroidNavigation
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
import com.torletor.platform.catalog.CatalogNavigationCommand
import com.torletor.platform.catalog.analytics.additional.CatalogSource
import com.torletor.platform.goods.GoodsDetailsArguments
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.analytics.ProductPageSource
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.hde.hde.android.HdeFragment
import com.torletor.platform.navigation.Router
import com.torletor.platform.receivemethod.ReceiveMethodCommand
import com.torletor.platform.receivemethod.myadresses.MyAddressesPreselectedTab
import com.torletor.platform.receivemethod.myadresses.MyAddressesShownSource
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.services.api.addresses.currentDeliveryType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.talrolor.navigation.Navigator
import ru.talrolor.navigation.core.state.PushMode
import ru.talrolor.navigation.core.state.TabId
import sbp.payments.sdk.presentation.BankListFragment

/**
 * routerProvider is invoked on each Router-based navigation instead of being captured once, so
 * every call uses whatever Router the provider returns at that moment.
 */
internal class CartAndroidNavigationImpl(
    private val navigator: Navigator,
    private val routerProvider: () -> Router,
    private val scope: CoroutineScope,
    private val addressesService: AddressesService,
) : CartAndroidNavigation {

    /**
     * Leaving the cart does not pop the stack; it reselects the current tab through the Navigator.
     */
    override fun exit() {
        navigator.reselectCurrentTab()
    }

    override fun back() {
        navigator.back()
    }

    override fun backTo(tag: String) {
        navigator.backTo(tag)
    }

    /**
     * Every order-details push uses TAG_ORDER_DETAILS, which is what lets
     * navigateToOrderDetailsByKey find an existing entry.
     */
    override fun navigateToOrderDetails(fragment: Fragment, details: CartCommand.OpenOrderDetails) {
        navigator.navigateTo(fragment, TAG_ORDER_DETAILS)
    }

    override fun navigateToOrderDetailsByKey(
        fragment: Fragment,
        command: CartCommand.OpenOrderDetailsByKey,
    ) {
        // When an order-details entry is already in the stack, the navigator returns to it instead
        // of pushing again, so the passed fragment is not used in that branch.
        if (navigator.hasFragmentWithKey(TAG_ORDER_DETAILS)) {
            navigator.backTo(TAG_ORDER_DETAILS)
        } else {
            navigator.navigateTo(fragment, TAG_ORDER_DETAILS)
        }
    }

    override fun navigateToDeliveryInterval(fragment: DeliveryIntervalFragment) {
        // PushMode.ADD is passed here, as for the order checklist, goods-to-order and want-to-edit
        // screens; the other pushes use the Navigator's default mode.
        navigator.navigateToFullScreen(
            fragment = fragment,
            tag = "DeliveryIntervalFragment",
            pushMode = PushMode.ADD,
        )
    }

    override fun navigateToAuth(source: EnterPhoneSource) {
        routerProvider()
            .navigate(AuthCommand.OpenEnterPhone(source))
    }

    override fun navigateToRepeatPayment(fragment: RepeatPaymentFragment) {
        navigator.navigateToFullScreen(fragment, "RepeatPaymentFragment")
    }

    override fun navigateToMyAddresses(source: MyAddressesShownSource) {
        scope.launch {
            // Pickup and shop delivery types both open the PICKUP tab; any other type opens
            // DELIVERY.
            val preselectedTab = when (addressesService.currentDeliveryType().isPickupOrShop) {
                true -> MyAddressesPreselectedTab.PICKUP
                false -> MyAddressesPreselectedTab.DELIVERY
            }
            // Only the CART source gets a back key, the tag navigateToCartFinish pushes, so My
            // Addresses can return to the finish screen; every other source passes null. For
            // example, source CART with a pickup type sends PICKUP and "CartFinishFragment".
            val fragmentTag = when (source) {
                MyAddressesShownSource.CART -> TAG_CART_FINISH
                else -> null
            }
            routerProvider().navigate(
                ReceiveMethodCommand.OpenMyAddresses(
                    source = source,
                    backNavigationScreenKey = fragmentTag,
                    preselectedTab = preselectedTab,
                ),
            )
        }
    }

    override fun backToCartFinish() {
        // The literal must stay equal to TAG_CART_FINISH and to the tag used in
        // navigateToCartFinish.
        navigator.backTo("CartFinishFragment")
    }

    override fun navigateToFindPickupLocation(fragment: FindPickupLocationFragment) {
        navigator.navigateToFullScreen(fragment, "FindPickupLocationFragment")
    }

    override fun navigateToOrderCancel(fragment: OrderCancelFragment) {
        navigator.navigateToFullScreen(fragment, "OrderCancelFragment")
    }

    override fun showDialog(fragment: DeliveryPriceInfoBottomSheetFragment) {
        // replaceCurrent = true asks the Navigator to replace a dialog already shown; the same
        // true is passed positionally for the can-not-delete and can-not-change dialogs.
        navigator.showDialog(
            fragment = fragment,
            tag = "DeliveryPriceInfoBottomSheetFragment",
            replaceCurrent = true,
        )
    }

    override fun closeDialog() {
        // Dismisses by tag, so it targets the delivery price dialog opened by showDialog and not
        // the can-not-delete or can-not-change dialogs.
        navigator.dismissDialog(tag = "DeliveryPriceInfoBottomSheetFragment")
    }

    override fun navigateToCartFinish(fragment: CartFinishFragment, clearBackStack: Boolean, rootFragment: Boolean) {
        // The CART tab stack is cleared before the finish screen is placed as tab root, so the
        // clear acts on the stack as it stood before this screen; the tab bar is shown afterwards.
        if (clearBackStack) {
            navigator.clearTabBackStack(TabId.CART)
        }
        navigator.navigateToTabRoot(TabId.CART, fragment, "CartFinishFragment", rootFragment)
        navigator.showTabBar()
    }

    override fun navigateToEditAddressCheckout(fragment: EditAddressCheckoutFragment) {
        navigator.navigateToFullScreen(fragment, "EditAddressCheckoutFragment")
    }

    override fun navigateToSupport(fragment: HdeFragment) {
        navigator.navigateToFullScreen(fragment, "HdeFragment")
    }

    override fun backToCheckout() {
        navigator.backTo("CheckoutFragment")
    }

    override fun navigateToCheckout(fragment: CheckoutFragment) {
        navigator.navigateToFullScreen(fragment, "CheckoutFragment")
    }

    override fun replaceTopWithCheckout(fragment: CheckoutFragment) {
        // Swaps the top entry for checkout instead of stacking it, under the same tag
        // backToCheckout looks for.
        navigator.replaceTop(fragment, "CheckoutFragment")
    }

    override fun navigateToGoodsDetails(goods: Goods, source: ProductPageSource) {
        // The product page is opened without a list position and with no previously loaded local
        // goods.
        routerProvider().navigate(
            GoodsNavigationCommand.OpenGoodsDetails(
                GoodsDetailsArguments.create(
                    goods = goods,
                    productPageSource = source,
                    sourcePosition = null,
                    allPreviousLocalGoods = emptyMap(),
                ),
            ),
        )
    }

    override fun navigateToCatalog(arguments: CanNotDeleteSourceArguments) {
        // Only LAST_ITEM maps to the last-item popup source; every other argument is reported as a
        // CART source.
        val source = when (arguments) {
            CanNotDeleteSourceArguments.LAST_ITEM -> CatalogSource.POPUP_DELETE_LAST_ITEM
            else -> CatalogSource.CART
        }

        routerProvider()
            .navigate(CatalogNavigationCommand.OpenGoodsCategories(source = source))
    }

    override fun navigateToYandexPayPromo(fragment: YandexPayPromoFragment) {
        navigator.navigateToFullScreen(fragment, "YandexPayPromoFragment")
    }

    override fun navigateToOrderChecklist(fragment: OrderChecklistFragment) {
        navigator.navigateToFullScreen(
            fragment = fragment,
            tag = "OrderChecklistFragment",
            pushMode = PushMode.ADD,
        )
    }

    override fun navigateToGoodsToOrder(fragment: GoodsToOrderFragment) {
        navigator.navigateTo(
            fragment = fragment,
            tag = "GoodsToOrderFragment",
            pushMode = PushMode.ADD,
        )
    }

    override fun navigateToWantToEditOrder(fragment: WantToEditOrderFragment) {
        navigator.navigateTo(
            fragment = fragment,
            tag = "WantToEditOrderFragment",
            pushMode = PushMode.ADD,
        )
    }

    override fun navigateToSbpForm(fragment: BankListFragment, tag: String) {
        // The SBP bank list is the only push here whose tag comes from the caller.
        navigator.navigateTo(fragment, tag)
    }

    override fun navigateToSbpFragment(fragment: SbpBankSelectorFragment) {
        navigator.navigateTo(fragment, "SbpBankSelectorFragment")
    }

    override fun navigateToSbpPromo(fragment: SbpPromoFragment) {
        navigator.navigateToFullScreen(fragment, "SbpPromoFragment")
    }

    override fun navigateToSbpComfort(fragment: SbpComfortFragment) {
        navigator.navigateToFullScreen(fragment, "SbpComfortFragment")
    }

    override fun navigateToOrderGoods(fragment: OrderGoodsFragment) {
        navigator.navigateToFullScreen(fragment, "OrderGoodsFragment")
    }

    override fun navigateToWebPayment(fragment: WebPaymentFragment) {
        navigator.navigateToFullScreen(fragment, "WebPaymentFragment")
    }

    override fun navigateToCanNotEditAgain(fragment: CanNotEditAgainFragment) {
        navigator.navigateTo(fragment, "CanNotEditAgainFragment")
    }

    override fun backToRepeatPayment() {
        // Pops back to the entry pushed by navigateToRepeatPayment under the same tag.
        navigator.backTo("RepeatPaymentFragment")
    }

    override fun hideTabBar() {
        navigator.hideTabBar()
    }

    override fun showTabBar() {
        navigator.showTabBar()
    }

    override fun showCanNotDeleteGoods(fragment: CanNotDeleteFragment) {
        navigator.showDialog(fragment, "CanNotDeleteFragment", true)
    }

    override fun showCanNotChange(fragment: CanNotChangeFragment) {
        navigator.showDialog(fragment, "CanNotChangeFragment", true)
    }

    /**
     * TAG_CART_FINISH repeats the "CartFinishFragment" literal used in navigateToCartFinish and
     * backToCartFinish; changing one without the others would make the My Addresses back key no
     * longer match.
     */
    private companion object {
        const val TAG_ORDER_DETAILS = "OrderDetails"
        const val TAG_CART_FINISH = "CartFinishFragment"
    }
}
