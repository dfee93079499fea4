/*
 * Draws the "my children" screen in Compose from a view state and sends user actions back as
 * MyChildrenIntent values. The view-model overload collects the state flow, installs a system back
 * handler and a resume observer, then passes the current state and an intent callback to the
 * stateless overload. The stateless overload draws the app bar, with the skip action shown only
 * when the state allows it, and picks the body from the content variant. User input here leaves
 * only through the intent callback, and no state is changed in place.
 */
package com.torletor.platform.children.mychildren.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.icemobile.lenta.prod.R
import com.torletor.platform.children.mychildren.MyChildrenViewModel
import com.torletor.platform.children.mychildren.intent.MyChildrenIntent
import com.torletor.platform.children.mychildren.viewstate.MyChildrenViewState
import com.torletor.platform.children.mychildren.viewstate.MyChildrenViewState.Content
import com.torletor.platform.view.state.LifecycleState
import com.torletor.platform.view.state.android.LifecycleFixedBackHandler
import com.torletor.platform.view.state.android.LifecycleObserver
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.clickableWithoutIndication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun MyChildrenScreenContent(
    state: MyChildrenViewState,
    onIntent: (MyChildrenIntent) -> Unit
) {
    UIKitTheme(false) {
        DefaultApplicationBackground {
            Box(contentAlignment = Alignment.TopStart) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Keyed on onIntent so the same back lambda is reused across recompositions
                    // until the callback itself changes.
                    val onBackClicked = remember(onIntent) { { onIntent(MyChildrenIntent.Back) } }
                    LentaAppBar(
                        title = stringResource(id = R.string.children_my_children),
                        navigationAction = NavigationAction.Back(onBackClick = onBackClicked),
                        actions = {
                            if (state.isSkipButtonVisible)
                                SkipButton(onIntent = onIntent)
                        }
                    )
                    // The body below the app bar depends only on state.content, so a new content
                    // value swaps the whole body.
                    CommonContent(state.content, onIntent)
                }
            }
        }

    }
}

@Composable
private fun SkipButton(onIntent: (MyChildrenIntent) -> Unit) {
    Texts.Footnote1SemiBold(
        text = stringResource(id = R.string.children_skip),
        modifier = Modifier
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .clickableWithoutIndication {
                // The tap carries no ripple or press indication and only emits Skip; any
                // navigation is left to whoever handles the intent.
                onIntent(MyChildrenIntent.Skip)
            },
        color = LocalAppColors.current.mainPrimary,
    )
}

@Composable
private fun CommonContent(
    content: MyChildrenViewState.Content,
    onIntent: (MyChildrenIntent) -> Unit
) {
    // Loading and NoChildPlaceholder are matched by equality as single values, while Children
    // carries data and is matched by type so its fields reach ChildrenContent.
    when (content) {
        Content.Loading -> LoadingContent()
        Content.NoChildPlaceholder -> NoChildPlaceholderContent(onIntent)
        is Content.Children -> ChildrenContent(content, onIntent)
    }
}

@Composable
private fun BackHandler(
    scope: CoroutineScope,
    onIntent: (MyChildrenIntent) -> Unit
) {
    // The Back intent is launched on the composition's coroutine scope, so it is dispatched from
    // that coroutine rather than inside the back callback.
    val onBackPressed: () -> Unit =
        remember(scope, onIntent) { { scope.launch { onIntent(MyChildrenIntent.Back) } } }
    LifecycleFixedBackHandler(onBack = onBackPressed)
}

@Composable
internal fun MyChildrenScreenContent(viewModel: MyChildrenViewModel) {
    // Reading viewState.value below subscribes this composable, so each new emission recomposes
    // the screen.
    val viewState = viewModel.stateFlow.collectAsState()
    val scope = rememberCoroutineScope()
    // System back and the app bar arrow both end in MyChildrenIntent.Back; the observer after this
    // sends ScreenShown on every move to RESUMED, including each return to the screen.
    BackHandler(scope, viewModel::accept)

    /** All custom onResume, onPause actions should be here */
    LifecycleObserver(
        remember(viewModel) {
            { state: LifecycleState ->
                if (state == LifecycleState.RESUMED) viewModel.accept(MyChildrenIntent.ScreenShown)
            }
        }
    )
    // Without a key, remember keeps the first lambda instance, so the callback identity stays
    // stable for the stateless overload.
    MyChildrenScreenContent(viewState.value, remember { { intent: MyChildrenIntent -> viewModel.accept(intent) } })
}
