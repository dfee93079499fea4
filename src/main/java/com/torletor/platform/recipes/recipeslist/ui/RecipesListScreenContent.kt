/*
 * Renders the recipes list screen. The model-bound overload collects the view model's state flow
 * and maps each UI intent to a shared-model effect, then hands the state and that handler to the
 * stateless overload. The stateless overload wraps everything in the theme and background and
 * installs a back handler. It stacks the list or error body, the app bar and an optional overlay
 * in one Box. One saveable transition state is passed to both the items list and the chips
 * animation in the app bar, and every user callback ends in the same event handler.
 */
package com.torletor.platform.recipes.recipeslist.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.lansatec.core.error.android.error.ErrorScreen
import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.icemobile.lenta.prod.R
import com.torletor.kmp.recipes.list.mvi.RecipesListEffect
import com.torletor.platform.recipes.recipeslist.RecipesListViewModel
import com.torletor.platform.recipes.recipeslist.RecipesListViewState
import com.torletor.platform.recipes.recipeslist.RecipesListViewState.ContentType
import com.torletor.platform.recipes.recipeslist.intent.RecipesListIntent
import com.torletor.platform.entity.receipe.Recipe
import com.torletor.platform.view.state.android.LifecycleFixedBackHandler
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.Overlay

import kotlinx.coroutines.CoroutineScope

@Composable
fun RecipesListScreenContent(model: RecipesListViewModel) {
    // Created here and passed down to the chips row; it lives only as long as this composition.
    val scope = rememberCoroutineScope()
    // Each new emission from the state flow triggers a recomposition with the latest view state.
    val state = model.stateFlow.collectAsState()
    // remember has no keys, so the lambda built on first composition is kept and keeps sending
    // effects to the model captured at that time.
    val eventHandler =
        remember {
            { event: RecipesListIntent ->
                // Maps UI intents to the shared model's effects
                val effect: RecipesListEffect? =
                    when (event) {
                        RecipesListIntent.Back -> RecipesListEffect.Navigation.Back
                        RecipesListIntent.RetryFirstPage -> RecipesListEffect.Items.FirstPage.Request
                        RecipesListIntent.ScrolledToBottom -> RecipesListEffect.Items.NextPage.ScrolledToBottom
                        RecipesListIntent.RetryNextPage -> RecipesListEffect.Items.NextPage.OnRetryClicked
                        RecipesListIntent.ItemsScrolledToTop -> RecipesListEffect.Items.ItemsScrolledToTop
                        is RecipesListIntent.SelectChip -> RecipesListEffect.Chips.Select(event.chipsId, event.chipsName)
                        is RecipesListIntent.RecipeClicked -> RecipesListEffect.RecipeClicked(event.recipeId, event.recipeName)
                    }
                if (effect != null) {
                    model.model.effect(effect)
                }
            }
        }
    // Passes the current state value rather than the State holder, so the overload below takes
    // plain data.
    RecipesListScreenContent(
        state = state.value,
        scope = scope,
        eventHandler = eventHandler,
    )
}

