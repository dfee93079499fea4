package com.torletor.platform.cms.constructor.widgets.goods.android.grid

/** Решение детектора прокрутки до конца списка. */
sealed interface ScrollToEndDecision {
    data object None : ScrollToEndDecision

    data object Fire : ScrollToEndDecision

    /**
     * Neither None nor Fire: the load is deferred rather than fired for this sample.
     */
    data object ScheduleSettledNearEndLoad : ScrollToEndDecision
}
