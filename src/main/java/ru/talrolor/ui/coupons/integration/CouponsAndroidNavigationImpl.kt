/*
 * Carries out coupon-screen navigation in two ways: commands sent to a Router, and fragment
 * operations on the Navigator keyed by tag strings. The barcode method translates the coupon
 * module's argument and type classes into the card module's full-screen barcode arguments. Product
 * details go through a goods command. backToStartedScreen returns to a saved tag, or resets the
 * current tab when the key is empty.
 */
package ru.talrolor.ui.coupons.integration

import com.lansatec.cardnumberone.api.CardOneCommand
import com.lansatec.cardnumberone.api.fullscreenbarcode.FullscreenBarcodeArguments
import com.lansatec.cardnumberone.api.fullscreenbarcode.FullscreenBarcodeType
import com.lansatec.cardnumberone.api.fullscreenbarcode.CouponType as CardOneCouponType
import com.torletor.platform.coupons.allcoupons.AllCouponsFragment
import com.torletor.platform.coupons.api.CouponsAndroidNavigation
import com.torletor.platform.coupons.fullscreenbarcode.CouponBarcodeArguments
import com.torletor.platform.coupons.fullscreencoupons.FullScreenCouponsFragment
import com.torletor.platform.coupons.transfer.inputcode.InputCodeFragment
import com.torletor.platform.coupons.transfer.inputphone.InputPhoneFragment
import com.torletor.platform.entity.coupons.CouponType
import com.torletor.platform.goods.GoodsDetailsArguments
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.analytics.ProductPageSource
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.navigation.Router
import ru.talrolor.navigation.Navigator

class CouponsAndroidNavigationImpl(
    private val navigator: Navigator,
    private val routerProvider: () -> Router
) : CouponsAndroidNavigation {

    override fun openFullScreenBarcode(barcodeArguments: CouponBarcodeArguments) {
        // The router is fetched from the provider at call time, not stored, so each navigation
        // uses whatever Router the provider returns then.
        routerProvider.invoke().navigate(
            CardOneCommand.OpenFullScreenBarcode(
                FullscreenBarcodeArguments(
                    fullscreenBarcodeType = FullscreenBarcodeType.Coupons(
                        code = barcodeArguments.code,
                        codeType = barcodeArguments.codeType,
                        couponsType = when (barcodeArguments.couponType) {
                            // Both promo-code variants collapse into one card-module type and each
                            // other listed type maps one to one; any type not listed throws
                            // NoWhenBranchMatchedException.
                            CouponType.PromoCodes.PartnerPromoCodes,
                            CouponType.PromoCodes.NonPartnerPromoCodes -> CardOneCouponType.PromoCodes
                            CouponType.ReceiptCoupon.Birthday -> CardOneCouponType.ReceiptCoupon.Birthday
                            CouponType.ReceiptCoupon.Receipt -> CardOneCouponType.ReceiptCoupon.Receipt
                            CouponType.ScratchCards -> CardOneCouponType.ScratchCards
                            CouponType.LentaGameOffer -> CardOneCouponType.LentaGameOffer
                            CouponType.Subscription -> CardOneCouponType.Subscription
                            else -> throw NoWhenBranchMatchedException()
                        },
                        promoId = barcodeArguments.promoId,
                        promoTitle = barcodeArguments.promoTitle,
                        promoSubTitle = barcodeArguments.promoSubtitle
                    )
                )
            )
        )
    }

    override fun navigateToSkuDetails(goods: Goods, pageSource: ProductPageSource, parentPageId: String?) {
        // The goods screen is opened with no source position and an empty map of previous local
        // goods.
        routerProvider.invoke().navigate(
            GoodsNavigationCommand.OpenGoodsDetails(
                GoodsDetailsArguments.create(
                    goods = goods,
                    productPageSource = pageSource,
                    sourcePosition = null,
                    allPreviousLocalGoods = emptyMap()
                )
            )
        )
    }

    override fun navigateBack() = navigator.back()

    /**
     * The tag given here is a key navigator.backTo can later target; the started-screen keys saved
     * by StartedScreenTransferCouponFlowRepositoryImpl include "AllCouponsFragment", the same
     * string.
     */
    override fun openAllCouponsScreen(fragment: AllCouponsFragment) =
        navigator.navigateToFullScreen(fragment, "AllCouponsFragment")

    override fun openCouponDetails(fragment: FullScreenCouponsFragment) =
        navigator.navigateToFullScreen(fragment, "FullScreenCouponsFragment")

    /**
     * Uses replaceTop rather than navigateToFullScreen, under the same tag that openCouponDetails
     * uses.
     */
    override fun replaceCouponDetails(fragment: FullScreenCouponsFragment) =
        navigator.replaceTop(fragment, "FullScreenCouponsFragment")

    override fun openInputPhoneScreen(fragment: InputPhoneFragment) =
        navigator.navigateToFullScreen(fragment, "InputPhoneFragment")

    override fun openInputCodeScreen(fragment: InputCodeFragment) =
        navigator.navigateToFullScreen(fragment, "InputCodeFragment")

    override fun backToStartedScreen(fragmentFlowKey: String) {
        // An empty key, which StartedScreenTransferCouponFlowRepositoryImpl holds until
        // saveStartedScreen is called, falls back to resetting the current tab.
        if (fragmentFlowKey.isNotEmpty()) {
            navigator.backTo(fragmentFlowKey)
        } else {
            navigator.resetCurrentTab()
        }
    }
}
