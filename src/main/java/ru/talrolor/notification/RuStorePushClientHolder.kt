package ru.talrolor.notification

import android.app.Application
import android.content.pm.PackageManager
import java.util.concurrent.atomic.AtomicBoolean
import ru.rustore.sdk.pushclient.RuStorePushClient

object RuStorePushClientHolder {

    val initialized = AtomicBoolean(false)

    fun init(application: Application) {
        if (!initialized.compareAndSet(false, true)) return
        val projectId = application.packageManager
            .getApplicationInfo(application.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString("ru.rustore.sdk.pushclient.project_id")
            .orEmpty()
        RuStorePushClient.init(application, projectId)
    }
}
