package com.torletor.platform.developersettings.datasource.data

/**
 * With the defaults, only key and value are required.
 */
class StringDeveloperFeature(
    key: String,
    value: String,
    description: String = "",
    availableValues: List<String> = listOf(""),
    isLocalOnly: Boolean = false
) : DeveloperFeature<String>(key, value, description, availableValues, isLocalOnly)
