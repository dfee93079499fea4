package ru.talrolor.network

import com.torletor.kmp.network.headers.NetworkDynamicHeaders

/** Rebuilds the dynamic request headers on each call. */
interface DynamicValuesProvider {
    fun snapshot(): NetworkDynamicHeaders
}
