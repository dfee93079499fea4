/*
 * Shows one global snackbar request in the activity's snackbar container for the given time. If
 * the leading icon is the error icon, it first logs an app_error_shown event. The handler's
 * collaborators supply the pending error payload, the top screen name and the event factory.
 */
package ru.talrolor.activity

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.lorsatro.domains.common.services.commonerrorservice.events.apperrorshown.ErrorType14
import com.torletor.uikit.components.Snackbars
import ru.talrolor.activity.helpers.GlobalSnackbarRequest
import ru.talrolor.utils.showSnackbarPopUpWindowView

/**
 * Показывает глобальный снэкбар в контейнере [NavigationActivity]; для снэкбара с иконкой ошибки
 * дополнительно отправляет событие `app_error_shown`.
 */
internal class NavigationActivityGlobalSnackbarHandler(
    private val receiver: NavigationActivity,
) : suspend (GlobalSnackbarRequest, Long) -> Unit {
    override suspend fun invoke(request: GlobalSnackbarRequest, displayTimeMillis: Long) {
        // With no container, nothing is shown or logged, so the request is dropped.
        val container = receiver.snackbarContainer ?: return
        val analyticsHandler = receiver.globalSnackbarAnalyticsHandler
        val bodyStartIcon = request.bodyStartIcon
        if (bodyStartIcon is Snackbars.BodyStart.Icon.Error) {
            // The pending payload is consumed only on this error path, so non-error snackbars
            // never take it.
            val payload = analyticsHandler.appErrorAnalyticsContext.consumePending()
            // A null top screen name becomes an empty string in the event.
            val screenName = analyticsHandler.navigator.getTopBackStackScreenName().orEmpty()
            val shown = analyticsHandler.appErrorShownFactory.create(
                request.snackbarText,
                ErrorType14.SNACK_BAR,
                screenName,
                payload,
            )
            analyticsHandler.coreAnalytics.logEvent("app_error_shown") { shown.toParams() }
        }
        val modifier = Modifier
            .testTag(request.testTag)
            .fillMaxWidth()
            .run {
                // The card-number-one screen gets 20 dp of top padding, and every other screen
                // gets none.
                if (request.isShownOnCardNumberOneScreen) {
                    padding(top = 20.dp)
                } else {
                    padding(top = 0.dp)
                }
            }
        showSnackbarPopUpWindowView(
            container,
            request.snackbarText,
            request.bodyStartIcon,
            request.bodyEndIcon,
            receiver,
            receiver,
            displayTimeMillis,
            modifier,
            "",
            request.onClick,
        )
    }
}
