package com.lansatec.personalpromo.details.mvi.effects

import com.lansatec.personalpromo.details.mvi.UnavailablePromoType

sealed interface UnavailableBottomSheetEffect : PersonalPromoDetailsEffect {
    data class CheckNeedOfShowing(val withDelay: Boolean = false) : UnavailableBottomSheetEffect
    data class Show(val type: UnavailablePromoType) : UnavailableBottomSheetEffect
    data object Hide : UnavailableBottomSheetEffect
}
