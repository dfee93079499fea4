package com.lansatec.clubs.appdiscovery

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import com.lansatec.clubs.appdiscovery.content.GetPointsInfo
import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubEffect
import kotlinx.coroutines.CoroutineScope

/**
 * Adds one list item. Tapping an entry scrolls to absolute list index 8, so adding or removing
 * items above it shifts the target. The main button only emits analytics.
 */
fun LazyListScope.GetPointsInfoItem(
    state: AppDiscoveryClubViewState,
    scope: CoroutineScope,
    listState: LazyListState,
    onEffect: (AppDiscoveryClubEffect) -> Unit,
) {
    item {
        GetPointsInfo(
            isMember = state.isMember,
            isLoading = state.joiningIsLoading,
            onMainButtonClick = { onEffect.invoke(AppDiscoveryClubEffect.Analytics.GetPointsInfoTapped) },
            onItemClick = { scope.scrollToItem(listState, 8) },
            onBottomButtonClick = {
                onEffect.invoke(AppDiscoveryClubEffect.Navigation.ClubJoin)
            },
            onBottomSheetShow = {
                webViewOrInvokeAction(onEffect)
            },
        )
    }
}
