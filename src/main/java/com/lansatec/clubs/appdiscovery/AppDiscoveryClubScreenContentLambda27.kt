/*
 * Draws the description text item and passes it an action built from the effect callback. The
 * action is created anew on each composition.
 */
package com.lansatec.clubs.appdiscovery

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.lansatec.clubs.appdiscovery.content.DescriptionText
import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubEffect

class AppDiscoveryClubScreenContentLambda27(
    private val event: (AppDiscoveryClubEffect) -> Unit
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope) {
        DescriptionText(AppDiscoveryClubScreenContentLambda6(event))
    }
}
