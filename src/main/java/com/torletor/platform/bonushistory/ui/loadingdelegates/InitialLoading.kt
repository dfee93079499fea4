/*
 * Fills the screen with the first-load placeholder: the loading chips row, a one-dp divider, then
 * OperationsLoading below it, all in one lazy column.
 */
package com.torletor.platform.bonushistory.ui.loadingdelegates

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens

/**
 * The opt-in is needed because stickyHeader below is an experimental foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun InitialLoading() {
    Box(
        modifier = Modifier.fillMaxSize(),
        propagateMinConstraints = false,
        contentAlignment = Alignment.TopStart
    ) {
        LazyColumn(
            modifier = Modifier
                .padding(bottom = LocalAppDimens.current.mediumSpacing)
                .fillMaxSize()
        ) {
            item { DrawChipsLoading() }
            // Being a sticky header, the divider stays pinned at the top once the chips row
            // scrolls away.
            stickyHeader { Divider(modifier = Modifier.height(1.dp), color = LocalAppColors.current.backgroundSecondary) }
            item { OperationsLoading() }
        }
    }
}
