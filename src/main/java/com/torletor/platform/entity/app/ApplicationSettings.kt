/*
 * Holds the application id, defaulting to a fixed production package name.
 */
package com.torletor.platform.entity.app

data class ApplicationSettings(
    val applicationId: String = "com.icemobile.lenta.prod",
)
