/*
 * Lays out the home screen as a full-size lazy column driven by the given list state, with keyed,
 * empty spacer items at the top and bottom. While CMS is enabled but not yet loaded, the middle
 * holds a single skeleton item fed the host state holder; otherwise the caller's otherItems
 * builder fills it. User scrolling is turned off while the missions view state shows the store
 * address warning.
 */
package com.torletor.platform.main.home.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.torletor.platform.cms.constructor.host.CmsConstructorHostState
import com.torletor.platform.main.home.HomeViewState

/**
 * Lazy column with all home sections
 */
private val HomeLazyColumnContentFun: @Composable (
    homeViewState: HomeViewState,
    listState: LazyListState,
    isCmsEnabled: Boolean,
    isCmsLoaded: Boolean,
    otherItems: androidx.compose.foundation.lazy.LazyListScope.() -> Unit,
    cmsSkeletonState: MutableState<CmsConstructorHostState?>,
) -> Unit = { homeViewState, listState, isCmsEnabled, isCmsLoaded, otherItems, cmsSkeletonState ->

LazyColumn(
    modifier = Modifier.fillMaxSize(),
    state = listState,
    verticalArrangement = Arrangement.spacedBy(0.dp),
    userScrollEnabled = !homeViewState.missionsViewState.isShowStoreAddressWarning,
) { item(key = "home_start_page_top_spacer") { }; if (isCmsEnabled && !isCmsLoaded) { item(key = "home_start_page_cms_skeleton") { HomeCmsContentLoadingState(cmsSkeletonState) } } else { otherItems() }
// The bottom spacer follows either branch, so both spacers are always present.
item(key = "home_start_page_bottom_spacer") { } }
}
