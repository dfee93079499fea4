/*
 * One user session; created and updated are kept as plain strings, not parsed here.
 */
package com.torletor.kmp.profile.repository

public data class ProfileSession(
    val guid: String,
    val deviceId: String,
    val created: String,
    val updated: String,
    val ip: String,
)
