/*
 * Holds a channel's id, name, importance level and on/off flag.
 */
package ru.talrolor.notifications.entity

data class ChannelStatus(
    val id: String,
    val name: String,
    // Уровень важности
    val importance: Int,
    val enabled: Boolean
)
