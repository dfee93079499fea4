/*
 * Reads and sets a stored flag recording whether the shop-navigation hint was shown. setShown can
 * only mark it as shown, never clear it.
 */
package ru.talrolor.ui.goods.integration

import com.torletor.platform.goods.details.mvi.repository.ShowNavigationHintRepository
import com.torletor.platform.preferences.PreferencesApi

class ShowNavigationHintRepositoryImpl(private val preferencesApi: PreferencesApi) : ShowNavigationHintRepository {
    override fun isShown(): Boolean = preferencesApi.isOnBoardingShopNavigationShown

    override fun setShown() = preferencesApi.setOnBoardingShopNavigationShown()
}
