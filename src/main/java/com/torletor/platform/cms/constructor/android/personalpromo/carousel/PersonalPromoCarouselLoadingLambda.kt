/*
 * Draws one fixed-size loading placeholder for an item of the carousel's lazy list by applying the
 * loading modifier to an empty box.
 */
package com.torletor.platform.cms.constructor.android.personalpromo.carousel

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.extensions.loading

internal val PersonalPromoCarouselLoadingLambda: @Composable LazyItemScope.(Int) -> Unit = {
    val modifier = Modifier.size(width = 124.dp, height = 240.dp)
    // The theme's corners are read, but the placeholder keeps a fixed radius.
    val roundedCorners = LocalAppDimens.current.roundedCorners
    Box(
        modifier = modifier.loading(cornerRadius = 12.dp)
    )
}
