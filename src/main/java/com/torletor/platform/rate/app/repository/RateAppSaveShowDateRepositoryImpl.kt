/*
 * Saves the show date through the profile date manager, to fit the shared repository interface.
 */
package com.torletor.platform.rate.app.repository

import com.torletor.kmp.rateapp.repository.RateAppSaveShowDateRepository
import com.torletor.platform.profile.android.AppRateDateManager

internal class RateAppSaveShowDateRepositoryImpl(
    private val dateManager: AppRateDateManager
) : RateAppSaveShowDateRepository {

    override suspend fun saveShowDate(showDate: Long) {
        // The Long is passed on unchanged.
        dateManager.saveShowDate(showDate)
    }
}
