package com.torletor.testing

import gateway.server.toggles
import ru.talrolor.LentaApplication

/**
 * The app started against [secureGateway], whose toggles' host serves it the [features] given (name to value).
 */
open class SecureGatewayApp(private vararg val features: Pair<String, String>) : LentaApplication() {
    override fun onCreate() {
        FakeAndroidKeyStore.install()
        val toggles = startSecureGateway(this).toggles.apply { features.clear() }
        features.forEach { (name, value) -> toggles.set(name, value) }
        super.onCreate()
    }
}
