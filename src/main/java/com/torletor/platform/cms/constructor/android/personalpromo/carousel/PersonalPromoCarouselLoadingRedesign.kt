package com.torletor.platform.cms.constructor.android.personalpromo.carousel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import com.torletor.platform.cms.constructor.android.personalpromo.PersonalPromoGradientMid
import com.torletor.platform.cms.constructor.android.personalpromo.resolvePersonalPromoBackgroundColor
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.extensions.loading

internal fun Modifier.personalPromoRedesignGradient(color: Color, shape: Shape): Modifier =
    background(brush = Brush.verticalGradient(listOf(color, PersonalPromoGradientMid)), shape = shape)

@Composable
internal fun PersonalPromoCarouselLoadingRedesign(
    modifier: Modifier,
    flushBottom: Boolean,
) {
    val shape = if (flushBottom) RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp) else RoundedCornerShape(20.dp)
    Column(
        modifier = modifier
            .personalPromoRedesignGradient(resolvePersonalPromoBackgroundColor(null), shape)
            .clip(shape)
            .padding(top = 6.dp, bottom = 16.dp),
    ) {
        Box(
            modifier = Modifier
                .padding(horizontal = LocalAppDimens.current.largeSpacing, vertical = 12.dp)
                .size(width = 160.dp, height = 18.dp)
                .loading(cornerRadius = 50.dp)
        )
        LazyRow(
            modifier = Modifier.padding(top = 6.dp),
            contentPadding = PaddingValues(horizontal = LocalAppDimens.current.largeSpacing),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            items(3) {
                Box(
                    modifier = Modifier
                        .size(width = 120.dp, height = 161.dp)
                        .loading(cornerRadius = 12.dp)
                )
            }
        }
    }
}
