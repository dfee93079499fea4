package com.torletor.testing

import android.content.Context
import gateway.server.GatewayServer
import gateway.server.gatewayServer

/**
 * The gateway server stand-in on this machine, one for each sandbox: the app's KMP root keeps its
 * transport in static state across the app starts of one sandbox, so they all talk to this one.
 */
val gateway: GatewayServer by lazy { gatewayServer().start() }

/**
 * Points the app's monolith and gateway clients at [gateway], through the developer setting for a
 * custom server; call before the app starts.
 */
fun startGateway(context: Context): GatewayServer = gateway.also { server ->
    context.getSharedPreferences("preferences", Context.MODE_PRIVATE).edit()
        .putString("environment", "Custom")
        .putString("customServerName", server.url)
        .putString("apiGatewayEnvironment", "Custom")
        .putString("apiGatewayCustomServerName", server.url)
        .commit()
}
