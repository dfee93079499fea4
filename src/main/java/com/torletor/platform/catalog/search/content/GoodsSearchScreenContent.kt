/*
 * Builds the goods search screen. GoodsSearchScreenContent maps the view model's state flow to a
 * view state and passes it, together with the interactor's effect function, into Content. It also
 * reports lifecycle changes and sends visible-item analytics on pause. Content holds the screen's
 * local UI state: voice search flags, offer panel flags, two lazy list states, a saveable
 * transition state and a video player pool. It hands that state to the unified results, the search
 * bar, the voice search overlay and the stamps bottom sheet, all inside a CMS scope keyed by the
 * search text. Every user action leaves as a GoodsSearchEffect through onEffect, and the view
 * state that comes back drives recomposition.
 */
package com.torletor.platform.catalog.search.content

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import com.lansatec.core.coroutine.extensions.map
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.torletor.platform.catalog.search.GoodsSearchArguments
import com.torletor.platform.catalog.search.GoodsSearchViewModel
import com.torletor.platform.catalog.search.GoodsSearchViewState
import com.torletor.platform.catalog.search.content.parts.ContentVoiceSearch
import com.torletor.platform.catalog.search.content.parts.SearchComponent
import com.torletor.platform.catalog.search.content.unified.ContentUnified
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.cms.constructor.core.models.page.CmsPageKey
import com.torletor.platform.cms.constructor.core.models.places.CmsKnownPlacesScreen
import com.torletor.platform.cms.constructor.core.models.places.CmsPlacePage
import com.torletor.platform.cms.constructor.places.ProvideCmsPlacesScreenScope
import com.torletor.platform.helpers.android.VisibilityTrackingProvider
import com.torletor.platform.listing.android.BuyWithStamps
import com.torletor.platform.view.state.LifecycleState
import com.torletor.platform.view.state.android.LifecycleFixedBackHandler
import com.torletor.platform.view.state.android.LifecycleObserver
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters
import com.torletor.uikit.components.productpreview.video.PlayerPool
import com.torletor.uikit.components.voice.hasAudioPermission

/**
 * Renders the screen purely from state and keeps only presentation state locally; anything that
 * must change the view state is sent through onEffect.
 */
