/*
 * Carries everything needed to build the network client: client and device identifiers, server
 * names, OkHttp interceptors, authenticator and dispatcher, app version and store.
 */
package com.torletor.platform.netclient

import com.torletor.platform.entity.StoreType
import com.torletor.platform.entity.app.AppVersion
import okhttp3.Authenticator
import okhttp3.Dispatcher
import okhttp3.Interceptor
import ru.talrolor.diagnostics.AppDiagnosticsInterceptor

data class NetClientConfig(
    val client: String,
    @Volatile var deviceId: String,
    @Volatile var adjustDeviceId: String?,
    val androidId: String,
    val serverName: String,
    val apiGatewayServerName: String,
    val isLoggingEnabled: Boolean,
    val interceptors: List<Interceptor>,
    val appVersion: AppVersion,
    val store: StoreType,
    val authenticator: Authenticator,
    val dispatcher: Dispatcher,
    val diagnosticsInterceptor: AppDiagnosticsInterceptor,
    val isProductionEnvironment: Boolean,
) {
    // Advertising ID (AAID)
    @Volatile var advertisingId: String = ""
    // xRetailBrand - текущее значение lo.
    @Volatile var xRetailBrand: String = "lo"
    val xRealRetailBrand: String = ""
    // xPlatform - Платформа.
    @Volatile var xPlatform: String = "omniapp"
    private val bootstrapMonolitProductionApi: String = "https://monolith.example"
}
