/*
 * Backs the apply-points flag with PreferencesApi and adds no caching or default of its own.
 */
package ru.talrolor.ui.core.integration

import com.torletor.platform.preferences.PreferencesApi
import com.torletor.platform.receivemethod.datasource.ApplyPointsDataSource

internal class ApplyPointsDataSourceImpl(private val preferencesApi: PreferencesApi) : ApplyPointsDataSource {
    /**
     * The stored value is passed through unchanged, so it can be null as well as true or false.
     */
    override val shown: Boolean?
        get() = preferencesApi.getIsApplyPointsEnable()
    override fun setShown(shown: Boolean) {
        preferencesApi.setIsApplyPointsEnable(shown)
    }
}
