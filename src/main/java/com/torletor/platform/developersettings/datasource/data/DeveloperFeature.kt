/*
 * Immutable base model of a typed toggle; its offered choices are List<Any?>, not List<T>.
 */
package com.torletor.platform.developersettings.datasource.data

open class DeveloperFeature<T : Any>(
    val key: String,
    val value: T,
    val description: String,
    @Suppress("MemberVisibilityCanBePrivate")
    val availableValues: List<Any?>,
    val isLocalOnly: Boolean
)
