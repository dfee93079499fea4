/*
 * Onboarding effects, a sealed hierarchy under HomeEffect, grouped by flow: in-shop, profile,
 * voice search, store-address warning and notifications. The sealed nesting lets an exhaustive
 * when match a whole flow or a single step of it.
 */
package com.torletor.platform.main.home.mvi.effects

sealed interface OnBoardingEffect : HomeEffect {

    /**
     * Sealed, so an exhaustive when over InShop must handle all five steps.
     */
    sealed interface InShop : OnBoardingEffect {
        data object Prepare : InShop
        data object Show : InShop
        data object Next : InShop
        data object Hide : InShop
        data object Complete : InShop
    }

    sealed interface OnBoardingProfile : OnBoardingEffect {
        data object Show : OnBoardingProfile
        data object Hide : OnBoardingProfile
        data object Close : OnBoardingProfile
    }

    sealed interface VoiceSearchAi : OnBoardingEffect {
        data object Show : VoiceSearchAi
        data object Hide : VoiceSearchAi
        data object Close : VoiceSearchAi
    }

    // Namespace only; its effects implement OnBoardingEffect directly.
    object StoreAddressWarning {
        data object ConfirmKeep : OnBoardingEffect
        data object Hide : OnBoardingEffect
        data object Idle : OnBoardingEffect
        data object Show : OnBoardingEffect
        data object StartTimer : OnBoardingEffect
    }

    /**
     * Notifications onboarding effects sit directly under OnBoardingEffect, in no nested group.
     */
    data object ShowNotificationsOnBoarding : OnBoardingEffect
    data object NotificationsOnBoardingComplete : OnBoardingEffect
}
