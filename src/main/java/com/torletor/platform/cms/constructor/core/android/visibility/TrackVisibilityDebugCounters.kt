package com.torletor.platform.cms.constructor.core.android.visibility

import java.util.concurrent.atomic.AtomicLong

/**
 * Отладочные счётчики для метрик отслеживания видимости.
 */
object TrackVisibilityDebugCounters {
    /**
     * Atomic, so increments from different threads are not lost.
     */
    val incrementPreDrawInvoked = AtomicLong(0L)
    val incrementEmittedSample = AtomicLong(0L)
}
