/*
 * Contract for supplying the start page fragment and reporting whether it is supported.
 */
package ru.talrolor.navigation.core.provider

import androidx.fragment.app.Fragment

interface StartPageScreenProvider {
    fun getFragment(): Fragment?
    fun isSupported(): Boolean
}
