/*
 * Extensions on CommonApplication that rerun the analytics user-data update, with retry, whenever
 * the experiments provider's refreshing-data flow signals an update.
 */
package ru.talrolor

import com.torletor.platform.analytics.observeAnalyticsUserDataUpdates

internal suspend fun CommonApplication.runAnalyticsUserDataUpdates() {
    // The callback with classId 0 logs each Exception it receives.
    analyticsUserDataUpdater.updateAnalyticsUserDataWithRetry(
        10000L,
        AnalyticsCallback(this, 0),
    )

}

internal suspend fun CommonApplication.observeAnalyticsUserDataStartPolicy() {
    observeAnalyticsUserDataUpdates(growthBookExperimentsProvider.observeRefreshingData()) {
        runAnalyticsUserDataUpdates()
    }
}
