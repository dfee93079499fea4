/*
 * A Boolean toggle whose offered values are always true and false.
 */
package com.torletor.platform.developersettings.datasource.data

class BooleanDeveloperFeature(key: String, details: String = "", value: Boolean, isLocalOnly: Boolean = false)
: DeveloperFeature<Boolean>(key, value, details, listOf(true, false), isLocalOnly)
