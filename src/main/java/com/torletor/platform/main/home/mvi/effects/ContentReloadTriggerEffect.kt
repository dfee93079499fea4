package com.torletor.platform.main.home.mvi.effects

sealed interface ContentReloadTriggerEffect : HomeEffect {
    data object Initialize : ContentReloadTriggerEffect
    data object GlobalError : ContentReloadTriggerEffect
    data object AuthorizationStatusChanged : ContentReloadTriggerEffect
    data object LoyaltyProgramStatusChanged : ContentReloadTriggerEffect
    data object PullToRefresh : ContentReloadTriggerEffect
    data object ScreenResume : ContentReloadTriggerEffect

    class ReceiveMethodChanged : ContentReloadTriggerEffect
}
