/*
 * Pairs the basket used by navigation buttons with its loading flag and an optional network error.
 */
package com.torletor.platform.startpage.startpage.mvi

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.entity.startpage.Basket

data class NavigationButtonsState(
    val basket: Basket,
    val isLoading: Boolean,
    val error: BaseNetworkError?,
)
