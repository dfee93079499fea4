/*
 * Renders the feedback screen from a LentaPayFeedbackViewState and sends every user action back as
 * a ModelEvent through the single callback. A column stacks the app bar, the scrollable content
 * and the send button, and a surrounding Box can lay an overlay over all of it. The system back
 * press and the app bar arrow send different events: HandleBackEvent carries a coroutine scope,
 * while BackClicked does not.
 */
package lansatec.subscriptions.subscriptiondetails.view.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.icemobile.lenta.prod.R
import com.torletor.platform.lentapay.feedback.LentaPayFeedbackViewState
import com.torletor.platform.lentapay.feedback.PlatformLentaPayFeedbackContract.ModelEvent
import com.torletor.platform.lentapay.feedback.content.ScrollableContent
import com.torletor.platform.lentapay.feedback.content.SendFeedbackButton
import com.torletor.uikit.components.Overlay
import androidx.activity.compose.BackHandler

@Composable
fun LentaPayFeedbackContent(
    state: LentaPayFeedbackViewState,
    callback: (ModelEvent) -> Unit,
) {
    // The scope is kept across recompositions and cancelled when this content leaves the
    // composition, so the scope sent with the system back event is bound to this screen.
    val coroutineScope = rememberCoroutineScope()
    // While this content is composed, the system back press is intercepted here instead of
    // reaching the default activity handling.
    BackHandler(onBack = { callback(ModelEvent.HandleBackEvent(coroutineScope)) })
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            LentaAppBar(
                content = stringResource(id = R.string.lp_lentapay_comment_title),
                navigationAction = NavigationAction.Back { callback(ModelEvent.BackClicked) }
            )
            // The raw callback is passed down so the child components build their own ModelEvent
            // values.
            ScrollableContent(
                scrollableContentState = state.scrollableContent,
                onClick = callback
            )
            SendFeedbackButton(
                sendFeedbackButtonState = state.sendFeedbackButton,
                onClick = callback
            )
        }
        // Box children are drawn in declaration order, so the overlay placed after the Column sits
        // on top of it.
        if (state.isContentBlocked) {
            // Blocks interaction with the content underneath
            Overlay(0f, false, {})
        }
    }
}
