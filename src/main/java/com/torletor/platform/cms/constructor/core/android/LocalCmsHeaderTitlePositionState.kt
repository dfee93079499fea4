package com.torletor.platform.cms.constructor.core.android

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

/**
 * Состояние положения заголовка относительно контента; по умолчанию не задано (null).
 */
public val LocalCmsHeaderTitlePositionState: ProvidableCompositionLocal<MutableState<Float>?> =
    compositionLocalOf { null }
