/*
 * Stores a last show date held as a Long and reads it back.
 */
package com.torletor.platform.profile.android

interface AppRateDateManager {
    fun getLastShowDate(): Long
    fun saveShowDate(date: Long): Unit?
}
