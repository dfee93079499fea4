/*
 * Renders a user preferences screen from a view model's state and sends every user action back to
 * it as an intent. UserPreferencesScreen collects uiState and hands each value, along with
 * viewModel.accept, to UserPreferencesContent. That function picks one of three bodies: a loading
 * spinner, a full-screen error, or the list of question and answer rows with a change button. Back
 * presses, retries, the change button and each lifecycle resume reach the view model only as
 * UserPreferencesIntent values. The composables keep no state of their own apart from the scroll
 * position.
 */
package com.torletor.platform.profile.userpreferences.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import com.lansatec.core.error.android.error.ErrorScreen
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.icemobile.lenta.prod.R
import com.torletor.platform.profile.userpreferences.UserPreferencesViewModel
import com.torletor.platform.profile.userpreferences.intent.UserPreferencesIntent
import com.torletor.platform.profile.userpreferences.viewstate.UserPreferencesViewState
import com.torletor.platform.view.state.LifecycleState
import com.torletor.platform.view.state.android.LifecycleObserver
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.Texts
import kotlinx.collections.immutable.ImmutableList

@Composable
fun UserPreferencesScreen(viewModel: UserPreferencesViewModel) {
  // collectAsState turns the state flow into Compose state, so every new emission recomposes this
  // screen with the latest view state.
  val state = viewModel.uiState.collectAsState()
  UserPreferencesContent(state.value) { intent -> viewModel.accept(intent) }
}

@Composable
fun UserPreferencesContent(
  state: UserPreferencesViewState,
  onIntent: (UserPreferencesIntent) -> Unit,
) {
  UIKitTheme(false) {
    // Resumed is sent on every transition into RESUMED, not only the first, so the view model
    // hears about each return to this screen.
    LifecycleObserver { lifecycleState ->
      if (lifecycleState == LifecycleState.RESUMED) {
        onIntent(UserPreferencesIntent.Resumed)
      }
    }
    DefaultApplicationBackground {
      // The system back gesture and the app bar arrow both send the same Back intent, so the two
      // paths stay in step.
      BackHandler { onIntent(UserPreferencesIntent.Back) }
      Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
      ) {
        LentaAppBar(
          title = stringResource(id = R.string.lp_profile_user_preferences),
          navigationAction = NavigationAction.Back(onBackClick = { onIntent(UserPreferencesIntent.Back) }),
        )
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
          // The order of the branches matters. isInitialLoading is checked first, so while it is
          // true any error is hidden. The list shows only when neither loading nor an error is
          // set.
          when {
            state.isInitialLoading -> FullScreenLoading()
            state.fullScreenError != null -> FullScreenError(state.fullScreenError, onIntent)
            else -> PreferencesContent(state.preferences, state.surveyLink, onIntent)
          }
        }
      }
    }
  }
}

@Composable
fun PreferencesContent(
  list: ImmutableList<UserPreferencesViewState.UserPreferenceViewState>,
  surveyLink: String?,
  onIntent: (UserPreferencesIntent) -> Unit,
) {
  // The rows sit in a plain scrolling Column, so every row is composed at once rather than lazily.
  // The remembered scroll offset survives recomposition.
  val scrollState = rememberScrollState()
  Column(
    modifier =
    Modifier.fillMaxSize()
      .verticalScroll(scrollState)
      .padding(top = LocalAppDimens.current.mediumSpacing)
      .padding(horizontal = LocalAppDimens.current.largeSpacing),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    // Rows appear in list order, one per entry. With an empty list, only the spacer and the change
    // button remain.
    list.forEach { UserPreferenceItem(it.question, it.answerText) }
    Spacer(modifier = Modifier.height(LocalAppDimens.current.largeSpacing))
    Buttons.SecondaryButton(
      text = stringResource(id = R.string.lp_profile_user_preferences_change),
      onClick = { surveyLink?.let { onIntent(UserPreferencesIntent.Change(it)) } },
      modifier =
      Modifier.fillMaxWidth()
        .padding(bottom = LocalAppDimens.current.largeSpacing)
        .testTag("UserPreferencesChangeButton"),
    )
  }
}

@Composable
fun UserPreferenceItem(
  question: String,
  answerText: String,
  modifier: Modifier = Modifier,
) {
  Column(
    modifier =
    modifier
      .fillMaxWidth()
      .padding(vertical = LocalAppDimens.current.mediumSpacing)
      .testTag("UserPreferenceItem"),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    // The question may wrap to two lines and the answer is held to one, both ending in an ellipsis
    // when too long.
    Texts.BodyMedium(
      text = question,
      color = LocalAppColors.current.textPrimary,
      maxLines = 2,
      overflow = TextOverflow.Ellipsis,
    )
    Texts.Footnote1Medium(
      text = answerText,
      color = LocalAppColors.current.textSecondary,
      modifier = Modifier.padding(top = LocalAppDimens.current.smallSpacing),
      maxLines = 1,
      overflow = TextOverflow.Ellipsis,
    )
  }
}

@Composable
fun FullScreenLoading() {
  Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
    CircularProgressIndicator()
  }
}

@Composable
fun FullScreenError(
  state: UserPreferencesViewState.FullScreenErrorViewState,
  onIntent: (UserPreferencesIntent) -> Unit,
) {
  // The error state's isLoading is passed to ErrorScreen, and each press of its button sends
  // Retry.
  ErrorScreen(
    title = state.errorTitle,
    subtitle = state.errorSubTitle,
    buttonText = stringResource(R.string.lp_profile_refresh),
    isLoading = state.isLoading,
    modifier = Modifier.testTag("UserPreferencesFullscreenError"),
    onAction = { onIntent(UserPreferencesIntent.Retry) },
  )
}
