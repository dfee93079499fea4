/*
 * Builds the discovery club screen in Compose from an app bar, a lazy list, a join button for
 * non-members, dialogs and scroll analytics. The view model's state flow is mapped to view states
 * and collected as Compose state. User actions and lifecycle events go back to the model as
 * effects, through one remembered EffectHandler and the lifecycle handler. The outer box's
 * measured size is kept in a mutable state that the list content receives. The list state comes
 * from the model's scroll states and is not created locally.
 */
package com.lansatec.clubs.appdiscovery

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubEffect
import com.lansatec.clubs.appdiscovery.scroll.CategoryTilesScrollAnalyticsEffect
import com.lansatec.core.coroutine.extensions.map
import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.icemobile.lenta.prod.R
import com.torletor.platform.view.state.android.LifecycleObserver
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.scroll.rememberForeverLazyListState

@Composable
fun ScreenContent(
  model: AppDiscoveryClubViewModel,
  callbacks: AppDiscoveryScreenCallbacks
) {
  // Keyed on the model, so a new handler is made only when the view model instance changes.
  val lifecycleEvents: LifecycleChangedHandler = androidx.compose.runtime.remember(model) {
    LifecycleChangedHandler(model)
  }

  LifecycleObserver(lifecycleEvents)

  val coroutineScope = rememberCoroutineScope()
  // Remembered without keys, so the mapping is set up once in the screen's coroutine scope; the
  // cast fixes the element type to AppDiscoveryClubViewState.
  val states = androidx.compose.runtime.remember {
    model.stateFlow.map(coroutineScope) { model.stateToViewStateMapper(it) as AppDiscoveryClubViewState }
  }
  val state = states.collectAsState()
  val handleEffect = androidx.compose.runtime.remember { EffectHandler(model) }

  val context = LocalContext.current

  val lazyListState = model.scrollStates.rememberForeverLazyListState()
  // Holds IntSize.Zero until the first layout pass reports the box's size through onSizeChanged.
  val lazyColumnSize: MutableState<IntSize> = androidx.compose.runtime.remember { mutableStateOf(value = IntSize.Zero) }
  val onLazyColumnSizeChangedListener: (IntSize) -> Unit =
    androidx.compose.runtime.remember { SizeChangedHandler(state = lazyColumnSize) }

  Box(
    modifier = Modifier
      .onSizeChanged(onLazyColumnSizeChangedListener)
  ) {
    // Members get no bottom padding, while non-members reserve 76dp for the join button that is
    // shown only to them.
    Column(
      modifier = Modifier
        .fillMaxSize()
        .padding(
          bottom = if (state.value.isMember) 0.dp else 76.dp
        )
    ) {
      // The back action is a ScreenAction with id 0, which sends Navigation.Back through the
      // effect handler.
      LentaAppBar(
        title = stringResource(id = R.string.discovery_club_title),
        navigationAction = NavigationAction.Back(
          androidx.compose.runtime.remember { ScreenAction(handleEffect, 0) }
        ),
      )
      // Rebuilt when the model, state holder, scope, list state or context changes; it also
      // receives the shared box size state and the effect handler.
      val lazyColumnContent: AppDiscoveryClubScreenContentLambda19 = androidx.compose.runtime.remember(
        model, state, coroutineScope, lazyListState, context
      ) {
        AppDiscoveryClubScreenContentLambda19(
          model,
          coroutineScope,
          lazyListState,
          context,
          lazyColumnSize,
          handleEffect,
          state
        )
      }
      LazyColumn(
        modifier = Modifier
          .fillMaxSize(),
        state = lazyListState,
        content = lazyColumnContent,
      )
    }

    // Shown only to non-members; it shows loading while joiningIsLoading is true, and a click
    // sends Joining.Join.
    if (state.value.isMember == false) {
      Buttons.NavBarAnchorButton(
        text = stringResource(
          id = R.string.club_entry_button,
        ),
        isLoading = state.value.joiningIsLoading,
        onClick = androidx.compose.runtime.remember {
          { handleEffect(AppDiscoveryClubEffect.Joining.Join) }
        },
      )
    }

    // Dialogs read the current view state and report their effects through the same handler.
    Dialogs(
      state = state.value,
      onEffect = handleEffect,
      callbacks = callbacks
    )
    // Reads the same list state the LazyColumn uses; the action is keyed on the state holder,
    // while the filter and index mapping are remembered once.
    CategoryTilesScrollAnalyticsEffect(
      state = lazyListState,
      filter = androidx.compose.runtime.remember { { AppDiscoveryClubScreenContentLambda21(0)(it) as Boolean } },
      mapIndex = androidx.compose.runtime.remember { AppDiscoveryClubScreenContentLambda22() },
      action = androidx.compose.runtime.remember(state) {
        AppDiscoveryClubScreenContentLambda23(state, handleEffect)
      }
    )
  }
}
