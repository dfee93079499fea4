/*
 * Renders the info screen with Compose: a fixed app bar sits above a scrolling list of sections,
 * and both the system back press and the list's button send the Back command through the view
 * model's router. The app bar is the only section that receives the model. The list sections take
 * no arguments, so their content does not depend on model state.
 */
package lansatec.subscriptions.subscriptionslentapayinfo

import lansatec.subscriptions.subscriptionslentapayinfo.content.LentaPayInfoAppBar
import lansatec.subscriptions.subscriptionslentapayinfo.content.LentaPayInfoButton
import lansatec.subscriptions.subscriptionslentapayinfo.content.LentaPayInfoImageLogo
import lansatec.subscriptions.subscriptionslentapayinfo.content.LentaPayInfoNonClickArea
import lansatec.subscriptions.subscriptionslentapayinfo.content.LentaPayInfoPoints
import lansatec.subscriptions.subscriptionslentapayinfo.content.LentaPayInfoSbp
import lansatec.subscriptions.subscriptionslentapayinfo.content.LentaPayInfoTitle

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.torletor.platform.view.state.android.LifecycleFixedBackHandler
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.UIKitTheme

import com.lansatec.subscriptions.SubscriptionsCommand

@Composable
fun SubscriptionsLentaPayInfoContent(
    model: SubscriptionsLentaPayInfoViewModel
) {
    UIKitTheme(false) {
        // System back sends the same Back command as the button, so both ways out follow one
        // navigation path.
        LifecycleFixedBackHandler {
            model.router.navigate(SubscriptionsCommand.Back)
        }
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            LentaPayInfoAppBar(model)
            // This list comes after the app bar in the Column, so fillMaxSize takes only the
            // height left below the bar. As a result, only the list scrolls and the bar stays
            // visible.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(
                    horizontal = LocalAppDimens.current.largeSpacing,
                    vertical = LocalAppDimens.current.largeSpacing
                ),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The sections show in this fixed order, and each is its own lazy item.
                item { LentaPayInfoImageLogo() }
                item { LentaPayInfoTitle() }
                item { LentaPayInfoSbp() }
                item { LentaPayInfoPoints() }
                item {
                    LentaPayInfoButton { model.router.navigate(SubscriptionsCommand.Back) }
                }
                // This is the final item, placed after the button at the end of the list.
                item { LentaPayInfoNonClickArea() }
            }
        }
    }
}
