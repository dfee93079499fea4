package com.torletor.testing

import android.app.Application
import android.app.Service
import android.content.ContentProvider
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import gateway.server.GatewayServer
import gateway.server.gatewayServer
import gateway.server.realtime
import java.io.File
import java.security.KeyStore
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The gateway server stand-in on this machine, one for each sandbox: the app's KMP root keeps its
 * transport in static state across the app starts of one sandbox, so they all talk to this one.
 */
val gateway: GatewayServer by lazy { gatewayServer().start() }

/**
 * Points the app's monolith and gateway clients at [gateway], through the developer setting for a
 * custom server; call before the app starts. Sets the JVM's default crash handler to [androidRuntimeHandler]
 * and creates the app's content providers, as a new process has them: the apps that earlier tests started each
 * left their crash handlers in the chain, and each one's Crashlytics waits seconds on its own stopped app before
 * it hands a crash on.
 */
fun startGateway(context: Context): GatewayServer = gateway.also { server ->
    Thread.setDefaultUncaughtExceptionHandler(androidRuntimeHandler)
    createProviders(context)
    context.getSharedPreferences("preferences", Context.MODE_PRIVATE).edit()
        .putString("environment", "Custom")
        .putString("customServerName", server.url)
        .putString("apiGatewayEnvironment", "Custom")
        .putString("apiGatewayCustomServerName", server.url)
        .commit()
}

/**
 * [gateway] over TLS, for the hosts that the app takes only as https addresses (the toggles' host among
 * them): its certificate, made by the JDK's keytool for 127.0.0.1, is the one this JVM trusts.
 */
val secureGateway: GatewayServer by lazy {
    val store = File.createTempFile("gateway", ".p12").apply { delete(); deleteOnExit() }
    val keytool = File(System.getProperty("java.home"), "bin/keytool").path
    ProcessBuilder(keytool, "-genkeypair", "-keyalg", "RSA", "-alias", "gateway", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1",
        "-validity", "2", "-storetype", "PKCS12", "-keystore", store.path, "-storepass", "gateway").inheritIO().start().waitFor()
    System.setProperty("javax.net.ssl.trustStore", store.path)
    System.setProperty("javax.net.ssl.trustStorePassword", "gateway")
    System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
    val keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply {
        init(KeyStore.getInstance("PKCS12").apply { store.inputStream().use { load(it, "gateway".toCharArray()) } }, "gateway".toCharArray())
    }
    gatewayServer().start(SSLContext.getInstance("TLS").apply { init(keys.keyManagers, null, null) })
}

/**
 * Points every host of the app's production environment at [secureGateway] (the websocket at its realtime server),
 * through the API domains' override that the app keeps in its preferences (it takes https and wss addresses only);
 * call before the app starts. Sets the JVM's default crash handler and creates the app's content providers, as
 * [startGateway] does.
 */
fun startSecureGateway(context: Context): GatewayServer = secureGateway.also { server ->
    Thread.setDefaultUncaughtExceptionHandler(androidRuntimeHandler)
    createProviders(context)
    val url = server.url.trimEnd('/')
    context.getSharedPreferences("preferences", Context.MODE_PRIVATE).edit()
        .putString("environment", "Production")
        .putString("apiGatewayEnvironment", "Production")
        .putString("apiDomainsOverrideJson", """{"monolit":"$url","api_gateway":"$url","growthbook":"$url","websocket":"${server.realtime.url}"}""")
        .commit()
}

/**
 * The default crash handler that Android gives every process, which logs a crash as fatal, without the process
 * kill that would end this JVM: Crashlytics, first in the app's chain, hands each crash on to it and calls
 * System.exit when there is none.
 */
private val androidRuntimeHandler = Thread.UncaughtExceptionHandler { thread, e -> Log.e("AndroidRuntime", "FATAL EXCEPTION: ${thread.name}", e) }

/**
 * Creates the content providers of the app's manifest, as Android does before the application's onCreate
 * (Robolectric creates them only when they are first resolved): Firebase's init provider among them. Firebase
 * sessions' service is bound to the real service's messenger, as Android binds it (Robolectric hands a null
 * binder, and the sessions client's first lifecycle message threw a NullPointerException that Crashlytics,
 * with no default handler after it, ended the JVM for).
 */
@Suppress("UNCHECKED_CAST")
private fun createProviders(context: Context) {
    val sessions = Intent().setClassName(context, "com.google.firebase.sessions.SessionLifecycleService")
    shadowOf(context as Application).setComponentNameAndServiceForBindService(
        sessions.component, Robolectric.buildService(Class.forName(sessions.component!!.className) as Class<Service>, sessions).create().get().onBind(sessions)
    )
    context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty().forEach { info ->
        Robolectric.buildContentProvider(Class.forName(info.name) as Class<ContentProvider>).create(info)
    }
}
