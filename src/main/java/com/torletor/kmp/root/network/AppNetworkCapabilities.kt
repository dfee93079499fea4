package com.torletor.kmp.root.network

import com.torletor.kmp.auth.tokens.PassportPorts
import com.torletor.kmp.network.NetworkEnvironment
import com.torletor.kmp.network.headers.NetworkStaticHeaders
import com.torletor.kmp.network.headers.Qrator
import com.torletor.kmp.network.okhttp.OkHttpNetworkEngine
import com.torletor.kmp.network.stack.NetworkHooksPorts
import ru.talrolor.network.CancelInFlightExtra
import ru.talrolor.network.DynamicValuesProvider

/** Резолвленные внешние capability. */
class AppNetworkCapabilities(
    val environment: NetworkEnvironment,
    val staticHeaders: NetworkStaticHeaders,
    val engine: OkHttpNetworkEngine,
    val qrator: Qrator,
    val dynamicValues: DynamicValuesProvider,
    val passport: PassportPorts,
    val hooks: NetworkHooksPorts,
    val cancelInFlightExtra: CancelInFlightExtra,
)
