/*
 * Declares a single callback for signalling that the network environment changed.
 */
package ru.talrolor.kmp.network

interface AppNetworkEnvironmentNotifier {
    fun notifyEnvironmentChanged()
}
