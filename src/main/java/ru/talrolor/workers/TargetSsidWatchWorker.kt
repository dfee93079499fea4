/*
 * Runs as a background WorkManager job that looks for configured Wi‑Fi network names among nearby
 * networks or in the current connection and, on a match, posts one local notification built from
 * the same toggle config. doWork reads the config, resolves targets, checks location permission
 * and Wi‑Fi state, requests a scan, waits, then asks targetPresence for a match before applying
 * the experiment toggle, content checks and a three-hour window kept in preferences. showLocalPush
 * builds the channel, click intent and optional picture and reports whether the notification was
 * posted, which decides whether the stored timestamp moves. The companion's schedule registers or
 * cancels the periodic job and a one-time first probe depending on whether any targets remain.
 */
package ru.talrolor.workers

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import coil.imageLoader
import coil.request.ImageRequest
import com.lansatec.core.log.LentaLogger
import com.icemobile.lenta.prod.R
import com.torletor.platform.entity.toggles.WifiStorePresenceNotificationConfig
import com.torletor.platform.preferences.PreferencesApi
import com.torletor.platform.pushtoken.analytics.PushAnalytics
import com.torletor.platform.toggle.TogglesRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import ru.talrolor.notifications.data.NotificationsConfig
import java.util.concurrent.TimeUnit

/**
 * Периодически проверяет список Wi‑Fi сетей и текущее подключение на наличие SSID из конфигурации тоггла
 * и при совпадении показывает локальный пуш (не чаще раза в 3 часа).
 *
 * [WifiManager.startScan] может вернуть false — тогда используется то, что уже есть в [WifiManager.getScanResults].
 * Без ACCESS_FINE_LOCATION сканирование не выполняется.
 */
