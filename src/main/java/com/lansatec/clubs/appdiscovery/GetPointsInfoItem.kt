package com.lansatec.clubs.appdiscovery

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import com.lansatec.clubs.appdiscovery.content.GetPointsInfo
import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubEffect
import kotlinx.coroutines.CoroutineScope

/**
 * Adds one list item. Tapping an entry scrolls to absolute list index 8, so adding or removing
 * items above it shifts the target. The first step joins the club.
 */
fun LazyListScope.GetPointsInfoItem(
    state: AppDiscoveryClubViewState,
    scope: CoroutineScope,
    listState: LazyListState,
    onEffect: (AppDiscoveryClubEffect) -> Unit,
) {
    item(key = "GET_POINT_INFO_BLOCK_KEY") {
        GetPointsInfo(
            isDone = state.isMember,
            isLoading = state.joiningIsLoading,
            onFirstClick = {
                onEffect.invoke(AppDiscoveryClubEffect.Joining.Join)
            },
            onSecondClick = { scope.scrollToItem(listState, 8) },
            onThirdClick = { scope.scrollToItem(listState, 8) },
            onFootnoteClick = {
                webViewOrInvokeAction(onEffect)
            },
        )
    }
}
