/*
 * Renders the store search screen in Compose. SearchStoresScreenContent maps the view model's
 * state flow into a view state and hands it, with model::effect as the only callback, to
 * SearchStoresScreen. That screen stacks the search bar, a suggestion list picked by
 * searchResultType, and below it either the result list or a not-found placeholder. Each user
 * action is reported as a SearchStoresEffect, and the screen changes only when a new view state
 * arrives. The search field keeps its text locally and reloads it from the view state only when
 * searchForceUpdatedEventCounter changes.
 */
package com.torletor.platform.receivemethod.search.stores

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import com.lansatec.core.coroutine.extensions.map
import com.lansatec.core.ui.components.SearchAppBar
import com.icemobile.lenta.prod.R
import com.torletor.platform.palette.PlatformPaletteContainer
import com.torletor.platform.receivemethod.zoneshops.resolveGbStoreRowLabelTextColors
import com.torletor.platform.useraddress.data.City
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells
import com.torletor.uikit.components.SearchData
import com.torletor.uikit.components.Texts

@Composable
fun SearchStoresScreenContent(model: SearchStoresViewModel) {
    val effectInteractor = model::effect
    val scope = rememberCoroutineScope()
    // remember keeps the same mapped flow across recompositions; without it, every recomposition
    // would build a new flow and collectAsState would subscribe again.
    val viewStateFlow = remember { model.stateFlow.map(scope, model.stateToViewStateMapper) }
    val viewState by viewStateFlow.collectAsState()
    SearchStoresScreen(viewState, effectInteractor)
}

@Composable
fun SearchStoresScreen(
    viewState: SearchStoresViewState,
    effectInteractor: (SearchStoresEffect) -> Unit
) {
    UIKitTheme(false) {
        // One FocusRequester is shared by the search field and the city rows, so a city tap can
        // send focus back to the field.
        val focusRequester = remember { FocusRequester() }
        val keyboardController = LocalSoftwareKeyboardController.current
        Column(modifier = Modifier.fillMaxSize()) {
            AppBar(viewState, focusRequester, keyboardController, effectInteractor)
            ShowSuggestions(viewState, keyboardController, focusRequester, effectInteractor)
            ShowResult(viewState, effectInteractor)
        }
    }
}

@Composable
fun AppBar(
    viewState: SearchStoresViewState,
    focusRequester: FocusRequester,
    keyboardController: SoftwareKeyboardController?,
    effectInteractor: (SearchStoresEffect) -> Unit
) {
    // The cursor starts at the end of the text, so "Main" gives TextRange(4). The remember has no
    // key, so later view states do not overwrite what the user types here; only the effect below
    // does.
    var textFieldValue by remember {
        mutableStateOf(
            TextFieldValue(viewState.requestText, TextRange(viewState.requestText.length))
        )
    }
    // The counter forces the field text to be reset to the request text from the view state
    LaunchedEffect(viewState.searchForceUpdatedEventCounter) {
        // The cursor goes to the end again, so typing continues after the text the view state put
        // in.
        textFieldValue = TextFieldValue(viewState.requestText, TextRange(viewState.requestText.length))
    }
    SearchAppBar(
        SearchData.Editable(
            textFieldValue = textFieldValue,
            onValueChange = { value ->
                textFieldValue = value
                if (value.text != viewState.requestText) {
                    effectInteractor(SearchStoresEffect.Text.Changed(value.text))
                }
            },
            placeholder = SearchData.Editable.PlaceholderData(
                stringResource(R.string.lp_receive_method_enter_store_address)
            ),
            isLoading = false,
            focusRequester = focusRequester,
            onDone = {
                keyboardController?.hide()
                effectInteractor(SearchStoresEffect.Text.Done)
            },
            onClearClick = { effectInteractor(SearchStoresEffect.Text.Cleared) },
            onBackClick = { effectInteractor(SearchStoresEffect.Navigation.Back) },
        )
    )
    // The key is constant, so this runs once when the bar enters composition. It focuses the field
    // when the screen opens, and later recompositions do not take focus back.
    LaunchedEffect(true) {
        focusRequester.requestFocus()
    }
}

@Composable
fun ShowSuggestions(
    viewState: SearchStoresViewState,
    keyboardController: SoftwareKeyboardController?,
    focusRequester: FocusRequester,
    effectInteractor: (SearchStoresEffect) -> Unit
) {
    // At most one suggestion list is shown, and NONE shows nothing. ShowResult is still drawn
    // under this in every case.
    when (viewState.searchResultType) {
        SearchStoresViewState.SuggestionType.STORES -> StoresSuggestions(viewState, effectInteractor)
        SearchStoresViewState.SuggestionType.CITIES -> CitiesSuggestions(viewState, keyboardController, focusRequester, effectInteractor)
        SearchStoresViewState.SuggestionType.NONE -> Unit
    }
}