internal class TargetSsidWatchWorker @AssistedInject constructor(
    @Assisted private val context: Context,
    @Assisted workerParams: WorkerParameters,
    private val notificationsConfig: NotificationsConfig,
    private val togglesRepository: TogglesRepository,
    private val preferencesApi: PreferencesApi,
    private val pushAnalytics: PushAnalytics,
    private val logger: LentaLogger,
) : CoroutineWorker(context, workerParams) {

    /**
     * Every exit path returns Result.success, so WorkManager never retries a failed check; the
     * periodic request simply runs again on its next interval.
     */
    override suspend fun doWork(): Result =
        withContext(Dispatchers.IO) {
            // Captured before the try so the finally block can still pass an application context
            // to schedule when the body returns early or throws.
            val applicationContext = context.applicationContext
            try {
                val wifiStoreConfig = togglesRepository.wifiStorePresenceNotificationConfig()
                val targetSsids = resolveTargetSsids(wifiStoreConfig)
                if (targetSsids.isEmpty()) {
                    logger.logDebug(TAG, "empty_target_ssid")
                    // With no targets there is nothing to look for; the finally block then sees
                    // the same empty list and calls schedule, which cancels the registered work.
                    return@withContext Result.success()
                }
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED
                ) {
                    logger.logDebug(TAG, "no_wifi_scan_permission (need ACCESS_FINE_LOCATION)")
                    return@withContext Result.success()
                }
                val wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                if (!wifiManager.isWifiEnabled) {
                    logger.logDebug(TAG, "wifi_disabled")
                    return@withContext Result.success()
                }
                val isSuccessStart = wifiManager.startScan()
                if (!isSuccessStart) {
                    // A refused scan is recorded as an error but the run continues, so matching
                    // falls back to whatever scan results the system already holds.
                    logger.logError(
                        throwable = IllegalStateException("wifi_start_scan_throttled_or_denied"),
                        tag = TAG,
                    )
                    logger.logDebug(TAG, "startScan returned false (throttle or policy)")
                }
                // Небольшая пауза перед чтением кэша, чтобы результаты startScan успели попасть в getScanResults
                delay(2_000L)
                // Reading scanResults or connectionInfo can throw SecurityException; that case is
                // logged and the run ends without a notification.
                val (found, matchedSsid) = try {
                    targetPresence(wifiManager, targetSsids)
                } catch (e: SecurityException) {
                    logger.logError(throwable = e, tag = TAG)
                    return@withContext Result.success()
                }
                if (!found) {
                    logger.logDebug(
                        TAG,
                        "target not in scan and not current connection (wrong name, out of range, stale cache, or unknown SSID)",
                    )
                    return@withContext Result.success()
                }
                // Analytics fires on every detection, before the experiment toggle, content check
                // and three-hour window, so it counts runs where no push follows. The flag passed
                // is true when the process lifecycle is below STARTED.
                pushAnalytics.wifiStorePresenceNetworkFound(
                    isAppFromScreenFocused = !ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
                )
                if (!togglesRepository.expWifiStorePresence()) {
                    logger.logDebug(TAG, "push_disabled exp_wifi_store_presence")
                    return@withContext Result.success()
                }

                // Title and body are checked here as well as in showLocalPush so a config without
                // content stops before the time window is consulted and the stored timestamp is
                // left untouched.
                val wifiNotificationConfig = wifiStoreConfig?.takeIf { config ->
                    !config.title.isNullOrBlank() && !config.body.isNullOrBlank()
                }
                if (wifiNotificationConfig == null) {
                    logger.logDebug(TAG, "missing_notification_content_from_toggle")
                    return@withContext Result.success()
                }
                val lastNotificationTime = preferencesApi.lastWifiStorePresenceNotificationTime
                val now = System.currentTimeMillis()
                // The window is 3 × 60 × 60 × 1000 = 10,800,000 ms. With a last push stored at
                // 1,000,000 and now at 11,799,999, the difference is 10,799,999 and the run stops;
                // one millisecond later it proceeds.
                if (now - lastNotificationTime < 3 * 60 * 60 * 1000L) {
                    logger.logDebug(TAG, "notification_throttled_3h")
                    return@withContext Result.success()
                }

                val ssid = matchedSsid ?: targetSsids.first()
                val shown = showLocalPush(ssid, wifiNotificationConfig)
                if (shown) {
                    // The timestamp moves only after a successful post, so a push blocked by
                    // permission or a missing launch intent is attempted again on the next run
                    // that finds the network.
                    preferencesApi.lastWifiStorePresenceNotificationTime = System.currentTimeMillis()
                    pushAnalytics.wifiStorePresencePushShown()
                } else {
                    logger.logDebug(TAG, "notification blocked (POST_NOTIFICATIONS or channel)")
                }
                Result.success()
            } finally {
                // The config is read again rather than reusing the earlier value, so the decision
                // reflects the toggle state at the end of the run.
                if (resolveTargetSsids(togglesRepository.wifiStorePresenceNotificationConfig()).isEmpty()) {
                    schedule(applicationContext, togglesRepository)
                }
            }
        }

    /**
     * Returns true only when notify succeeds; it returns false for blank title or body, missing
     * POST_NOTIFICATIONS on Android 13 and later, no click target, or a SecurityException from
     * notify.
     */
    private suspend fun showLocalPush(ssid: String, config: WifiStorePresenceNotificationConfig): Boolean {
        val title = config.title?.takeIf { it.isNotBlank() } ?: return false
        val body = config.body?.takeIf { it.isNotBlank() } ?: return false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS)
            != PackageManager.PERMISSION_GRANTED
        ) {
            return false
        }
        val notificationManager = NotificationManagerCompat.from(context)
        // The channel id doubles as its user-visible name; creating an existing channel again does
        // not change its importance, so later edits to IMPORTANCE_HIGH have no effect on installed
        // devices.
        val channel = NotificationChannel(
            TARGET_SSID_WATCH_CHANNEL_ID,
            TARGET_SSID_WATCH_CHANNEL_ID,
            NotificationManager.IMPORTANCE_HIGH,
        )
        notificationManager.createNotificationChannel(channel)
        // Both placeholder forms are replaced as plain text, not through String.format. For body
        // "Welcome to {{SSID}}" and ssid "Store1" the text becomes "Welcome to Store1".
        val bodyFormatted = body
            .replace("{{SSID}}", ssid)
            .replace("%1\$s", ssid)
        // A blank or unparseable deeplink becomes null, which sends the click to the app's launch
        // intent instead.
        val deepLinkUri = config.deeplink?.trim()?.takeIf { it.isNotEmpty() }?.let {
            runCatching { Uri.parse(it) }.getOrNull()
        }
        val clickIntent = when {
            deepLinkUri != null -> Intent(Intent.ACTION_VIEW, deepLinkUri).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            else -> {
                val pm = context.packageManager
                val main = pm.getLaunchIntentForPackage(context.packageName)?.apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
                // Without a launch intent there is no click target, so no notification is posted
                // and false is returned.
                main ?: return false
            }
        }
        // FLAG_UPDATE_CURRENT together with the fixed request code makes each new push reuse one
        // PendingIntent slot and overwrite its intent.
        val pendingFlags = PendingIntent.FLAG_UPDATE_CURRENT or
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0)
        val contentPendingIntent = PendingIntent.getActivity(
            context,
            TARGET_SSID_WATCH_REQUEST_CODE,
            clickIntent,
            pendingFlags,
        )
        // The picture, when present, is used both as the expanded image and as the large icon;
        // otherwise the body is shown as expandable big text.
        val bigPicture = loadBigPicture(config.imageUrl)
        val builder = NotificationCompat.Builder(context, TARGET_SSID_WATCH_CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_push_notification)
            .setColor(ContextCompat.getColor(context, R.color.iconNotification))
            .setContentTitle(title)
            .setContentText(bodyFormatted)
            .setStyle(
                if (bigPicture != null) {
                    NotificationCompat.BigPictureStyle()
                        .bigPicture(bigPicture)
                        .setSummaryText(bodyFormatted)
                } else {
                    NotificationCompat.BigTextStyle().bigText(bodyFormatted)
                },
            )
            .setContentIntent(contentPendingIntent)
            .setAutoCancel(true)
            .setCategory(NotificationCompat.CATEGORY_STATUS)
        if (bigPicture != null) {
            builder.setLargeIcon(bigPicture)
        }
        val notification = builder.build()
        return try {
            // The fixed id means a new push replaces any earlier one still in the shade instead of
            // stacking.
            notificationManager.notify(TARGET_SSID_PUSH_ID, notification)
            true
        } catch (e: SecurityException) {
            logger.logError(throwable = e, tag = TAG)
            false
        }
    }

    /**
     * Сначала ищет совпадение в результатах скана, затем — в текущем подключении.
     * Возвращает признак наличия целевой сети и найденный SSID.
     */
    private fun targetPresence(wifiManager: WifiManager, targetSsids: List<String>): Pair<Boolean, String?> {
        if (targetSsids.isEmpty()) {
            return false to null
        }
        val targetSet = targetSsids.toSet()
        val scanResultsList = wifiManager.scanResults
        // The first scan result whose SSID is a target wins, following scan-list order and not
        // targetSsids order. With targets [A, B] and results [B, A], the match is B.
        val inScan = scanResultsList.firstOrNull { scanResult -> targetSet.contains(scanResult.SSID) }
        val fromScan = inScan?.SSID

        // connectionInfo reports SSIDs in double quotes and "<unknown ssid>" when the name is
        // hidden; both are normalised here. A quoted empty name becomes "" and cannot match, since
        // resolveTargetSsids drops blank targets.
        val connectionSsid = wifiManager.connectionInfo?.ssid
            ?.takeIf { it.isNotBlank() }
            ?.removeSurrounding("\"")
            .let { if (it == "<unknown ssid>") null else it }
        val fromConnection = connectionSsid?.takeIf { targetSet.contains(it) }
        val connected = fromConnection != null
        logger.logDebug(
            TAG,
            "scan: ssids=${scanResultsList.size} targets=$targetSsids foundInScan=${fromScan != null} connectedToTarget=$connected currentSsid=$connectionSsid",
        )
        val found = fromScan != null || connected
        // A scan match takes precedence over the connected network as the SSID put into the
        // notification text.
        return found to (fromScan ?: fromConnection)
    }

    // Картинка загружается только по https; при любой ошибке пуш показывается без неё
    private suspend fun loadBigPicture(url: String?): Bitmap? {
        val u = url?.trim().orEmpty()
        if (!u.startsWith("https://")) {
            return null
        }
        return runCatching {
            val request = ImageRequest.Builder(context)
                .data(u)
                .build()
            val result = context.imageLoader.execute(request)
            // This return exits loadBigPicture itself with null, because runCatching is inline.
            val drawable = result.drawable ?: return null
            if (drawable is BitmapDrawable) {
                drawable.bitmap
            } else {
                // Drawables without an intrinsic size, such as colour drawables reporting −1, get
                // a 1×1 bitmap so createBitmap does not receive a zero or negative size.
                val w = if (drawable.intrinsicWidth > 0) drawable.intrinsicWidth else 1
                val h = if (drawable.intrinsicHeight > 0) drawable.intrinsicHeight else 1
                Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).also { bmp ->
                    val canvas = Canvas(bmp)
                    drawable.setBounds(0, 0, canvas.width, canvas.height)
                    drawable.draw(canvas)
                }
            }
        }.getOrNull()
    }

    /**
     * Assisted injection supplies the runtime context and parameters from WorkManager while the
     * other constructor dependencies come from the graph.
     */
    @AssistedFactory
    interface Factory {
        fun create(context: Context, workerParameters: WorkerParameters): TargetSsidWatchWorker
    }

    companion object {
        /**
         * Fifteen minutes is WorkManager's minimum periodic interval, so shorter values would not
         * make runs more frequent.
         */
        const val PERIODIC_REPEAT_MINUTES: Long = 15L

        /** Первый быстрый прогон через 5 с, после — периодика по [PERIODIC_REPEAT_MINUTES]. */
        const val INITIAL_DELAY_SEC: Int = 5

        private const val TAG: String = "wifi_target_ssid_watch"
        private const val TARGET_SSID_WATCH_CHANNEL_ID: String = TAG
        private const val TARGET_SSID_PUSH_ID: Int = 999111
        private const val TARGET_SSID_WATCH_REQUEST_CODE: Int = 999111
        /**
         * Unique names derive from the class name with a suffix, keeping the probe apart from the
         * periodic job, which uses the bare class name.
         */
        val firstProbeUniqueName: String = "${TargetSsidWatchWorker::class.java.name}_first_probe"

        /**
         * schedule cancels work under this name in both of its branches, so any chain queued under
         * it is dropped whenever scheduling runs.
         */
        val debugChainUniqueName: String = "${TargetSsidWatchWorker::class.java.name}_debug_chain"

        /**
         * @return пустой список → пуш и вотчер не нужны, тогда разрегистрируем work; иначе планируем.
         */
        fun resolveTargetSsids(wifiStoreConfig: WifiStorePresenceNotificationConfig?) = wifiStoreConfig
            ?.targetSsids
            .orEmpty()
            .filter { it.isNotBlank() }
            .distinct()

        /**
         * With no targets, all three unique names are cancelled; otherwise the periodic job and a
         * one-time probe are enqueued with KEEP, and any enqueue exception is swallowed by
         * runCatching.
         */
        fun schedule(context: Context, togglesRepository: TogglesRepository) {
            val workManager = WorkManagerImpl.getInstance(context)
            val targets = resolveTargetSsids(togglesRepository.wifiStorePresenceNotificationConfig())
            val periodic = PeriodicWorkRequest.Builder(
                TargetSsidWatchWorker::class.java,
                PERIODIC_REPEAT_MINUTES,
                TimeUnit.MINUTES,
            )
                .build()
            if (targets.isEmpty()) {
                workManager.cancelUniqueWork(TargetSsidWatchWorker::class.java.name)
                workManager.cancelUniqueWork(debugChainUniqueName)
                workManager.cancelUniqueWork(firstProbeUniqueName)
                return
            }
            workManager.cancelUniqueWork(debugChainUniqueName)
            runCatching {
                // KEEP leaves an already registered periodic job untouched, so calling schedule
                // repeatedly does not reset its timer.
                workManager.enqueueUniquePeriodicWork(
                    TargetSsidWatchWorker::class.java.name,
                    ExistingPeriodicWorkPolicy.KEEP,
                    periodic,
                )
            }
            val firstProbe = OneTimeWorkRequest.Builder(TargetSsidWatchWorker::class.java)
                .setInitialDelay(INITIAL_DELAY_SEC.toLong(), TimeUnit.SECONDS)
                .build()
            runCatching {
                // KEEP ignores this probe while an earlier one under the same name is still
                // pending or running; once that one has finished, a new probe is queued.
                workManager.enqueueUniqueWork(
                    firstProbeUniqueName,
                    ExistingWorkPolicy.KEEP,
                    firstProbe,
                )
            }
        }
    }
}
