/*
 * Holds the two flags that configure the about-service screen.
 */
package com.torletor.platform.profile.about_service

data class AboutServiceArguments(
    val isNpsDeeplink: Boolean,
    val isLegalInfoScreen: Boolean,
)
