/*
 * Holds the immutable state for the personal promo carousel: the promo cards to show and optional
 * filter chips, with parameters giving the selected chip type and the delivery type.
 */
package com.torletor.platform.cms.constructor.android.personalpromo

import androidx.annotation.DrawableRes
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.entity.promo.PersonalPromoReceiveMethodType
import com.torletor.platform.entity.promo.PersonalPromotion
import com.torletor.uikit.components.ChipsState
import kotlinx.collections.immutable.ImmutableList

sealed class PersonalPromosViewState {
    /**
     * filterChips is nullable, so a carousel can carry promos without any filter chips.
     */
    data class CarouselData(val promoItems: ImmutableList<PromoItem>, val filterChips: FilterChips?) {
        data class FilterChips(
            val items: ImmutableList<ChipItem>,
            val params: Params,
        ) {
            /**
             * selectedChipType is nullable, which allows a state where no receive-method type is
             * selected.
             */
            data class Params(
                val initOrUpdateFlag: Boolean,
                val selectedChipType: PersonalPromoReceiveMethodType?,
                val deliveryType: DeliveryType,
            )

            data class ChipItem(
                val type: PersonalPromoReceiveMethodType,
                val content: ChipsState.Content,
            )
        }

        /**
         * Each card carries display-ready strings, previewImageRes defaults to null, and a label
         * may have a null offer type.
         */
        data class PromoItem(
            val id: String,
            val labels: ImmutableList<Label>,
            val imageUrl: String?,
            val title: String,
            val validityDate: String,
            val btnText: String?,
            val isEnabled: Boolean,
            val isActivating: Boolean,
            val offerType: PersonalPromotion.OfferType,
            @DrawableRes val previewImageRes: Int? = null,
        ) {
            data class Label(val type: PersonalPromotion.OfferType?, val value: String)
        }
    }
}
