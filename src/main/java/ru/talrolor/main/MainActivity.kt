/*
 * Runs the main screen's startup work only once both its own onCreate and the navigation base
 * class's startup-ready signal have happened, in whichever order they arrive. Boolean flags record
 * creation, start, bootstrap, whether OnStart was sent and a deferred evaluate request.
 * completeMainStartup is the single gate: it sends OnCreate, schedules background workers, then
 * replays any OnStart or FetchDataForEvaluate that arrived too early. onStart and onStop clear and
 * set the delivery flag so OnStart is sent once per start cycle after bootstrap.
 */
package ru.talrolor.main

import android.os.Bundle
import androidx.activity.viewModels
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.torletor.platform.analytics.openTelemetry.OpenTelemetryAnalytics
import com.torletor.platform.analytics.openTelemetry.SpanLogData
import com.torletor.platform.payments.launcher.YandexPayLaunchBridge
import com.torletor.platform.payments.launcher.YandexPayLauncherBinder
import com.torletor.platform.payments.launcher.YandexPayLauncherBinderCallback
import com.torletor.platform.payments.launcher.YandexPayLaunchAction
import com.torletor.platform.push.collector.data.PushCollectorWorker
import com.yandex.pay.YPayLauncher
import dagger.android.AndroidInjection
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Provider
import ru.talrolor.activity.NavigationActivity
import ru.talrolor.crashlytics.ownCrashlytics.OwnCrashlyticsWorker
import ru.talrolor.main.mvi.MainActivityEffect

class MainActivity : NavigationActivity() {

    /**
     * Resolved from the provider on first access, so nothing may read it before
     * AndroidInjection.inject has filled dependenciesProvider in onCreate.
     */
    private val dependencies by lazy {
        dependenciesProvider.get()
    }

    private val viewModel by viewModels<MainActivityViewModel> {
        MainActivityViewModelFactory(dependencies)
    }

    @Inject
    lateinit var dependenciesProvider: Provider<MainActivityViewModel.Dependencies>

    @Inject
    lateinit var yandexPayLauncherBinder: YandexPayLauncherBinder

    private var isMainCreated = false
    private var isMainStarted = false
    private var isMainBootstrapped = false
    private var isStartDelivered = false
    /**
     * Set when FetchDataForEvaluate is requested before bootstrap, so completeMainStartup can send
     * it afterwards instead of losing it.
     */
    private var isEvaluatePending = false

    override fun fetchDataForEvaluate() {
        if (isMainBootstrapped) {
            viewModel.dependencies.interactor.effect(MainActivityEffect.FetchDataForEvaluate)
        } else {
            isEvaluatePending = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate and before any injected field is read below.
        AndroidInjection.inject(this)
        // Stores the warm start timestamp, which onResume later closes with onSpanAppFinished.
        OpenTelemetryAnalytics.spanDurationMap[SpanLogData("warm_start_time", "app_start")] =
            System.currentTimeMillis()
        super.onCreate(savedInstanceState)
        val binder = yandexPayLauncherBinder
        val launcher = YPayLauncher(this, YandexPayLauncherBinderCallback(binder))
        val bridge: YandexPayLaunchBridge = binder.bridge
        bridge.launcher = YandexPayLaunchAction(launcher)
        isMainCreated = true
        // Does nothing here if navigation startup is not ready yet; onNavigationStartupReady calls
        // it again later.
        completeMainStartup()
    }

    override fun onNavigationStartupReady() {
        completeMainStartup()
    }

    fun completeMainStartup() {
        // This guard makes bootstrap run at most once, only after both signals, and never on a
        // destroyed activity.
        if (!isMainCreated || !isNavigationStartupReady || isMainBootstrapped || isDestroyed) {
            return
        }

        isMainBootstrapped = true
        viewModel.dependencies.interactor.effect(MainActivityEffect.Lifecycle.OnCreate)
        dependencies.specificActionInitializer
        try {
            // With KEEP, a request is dropped when unique work of this name already exists; the
            // crash worker starts 10 seconds after enqueueing.
            WorkManager.getInstance(this).enqueueUniqueWork(
                "ru.talrolor.crashlytics.ownCrashlytics.OwnCrashlyticsWorker",
                ExistingWorkPolicy.KEEP,
                OneTimeWorkRequest.Builder(OwnCrashlyticsWorker::class.java)
                    .setInitialDelay(10L, TimeUnit.SECONDS)
                    .build()
            )
        } catch (e: Throwable) {
            // Scheduling failures are ignored
        }
        PushCollectorWorker.launchWorker(this)

        // Replays OnStart when onStart ran before bootstrap, e.g. onStart set isMainStarted while
        // navigation was not ready, so the event is sent here instead.
        if (isMainBootstrapped && isMainStarted && !isStartDelivered) {
            isStartDelivered = true
            viewModel.dependencies.interactor.effect(MainActivityEffect.Lifecycle.OnStart)
        }

        if (isEvaluatePending) {
            isEvaluatePending = false
            viewModel.dependencies.interactor.effect(MainActivityEffect.FetchDataForEvaluate)
        }
    }

    override fun onResume() {
        super.onResume()
        // Spans are finished only when OpenTelemetryAnalytics has its dependencies set.
        if (OpenTelemetryAnalytics.dependencies != null) {
            OpenTelemetryAnalytics.onSpanAppFinished("cold_start_time")
        }
        if (OpenTelemetryAnalytics.dependencies != null) {
            OpenTelemetryAnalytics.onSpanAppFinished("warm_start_time")
        }
    }

    override fun onStart() {
        super.onStart()
        isMainStarted = true
        // Before bootstrap only isMainStarted is recorded; completeMainStartup sends the event
        // later.
        if (isMainBootstrapped && !isStartDelivered) {
            isStartDelivered = true
            viewModel.dependencies.interactor.effect(MainActivityEffect.Lifecycle.OnStart)
        }
    }

    override fun onStop() {
        // Clearing isStartDelivered lets the next onStart send OnStart again.
        isMainStarted = false
        isStartDelivered = false
        super.onStop()
    }
}
