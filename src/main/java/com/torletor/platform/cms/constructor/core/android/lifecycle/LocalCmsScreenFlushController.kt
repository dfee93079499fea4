package com.torletor.platform.cms.constructor.core.android.lifecycle

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

public val LocalCmsScreenFlushController: ProvidableCompositionLocal<CmsScreenFlushController?> =
    staticCompositionLocalOf { null }
