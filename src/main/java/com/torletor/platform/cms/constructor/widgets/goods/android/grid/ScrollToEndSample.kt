package com.torletor.platform.cms.constructor.widgets.goods.android.grid

/**
 * Входные данные детектора прокрутки до конца.
 */
data class ScrollToEndSample(
    val rowCount: Int,
    val hasGeometry: Boolean,
    val isNearEnd: Boolean,
    val contentTop: Float?,
)
