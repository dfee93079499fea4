/*
 * Passes the first-TK-check flag through to PreferencesApi: firstCheckingTk reads the stored value
 * and updateIsFirstCheckTk delegates the update, keeping no local state.
 */
package ru.talrolor.ui.main.integration

import com.torletor.platform.main.home.CheckTestTkDataSource
import com.torletor.platform.preferences.PreferencesApi

class CheckTestTkDataSourceImpl(
    private val preferencesApi: PreferencesApi
):CheckTestTkDataSource {
    override fun firstCheckingTk(): Boolean {
        return preferencesApi.isFirstCheckingTk
    }

    override fun updateIsFirstCheckTk() {
       preferencesApi.updateFirstCheckingTk()
    }
}
