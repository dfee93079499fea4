/*
 * Reads the custom quantity onboarding flag on the IO dispatcher by taking the first value emitted
 * by the data store flow. The setter always stores false, so calling it switches the onboarding
 * off.
 */
package ru.talrolor.ui.catalog.integration

import com.lansatec.core.coroutine.AppDispatchers
import com.torletor.platform.catalog.datasource.OnboardingCustomQtyDataSource
import com.torletor.platform.preferences.DataStoreApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class OnboardingCustomQtyDataSourceImpl(
    private val dataStoreApi: DataStoreApi,
    private val dispatchers: AppDispatchers
) : OnboardingCustomQtyDataSource {

    override suspend fun isOnboardingCustomQtyEnabled(): Boolean {
        return withContext(dispatchers.io) {
            dataStoreApi.isOnboardingSearchCustomQtyEnabledFlow().first()
        }
    }

    override suspend fun setOnboardingCustomQty() {
        dataStoreApi.setOnboardingSearchCustomQtyEnabled(false)
    }
}
