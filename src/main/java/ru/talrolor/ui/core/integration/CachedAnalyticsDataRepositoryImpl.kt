package ru.talrolor.ui.core.integration

import com.torletor.platform.analytics.cache.CachedAnalyticsDataRepository
import com.torletor.platform.preferences.PreferencesApi

internal class CachedAnalyticsDataRepositoryImpl(
    private val preferencesApi: PreferencesApi
) : CachedAnalyticsDataRepository {
    @Synchronized
    override fun getMarketType(): String? = preferencesApi.analyticsDataMarketType

    @Synchronized
    override fun getSelectedZone(): String? = preferencesApi.analyticsDataSelectedZone

    @Synchronized
    override fun setMarketType(marketType: String) {
        preferencesApi.analyticsDataMarketType = marketType
    }
}
