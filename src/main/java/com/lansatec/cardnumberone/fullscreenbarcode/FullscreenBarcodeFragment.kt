/*
 * Shows a fullscreen barcode for a card or coupon in a Compose view and raises the window
 * brightness to full while the fragment is resumed. Arguments arrive as a parcelable under
 * "ARGUMENTS_KEY" and are mapped lazily into FullscreenBarcodeArguments, which then feed the
 * factory that builds the view model. The view model drives the screen content and receives Paused
 * and Resumed effects from the lifecycle callbacks. The brightness saved in onResume is written
 * back in onPause, so those two callbacks must stay paired.
 */
package com.lansatec.cardnumberone.fullscreenbarcode

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.lansatec.cardnumberone.CardNumberOneApi
import com.lansatec.cardnumberone.api.fullscreenbarcode.CouponType
import com.lansatec.cardnumberone.api.fullscreenbarcode.FullscreenBarcodeArguments
import com.lansatec.cardnumberone.api.fullscreenbarcode.FullscreenBarcodeType
import com.lansatec.core.feature.getComponent
import com.torletor.platform.entity.barcode.BarcodeType
import pro.userx.UserX

class FullscreenBarcodeFragment : Fragment() {

    /**
     * Built on first access, which happens when viewModel is first created. It throws if the
     * fragment has no arguments or if nothing is stored under the key. Each parcelable variant
     * maps onto the matching API barcode type.
     */
    private val fragmentArguments: FullscreenBarcodeArguments by lazy(LazyThreadSafetyMode.NONE) {
        val parcelable: FullscreenBarcodeArgumentsParcelable =
            requireNotNull(requireArguments().getParcelable("ARGUMENTS_KEY"))
        val fullscreenBarcodeType = when (val barcodeType = parcelable.fullscreenBarcodeType) {
            is FullscreenBarcodeTypeParcelable.CardOne -> {
                FullscreenBarcodeType.CardOne(
                    code = barcodeType.code,
                    codeType = barcodeType.codeType,
                    cardNumber = barcodeType.number,
                    isAuthorized = barcodeType.isAuthorized,
                    isProCard = barcodeType.isProCard
                )
            }
            is FullscreenBarcodeTypeParcelable.Coupon -> {
                // codeType arrives as a string and goes through the enum's valueOf, which throws
                // IllegalArgumentException for any name that is not a BarcodeType constant. The
                // when over couponsType is an expression with no else branch, so a new value there
                // will not compile until it is mapped here.
                FullscreenBarcodeType.Coupons(
                    code = barcodeType.code,
                    codeType = BarcodeType.valueOf(barcodeType.codeType),
                    couponsType = when (barcodeType.couponsType) {
                        CouponTypeAsAgrs.BIRTHDAY_CARD ->
                            CouponType.ReceiptCoupon.Birthday
                        CouponTypeAsAgrs.LENTA_GAME_OFFER_COUPON ->
                            CouponType.LentaGameOffer
                        CouponTypeAsAgrs.PROMO_CODE ->
                            CouponType.PromoCodes
                        CouponTypeAsAgrs.RECEIPT_COUPON ->
                            CouponType.ReceiptCoupon.Receipt
                        CouponTypeAsAgrs.SCRATCH_CARD ->
                            CouponType.ScratchCards
                        CouponTypeAsAgrs.SUBSCRIPTION_COUPON ->
                            CouponType.Subscription
                    },
                    promoId = barcodeType.promoId,
                    promoTitle = barcodeType.promoTitle,
                    promoSubTitle = barcodeType.promoSubTitle
                )
            }
        }
        FullscreenBarcodeArguments(
            isFromPersonalPromo = parcelable.isFromPersonalPromo,
            fullscreenBarcodeType = fullscreenBarcodeType,
            showDataMatrix = parcelable.showDataMatrix,
            userHasAddressOrStore = parcelable.userHasAddressOrStore
        )
    }

    /**
     * Scoped to this fragment through ViewModelProvider, so it outlives configuration changes. The
     * factory combines the app component's fullscreenBarcodeFactory with the parsed arguments, and
     * it is used only when no view model exists yet.
     */
    private val viewModel: FullscreenBarcodeViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            FullscreenBarcodeFactory(
                (requireContext().applicationContext as Application)
                    .getComponent(CardNumberOneApi::class.java)
                    .fullscreenBarcodeFactory,
                fragmentArguments
            )
        )[FullscreenBarcodeViewModel::class]
    }

    /**
     * Holds the window brightness captured in onResume. The 1f default is written back only if
     * onPause runs before any onResume.
     */
    private var previousBrightness: Float = 1f

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                FullscreenBarcodeScreenContent(viewModel)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // These two tags are removed from UserX's hidden compose views once the view is destroyed.
        listOf("Card1Code", "Card1Image").forEach {
            UserX.removeComposeHiddenView(it)
        }
    }

    override fun onPause() {
        // The Paused effect is sent before the saved brightness is restored, and super.onPause
        // runs last.
        viewModel.effect(FullscreenBarcodeStore.Effect.Lifecycle.Paused)
        val currentActivity: Activity? = activity
        if (currentActivity != null) {
            val layoutParams = currentActivity.window.attributes
            layoutParams.screenBrightness = previousBrightness
            currentActivity.window.attributes = layoutParams
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.effect(FullscreenBarcodeStore.Effect.Lifecycle.Resumed)
        // This is read before the override below, so it keeps the window's own value, for example
        // -1 (BRIGHTNESS_OVERRIDE_NONE), which means the window follows the system setting.
        previousBrightness = requireActivity().window.attributes.screenBrightness
        val currentActivity: Activity? = activity
        if (currentActivity != null) {
            val layoutParams = currentActivity.window.attributes
            layoutParams.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL
            currentActivity.window.attributes = layoutParams
        }
    }
}
