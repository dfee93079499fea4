/*
 * Persists the time at which the rate-app prompt was shown.
 */
package com.torletor.kmp.rateapp.repository

interface RateAppSaveShowDateRepository {
    suspend fun saveShowDate(showDate: Long)
}
