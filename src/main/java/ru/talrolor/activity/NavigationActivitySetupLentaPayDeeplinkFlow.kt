/*
 * Turns each LentaPay push notification into a deeplink and routes it, and collects only while the
 * activity is at least STARTED.
 */
package ru.talrolor.activity

import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.torletor.platform.entity.NotificationsDto
import kotlinx.coroutines.flow.FlowCollector
import ru.talrolor.navigation.deeplinks.DeeplinkData

internal class NavigationActivitySetupLentaPayDeeplinkFlow(private val activity: NavigationActivity) {

    suspend fun start() = this.activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        activity.lentaPayPushDataRepository.getFlow()
            .collect(
                FlowCollector<NotificationsDto> { notificationsDto ->
                    val parse = Uri.parse("lentaapp://" + notificationsDto.type.name.replace("_", ""))
                    activity.deeplinkRoutingRepository.processDeeplink(
                        DeeplinkData(parse, notificationsDto)
                    )
                }
            )

    }
}
