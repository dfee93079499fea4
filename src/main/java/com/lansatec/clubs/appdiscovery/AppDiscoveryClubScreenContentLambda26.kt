/*
 * Draws the anchor buttons item, giving each of its two buttons a separate action built from the
 * same coroutine scope and list state.
 */
package com.lansatec.clubs.appdiscovery

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import com.lansatec.clubs.appdiscovery.content.AnchorButtons
import kotlinx.coroutines.CoroutineScope

class AppDiscoveryClubScreenContentLambda26(
    private val scope: CoroutineScope,
    private val state: LazyListState
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope) {
        // The order of the two actions follows AnchorButtons' parameter order, so swapping them
        // swaps which button triggers which action.
        AnchorButtons(
            AppDiscoveryClubScreenContentLambda4(scope, state),
            AppDiscoveryClubScreenContentLambda5(scope, state)
        )
    }
}
