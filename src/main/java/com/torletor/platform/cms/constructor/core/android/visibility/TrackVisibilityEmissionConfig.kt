package com.torletor.platform.cms.constructor.core.android.visibility

/**
 * Ограничения частоты отправки событий видимости.
 */
data class TrackVisibilityEmissionConfig(
    /** Минимальный интервал между отправками, мс. */
    val minEmitIntervalMs: Long = 50L,
    /** Минимальное изменение доли видимости, при котором отправка повторяется. */
    val minFractionDelta: Float = 0.02f,
)
