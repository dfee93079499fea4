package com.torletor.platform.receivemethod.map

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import com.torletor.platform.analytics.openTelemetry.OpenTelemetryAnalytics
import com.torletor.platform.analytics.openTelemetry.SpanLogData
import com.yandex.mapkit.MapKitFactory
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Отвечает за однократную инициализацию MapKit SDK.
 *
 * [configure] задаёт API-ключ, [schedulePreloadAfterFirstFrame] ставит preload
 * в очередь только после первого кадра UI, [ensureInitialized] инициализирует
 * MapKit по требованию.
 *
 * Потокобезопасность: инициализация выполняется на main-потоке через Handler.
 */
internal object MapKitInitializer {

    /**
     * Passed to MapKitFactory.setLocale on every init attempt.
     */
    private const val LOCALE = "ru_RU"
    /**
     * Limits how long a background caller blocks waiting for the main thread.
     */
    private const val INIT_TIMEOUT_SEC = 15L

    /** Триггер по умолчанию для [ensureInitialized]. */
    const val TRIGGER_MAP_SCREEN = "map_screen"

    /** Используется в [schedulePreloadAfterFirstFrame] после первого кадра UI. */
    const val TRIGGER_PRELOAD = "preload"

    @Volatile
    private var apiKey: String? = null

    /**
     * initialized and initFailed are never reset, so the outcome of a success or a thrown init
     * holds for the process lifetime.
     */
    private val initialized = AtomicBoolean(false)
    private val initFailed = AtomicBoolean(false)
    private val initLock = Any()

    /**
     * Must be called before the first init. The key is read only inside ensureInitializedOnMain,
     * so changing it after success has no effect.
     */
    fun configure(apiKey: String) {
        this.apiKey = apiKey
    }

    /**
     * Запускает инициализацию если ещё не выполнена.
     *
     * @param appContext applicationContext
     * @param trigger идентификатор источника вызова для трекинга
     * @return true если MapKit готов к использованию
     */
    fun ensureInitialized(appContext: Context, trigger: String = TRIGGER_MAP_SCREEN): Boolean {
        // Lock-free fast path. ensureInitializedOnMain repeats both checks under initLock.
        if (initialized.get()) return true
        if (initFailed.get()) return false

        val ctx = appContext.applicationContext
        return if (Looper.myLooper() == Looper.getMainLooper()) {
            ensureInitializedOnMain(ctx, trigger)
        } else {
            // Off the main thread, init is posted to the main looper and the caller blocks on the
            // latch. If 15 s pass first, the result is false even if init later succeeds.
            val latch = CountDownLatch(1)
            var result = false
            Handler(Looper.getMainLooper()).post {
                result = ensureInitializedOnMain(ctx, trigger)
                latch.countDown()
            }
            latch.await(INIT_TIMEOUT_SEC, TimeUnit.SECONDS)
            result
        }
    }

    /**
     * Returns false both before any attempt and after a failed one.
     */
    fun isInitialized(): Boolean = initialized.get()

    /**
     * Планирует preload MapKit после первого рендера UI.
     *
     * Строение placement:
     * 1. `Choreographer.postFrameCallback` - ждём конца первого кадра
     * 2. `Handler.post` - выходим из текущего сообщения main loop
     * 3. `ensureInitialized` - инициализируем MapKit
     */
    fun schedulePreloadAfterFirstFrame(appContext: Context) {
        // Nothing to schedule once an outcome is known.
        if (initialized.get() || initFailed.get()) return
        val ctx = appContext.applicationContext
        // The frame callback fires once the first frame is drawn. The extra post moves init out of
        // that frame's callback so the frame is not delayed.
        Choreographer.getInstance().postFrameCallback {
            Handler(Looper.getMainLooper()).post {
                ensureInitialized(ctx, trigger = TRIGGER_PRELOAD)
            }
        }
    }

    private fun ensureInitializedOnMain(context: Context, trigger: String): Boolean {
        synchronized(initLock) {
            if (initialized.get()) return true
            if (initFailed.get()) return false

            val startTime = System.currentTimeMillis()
            // The span start is logged only when analytics dependencies are present.
            // onMapKitInitFinished is called unconditionally.
            if(OpenTelemetryAnalytics.dependencies != null) {
                OpenTelemetryAnalytics.onSpanStart(SpanLogData(trigger, "mapkit_init"))
            }
            var success = false
            try {
                val key = apiKey
                // A null or blank key returns false without setting initFailed, so a later call
                // retries after configure.
                if (!key.isNullOrBlank()) {
                    MapKitFactory.setApiKey(key)
                    MapKitFactory.setLocale(LOCALE)
                    MapKitFactory.initialize(context)
                    initialized.set(true)
                    success = true
                }
            } catch (e: Throwable) {
                // Only a thrown error marks a permanent failure, and every later call then returns
                // false without retrying.
                initFailed.set(true)
            }

            val durationMs = System.currentTimeMillis() - startTime
            OpenTelemetryAnalytics.onMapKitInitFinished(
                trigger,
                success,
                durationMs
            )
            return success
        }
    }
}
