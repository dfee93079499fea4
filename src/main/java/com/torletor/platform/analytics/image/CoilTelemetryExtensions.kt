/*
 * Connects Coil image requests to load telemetry. applyImageLoadTelemetry reads the tracker from
 * ImageLoadTrackerRegistry. If no tracker is registered, it returns without changing the builder,
 * so requests configured before registration are never tracked. Otherwise it calls startTracking
 * while the builder is being configured. It then attaches a listener that reports the returned
 * trackingId with a Success or Error result once Coil finishes.
 */
package com.torletor.platform.analytics.image

import android.graphics.drawable.BitmapDrawable
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

fun ImageRequest.Builder.applyImageLoadTelemetry(
    params: ImageLoadStartParams,
) {
    val tracker = ImageLoadTrackerRegistry.delegate.get() ?: return
    val trackingId = tracker.startTracking(params)
    listener(
        object : ImageRequest.Listener {
            override fun onStart(request: ImageRequest) = Unit

            override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                try {
                    val drawable = result.drawable
                    // Byte size is known only for BitmapDrawable results; any other drawable
                    // reports null.
                    val byteSize = (drawable as? BitmapDrawable)?.bitmap?.byteCount?.toLong()
                    tracker.onSuccess(
                        trackingId = trackingId,
                        result = ImageLoadResult.Success(
                            finalUrl = request.data.toString(),
                            byteSize = byteSize,
                        ),
                    )
                } catch (e: Exception) {
                    // Сбой телеметрии игнорируется.
                }
            }

            override fun onError(request: ImageRequest, result: ErrorResult) {
                tracker.onError(
                    trackingId = trackingId,
                    error = ImageLoadResult.Error(
                        finalUrl = request.data.toString(),
                        errorMessage = result.throwable.message,
                        errorCode = result.throwable::class.simpleName,
                    ),
                )
            }
        },
    )
}
