package com.torletor.platform.cms.constructor.widgets.personal_promo

import com.lansatec.personalpromo.PPDetailsSource
import com.lansatec.personalpromo.PPListSource
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cms.constructor.core.base.BaseCmsWidgetEffect
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.entity.promo.PersonalPromoReceiveMethodType
import com.torletor.platform.entity.promo.PersonalPromotion

sealed interface CmsPersonalPromoWidgetEffect {

    data class Base(val effect: BaseCmsWidgetEffect) : CmsPersonalPromoWidgetEffect

    data class PersonalPromoLoaded(val data: CmsConstructorWidget.PersonalPromo) : CmsPersonalPromoWidgetEffect

    data class OnPersonalPromosChanged(val promo: List<PersonalPromotion>) : CmsPersonalPromoWidgetEffect

    data class DeliveryTypeChanged(val deliveryType: DeliveryType) : CmsPersonalPromoWidgetEffect

    data class FilterChipWasClicked(val type: PersonalPromoReceiveMethodType) : CmsPersonalPromoWidgetEffect

    data class MarkFilterChipWhenScrollingCarousel(val type: PersonalPromoReceiveMethodType) : CmsPersonalPromoWidgetEffect

    data object InitOrUpdateScrollStateWasSet : CmsPersonalPromoWidgetEffect

    sealed interface Activation : CmsPersonalPromoWidgetEffect {
        data class Activate(
            val index: Int,
            val offerType: PersonalPromotion.OfferType,
            val id: String,
            val title: String,
        ) : Activation

        data class Success(val id: String) : Activation

        data class Error(val id: String) : Activation
    }

    sealed interface Navigation : CmsPersonalPromoWidgetEffect {
        data class ToPersonalPromoList(
            val source: PPListSource,
            val title: String,
        ) : Navigation

        data class ToPersonalPromoDetails(
            val id: String,
            val title: String,
            val index: Int,
            val offerType: PersonalPromotion.OfferType,
            val source: PPDetailsSource,
        ) : Navigation
    }

    sealed interface Analytics : CmsPersonalPromoWidgetEffect {
        data object PersonalPromoShown : Analytics

        data object PersonalPromoAllPressed : Analytics

        data object PersonalPromoSwipe : Analytics

        data class PersonalPromoCarouselChipPressed(val type: PersonalPromoReceiveMethodType) : Analytics

        data class PersonalPromoItemShown(
            val index: Int,
            val offerType: PersonalPromotion.OfferType,
            val id: String,
            val title: String,
        ) : Analytics

        data class PersonalPromoPressed(
            val index: Int,
            val offerType: PersonalPromotion.OfferType,
            val id: String,
            val title: String,
        ) : Analytics
    }
}
