/*
 * Builds filter chips for the personal promo carousel from a receive-method type, a string
 * resource and a selection flag.
 */
package com.torletor.platform.cms.constructor.android.personalpromo

import android.content.Context
import androidx.annotation.StringRes
import com.torletor.platform.coupons.repository.CouponAndPromoDateMapperRepository
import com.torletor.platform.entity.promo.PersonalPromoReceiveMethodType
import com.torletor.uikit.components.ChipsData
import com.torletor.uikit.components.ChipsState

class PersonalPromoCarouselDataMapper(
    private val context: Context,
    private val couponAndPromoDateMapperRepository: CouponAndPromoDateMapperRepository,
) {

    /**
     * The label text is read from the held context each time a chip is built, so labelRes must be
     * a valid string id and the text follows the current resources.
     */
    fun createChip(
        type: PersonalPromoReceiveMethodType,
        @StringRes labelRes: Int,
        isSelected: Boolean,
    ) = PersonalPromosViewState.CarouselData.FilterChips.ChipItem(
        type = type,
        content = ChipsState.Content(
            data = ChipsData(
                chipsText = context.getString(labelRes),
                isChipsSelected = isSelected,
            )
        )
    )
}
