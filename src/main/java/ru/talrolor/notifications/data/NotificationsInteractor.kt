package ru.talrolor.notifications.data

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.lansatec.core.log.LentaLogger
import com.lansatec.core.push.PushDataRepository
import com.icemobile.lenta.prod.R
import com.torletor.platform.entity.NotificationsDto
import com.torletor.platform.entity.lentaPayPushTypes
import com.torletor.platform.preferences.PreferencesApi
import com.torletor.platform.push.collector.data.ScreenPushHandlerContainer
import com.torletor.platform.store.navigation.StoriesNavigationImpl
import com.torletor.platform.user.SupportMessagesRepository
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json
import ru.talrolor.main.MainActivity
import ru.talrolor.notifications.analytics.PushAnalyticsImpl
import ru.talrolor.notifications.entity.PushData
import ru.talrolor.notifications.entity.RenderType

/**
 * Turns an incoming push into analytics, stored push data and either a standard notification or an
 * LA custom-view notification. It owns a coroutine scope that close() cancels.
 */
internal class NotificationsInteractor(
    private val context: Context,
    private val preferencesApi: PreferencesApi,
    private val pushAnalytics: PushAnalyticsImpl,
    private val supportMessagesRepository: SupportMessagesRepository,
    private val pushHandlerContainer: ScreenPushHandlerContainer,
    private val pushDataRepository: PushDataRepository,
    private val toStoreNavigation: StoriesNavigationImpl,
    private val notificationComponents: NotificationComponents,
    private val logger: LentaLogger
) : AutoCloseable {

    // region Notification Channel Management
    companion object {
        /**
         * Статус создания notification канала для предотвращения дублирования
         * Атомарная переменная-шлюз для безопасного создания канала
         */
        private val channelCreated = AtomicBoolean(false)
    }

    /**
     * SupervisorJob keeps one failed push from cancelling the scope for later ones. The handler
     * logs anything a coroutine throws.
     */
    private val job = SupervisorJob()
    private val handler = CoroutineExceptionHandler { _, e ->
        logger.logError(e)
    }
    private val scope = CoroutineScope(job + Dispatchers.Default + handler)
    private val unreadMessagesMutex = Mutex()

    internal val notificationManager = NotificationManagerCompat.from(context)

    /**
     * The flag lives in the companion, so the channel is created at most once per process, however
     * many instances exist. The flag is set before creation is attempted.
     */
    init {
        // compareAndSet атомарно проверяет и устанавливает флаг
        if (channelCreated.compareAndSet(false, true)) {
            val channel = NotificationChannel(
                context.getString(R.string.default_notification_channel_id),
                context.getString(R.string.la_notification_channel_name),
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                description = context.getString(R.string.la_notification_channel_description)
            }
            notificationManager.createNotificationChannel(channel)
        }
    }
    // endregion Notification Channel Management

    private val notificationsBuilder = NotificationsFactory(
        context = context, config = notificationComponents.config
    )

    // region Notification Sending
    private suspend fun sendNotification(
        notificationsDto: NotificationsDto, bitmap: Bitmap?, type: RenderType
    ) {
        // Push data is stored before the screen check, so it is recorded even when an open screen
        // consumes the push.
        pushDataRepository.setPushData(notificationsDto)

        // A push handled by the current screen shows no system notification.
        if (pushHandlerContainer.isHandledByScreen(notificationsDto)) return

        // "chat" bumps the unread counter and still shows a notification. "store" navigates and
        // returns without one.
        when (notificationsDto.action) {
            "chat" -> handleChatAction()
            "store" -> {
                toStoreNavigation.navigateToStore()
                return
            }
        }

        // An action starting with a dangerous scheme is dropped, so the push opens the main screen
        val uriBuilder = notificationComponents.uriBuilder
        // The check runs on a lowercased copy so mixed-case schemes are caught. Entries in
        // dangerousSchemes only match if they are lowercase themselves.
        val lowercaseAction = notificationsDto.action.lowercase(Locale.ROOT)
        val sanitizedAction = if (uriBuilder.dangerousSchemes.any { lowercaseAction.startsWith(it) }) {
            ""
        } else {
            notificationsDto.action
        }

        val uriString = StringBuilder()
        if (sanitizedAction.isEmpty()) {
            uriString.append("lentaapp://")
        } else if (!sanitizedAction.startsWith("lentaapp://") &&
            !sanitizedAction.startsWith("lentochka://") &&
            !sanitizedAction.startsWith("http")
        ) {
            uriString.append("lentaapp://")
        }
        when {
            notificationsDto.type in lentaPayPushTypes -> uriString.append(notificationsDto.type.name.lowercase().replace("_", ""))
            sanitizedAction.isEmpty() -> uriString.append("main")
            else -> {
                uriString.append(sanitizedAction)
                if (notificationsDto.value.isNotEmpty()) {
                    uriString.append("/")
                    uriString.append(notificationsDto.value)
                }
            }
        }
        val uriWithAction = Uri.parse(uriString.toString())

        // Without an explicit order id it is taken from the last path segment of the action
        val resolvedOrderId = if (notificationsDto.orderId.isBlank()) {
            notificationsDto.action.substringAfterLast('/', "")
        } else {
            notificationsDto.orderId
        }

        val lentaPayData = notificationsDto.lentaPayData?.let {
            PushData.PushLentaPayData(
                it.text,
                it.transactionId,
                it.tkAddress,
                it.amount,
                it.nameSub,
                it.numReceiptItems,
                it.timeToConfirm,
                it.idSub,
                it.bankPayload
            )
        }
        val pushData = PushData(
            notificationsDto.body,
            notificationsDto.title,
            notificationsDto.action,
            notificationsDto.value,
            notificationsDto.campaignId,
            notificationsDto.imageUrl,
            notificationsDto.pushType,
            notificationsDto.source,
            notificationsDto.clientType,
            notificationsDto.pushPromoId,
            notificationsDto.pushLink,
            notificationsDto.sms,
            notificationsDto.push,
            notificationsDto.admin,
            notificationsDto.pushCouponCode,
            notificationsDto.pushClass,
            notificationsDto.buttonLink,
            notificationsDto.buttonName,
            notificationsDto.pushCampaign,
            notificationsDto.pushId,
            notificationsDto.type,
            lentaPayData,
            notificationsDto.handlerSource,
            notificationsDto.notificationId,
            notificationsDto.receivedTimeMillis,
            notificationsDto.userId,
            notificationsDto.category,
            notificationsDto.renderType,
            notificationsDto.orderState,
            notificationsDto.paySum,
            resolvedOrderId,
            notificationsDto.galvenorUniqueKey
        )

        // CLEAR_TOP with SINGLE_TOP delivers the intent to an existing MainActivity instead of
        // stacking a new one.
        val mainActivityIntent = Intent(notificationComponents.intentBuilder.context, MainActivity::class.java).apply {
            data = uriWithAction
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            putExtras(
                bundleOf(
                    "title" to notificationsDto.title,
                    "campaign_id" to notificationsDto.campaignId,
                    "imageUrl" to notificationsDto.imageUrl,
                    "push_type" to notificationsDto.pushType,
                    "source" to notificationsDto.source,
                    "client_type" to notificationsDto.clientType,
                    "push_promo_id" to notificationsDto.pushPromoId,
                    "push_link" to notificationsDto.pushLink,
                    "SMS" to notificationsDto.sms,
                    "Push" to notificationsDto.push,
                    "Admin" to notificationsDto.admin,
                    "push_coupon_code" to notificationsDto.pushCouponCode,
                    "Push_class" to notificationsDto.pushClass,
                    "button_link" to notificationsDto.buttonLink,
                    "button_name" to notificationsDto.buttonName,
                    "push_id" to notificationsDto.pushId,
                    "user_id" to notificationsDto.userId,
                    "push_campaign" to notificationsDto.pushCampaign,
                    "order_id" to resolvedOrderId,
                    "galvenor_unique_key" to notificationsDto.galvenorUniqueKey,
                    "push_data" to Json.encodeToString(PushData.serializer(), pushData)
                )
            )
        }

        when (type) {
            RenderType.PUSH -> {
                // PUSH notifications keep the server-provided id. The same id is used for notify
                // and the request codes.
                mainActivityIntent.putExtra("notification_id", notificationsDto.notificationId)

                sendPushNotification(
                    notificationsDto, bitmap, mainActivityIntent, uriWithAction, notificationsDto.category
                )
            }

            RenderType.LA -> {
                val orderId = notificationsDto.orderId
                // An id derived from the order id makes later pushes for the same order replace
                // one notification. The mask clears the sign bit so the id is never negative; for
                // example a hash of -5 becomes 2147483643. Without an order id, the clock value
                // gives each push its own notification.
                val notificationId = if (orderId.isNotEmpty()) {
                    orderId.hashCode() and 0x7FFFFFFF
                } else {
                    (System.currentTimeMillis().toInt()) and 0x7FFFFFFF
                }
                mainActivityIntent.putExtra("notification_id", notificationId)

                // A blank title throws IllegalArgumentException. The scope's handler logs it and
                // no LA notification is posted.
                require(!notificationsDto.title.isBlank()) {
                    "LA notification title \u043d\u0435 \u0434\u043e\u043b\u0436\u0435\u043d \u0431\u044b\u0442\u044c \u043f\u0443\u0441\u0442\u044b\u043c"
                }

                val laNotificationFactory = notificationComponents.laNotificationFactory
                val notificationsConfig = laNotificationFactory.notificationsConfig
                val laContext = laNotificationFactory.context
                val orderState = notificationsDto.orderState
                val isDelivered = orderState == "order_delivered"

                // An empty, non-numeric or negative sum shows no amount. Example: "1234.5" becomes
                // "1 234,50 ₽" with a no-break space for grouping, and "0" becomes "0,00 ₽".
                val paySumDecimal = notificationsDto.paySum.takeIf { it.isNotEmpty() }?.toBigDecimalOrNull()
                val paySumText = if (paySumDecimal != null && paySumDecimal >= BigDecimal.ZERO) {
                    val symbols = DecimalFormatSymbols(Locale("ru", "RU")).apply {
                        groupingSeparator = '\u00A0'
                        decimalSeparator = ','
                    }
                    DecimalFormat("#,##0.00", symbols).format(paySumDecimal) + " \u20BD"
                } else {
                    null
                }

                // The collapsed view sets every optional part visible or gone explicitly.
                val collapsedViews = RemoteViews(laContext.packageName, R.layout.notification_la_collapsed)
                collapsedViews.setTextViewText(R.id.la_collapsed_title, notificationsDto.title)
                if (bitmap != null) {
                    collapsedViews.setImageViewBitmap(R.id.la_collapsed_image, bitmap)
                    collapsedViews.setViewVisibility(R.id.la_collapsed_image, View.VISIBLE)
                    collapsedViews.setContentDescription(
                        R.id.la_collapsed_image, laNotificationFactory.resolveImageDescription(orderState)
                    )
                } else {
                    collapsedViews.setViewVisibility(R.id.la_collapsed_image, View.GONE)
                }
                // The collapsed view hides the sum once the order is delivered. The expanded view
                // still shows it.
                if (paySumText != null) {
                    if (!isDelivered) {
                        collapsedViews.setImageViewBitmap(
                            R.id.la_collapsed_pay_sum, laNotificationFactory.createPaySumBitmap(11f, 2, paySumText)
                        )
                        collapsedViews.setContentDescription(
                            R.id.la_collapsed_pay_sum,
                            laContext.getString(R.string.la_notification_pay_sum_description, paySumText)
                        )
                        collapsedViews.setViewVisibility(R.id.la_collapsed_pay_sum, View.VISIBLE)
                    } else {
                        collapsedViews.setViewVisibility(R.id.la_collapsed_pay_sum, View.GONE)
                    }
                } else {
                    collapsedViews.setViewVisibility(R.id.la_collapsed_pay_sum, View.GONE)
                }

                // Expanded parts are only ever made visible here. An absent body, image, button or
                // sum keeps the layout's initial visibility.
                val expandedViews = RemoteViews(laContext.packageName, R.layout.notification_la_expanded)
                expandedViews.setTextViewText(R.id.la_expanded_title, notificationsDto.title)
                if (notificationsDto.body.isNotEmpty()) {
                    expandedViews.setTextViewText(R.id.la_expanded_body, notificationsDto.body)
                    expandedViews.setViewVisibility(R.id.la_expanded_body, View.VISIBLE)
                }
                if (bitmap != null) {
                    expandedViews.setImageViewBitmap(R.id.la_expanded_image, bitmap)
                    expandedViews.setViewVisibility(R.id.la_expanded_image, View.VISIBLE)
                    expandedViews.setContentDescription(
                        R.id.la_expanded_image, laNotificationFactory.resolveImageDescription(orderState)
                    )
                }
                if (notificationsDto.buttonName.isNotEmpty()) {
                    expandedViews.setTextViewText(R.id.la_expanded_button, notificationsDto.buttonName)
                    expandedViews.setViewVisibility(R.id.la_expanded_button, View.VISIBLE)
                    expandedViews.setTextColor(R.id.la_expanded_button, notificationsConfig.buttonTextColor)
                    expandedViews.setContentDescription(
                        R.id.la_expanded_button,
                        laContext.getString(R.string.la_notification_button_description, notificationsDto.buttonName)
                    )
                    // The button request code is the content code with its lowest bit flipped.
                    // Both intents can carry the same component and data, and extras do not count
                    // when PendingIntents are matched. With one shared code, FLAG_UPDATE_CURRENT
                    // would merge them into one PendingIntent holding the last extras.
                    val buttonIntent = Intent(mainActivityIntent).apply {
                        putExtra("intent_source", "button_action")
                    }
                    // The button request code differs from the content one in the lowest bit
                    val buttonPendingIntent = PendingIntent.getActivity(
                        laContext,
                        ((if (orderId.isNotEmpty()) orderId.hashCode() else System.currentTimeMillis().toInt()) and 0x7FFFFFFF) xor 1,
                        buttonIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                    expandedViews.setOnClickPendingIntent(R.id.la_expanded_button, buttonPendingIntent)
                }
                if (paySumText != null) {
                    expandedViews.setImageViewBitmap(
                        R.id.la_expanded_pay_sum, laNotificationFactory.createPaySumBitmap(14f, 5, paySumText)
                    )
                    expandedViews.setContentDescription(
                        R.id.la_expanded_pay_sum,
                        laContext.getString(R.string.la_notification_pay_sum_description, paySumText)
                    )
                    expandedViews.setViewVisibility(R.id.la_expanded_pay_sum, View.VISIBLE)
                }

                val builder = NotificationCompat.Builder(laContext, laNotificationFactory.channelId)
                    .setSmallIcon(R.drawable.ic_push_notification)
                    .setColor(ContextCompat.getColor(laContext, R.color.iconNotification))
                    .setCustomContentView(collapsedViews)
                    .setCustomBigContentView(expandedViews)
                    .setStyle(NotificationCompat.DecoratedCustomViewStyle())

                val contentIntent = Intent(mainActivityIntent).apply {
                    putExtra("intent_source", "notification_action")
                    // Tapping the notification opens the order status instead of the order editing screen
                    data = data?.let { uri ->
                        if (uri.host.equals("orderEdit", ignoreCase = true)) {
                            uri.buildUpon().authority("orderStatus").build()
                        } else {
                            uri
                        }
                    }
                }
                val contentPendingIntent = PendingIntent.getActivity(
                    laContext,
                    (if (orderId.isNotEmpty()) orderId.hashCode() else System.currentTimeMillis().toInt()) and 0x7FFFFFFF,
                    contentIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                // Only delivered orders are dismissed on tap. An in-progress order stays in the
                // shade.
                builder.setContentIntent(contentPendingIntent)
                    .setAutoCancel(isDelivered)
                    .setSound(laNotificationFactory.defaultSoundUri)
                    .setGroup("la_push_group")

                // A canceled order's notification is removed after 300000 ms, which is 5 minutes.
                val timeout: Long? = if (orderState == "order_canceled") 300000L else null
                if (timeout != null) {
                    builder.setTimeoutAfter(timeout)
                }

                val notification = builder.build()

                // Without the permission, the notification is built but silently not posted.
                if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                    notificationManager.notify(notificationId, notification)
                }
            }
        }
    }

    private fun sendPushNotification(
        notificationsDto: NotificationsDto, bitmap: Bitmap?, mainActivityIntent: Intent, uriWithAction: Uri, category: String?
    ) {
        val factoryContext = notificationsBuilder.context
        val builder = NotificationCompat.Builder(factoryContext, notificationsBuilder.channelId)
            .setSmallIcon(R.drawable.ic_push_notification)
            .setColor(ContextCompat.getColor(factoryContext, R.color.iconNotification))
            .setAutoCancel(true)
            .setSound(notificationsBuilder.defaultSoundUri)
            .setContentTitle(notificationsDto.title)
            .setContentText(notificationsDto.body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(notificationsDto.body))

        // The action differs from the button intent's "button_action". Both PendingIntents use
        // notificationId as the request code, so the action is what keeps them from being matched
        // as one.
        val intent = Intent(mainActivityIntent).apply {
            action = "notification_action"
            putExtra("intent_source", "notification_action")
        }

        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        val pendingIntent = PendingIntent.getActivity(
            factoryContext, notificationsDto.notificationId, intent, flags
        )

        builder.setContentIntent(pendingIntent)
            .setGroup("push_group")

        // If decoding throws, the notification simply gets no default large icon.
        val icon = try {
            BitmapFactory.decodeResource(factoryContext.resources, R.drawable.ic_push_notification)
        } catch (e: Exception) {
            null
        }

        builder.setLargeIcon(icon)
        // A loaded image replaces both the default large icon and the BigTextStyle set above.
        if (bitmap != null) with(builder) {
            setLargeIcon(bitmap)
            setStyle(NotificationCompat.BigPictureStyle().bigPicture(bitmap))
        }

        // This button reuses notificationId as its request code. Its "button_action" action keeps
        // it separate from the content intent.
        if (category == "buttonComingSoon") {
            builder.addAction(
                0,
                factoryContext.getString(R.string.push_button_name),
                PendingIntent.getActivity(
                    factoryContext,
                    notificationsDto.notificationId,
                    Intent(mainActivityIntent).apply {
                        action = "button_action"
                        putExtra("intent_source", "button_action")
                    },
                    flags
                )
            )
        }

        if (notificationsDto.action == "promocode") {
            val promoIntent = Intent(Intent.ACTION_VIEW).apply {
                data = uriWithAction
                putExtra(Intent.EXTRA_RETURN_RESULT, true)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }

            // All promo actions use request code 0. FLAG_ONE_SHOT lets the PendingIntent fire only
            // once.
            val promoPendingIntent = PendingIntent.getActivity(
                factoryContext, 0, promoIntent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            )

            builder.addAction(
                R.drawable.ic_push_notification, factoryContext.getString(R.string.apply_non_capitalized), promoPendingIntent
            )
        }

        // Every PUSH-type notification is marked as promotional.
        val notification = builder.setCategory(Notification.CATEGORY_PROMO).build()

        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            notificationManager.notify(notificationsDto.notificationId, notification)
        }
    }

    // endregion Notification Sending

    override fun close() {
        // After cancelling, this scope no longer runs coroutines, so later processNotification
        // calls do nothing.
        job.cancel()
    }

    fun handleAnalyticsEvents(notificationsDto: NotificationsDto) {
        val pushId = notificationsDto.pushId
        val title = notificationsDto.title
        val campaignId = notificationsDto.campaignId

        val hasImage = notificationsDto.imageUrl.isNotBlank()

        val pushType = notificationsDto.pushType
        val source = notificationsDto.source
        val clientType = notificationsDto.clientType

        val pushPromoId = notificationsDto.pushPromoId
        val pushLink = notificationsDto.pushLink
        val sms = notificationsDto.sms
        val push = notificationsDto.push
        val admin = notificationsDto.admin
        val pushCouponCode = notificationsDto.pushCouponCode
        val pushClass = notificationsDto.pushClass

        val buttonLink = notificationsDto.buttonLink
        val buttonName = notificationsDto.buttonName

        val parameters = pushReceivedEvent(
            push_id = pushId,
            title = title,
            campaign_id = campaignId,
            has_image = hasImage,
            push_type = pushType,
            source = source,
            client_type = clientType,
            push_promo_id = pushPromoId,
            push_link = pushLink,
            sms = sms,
            push = push,
            admin = admin,
            push_coupon_code = pushCouponCode,
            push_class = pushClass,
            button_link = buttonLink,
            button_name = buttonName
        )

        // This runs before screen handling, so "push_received" is logged for every push, including
        // ones consumed by a screen or by the "store" action.
        pushAnalytics.analytics.logEvent(
            "push_received",
            parameters,
        )
    }

    suspend fun handleChatAction() {
        unreadMessagesMutex.withLock {
            supportMessagesRepository.setUnreadMessages(
                supportMessagesRepository.getUnreadMessagesCount().inc()
            )
        }

        if (preferencesApi.lastScreen == "HdeFragment") {
            return
        }
    }

    // region Process Notification
    fun processNotification(notificationsDto: NotificationsDto) {
        // An analytics failure is logged and does not stop the notification. Cancellation is
        // rethrown so close() still stops the coroutine.
        scope.launch {
            try {
                handleAnalyticsEvents(notificationsDto)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                logger.logError(e)
            }

            val imageUrl = notificationsDto.imageUrl
            val renderType = notificationsDto.renderType
            // The lookup uses the uppercased value. An empty or unknown render type falls back to
            // PUSH.
            val type = RenderType.byValue[renderType.uppercase()] ?: RenderType.PUSH

            val bitmap: Bitmap? = if (imageUrl.isNotBlank()) {
                notificationComponents.imageLoader.loadImage(imageUrl, type)
            } else {
                null
            }
            // The bitmap is recycled whether sending returned, returned early or threw.
            try {
                sendNotification(notificationsDto, bitmap, type)
            } finally {
                bitmap?.recycle()
            }
        }
    }
    // endregion Process Notification
}
