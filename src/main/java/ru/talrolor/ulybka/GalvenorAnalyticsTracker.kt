/*
 * Forwards analytics events to ulybkaIntegrations when the brand config for applicationType
 * enables this integration. It reports what it sent as an AnalyticsDispatchResult under the
 * provider name galvenor. Only logEvent does work; the two user-property setters accept their
 * values and return Unit without using them.
 */
package ru.talrolor.ulybka

import com.torletor.platform.analytics.AnalyticsDispatchResult
import com.torletor.platform.analytics.AnalyticsTracker
import com.torletor.platform.application.type.ApplicationType
import com.torletor.platform.application.type.brand.analyticsBrandConfig

internal class GalvenorAnalyticsTracker(
    private val applicationType: ApplicationType,
    private val ulybkaIntegrations: UlybkaIntegrations,
) : AnalyticsTracker {

    override val providerName: String = "galvenor"

    /**
     * Re-evaluated on each read, so the brand config is checked for every event rather than
     * cached.
     */
    override val isEnabled: Boolean
        get() = analyticsBrandConfig(applicationType).enablesGalvenorIntegration

    override fun logEvent(
        event: String,
        params: HashMap<String, Any?>.() -> Unit,
    ): AnalyticsDispatchResult? {
        // When disabled, nothing is tracked and null is returned instead of a dispatch result.
        if (!isEnabled) return null

        val attributes = hashMapOf<String, Any>()
        // The params lambda fills a nullable map and null values are dropped; for example a=1 and
        // b=null yield attributes {a=1}, which is both what is tracked and what the result
        // carries.
        hashMapOf<String, Any?>().apply(params).forEach { (key, value) -> value?.let { attributes[key] = it } }
        ulybkaIntegrations.trackAnalyticsEvent(event, attributes)

        return AnalyticsDispatchResult(
            providerName = providerName,
            event = event,
            params = attributes,
        )
    }

    override fun setUserProperties(
        sberId: String?,
        VHItems: String?,
        diasellCardNumber: String?,
        salesBalance: Int?,
        onlyBYQZ: String?,
        contractId: Long?,
        isNotifyRepeatOrder: Boolean,
        isNotifyDiscount: Boolean,
        deliveryScore: Int,
        receptionScore: Int,
        customerScore: Int,
        receiveSms: Boolean,
        isMarketing: String?,
        isPersonal: String?,
        usingA: String,
        usingB: String?,
        usingC: String?,
        favGroupX3: String?,
        favGroupX4: String?,
        favGroupXId: String?,
        favGroupXName: Int,
        C2C: String,
    ) = Unit

    override fun setUserLoyaltyProperties(
        NRG: Boolean?,
        OVR: Boolean?,
        GLM: Boolean?,
        KUL: Boolean?,
        Q3K: Boolean?,
        NSS: Boolean?,
        CSM: Boolean?,
    ) = Unit
}