@Composable
internal fun Content(
    arguments: GoodsSearchArguments,
    painters: MaxiVerticalProductPreviewPainters,
    callbacks: GoodsSearchScreenCallbacks,
    state: GoodsSearchViewState,
    onEffect: (GoodsSearchEffect) -> Unit,
) {
    val controller: SoftwareKeyboardController? = LocalSoftwareKeyboardController.current
    val context = LocalContext.current

    // The three voice flags are passed as MutableState objects, so ContentVoiceSearch reads and
    // may reset the same instances that onMicrophoneClick below sets to true.
    val isVoiceSearchOverlayOpened = remember {
        mutableStateOf(false)
    }

    val isVoiceSearchHidden = remember {
        mutableStateOf(false)
    }

    val isVoiceSearchRequestedByDeniedPermission = remember {
        mutableStateOf(false)
    }

    // Non-null only in the listing flow with a non-blank query. For example, "milk" outside the
    // listing flow gives null. The value both picks the query-specific CMS key and is the cart
    // amount cache key for ContentUnified.
    val searchText = state.searchViewState.searchText.takeIf {
        state.placesViewState.isListingFlow && it.isNullOrBlank().not()
    }

    // The CMS page depends on whether anything was searched yet and on the listing query
    val key = if (state.searchViewState.lastSearchText.isEmpty()) {
        val key = CmsPlacePage.SearchUnified.screenKey
        CmsPageKey("cms_places:$key")
    } else if (searchText != null) {
        val key = CmsKnownPlacesScreen.SEARCH.screenKey.value
        CmsPageKey("cms_places:$key:$searchText")
    } else {
        val key = CmsKnownPlacesScreen.SEARCH.screenKey.value
        CmsPageKey("cms_places:$key")
    }

    ContentVoiceSearch(
        isVoiceSearchOpen = isVoiceSearchOverlayOpened,
        isNoMicrophoneDialogVisible = isVoiceSearchHidden,
        isVoiceSearchAiRequested = isVoiceSearchRequestedByDeniedPermission,
        controller = controller,
        onEffect = onEffect
    )

    // One FocusRequester instance is shared by the requestFocus effect below and SearchComponent,
    // which attaches it to its field.
    val focusRequester: MutableState<FocusRequester> = remember { mutableStateOf(FocusRequester()) }
    val focusManager: FocusManager = LocalFocusManager.current
    // goodsLazyListState feeds isOnTop and the scroll-clears-focus effect; both list states go to
    // ContentUnified as its first and second list.
    val goodsLazyListState = rememberLazyListState()
    val listState = rememberLazyListState()

    // The Saver stores only targetState. A restored MutableTransitionState therefore starts
    // settled at the last target instead of resuming mid-animation, and a fresh one starts at
    // true.
    val transitionState = rememberSaveable(
        saver = Saver(
            save = { it.targetState },
            restore = { MutableTransitionState(it) }
        ),
        init = { MutableTransitionState(true) }
    )

    val isNewOfferOpened = remember {
        mutableStateOf(false)
    }

    val isNewOfferShown = remember {
        mutableStateOf(false)
    }

    // derivedStateOf makes readers recompose only when the at-top boolean flips, not on every
    // scrolled pixel.
    val isOnTop by remember {
        derivedStateOf {
            goodsLazyListState.firstVisibleItemIndex == 0 &&
                    goodsLazyListState.firstVisibleItemScrollOffset == 0
        }
    }

    // Passed as keyboardHeightOffset. It is 112.dp only when the field is unfocused
    // (onFocusChanged stores !focused), discounts are shown, and the offer state either asks to
    // show or is hidden while the list is at the very top. A focused field always gives 64.dp.
    val newOfferHeight = if (isNewOfferOpened.value && isNewOfferShown.value) {
        with(state.newOfferViewState) {
            if ((isNewOfferHide && isOnTop) || isNewOfferShow) {
                112.dp
            } else {
                64.dp
            }
        }
    } else {
        64.dp
    }

    // The keyboard is hidden before navigating back; controller can be null when no software
    // keyboard controller is provided.
    LifecycleFixedBackHandler {
        controller?.hide()
        onEffect(GoodsSearchEffect.Navigate.Back)
    }

    val playerPool = remember {
        PlayerPool(context)
    }

    // Keyed on Unit, so the pool's cache is released once, when Content leaves composition, not on
    // recomposition.
    DisposableEffect(Unit) {
        onDispose {
            playerPool.releaseCache()
        }
    }

    // Re-runs each time requestFocus changes. A change to false does nothing; a change to true
    // focuses the search field.
    LaunchedEffect(state.requestFocus) {
        if (state.requestFocus) {
            focusRequester.value.requestFocus()
        }
    }

    // Collects for as long as this list state is in use; the start of every scroll gesture or
    // animation drops focus from the search field.
    LaunchedEffect(goodsLazyListState) {
        snapshotFlow { goodsLazyListState.isScrollInProgress }.collect {
            if (it) {
                focusManager.clearFocus()
            }
        }
    }

    ProvideCmsPlacesScreenScope(key) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .pointerInput(Unit) {
                    // A tap on the background of the Box drops focus as well.
                    detectTapGestures {
                        focusManager.clearFocus()
                    }
                },
            contentAlignment = Alignment.TopStart,
        ) {
            ContentUnified(
                state = state,
                dispatch = onEffect,
                keyboardController = controller,
                focusManager = focusManager,
                keyboardHeightOffset = newOfferHeight,
                firstListState = goodsLazyListState,
                secondListState = listState,
                firstVisibleState = transitionState,
                previewPainters = painters,
                cartAmountCacheKey = searchText,
                playerPool = playerPool
            )

            SearchComponent(
                state = state,
                onEffect = onEffect,
                focusRequester = focusRequester.value,
                focusManager = focusManager,
                softwareKeyboardController = controller,
                transitionState = transitionState,
                showKeyboard = state.searchViewState.aiSearchViewState.let {
                    // The keyboard pops up automatically only outside AI search, only when the
                    // screen was not opened with a preset search string, and only when the AI
                    // state allows it.
                    !it.isAiSearch &&
                            arguments.searchString == null &&
                            it.keyboardPopAvailable
                },
                isDiscountsShown = isOnTop,
                isDiscountsLoading = isNewOfferOpened.value,
                onFocusChanged = { isNewOfferOpened.value = !it },
                onDiscountsChanged = {
                    isNewOfferShown.value = it
                },
                onMicrophoneClick = {
                    if (context.hasAudioPermission()) {
                        // Analytics is sent only on the path where audio permission is already
                        // granted.
                        onEffect(GoodsSearchEffect.Analytics.VoiceSearchPressed())
                        isVoiceSearchOverlayOpened.value = true
                    } else {
                        // Without permission, the overlay opens until
                        // isVoiceSearchRequestedByDeniedPermission becomes true; after that, the
                        // press shows the no-microphone dialog instead.
                        if (isVoiceSearchRequestedByDeniedPermission.value) {
                            isVoiceSearchHidden.value = true
                        } else {
                            isVoiceSearchOverlayOpened.value = true
                        }
                    }
                }
            )

            // Placed last in the Box so it is drawn above the results and the search bar.
            BuyWithStamps(
                state = state.stampsBottomSheetViewState,
                callbacks = callbacks.buyWithStamps
            )
        }
    }
}

/**
 * Entry composable: connects the view model to Content under the app theme and the visibility
 * tracking scope for this listing.
 */
@Composable
internal fun GoodsSearchScreenContent(
    model: GoodsSearchViewModel,
    arguments: GoodsSearchArguments,
    callbacks: GoodsSearchScreenCallbacks,
) {
    // Remembering the bound reference gives children one stable function across recompositions.
    val onEffect = remember { model.interactor::effect }
    UIKitTheme(false) {
        // Every lifecycle state is forwarded first. PAUSED additionally flushes visible-item
        // analytics for both the listing and the suggested goods.
        LifecycleObserver { lifecycleState ->
            onEffect(GoodsSearchEffect.OnLifecycleChanged(lifecycleState))

            when (lifecycleState) {
                LifecycleState.PAUSED -> {
                    onEffect(GoodsSearchEffect.SendVisibleItemsAnalytics)
                    onEffect(GoodsSearchEffect.SuggestionsGoods.SendVisibleItemsAnalytics)
                }

                else -> Unit
            }
        }
        DefaultApplicationBackground {
            VisibilityTrackingProvider(
                screenKey = "GoodsSearchListing"
            ) {
                val scope = rememberCoroutineScope()
                // The mapped flow is built once with the composition's coroutine scope; the
                // current value is read through collectAsState on every emission.
                val viewState = remember {
                    model.stateFlow.map(scope, model.stateToViewStateMapper)
                }.collectAsState().value

                val painters = MaxiVerticalProductPreviewPainters.createDefault()
                Content(
                    arguments = arguments,
                    painters = painters,
                    callbacks = callbacks,
                    state = viewState,
                    onEffect = onEffect,
                )
            }
        }
    }
}
