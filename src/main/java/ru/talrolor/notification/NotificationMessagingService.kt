package ru.talrolor.notification

import com.lansatec.core.log.LentaLogger
import com.lansatec.core.services.api.ServicesApiType
import com.lansatec.core.services.api.availability.ServicesApiAvailability
import com.torletor.platform.application.type.ApplicationType
import dagger.android.AndroidInjection
import javax.inject.Inject
import ru.rustore.sdk.pushclient.messaging.model.RemoteMessage
import ru.rustore.sdk.pushclient.messaging.service.RuStoreMessagingService
import ru.talrolor.notifications.PushBridgeImpl
import ru.talrolor.notifications.toNotificationsData

class NotificationMessagingService : RuStoreMessagingService() {

    @Inject
    lateinit var pushBridge: PushBridgeImpl
    @Inject
    lateinit var applicationType: ApplicationType
    @Inject
    lateinit var logger: LentaLogger
    @Inject
    lateinit var servicesApiAvailability: ServicesApiAvailability

    override fun onCreate() {
        AndroidInjection.inject(this)
        super.onCreate()
    }

    override fun onNewToken(token: String) {
        pushBridge.onNewToken(ServicesApiType.RU_STORE, token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        pushBridge.onMessageReceived(
            message.data.toNotificationsData(message.notification?.body, message.notification?.title, applicationType),
        )
    }
}
