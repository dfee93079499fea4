/*
 * Gives a MutableState a callback shape: invoking it with a switcher replaces the stored value, so
 * composables that read the state recompose.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.MutableState

import com.torletor.platform.cart.finish.content.swipe.DismissSwitcher

internal class DismissSwitcherLambda(
    private val data: MutableState<DismissSwitcher>,
) : (DismissSwitcher) -> Unit {
    override fun invoke(switcher: DismissSwitcher) {
        this.data.value = switcher
    }
}
