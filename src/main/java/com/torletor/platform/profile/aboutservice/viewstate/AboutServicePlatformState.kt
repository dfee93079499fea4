/*
 * Holds the developer password text, which starts as an empty string.
 */
package com.torletor.platform.profile.aboutservice.viewstate

data class AboutServicePlatformState(
    val devPassword: String = ""
)
