/*
 * Holds as one immutable value what the personal promo details state tracks: the promotion
 * wrapper, its request type and bucket, authorization and adult flags, delivery data, two nullable
 * errors, goods, stamps and mission sub-states, and bottom-sheet visibility.
 */
package com.lansatec.personalpromo.details.mvi

import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.personalpromo.PPDetailsSource
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.entity.promo.PersonalPromotionWrapper
import com.torletor.platform.personalpromo.PersonalPromoBucket
import com.torletor.platform.personalpromo.PersonalPromoRequestType
import com.torletor.platform.view.state.LifecycleState
import com.torletor.uikit.components.BottomSheetVisibilityState

/**
 * Every property is a val with no default, so each must be passed at construction; updates go
 * through the generated copy(), and equality compares all fields, personalPromos included.
 */
data class PersonalPromoDetailsState(

    val promoType: PersonalPromoRequestType,
    val title: String,
    val sourceAnalytics: PPDetailsSource,
    val wrapper: PersonalPromotionWrapper,

    val deliveryStatus: DeliveryStatus,
    val isAuthorized: Boolean,
    val isGoodsLoadingError: BaseNetworkError?,
    val fullScreenError: BaseNetworkError?,

    val goodsItemsState: GoodsItemsState,
    val stampsState: StampsState,
    val isAdult: Boolean,

    val deliveryType: DeliveryType,

    val lifecycleState: LifecycleState,

    val missionParamsState: MissionParamsState,

    val stampsBottomSheetVisibilityState: BottomSheetVisibilityState,
    val showRulesBottomSheet: Boolean,
    val unavailableBottomSheet: UnavailableBottomSheetState,

    val isPageActiveInDetailsPager: Boolean,
    val personalPromos: List<PersonalPromotionWrapper>,

    val onboardingShowIsNeeded: Boolean,
    val customQtyGoodsId: String?,
    val bucket: PersonalPromoBucket
)
