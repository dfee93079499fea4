package com.torletor.platform.profile.android

interface AppRateDateManager {
    /**
     * 0 means no show date has been stored.
     */
    fun getLastShowDate(): Long
    fun saveShowDate(date: Long): Unit?
}
