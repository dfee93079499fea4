package com.torletor.platform.developersettings.datasource.data

/**
 * Available values are always true and false, and details defaults to empty.
 */
class BooleanDeveloperFeature(key: String, details: String = "", value: Boolean, isLocalOnly: Boolean = false)
: DeveloperFeature<Boolean>(key, value, details, listOf(true, false), isLocalOnly)
