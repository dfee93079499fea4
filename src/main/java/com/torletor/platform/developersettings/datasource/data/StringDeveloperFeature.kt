/*
 * A String toggle whose details, choices and local-only flag are optional; choices default to a
 * one-item list.
 */
package com.torletor.platform.developersettings.datasource.data

class StringDeveloperFeature(
    key: String,
    value: String,
    details: String = "",
    selectableValues: List<String> = listOf(""),
    isLocalOnly: Boolean = false
) : DeveloperFeature<String>(key, value, details, selectableValues, isLocalOnly)
