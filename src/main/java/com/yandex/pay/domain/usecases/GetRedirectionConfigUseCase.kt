/*
 * Fetches the redirection configuration for the current merchant on the IO dispatcher and maps the
 * network response into domain models. The merchant id from the session config is sent to the API.
 * Each response field is then converted: feature names become FeatureFlag values, host apps are
 * copied field by field with their strategy string resolved to an enum, and the Chrome tab flag
 * passes through unchanged.
 */
package com.yandex.pay.domain.usecases

import com.yandex.pay.SessionConfig
import com.yandex.pay.core.network.models.features.FeatureFlag
import com.yandex.pay.data.network.mobpayment.MobilePaymentApiImpl
import com.yandex.pay.data.redirection.models.HostApp
import com.yandex.pay.data.redirection.models.RedirectionConfigData
import com.yandex.pay.data.redirection.models.RedirectionStrategy
import kotlinx.coroutines.Dispatchers
import spay.payment.CoroutineUseCase

internal class GetRedirectionConfigUseCase(
    private val api: MobilePaymentApiImpl,
    private val config: SessionConfig,
) : CoroutineUseCase<Unit, RedirectionConfigData?>(Dispatchers.IO) {

    override suspend fun run(params: Unit): RedirectionConfigData? {
        val merchantId: String = config.merchantId.value
        // A null API response makes the use case return null, so callers must treat a missing
        // config as absent rather than as empty.
        return api.getRedirectionConfig(merchantId)?.let {
            RedirectionConfigData(
                features = it.features.map { feature ->
                    FeatureFlag(feature.name)
                }.toSet(),
                hostApps = it.hostApps.map { hostApp ->
                    HostApp(
                            minPaySdkVersion = hostApp.minPaySdkVersion,
                            minAmSdkVersion = hostApp.minAmSdkVersion,
                            packageName = hostApp.packageName,
                            fingerprints = hostApp.fingerprints,
                            // Unrecognised strategy names fall back to UNKNOWN
                            redirectionStrategy = RedirectionStrategy.entries.firstOrNull {
                                // The match against enum constant names is exact and
                                // case-sensitive, so a differently cased name also resolves to
                                // UNKNOWN.
                                it.name == hostApp.redirectionStrategy
                            } ?: RedirectionStrategy.UNKNOWN
                    )
                },
                chromeTabEnabled = it.chromeTabEnabled
            )
        }
    }
}
