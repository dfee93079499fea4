/*
 * Int form of DeveloperPreference; the caller supplies the choices and the suspending update
 * callback.
 */
package com.torletor.platform.developersettings.datasource.data

class IntDeveloperPreference(
    key: String,
    value: Int,
    description: String,
    availableValues: List<Int>,
    prefUpdate: suspend (Int) -> Unit
) : DeveloperPreference<Int>(key, value, description, availableValues, prefUpdate)
