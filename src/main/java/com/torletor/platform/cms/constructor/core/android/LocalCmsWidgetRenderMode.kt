@file:JvmName("CmsWidgetRenderModeKt")

package com.torletor.platform.cms.constructor.core.android

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Режим отрисовки виджета; по умолчанию — [CmsWidgetRenderMode.Standalone].
 */
val LocalCmsWidgetRenderMode = staticCompositionLocalOf { CmsWidgetRenderMode.Standalone }
