package com.torletor.platform.profile.android

interface AppRateDateManager {
    /**
     * Null means no show date has been stored.
     */
    val lastShowDate: Long?
    fun saveShowDate(date: Long): Unit?
}
