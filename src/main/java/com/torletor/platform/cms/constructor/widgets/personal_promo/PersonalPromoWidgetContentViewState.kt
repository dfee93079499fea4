/*
 * Content the personal promo widget renders: a title, carousel data, a redesign flag and an
 * optional background color hex string.
 */
package com.torletor.platform.cms.constructor.widgets.personal_promo

import com.torletor.platform.cms.constructor.android.personalpromo.PersonalPromosViewState

data class PersonalPromoWidgetContentViewState(
    val title: String,
    val carouselData: PersonalPromosViewState.CarouselData,
    val isRedesign: Boolean,
    val backgroundColorHex: String?
)
