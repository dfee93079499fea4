package com.torletor.platform.analytics.image

/**
 * Payload информации о загрузке изображения для отправки в телеметрию.
 */
data class ImageLoadTelemetryPayload(
    val trackingId: String,
    val componentName: String,
    val screenName: String?,
    val imageType: String,
    val imageCategory: ImageCategory,
    val finalUrl: String?,
    val byteSize: Long?,
    val status: ImageLoadStatus,
    val durationMs: Long,
    val regionName: String?,
    val regionSlug: String?,
    val errorMessage: String?,
    val errorCode: String?,
)
