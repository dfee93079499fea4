package ru.talrolor.notification

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.lansatec.core.log.LentaLogger
import com.lansatec.core.services.api.ServicesApiType
import com.lansatec.core.services.api.availability.ServicesApiAvailability
import com.torletor.platform.application.type.ApplicationType
import dagger.android.AndroidInjection
import javax.inject.Inject
import ru.talrolor.notifications.PushBridgeImpl
import ru.talrolor.notifications.toNotificationsData
import ru.talrolor.ulybka.GalvenorPushHandleResult
import ru.talrolor.ulybka.UlybkaIntegrations

class NotificationFirebaseMessagingService : FirebaseMessagingService() {

    @Inject
    lateinit var pushBridge: PushBridgeImpl
    @Inject
    lateinit var applicationType: ApplicationType
    @Inject
    lateinit var logger: LentaLogger
    @Inject
    lateinit var servicesApiAvailability: ServicesApiAvailability
    @Inject
    lateinit var ulybkaIntegrations: UlybkaIntegrations

    override fun onCreate() {
        AndroidInjection.inject(this)
        super.onCreate()
    }

    override fun onNewToken(token: String) {
        pushBridge.onNewToken(ServicesApiType.GOOGLE_PLAY, token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val title = message.notification?.title
        val body = message.notification?.body
        val notificationsDto = when (val result = ulybkaIntegrations.handleIncomingPush(title, body, message.data)) {
            is GalvenorPushHandleResult.Handled -> result.notificationsDto
            GalvenorPushHandleResult.NotGalvenor -> message.data.toNotificationsData(body, title, applicationType)
        }
        pushBridge.onMessageReceived(notificationsDto)
    }
}
