package com.torletor.platform.developersettings.datasource.data

/**
 * Available values are always true and false, and description defaults to empty.
 */
class BooleanDeveloperFeature(key: String, description: String = "", value: Boolean, isLocalOnly: Boolean = false)
: DeveloperFeature<Boolean>(key, value, description, listOf(true, false), isLocalOnly)
