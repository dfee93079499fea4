/*
 * Draws the main banner item with the membership flag from the view state captured at
 * construction, so a new instance is needed to show a later state.
 */
package com.lansatec.clubs.appdiscovery

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.lansatec.clubs.appdiscovery.content.MainBanner

class AppDiscoveryClubScreenContentLambda24(
    private val state: AppDiscoveryClubViewState
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope) {
        MainBanner(state.isMember)
    }
}
