/*
 * Sets up the Bridgetech pixel, acting as a suspend function object so callers simply invoke it.
 */
package ru.talrolor.config.analytics.bridgetech

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.analytics.bridgetech.repository.BridgetechRepository
import com.torletor.platform.preferences.PreferencesApi

class BridgetechUseCase(
    private val bridgetechRepository: BridgetechRepository,
    private val pref: PreferencesApi,
    private val lentaLogger: LentaLogger,
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        try {
            // Prefers the stored advertising id and falls back to the device id only when that id
            // is empty. Exceptions from reading the ids or from setup are logged, not rethrown.
            val advertisingId = pref.adverstingId.takeIf { it.isNotEmpty() }
                ?: pref.deviceId
            bridgetechRepository.pixelSetup(advertisingId)
        } catch (exception: Exception) {
            lentaLogger.logError(exception)
        }
    }
}
