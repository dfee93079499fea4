/*
 * Renders the screen that lists the user's current subscriptions and turns user actions into store
 * effects. A stateful overload collects the view model's state flow and forwards effects to its
 * interactor. It then delegates to a stateless overload that draws only from the given state and
 * callback. That overload sends both the system back gesture and the app bar back button to the
 * same Back navigation effect. It shows each entry of actualSubscriptions as a tappable cell that
 * emits GoToSubscription with that entry's identifier.
 */
package lansatec.subscriptions.mysubscriptions

import lansatec.subscriptions.mysubscriptions.mvi.MySubscriptionsStore
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.icemobile.lenta.prod.R
import com.torletor.platform.view.state.android.LifecycleFixedBackHandler
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells

@Composable
fun MySubscriptionsContent(
    model: MySubscriptionsViewModel
) {
    // collectAsState recomposes this function whenever viewState emits a new value, and the by
    // delegate reads the latest one.
    val viewState by model.viewState.collectAsState()
    // Each effect goes to the interactor unchanged, so the stateless overload holds no state of
    // its own and can be driven directly with any fixed state.
    MySubscriptionsContent(viewState) { model.interactor.effect(it) }
}

@Composable
fun MySubscriptionsContent(
    state: MySubscriptionsViewState,
    onEffect: (MySubscriptionsStore.Effect) -> Unit
) {
    // The system back press sends the same Back effect as the toolbar button, so both ways of
    // leaving the screen take one navigation path.
    LifecycleFixedBackHandler {
        onEffect(MySubscriptionsStore.Effect.Navigation.Back)
    }
    LentaAppBar(
        title = stringResource(R.string.my_subscriptions_title),
        navigationAction = NavigationAction.Back(onBackClick = { onEffect(MySubscriptionsStore.Effect.Navigation.Back) })
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A full-width strip, 1 dp high, in the secondary background colour separates the app
            // bar from the list.
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(LocalAppColors.current.backgroundSecondary, RectangleShape)
            )
            LazyColumn {
                // Keying rows by uniqueIdentifier keeps each row's composition state, including
                // its remembered image painter, tied to its subscription when the list reorders or
                // changes. Compose requires these keys to be unique, so duplicate identifiers in
                // actualSubscriptions would fail. If Coil cannot load item.image, the category
                // placeholder drawable is shown instead.
                items(
                    items = state.actualSubscriptions,
                    key = { it.uniqueIdentifier }
                ) { item ->
                    Cells.Cell(
                        parameters = CellBodyParameters(
                            bodyStart = CellBodyStart.Image(
                                painter = rememberAsyncImagePainter(
                                    ImageRequest.Builder(LocalContext.current)
                                        .data(item.image)
                                        .error(R.drawable.lp_core_uikit_ic_category_placeholder)
                                        .build()
                                )
                            ),
                            bodyCenter = CellBodyCenter.Subtitled.TitleWithSubtitle(
                                title = item.title,
                                subtitle = item.subtitle
                            ),
                            bodyEnd = CellBodyEnd.Icon(
                                painter = painterResource(
                                    id = R.drawable.lp_core_uikit_ic_chevron_right_24
                                ),
                                // The chevron itself is decorative; the whole cell handles the click
                                onClick = {},
                                tint = { LocalAppColors.current.mainPrimary }
                            ),
                            false
                        ),
                        onClick = {
                            onEffect(
                                MySubscriptionsStore.Effect.Navigation.GoToSubscription(
                                    item.uniqueIdentifier
                                )
                            )
                        },
                        enabledOverride = true
                    )
                }
            }
        }
    }
}
