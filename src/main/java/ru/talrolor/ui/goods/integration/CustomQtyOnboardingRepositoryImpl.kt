/*
 * Reports whether the custom quantity onboarding may be shown by combining a data source flag with
 * a toggle, and updates that flag through the same data source.
 */
package ru.talrolor.ui.goods.integration

import com.torletor.platform.catalog.datasource.OnboardingCustomQtyDataSource
import com.torletor.platform.goods.CustomQtyOnboardingRepository
import com.torletor.platform.toggle.TogglesRepository

class CustomQtyOnboardingRepositoryImpl(
    private val onboardingCustomQtyDataSource: OnboardingCustomQtyDataSource,
    private val togglesRepository: TogglesRepository
) : CustomQtyOnboardingRepository {

    /**
     * Both must be true, and the toggle is only queried when the data source returns true.
     */
    override suspend fun canShown(): Boolean =
        onboardingCustomQtyDataSource.isOnboardingCustomQtyEnabled() &&
                togglesRepository.aqaIsCustomQtyOnboardingEnabled()

    override suspend fun setCanShown() {
        onboardingCustomQtyDataSource.setOnboardingCustomQty()
    }
}
