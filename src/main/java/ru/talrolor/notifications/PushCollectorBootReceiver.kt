/*
 * Restarts background work after the device boots. The receiver first injects itself through the
 * application's Android injector. It then starts the push collector worker and schedules the SSID
 * watch worker with the injected toggles repository.
 */
package ru.talrolor.notifications

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.torletor.platform.push.collector.data.PushCollectorWorker
import com.torletor.platform.toggle.TogglesRepository
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import ru.talrolor.workers.TargetSsidWatchWorker

class PushCollectorBootReceiver : BroadcastReceiver() {
    @Inject
    lateinit var togglesRepository: TogglesRepository
    // Запускаем отправку собранных уведомлений после перезагрузки телефона
     override fun onReceive(context: Context, intent: Intent?) {
        // Injection runs for any broadcast, before the action check, so togglesRepository is set
        // before scheduling uses it.
        val application = context.applicationContext as Application
        if (application is HasAndroidInjector) {
            (application as HasAndroidInjector).androidInjector().inject(this)
            // Any other action, or a null intent, leaves both workers untouched.
            if (intent?.action == Intent.ACTION_BOOT_COMPLETED) {
                PushCollectorWorker.launchWorker(context.applicationContext)
                TargetSsidWatchWorker.schedule(
                    context.applicationContext,
                    togglesRepository
                )
            }
        } else {
            // An application without HasAndroidInjector fails with IllegalStateException naming
            // both classes, because togglesRepository could not be injected.
            error(application.javaClass.canonicalName
                    + " does not implement "
                    + HasAndroidInjector::class.java.canonicalName
            )
        }
    }

}
