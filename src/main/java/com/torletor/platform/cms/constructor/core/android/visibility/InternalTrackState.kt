package com.torletor.platform.cms.constructor.core.android.visibility

import androidx.compose.ui.layout.LayoutCoordinates

/** @see trackVisibility */
internal data class InternalTrackState(
    var lastStable: VisibilityBucket = VisibilityBucket.INVISIBLE,
    var pending: VisibilityBucket = VisibilityBucket.INVISIBLE,
    var stableCount: Int = 0,
    var wasEnsured: Boolean = false,
    var lastEmitBucket: VisibilityBucket = VisibilityBucket.INVISIBLE,
    var lastEmitFraction: Float = -1f,
    var lastEmitAtMs: Long = 0L,
    /** Кэш для пропуска пересчёта кадра при стабильной геометрии/окнах (скролл, recompose). */
    var lastItemLeft: Float = Float.NaN,
    var lastItemTop: Float = Float.NaN,
    var lastItemRight: Float = Float.NaN,
    var lastItemBottom: Float = Float.NaN,
    var lastWinLeft: Int = Int.MIN_VALUE,
    var lastWinTop: Int = Int.MIN_VALUE,
    var lastWinRight: Int = Int.MIN_VALUE,
    var lastWinBottom: Int = Int.MIN_VALUE,
    var lastViewportStackRef: List<LayoutCoordinates>? = null,
    /** См. [com.torletor.platform.cms.constructor.core.android.CmsExcludeOverlayRegistry.revision]. */
    var lastExcludeRevision: Long = -1L,
    /** Последние [LayoutCoordinates] для повторного расчёта видимости при смене [com.torletor.platform.cms.constructor.core.android.CmsExcludeOverlayRegistry.revision] без нового события layout. */
    var lastCoordinates: LayoutCoordinates? = null,
)
