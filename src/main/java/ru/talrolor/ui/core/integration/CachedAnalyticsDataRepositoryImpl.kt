/*
 * Exposes the analytics market type and selected zone stored in PreferencesApi, and turns a
 * missing value into an empty string.
 */
package ru.talrolor.ui.core.integration

import com.torletor.platform.analytics.cache.CachedAnalyticsDataRepository
import com.torletor.platform.preferences.PreferencesApi

internal class CachedAnalyticsDataRepositoryImpl(
    private val preferencesApi: PreferencesApi
) : CachedAnalyticsDataRepository {
    override var marketType: String
        @Synchronized get() = preferencesApi.analyticsDataMarketType.orEmpty()
        @Synchronized set(marketType) {
            preferencesApi.analyticsDataMarketType = marketType
        }

    override val selectedZone: String
        @Synchronized get() = preferencesApi.analyticsDataSelectedZone.orEmpty()
}
