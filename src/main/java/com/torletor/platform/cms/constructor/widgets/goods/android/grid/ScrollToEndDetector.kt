package com.torletor.platform.cms.constructor.widgets.goods.android.grid

/**
 * State-holder детектора прокрутки до конца. Держит межитерационное состояние.
 */
class ScrollToEndDetector(
    /**
     * Если true — начальная geometry не учитывается: детектор стартует
     * без baseline и не взведён.
     */
    val ignoreInitialGeometry: Boolean,
) {
    /**
     * Both flags start false when initial geometry is ignored, and true otherwise.
     */
    var baselineCaptured: Boolean = !ignoreInitialGeometry
    var armed: Boolean = !ignoreInitialGeometry
    var lastContentTop: Float? = null
    /**
     * -1 is below any real row count, so the first sample's count always differs.
     */
    var lastRowCount: Int = -1
    var wasNearEnd: Boolean = false
    var pendingSettledNearEndLoad: Boolean = false
    var allowRowCountCascade: Boolean = true
}
