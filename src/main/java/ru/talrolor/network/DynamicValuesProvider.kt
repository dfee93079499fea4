package ru.talrolor.network

import com.torletor.kmp.network.headers.NetworkDynamicHeaders

interface DynamicValuesProvider {
    fun snapshot(): NetworkDynamicHeaders
}
