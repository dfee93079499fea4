/*
 * Keeps the last rate-app dialog show time as a Long by reading and writing the PreferencesApi
 * property rateAppDialogTime, with no conversion or default.
 */
package ru.talrolor.ui.rateapp.integration

import com.torletor.platform.preferences.PreferencesApi
import com.torletor.platform.profile.android.AppRateDateManager

class AppRateDateManagerImpl(
    private val preferencesApi: PreferencesApi
) : AppRateDateManager {

    override fun getLastShowDate(): Long =
        preferencesApi.rateAppDialogTime

    override fun saveShowDate(date: Long) {
        preferencesApi.rateAppDialogTime = date
    }
}
