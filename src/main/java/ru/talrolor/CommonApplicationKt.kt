/*
 * Startup helpers: one resumes pending push token deliveries for each available services API, and
 * the other retries analytics user data updates until one succeeds.
 */
package ru.talrolor

import com.lansatec.core.log.LentaLogger
import com.lansatec.core.services.api.availability.ServicesApiAvailability
import com.torletor.platform.pushtoken.PushTokenOperationTrigger
import com.torletor.platform.pushtoken.android.delivery.PushTokenDeliveryProcessor
import com.torletor.platform.pushtoken.android.delivery.PushTokenDeliveryStorage
import kotlinx.coroutines.delay
import ru.talrolor.config.analytics.AnalyticsUserDataUpdater
import java.util.concurrent.CancellationException

internal suspend fun restorePushTokenDelivery(
    servicesApiAvailability: ServicesApiAvailability,
    processor: PushTokenDeliveryProcessor,
    storage: PushTokenDeliveryStorage,
    lentaLogger: LentaLogger?,
) {
    servicesApiAvailability.getServicesApiTypes().forEach { serviceType ->
        try {
            // Services with no stored record or no generation id are skipped, and the drain
            // resumes that stored generation.
            val generationId = storage.read(serviceType)?.generationId ?: return@forEach
            processor.drain(serviceType, generationId, PushTokenOperationTrigger.STARTUP_RESTORATION)
        } catch (throwable: CancellationException) {
            throw throwable
        } catch (throwable: Exception) {
            lentaLogger?.logError(
                throwable = RuntimeException(
                    "operation=PushTokenDelivery.restore service=${serviceType.name} " +
                        "throwableType=${throwable.javaClass.name}",
                ),
            )
        }
    }
}

internal suspend fun AnalyticsUserDataUpdater.updateAnalyticsUserDataWithRetry(
    retryDelayMillis: Long,
    onError: (Exception) -> Any?,
) {
    // Loops until updateUserData returns normally. Each failure goes to onError, then the loop
    // waits retryDelayMillis before trying again.
    do {
        try {
            updateUserData()
            return
        } catch (exception: Exception) {
            if (exception is CancellationException) throw exception
            onError(exception)
        }
        delay(retryDelayMillis)
    } while (true)
}
