package com.torletor.platform.startpage.startpage.mvi

import com.torletor.platform.main.android.ui.floatingaction.FloatingActionViewState

sealed interface StartPageAction {

    sealed interface ButtonClick : StartPageAction {
        data object OnInStoreClicked : ButtonClick
        data object OnGoalClicked : ButtonClick
        data object OnGoalDetailsClicked : ButtonClick
        data class OnNearbyStoreClicked(
            val storeId: Int,
            val storeName: String,
            val latitude: Double,
            val longitude: Double,
        ) : ButtonClick
        data object OnNearbyStoresClicked : ButtonClick
    }

    sealed interface FloatingAction : StartPageAction {
        data class Click(val viewState: FloatingActionViewState) : FloatingAction
        data class LongClick(val viewState: FloatingActionViewState) : FloatingAction
        data object Dismiss : FloatingAction
    }

    sealed interface UiUpdate : StartPageAction {
        data object InStoreButtonRefresh : UiUpdate
    }
}
