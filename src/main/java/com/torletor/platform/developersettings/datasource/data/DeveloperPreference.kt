/*
 * Immutable base model of a typed preference; a new value is passed to the suspending prefUpdate
 * callback.
 */
package com.torletor.platform.developersettings.datasource.data

open class DeveloperPreference<T : Any>(
    val key: String,
    val value: T,
    val description: String,
    @Suppress("MemberVisibilityCanBePrivate")
    val availableValues: List<T>,
    val prefUpdate: suspend (newValue: T) -> Unit
)
