/*
 * setShown saves a rate-order id through PreferencesApi, so it lasts beyond this object, while
 * setShowedInSession keeps the id only in memory for as long as this instance lives.
 */
package ru.talrolor.ui.core.integration

import com.torletor.platform.preferences.PreferencesApi
import com.torletor.platform.user.CheckRateOrderShownDataSource

internal class CheckRateOrderShownDataSourceImpl(
    private val preferencesApi: PreferencesApi,
) : CheckRateOrderShownDataSource {

    /**
     * Adding an id that is already present leaves the set unchanged.
     */
    private val idsOrderWasBeShowed = mutableSetOf<String>()

    override fun setShown(id: String) {
        preferencesApi.setIsRateOrderShown(id)
    }

    override fun setShowedInSession(id: String) {
        idsOrderWasBeShowed.add(id)
    }
}
