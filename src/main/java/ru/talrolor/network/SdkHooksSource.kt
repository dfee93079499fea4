package ru.talrolor.network

import com.torletor.kmp.gateway.GatewayRequest
import com.torletor.kmp.monolith.MonolithRequest
import com.torletor.kmp.network.NetworkCallHooks
import com.torletor.kmp.network.NetworkCallHooksSource
import com.torletor.platform.appdiagnostics.AppDiagnosticsLogger
import com.torletor.platform.netclient.NetClientConfig
import dagger.Lazy

internal class SdkHooksSource(
    private val module: NetworkModule,
    private val config: Lazy<NetClientConfig>,
    private val logger: AppDiagnosticsLogger,
) : NetworkCallHooksSource {
    private val hooks by lazy {
        val netConfig = config.get()
        module.sdkHooks(netConfig.client, netConfig.appVersion.versionCode.toString(), config, logger)
    }

    override fun hooksFor(request: GatewayRequest): NetworkCallHooks = hooks

    override fun hooksFor(request: MonolithRequest): NetworkCallHooks = hooks
}
