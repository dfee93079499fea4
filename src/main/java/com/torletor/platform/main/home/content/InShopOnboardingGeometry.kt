package com.torletor.platform.main.home.content

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

import com.torletor.platform.cms.constructor.core.android.bounds.CmsBounds

internal fun CmsBounds?.hasValidBounds(): Boolean =
    this != null && boundsInRoot.width > 0f && boundsInRoot.height > 0f

internal fun calculateCardOffset(
    anchorRect: Rect,
    isBelowAnchor: Boolean,
    cardHeight: Float,
    density: Density,
): Float {
    val gap = with(density) { (9.dp + 6.dp).toPx() }
    return if (isBelowAnchor) anchorRect.top - gap - cardHeight else anchorRect.bottom + gap
}
