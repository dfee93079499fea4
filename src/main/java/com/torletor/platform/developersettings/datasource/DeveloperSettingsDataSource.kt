/*
 * Contract exposing the device ID and tokens; session and passport tokens may be null.
 */
package com.torletor.platform.developersettings.datasource

interface DeveloperSettingsDataSource {
    fun getDeviceId(): String
    fun getSessionToken(): String?
    fun getPassportToken(): String?
    fun getPushTokens(): LinkedHashMap<String, String?>
}
