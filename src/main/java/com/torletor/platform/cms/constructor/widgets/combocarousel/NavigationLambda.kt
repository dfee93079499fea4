/*
 * Holds one body for two no-argument click actions: a classId of 0 sends ShowAllClicked to the
 * widget handler, and any other value sends SupportChat to a navigation callback.
 */
package com.torletor.platform.cms.constructor.widgets.combocarousel

import androidx.compose.runtime.MutableState

import com.torletor.platform.orderhistory.mvi.NavigationEffect

private class NavigationLambda(
    private val target: Any?,
    private val classId: Int,
) : () -> Unit {
    // One body shared by two lambdas; classId picks which one runs
    override operator fun invoke() {
        when (classId) {
            // target must be the type that its branch casts to, or ClassCastException is thrown.
            0 -> (target as MutableState<(CmsComboCarouselWidgetEffect) -> Unit>).value
                .invoke(CmsComboCarouselWidgetEffect.Navigation.ShowAllClicked)
            else -> (target as (NavigationEffect) -> Unit).invoke(NavigationEffect.SupportChat)
        }
    }
}
