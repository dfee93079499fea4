package com.lansatec.personalpromo.details.mvi

sealed interface UnavailableBottomSheetState {
    data object Hidden : UnavailableBottomSheetState
    data class Visible(val type: UnavailablePromoType) : UnavailableBottomSheetState
}
