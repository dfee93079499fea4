package com.torletor.platform.cms.constructor.widgets.banners

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.extensions.AnimationParams
import com.torletor.uikit.extensions.EaseOutEasing
import com.torletor.uikit.extensions.loading

// Loading placeholder item for the banners carousel.
internal val CmsBannersCarouselLambda: @Composable LazyItemScope.(Int) -> Unit = { _ ->
    val roundedCorners = LocalAppDimens.current.roundedCorners
    Box(
        modifier = Modifier
            .aspectRatio(2.194366f)
            .fillMaxHeight()
            .loading(
                AnimationParams(LocalAppColors.current.backgroundSecondary, EaseOutEasing, 0),
                16.dp
            )
            .clip(RoundedCornerShape(16.dp))
    )
}
