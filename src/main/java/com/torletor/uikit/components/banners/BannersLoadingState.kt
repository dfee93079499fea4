package com.torletor.uikit.components.banners

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntSize
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.extensions.loading

@Composable
fun BannersLoadingState(state: State<IntSize>) {
    val containerWidth = state.value.width
    val widthModifier = if (containerWidth > 0) {
        Modifier.width(with(LocalDensity.current) { containerWidth.toDp() })
    } else {
        Modifier.fillMaxWidth()
    }
    Box(
        modifier = widthModifier
            .padding(
                horizontal = LocalAppDimens.current.largeSpacing,
                vertical = LocalAppDimens.current.smallSpacing,
            )
            .aspectRatio(2f)
            .loading(),
    )
}