@Composable
fun RecipesListScreenContent(
    state: RecipesListViewState,
    scope: CoroutineScope,
    eventHandler: (RecipesListIntent) -> Unit,
) {
    UIKitTheme(false) {
        DefaultApplicationBackground {
            // Keyed on eventHandler, so a new handler produces a new back lambda instead of
            // calling a stale one.
            val onBack =
                remember(eventHandler) {
                    {
                        eventHandler(RecipesListIntent.Back)
                    }
                }
            // System back sends the same Back intent as the app bar's back button, so both follow
            // one path.
            LifecycleFixedBackHandler(onBack = onBack)
            // The Saver keeps only targetState; MutableTransitionState(it) restores with current
            // and target equal, so chips come back at their last target without replaying the
            // animation. A fresh screen starts at false.
            val transitionState =
                rememberSaveable(
                    saver =
                        Saver<MutableTransitionState<Boolean>, Boolean>(
                            save = { it.targetState },
                            restore = { MutableTransitionState(it) }
                        )
                ) { MutableTransitionState(false) }
            // Scroll state for the recipe items; the chips row gets its own separate list state in
            // AppBar.
            val lazyListState = rememberLazyListState()

            // Box draws its children in order, so the app bar paints over the body and the overlay
            // paints over both.
            Box(contentAlignment = Alignment.TopStart) {
                // The 56 dp top padding starts the body below the app bar that is drawn on top of
                // it.
                Box(
                    modifier = Modifier.padding(top = 56.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The content type picks exactly one body: the items list or the error screen.
                    when (val type = state.content) {
                        is ContentType.Items -> DrawItems(type, lazyListState, transitionState, eventHandler)
                        is ContentType.Error -> DrawError(type, eventHandler)
                    }
                }
                AppBar(state, transitionState, scope, eventHandler)

                // Drawn last, so while showOverlay is true it covers both the body and the app
                // bar.
                if (state.showOverlay) {
                    Overlay(0f, false) {}
                }
            }
        }
    }
}

@Composable
fun AppBar(
    state: RecipesListViewState,
    transitionState: MutableTransitionState<Boolean>,
    scope: CoroutineScope,
    eventHandler: (RecipesListIntent) -> Unit,
) {
    // Remembered inside AppBar, so the chips scroll position survives recompositions independently
    // of the items list.
    val lazyListState = rememberLazyListState()
    val title = stringResource(R.string.lp_main_recipe)
    LentaAppBar(
        title = title,
        navigationAction =
            NavigationAction.Back(
                onBackClick =
                    remember(eventHandler) {
                        {
                            eventHandler.invoke(RecipesListIntent.Back)
                        }
                    }
            ),
        content = {
            if (state.chipsViewState.isChipsVisible) {
                AnimatedVisibility(
                    visibleState = transitionState,
                    enter = fadeIn(tween(400)) + expandVertically(tween(400)),
                    exit = fadeOut(tween(400)) + shrinkVertically(tween(400))
                ) {
                    ChipsRow(
                        state = state.chipsViewState,
                        lazyListState = lazyListState,
                        listeners = ChipsListeners { eventHandler(RecipesListIntent.SelectChip(it.chipsId, it.chips.text)) },
                        scope = scope
                    )
                }
            }
        }
    )
}

@Composable
fun DrawItems(
    viewState: ContentType.Items,
    lazyListState: LazyListState,
    transitionState: MutableTransitionState<Boolean>,
    eventHandler: (RecipesListIntent) -> Unit,
) {
    // Each callback wraps one intent, so Items only calls plain lambdas and never builds intents
    // itself.
    Items(
        viewState = viewState,
        lazyListState = lazyListState,
        transitionState = transitionState,
        onRecipeClick = { recipe: Recipe ->
            eventHandler.invoke(RecipesListIntent.RecipeClicked(recipe.id, recipe.name))
        },
        onScrolledToTop = { eventHandler.invoke(RecipesListIntent.ItemsScrolledToTop) },
        onScrolledToBottom = { eventHandler.invoke(RecipesListIntent.ScrolledToBottom) },
        onRetryNextPage = { eventHandler.invoke(RecipesListIntent.RetryNextPage) },
    )
}

@Composable
fun DrawError(
    errorViewState: ContentType.Error,
    eventHandler: (RecipesListIntent) -> Unit,
) {
    // The button sends RetryFirstPage, which the mapper turns into a first-page request; isLoading
    // comes from the error state.
    ErrorScreen(
        title = errorViewState.title,
        subtitle = errorViewState.subTitle,
        buttonText = stringResource(R.string.lp_main_update),
        isLoading = errorViewState.isLoading,
        onAction = { eventHandler(RecipesListIntent.RetryFirstPage) },
    )
}
