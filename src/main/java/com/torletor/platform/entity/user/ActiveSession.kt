/*
 * Immutable record of one session: its ids, device, client address and timestamps kept as strings.
 */
package com.torletor.platform.entity.user

data class ActiveSession(
    val id: String,
    val created: String,
    val updated: String,
    val deviceType: Int,
    val deviceId: String,
    val guid: String,
    val ip: String
)
