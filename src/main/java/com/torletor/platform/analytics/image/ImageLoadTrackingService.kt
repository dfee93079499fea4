package com.torletor.platform.analytics.image

/**
 * Сервис трекинга загрузки изображений, регистрируемый через [ImageLoadTrackerRegistry].
 */
interface ImageLoadTrackingService {
    /** Вызывается при готовности OpenTelemetry. */
    fun onOpenTelemetryReady()

    /** Начинает трекинг загрузки изображения. Возвращает trackingId для последующих вызовов. */
    fun startTracking(params: ImageLoadStartParams): String

    /** Вызывается при успешной загрузке изображения. */
    fun onSuccess(trackingId: String, result: ImageLoadResult.Success)

    /** Вызывается при ошибке загрузки изображения. */
    fun onError(trackingId: String, error: ImageLoadResult.Error)
}
