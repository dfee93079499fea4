/*
 * Draws the FAQ button item and wires its click to an action built from the effect callback.
 */
package com.lansatec.clubs.appdiscovery

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.lansatec.clubs.appdiscovery.content.FaqButton
import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubEffect

class AppDiscoveryClubScreenContentLambda25(
    private val event: (AppDiscoveryClubEffect) -> Unit
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope) {
        // A new action instance is created on every composition of this item.
        FaqButton(AppDiscoveryClubScreenContentLambda10(0, event))
    }
}
