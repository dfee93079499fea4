/*
 * Placeholder layout for the loading state: header, chip and goods placeholders stacked from the
 * top inside a vertically scrollable column. One params object from
 * rememberGoodsActionLoadingAnimationParams is passed to all three placeholder groups, so they
 * share it.
 */
package com.torletor.platform.goods_action.goods_action_details.android.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torletor.uikit.Theme

@Composable
fun GoodsActionLoadingContent() {
    val loadingAnimationParams = rememberGoodsActionLoadingAnimationParams()

    // Theme spacing values are read once and passed down: chips use medium spacing, goods use
    // small spacing.
    val smallSpacing = Theme.dimens.smallSpacing
    val mediumSpacing = Theme.dimens.mediumSpacing

    Column(
        modifier = Modifier
            .fillMaxSize()
            .fillMaxWidth()
            .verticalScroll(
                rememberScrollState()
            )
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        LoadingHeaderPlaceholders(
            params = loadingAnimationParams,
        )
        LoadingChipsPlaceholders(
            params = loadingAnimationParams,
            spacing = mediumSpacing,
        )
        // A fixed 24.dp gap separates the chips from the goods; it does not come from
        // Theme.dimens.
        Spacer(
            modifier = Modifier.height(24.dp),
        )
        LoadingGoodsPlaceholders(
            params = loadingAnimationParams,
            spacing = smallSpacing,
        )
    }
}
