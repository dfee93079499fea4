package com.torletor.platform.cms.constructor.core.android

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

/**
 * Состояние «залипания» header-плашки; по умолчанию не задано (null).
 */
public val LocalCmsStickyHeaderPinnedState: ProvidableCompositionLocal<MutableState<Boolean>?> =
    compositionLocalOf { null }
