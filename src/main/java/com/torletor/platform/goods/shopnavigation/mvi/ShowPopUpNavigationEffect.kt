/*
 * Effects the pop-up navigation store accepts; here, one analytics event.
 */
package com.torletor.platform.goods.shopnavigation.mvi

sealed class ShowPopUpNavigationEffect {

    sealed class ShowPopUpNavigationAnalytics: ShowPopUpNavigationEffect() {

        data object NavigationDropdownPressed: ShowPopUpNavigationAnalytics()
    }
}
