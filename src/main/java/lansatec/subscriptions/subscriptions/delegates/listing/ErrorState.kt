/*
 * Shows a full-screen error with a refresh action when a full-screen error view state is present,
 * and draws nothing otherwise.
 */
package lansatec.subscriptions.subscriptions.delegates.listing

import lansatec.subscriptions.subscriptions.viewstate.SubscriptionsViewState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.lansatec.core.error.android.error.ErrorScreen
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors

@Composable
fun ErrorState(
    state: SubscriptionsViewState.FullScreenErrorViewState?,
    onRefresh: () -> Unit
) {
    // A null state draws nothing, so callers can pass the optional error state directly.
    if (state != null) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    LocalAppColors.current.backgroundPrimary,
                    RectangleShape
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // While isRetryButtonLoading is true, showRetry is false, so the retry is hidden
            // during loading. The FullscreenError test tag lets UI tests find this screen.
            ErrorScreen(
                modifier = Modifier.testTag("FullscreenError"),
                title = state.title,
                subtitle = state.subtitle,
                buttonText = stringResource(R.string.refresh),
                showRetry = !state.isRetryButtonLoading,
                onAction = { onRefresh() }
            )
        }
    }
}