@Composable
fun StoresSuggestions(
    viewState: SearchStoresViewState,
    effectInteractor: (SearchStoresEffect) -> Unit
) {
    LazyColumn {
        items(viewState.storesSuggestions) { store ->
            StoreRow(store, effectInteractor)
        }
    }
}

@Composable
fun CitiesSuggestions(
    viewState: SearchStoresViewState,
    keyboardController: SoftwareKeyboardController?,
    focusRequester: FocusRequester,
    effectInteractor: (SearchStoresEffect) -> Unit
) {
    val listState = rememberLazyListState()
    // Hide the keyboard while the list is scrolled
    if (listState.isScrollInProgress) {
        // This runs during composition each time reading isScrollInProgress finds a scroll in
        // progress, so focus and the keyboard are dropped as soon as dragging starts.
        LocalFocusManager.current.clearFocus()
        keyboardController?.hide()
    }
    LazyColumn(state = listState) {
        items(viewState.cities) { city ->
            CityRow(city, keyboardController, focusRequester, effectInteractor)
        }
    }
}

@Composable
fun CityRow(
    city: City,
    keyboardController: SoftwareKeyboardController?,
    focusRequester: FocusRequester,
    effectInteractor: (SearchStoresEffect) -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                // The city is reported first and the keyboard hidden. Then focus returns to the
                // search field, so the user can keep refining the address without tapping it
                // again.
                effectInteractor(SearchStoresEffect.Text.ChangedByCity(city))
                keyboardController?.hide()
                focusRequester.requestFocus()
            }
    ) {
        Texts.BodyMedium(
            city.name,
            Modifier.padding(LocalAppDimens.current.largeSpacing),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}

@Composable
fun ShowResult(
    viewState: SearchStoresViewState,
    effectInteractor: (SearchStoresEffect) -> Unit
) {
    // Results take priority over the placeholder. The placeholder shows only when the result list
    // is empty and the flag is set; an empty list with the flag off draws nothing.
    if (viewState.searchResult.isNotEmpty()) {
        SearchResult(viewState, effectInteractor)
    } else if (viewState.showNoSuggestionsPlaceholder) {
        NoSuggestionsStoresPlaceholder()
    }
}

@Composable
fun SearchResult(
    viewState: SearchStoresViewState,
    effectInteractor: (SearchStoresEffect) -> Unit
) {
    // SearchResultListLambda builds the list content from the view state, and it is applied to
    // this LazyColumn's LazyListScope.
    LazyColumn { SearchResultListLambda(viewState, effectInteractor)(this) }
}

@Composable
fun StoreRow(
    store: SearchStoresViewState.Store,
    effect: (SearchStoresEffect) -> Unit
) {
    // The text colors for both labels are resolved from the store's label color, its background
    // color and whether it has a logo. The theme's primary and tertiary text colors are passed in
    // for that choice.
    val colors = resolveGbStoreRowLabelTextColors(
        store.labelColor,
        store.backgroundColor,
        store.hasLogo,
        LocalAppColors.current.textPrimary,
        LocalAppColors.current.textTertiary
    )
    // Address is the title and pickup progress the subtitle. The pickup label and the store label
    // are two colored labels set apart by the small spacing.
    Cells.Cell(
        CellBodyParameters(
            CellBodyStart.Empty,
            CellBodyCenter.Subtitled.TitleWithSubtitle(
                title = store.shopAddress,
                labelTextColor = colors.labelTextColor,
                secondLabelTextColor = colors.secondLabelTextColor,
                useGbColors = store.hasLogo,
                subtitle = store.pickupProgres,
                label = store.pickupLabel,
                labelColor = store.labelColor?.let { Color(it) },
                secondLabel = store.labelName,
                secondLabelColor = store.backgroundColor?.let { Color(it) },
                labelsSpacing = LocalAppDimens.current.smallSpacing
            ),
            CellBodyEnd.Empty({ effect(SearchStoresEffect.SelectStore(store.shopId)) }),
            true
        )
    )
}

@Composable
fun NoSuggestionsStoresPlaceholder() {
    // verticalScroll keeps the centered content reachable when the height is too small for it, for
    // example with the keyboard open.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(PlatformPaletteContainer.get().drawables.addressDeliveringNotAvailablePlaceholder),
            contentDescription = null
        )
        Spacer(modifier = Modifier.height(LocalAppDimens.current.largeSpacing))
        Texts.H1Bold(stringResource(R.string.lp_receive_method_store_not_found))
        Texts.BodyMedium(
            stringResource(R.string.lp_receive_method_enter_another_address_for_store),
            color = LocalAppColors.current.textSecondary
        )
    }
}
