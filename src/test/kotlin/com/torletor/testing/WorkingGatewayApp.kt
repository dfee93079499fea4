package com.torletor.testing

import ru.talrolor.LentaApplication

/**
 * The app started against the gateway stand-in in the process Android names after its package
 * (Robolectric leaves the name out), where WorkManager runs the app's work.
 */
class WorkingGatewayApp : LentaApplication() {
    override fun onCreate() {
        FakeAndroidKeyStore.install()
        startGateway(this)
        applicationInfo.processName = packageName
        super.onCreate()
    }
}
