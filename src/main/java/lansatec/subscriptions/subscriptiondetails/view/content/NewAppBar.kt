/*
 * Builds the subscription details app bar from an AppBar view state and routes its clicks to the
 * view model as store effects. Back always sends Navigation.Back. NewAppBar chooses the trailing
 * action by type: a settings icon that sends Navigation.ToManage, a text link that shows the
 * detailed conditions bottom sheet, or nothing for any other type. Both action composables place a
 * 16dp spacer after themselves.
 */
package lansatec.subscriptions.subscriptiondetails.view.content

import lansatec.subscriptions.subscriptiondetails.SubscriptionDetailsViewModel
import lansatec.subscriptions.subscriptiondetails.mvi.SubscriptionDetailsStore
import lansatec.subscriptions.subscriptiondetails.view.SubscriptionDetailsViewState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.clickableWithoutIndication

@Composable
fun NewAppBar(
    viewModel: SubscriptionDetailsViewModel,
    appBar: SubscriptionDetailsViewState.AppBar
) {
    LentaAppBar(
        title = appBar.title,
        navigationAction = NavigationAction.Back(onBackClick = { viewModel.effect(SubscriptionDetailsStore.Effect.Navigation.Back) }),
        actions = {
            when (val action = appBar.action) {
                // ManageIcon is matched by equality, and MoreDetails with `is` because it carries
                // a title. Binding `action` as a val lets it smart-cast so `action.title` can be
                // read.
                SubscriptionDetailsViewState.AppBar.ActionType.ManageIcon ->
                    ManageIconAction { viewModel.effect(SubscriptionDetailsStore.Effect.Navigation.ToManage) }

                is SubscriptionDetailsViewState.AppBar.ActionType.MoreDetails ->
                    MoreDetailsAction(text = action.title) {
                        // This click opens a bottom sheet instead of navigating.
                        viewModel.effect(SubscriptionDetailsStore.Effect.DetailedConditionsBottomSheet.Show)
                    }

                else -> Unit
            }
        }
    )
}

@Composable
fun ManageIconAction(onClick: () -> Unit) {
    // The 12dp rounded shape only clips the background colour drawn behind the icon.
    val shape = RoundedCornerShape(12.dp)
    // Because size is applied before clickable and background, the click target and the rounded
    // background both match the medium icon size. A null contentDescription gives screen readers
    // no label for this icon.
    Icon(
        painterResource(id = R.drawable.lp_core_uikit_ic_settings_blue_24),
        contentDescription = null,
        modifier = Modifier
            .size(LocalAppDimens.current.iconsMediumSize)
            .clickable(onClick = onClick)
            .background(color = LocalAppColors.current.backgroundPrimary, shape = shape),
        tint = LocalAppColors.current.mainPrimary
    )
    Spacer(modifier = Modifier.width(16.dp))
}

@Composable
fun MoreDetailsAction(text: String?, onClick: () -> Unit) {
    // orEmpty turns a null title into an empty string, so the action is still composed and still
    // takes clicks.
    Texts.Footnote1SemiBold(
        modifier = Modifier.clickableWithoutIndication(onClick),
        text = text.orEmpty(),
        color = LocalAppColors.current.mainPrimary
    )
    // This is the same 16dp trailing gap as after the settings icon, keeping both actions equally
    // spaced from the bar's edge.
    Spacer(modifier = Modifier.width(16.dp))
}
