/*
 * Hosts the full-screen coupon page as a Compose view backed by a fragment-scoped view model.
 * Arguments travel in the fragment bundle under the key "arguments" as a parcelable: newInstance
 * maps the domain arguments and the sealed coupon type into the parcelable and its enum, and the
 * lazy property below maps them back when first read. The view model is built from those arguments
 * and a factory taken from the application's CouponsApi component. Buy-with-stamps UI events are
 * forwarded to the view model's interactor as effects. Each resume sends one analytics page event
 * chosen by coupon type.
 */
package com.torletor.platform.coupons.fullscreencoupons

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.lansatec.core.feature.getComponent
import com.torletor.platform.coupons.CouponsApi
import com.torletor.platform.coupons.fullscreencoupons.effects.FullScreenCouponsEffect
import com.torletor.platform.entity.coupons.CouponType
import com.torletor.platform.listing.android.BuyWithStampsCallbacks
import com.torletor.platform.subscriptions.api.toDomain
import com.torletor.platform.subscriptions.api.toParcelable
import kotlin.LazyThreadSafetyMode
import kotlin.lazy

class FullScreenCouponsFragment : Fragment() {

    /**
     * Computed once, on first read. requireArguments fails if no bundle was set, and
     * requireNotNull fails with "Arguments must be set" if the bundle lacks the parcelable. The
     * enum-to-type when has no else branch, so a new enum constant will not compile until it is
     * mapped here. This mapping must stay the exact inverse of the one in newInstance, or a coupon
     * would reopen as a different type.
     */
    private val fullScreenCouponsArguments by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(requireArguments().getParcelable<FullScreenCouponsArgumentsParcelable>("arguments")) {
            "Arguments must be set"
        }.run {
            FullScreenCouponsArguments(
                sourceScreen = sourceScreen,
                isFromZooClub = isFromZooClub,
                couponId = couponId,
                uniqueIdentifier = uniqueIdentifier,
                couponTitle = couponTitle,
                type = when (type) {
                    CouponTypeAsArguments.SCRATCH_CARD -> CouponType.ScratchCards

                    // Both promo code kinds are subtypes of CouponType.PromoCodes, so onResume
                    // matches them together with a single is check.
                    CouponTypeAsArguments.PARTNER_PROMO_CODE -> CouponType.PromoCodes.PartnerPromoCodes
                    CouponTypeAsArguments.NON_PARTNER_PROMO_CODE -> CouponType.PromoCodes.NonPartnerPromoCodes

                    CouponTypeAsArguments.RECEIPT_COUPON -> CouponType.ReceiptCoupon.Receipt
                    CouponTypeAsArguments.BIRTHDAY_CARD -> CouponType.ReceiptCoupon.Birthday

                    CouponTypeAsArguments.SUBSCRIPTION_COUPON -> CouponType.Subscription
                    CouponTypeAsArguments.LENTA_GAME_OFFER_COUPON -> CouponType.LentaGameOffer
                },
                subscription = subscription?.toDomain(),
                contentGuid = contentGuid,
                selectionId = selectionId
            )
        }
    }

    /**
     * ViewModelProvider scopes the instance to this fragment, so the factory and its arguments are
     * used only when no view model exists yet. An existing instance is reused, for example after a
     * configuration change. The application context is cast to Application to look up the
     * CouponsApi component.
     */
    private val viewModel: FullScreenCouponsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            FullScreenCouponsViewModelFactory(
                fullScreenCouponsArguments,
                (requireContext().applicationContext as Application)
                    .getComponent(CouponsApi::class.java)
                    .fullScreenCouponsFactory
            )
        )[FullScreenCouponsViewModel::class]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            // Each callback turns a UI event into a FullScreenCouponsEffect sent to the interactor
            // rather than handling it here. onAddToCartClicked drops its second and third
            // arguments and forwards only the SKU id and the addToCart flag.
            FullScreenCouponsContent(
                model = viewModel,
                callbacks = FullScreenCouponsCallbacks(
                    buyWithStamps = BuyWithStampsCallbacks(
                        onVisibilityStateChanged = { isVisible ->
                            viewModel.interactor.effect(
                                FullScreenCouponsEffect.StampsBottomSheet.UpdateState(
                                    isShow = isVisible,
                                )
                            )
                        },
                        onTabClicked = { index ->
                            viewModel.interactor.effect(
                                FullScreenCouponsEffect.Stamps.SelectStamps(index = index)
                            )
                        },
                        onAddToCartClicked = { skuId, _, _, addToCart ->
                            viewModel.interactor.effect(
                                FullScreenCouponsEffect.StartGoodsOperation(skuId, addToCart)
                            )
                        }
                    ),
                )
            )
        }
    }

    /**
     * This runs on every resume, not only the first one. The page event is therefore sent again
     * when the user comes back to this page from another screen.
     */
    override fun onResume() {
        super.onResume()
        with(viewModel) {
            // The branch reads the view model's arguments, not this fragment's lazy copy. Null ids
            // and titles are sent as empty strings. A birthday card always sends an empty SKU,
            // while a receipt coupon sends its couponId.
            when (arguments.type) {
                CouponType.ReceiptCoupon.Birthday -> analytics.appCouponPage(
                    couponVia = arguments.sourceScreen,
                    isBirthday = true,
                    couponSku = "",
                    couponName = arguments.couponTitle.orEmpty()
                )

                CouponType.ReceiptCoupon.Receipt -> analytics.appCouponPage(
                    couponVia = arguments.sourceScreen,
                    isBirthday = false,
                    couponSku = arguments.couponId.orEmpty(),
                    couponName = arguments.couponTitle.orEmpty()
                )

                is CouponType.PromoCodes -> analytics.appPartnerDiscountsPage(
                    discountVia = arguments.sourceScreen,
                    discountId = arguments.couponId.orEmpty(),
                    discountName = arguments.couponTitle.orEmpty()
                )

                CouponType.ScratchCards -> analytics.appScratchCardsPage(
                    scratchcardVia = arguments.sourceScreen,
                    scratchcardId = arguments.couponId.orEmpty(),
                    scratchcardName = arguments.couponTitle.orEmpty()
                )

                CouponType.LentaGameOffer -> analytics.appLentaGameOffersPage(
                    gameOfferVia = arguments.sourceScreen,
                    gameOfferId = arguments.couponId.orEmpty(),
                    gameOfferName = arguments.couponTitle.orEmpty()
                )

                // Each subscription field is reached by a null-safe chain. If the subscription or
                // its data is missing, all three values are passed as null, while the id and title
                // still fall back to empty strings.
                CouponType.Subscription -> {
                    analytics.appSubscriptionsPage(
                        arguments.subscription
                            ?.data
                            ?.subscription
                            ?.status,
                        arguments.subscription
                            ?.data
                            ?.subscription
                            ?.isAvailableForOnlinePurchase,
                        arguments.subscription
                            ?.data
                            ?.subscription
                            ?.isAutoProlongationEnabled,
                        arguments.couponId.orEmpty(),
                        arguments.couponTitle.orEmpty()
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Builds the bundle read by the lazy arguments property above. The type mapping here must
         * mirror that one exactly, for example ReceiptCoupon.Birthday to BIRTHDAY_CARD and back.
         */
        fun newInstance(arguments: FullScreenCouponsArguments): FullScreenCouponsFragment =
            FullScreenCouponsFragment().apply {
                this.arguments = bundleOf(
                    "arguments" to FullScreenCouponsArgumentsParcelable(
                        sourceScreen = arguments.sourceScreen,
                        isFromZooClub = arguments.isFromZooClub,
                        couponId = arguments.couponId,
                        uniqueIdentifier = arguments.uniqueIdentifier,
                        couponTitle = arguments.couponTitle,
                        type = when (arguments.type) {
                            CouponType.ScratchCards -> CouponTypeAsArguments.SCRATCH_CARD

                            CouponType.PromoCodes.PartnerPromoCodes -> CouponTypeAsArguments.PARTNER_PROMO_CODE
                            CouponType.PromoCodes.NonPartnerPromoCodes -> CouponTypeAsArguments.NON_PARTNER_PROMO_CODE

                            CouponType.ReceiptCoupon.Receipt -> CouponTypeAsArguments.RECEIPT_COUPON
                            CouponType.ReceiptCoupon.Birthday -> CouponTypeAsArguments.BIRTHDAY_CARD
                            CouponType.Subscription -> CouponTypeAsArguments.SUBSCRIPTION_COUPON
                            CouponType.LentaGameOffer -> CouponTypeAsArguments.LENTA_GAME_OFFER_COUPON
                        },
                        subscription = arguments.subscription?.toParcelable(),
                        contentGuid = arguments.contentGuid,
                        selectionId = arguments.selectionId
                    )
                )
            }
    }
}
