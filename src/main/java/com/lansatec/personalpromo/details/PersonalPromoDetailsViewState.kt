/*
 * Immutable state for a personal promo details screen, built from value-compared data classes so a
 * change produces a new instance through copy(). The outer class pulls together the main promo
 * card, its barcode, a goods listing, stamp, rules and unavailability bottom sheets, a carousel of
 * other promos and an optional full-screen error. The nested types exist only as parts of this
 * state.
 */
package com.lansatec.personalpromo.details

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.lansatec.personalpromo.details.mvi.UnavailablePromoType
import com.google.zxing.BarcodeFormat
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cms.constructor.android.personalpromo.PersonalPromosViewState.CarouselData
import com.torletor.platform.entity.promo.PersonalPromotion
import com.torletor.platform.goods.android.StampsBottomSheetViewState
import com.torletor.platform.listing.android.ListingViewState
import kotlinx.collections.immutable.ImmutableList

/**
 * Only isShowMoreFeatureEnabled has a default (true); every other field must be passed.
 * hasGoodItems is nullable, so it carries three cases (true, false, null). The rules sheet,
 * unavailability sheet and full-screen error fields are nullable, so a state can exist without
 * them.
 */
data class PersonalPromoDetailsViewState(
    val subTitleDate: String,
    val isActivateButtonVisible: Boolean,
    val isChangeMarketButtonVisible: Boolean,
    val isShowMoreFeatureEnabled: Boolean = true,
    val isGoodsFirstPageLoading: Boolean,
    val hasGoodItems: Boolean?,
    val isSkusAvailable: Boolean,
    val promo: Promo,
    val barcodeViewState: BarcodeViewState,
    val listingViewState: ListingViewState,
    val stampsBottomSheetViewState: StampsBottomSheetViewState,
    val rulesBottomSheetViewState: RulesBottomSheetViewState?,
    val unavailableBottomSheetViewState: UnavailableBottomSheetViewState?,
    val deliveryType: DeliveryType,
    val personalPromos: ImmutableList<CarouselPromo>,
    val onboardingShowIsNeeded: Boolean,
    val fullScreenErrorViewState: FullScreenErrorViewState?,
    val personalPromoDetailsNonClickText: String
) {

    /**
     * Only code, formattedCode and codeFormat are required. With defaults, every flag starts false
     * except canOpenFullscreen, which starts true.
     */
    data class BarcodeViewState(
        val isShow: Boolean = false,
        val canOpenFullscreen: Boolean = true,
        val code: String,
        val formattedCode: String,
        val isQrCode: Boolean = false,
        val isPromoCode: Boolean = false,
        val isShowAction: Boolean = false,
        val isShowCode: Boolean = false,
        val codeFormat: BarcodeFormat
    )

    data class FullScreenErrorViewState(
        val isLoading: Boolean = false,
        val errorTitle: String,
        val errorSubTitle: String
    )

    data class RulesBottomSheetViewState(
        val title: String,
        val description: String,
        val text: String,
        val promoTitle: String?,
        val validityPeriod: String?,
        val restriction: String?
    )

    data class UnavailableBottomSheetViewState(
        val title: String,
        val description: String,
        val buttonText: String,
        val type: UnavailablePromoType
    )

    data class Promo(
        val id: String,
        val labels: ImmutableList<Label>,
        val imageUrl: String?,
        val title: String,
        val validityDate: String,
        val btnText: String,
        val isEnabled: Boolean,
        val isActivating: Boolean,
        val description: String,
        val fullRules: String,
        val offerType: PersonalPromotion.OfferType
    )

    /**
     * The colours are composable lambdas, so they can be read only during composition. Data-class
     * equality compares these lambdas by reference, so two Labels with the same text but
     * separately created lambdas are not equal.
     */
    data class Label(
        val type: PersonalPromotion.OfferType?,
        val value: String,
        val textColor: @Composable () -> Color,
        val backgroundColor: @Composable () -> Color
    )

    /**
     * Unlike Promo, labels here use the carousel's own label type, and type is non-null.
     */
    data class CarouselPromo(
        val id: String,
        val type: PersonalPromotion.OfferType,
        val labels: ImmutableList<CarouselData.PromoItem.Label>,
        val imageUrl: String?,
        val title: String,
        val validityDate: String,
        val btnText: String,
        val isEnabled: Boolean,
        val isActivating: Boolean
    )
}
