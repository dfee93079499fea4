package com.torletor.platform.cms.constructor.core.android

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.layout.LayoutCoordinates

/**
 * Стек [LayoutCoordinates] всех предков [CmsConstructorViewport].
 * По умолчанию — пустой список.
 */
val cmsLocalViewportStack = staticCompositionLocalOf<List<LayoutCoordinates>> { emptyList() }
