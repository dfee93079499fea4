/*
 * Renders an address search screen: a search bar, an optional "won't deliver here" placeholder, a
 * list of address suggestions and an optional fullscreen loader. SearchAddressScreenContent maps
 * the view model's state flow into SearchAddressViewState and passes it, along with the model's
 * effect function, to SearchAddressScreen. SearchAddressScreen lays out the pieces from the flags
 * and lists in that state. User actions flow back only as SearchAddressEffect values passed to
 * onEffect. The text field copies state.requestText on first composition and whenever
 * searchForceUpdateCounter changes.
 */
package com.torletor.platform.receivemethod.search.address

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.lansatec.core.coroutine.extensions.map
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.lansatec.core.ui.components.SearchAppBar
import com.icemobile.lenta.prod.R
import com.torletor.platform.palette.PlatformPaletteContainer
import com.torletor.platform.useraddress.data.AddressSuggestion
import com.torletor.platform.view.state.android.LifecycleFixedBackHandler
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.SearchData
import com.torletor.uikit.components.Texts

@Composable
internal fun SearchAddressScreenContent(
    model: SearchAddressViewModel
) {
    // remember keeps one function reference across recompositions, so the children always receive
    // the same onEffect lambda instead of a fresh reference each time.
    val onEffect = remember { model::effect }
    val scope = rememberCoroutineScope()
    // Created once per composition entry from model.stateFlow and stateToViewStateMapper. It is
    // given the scope from rememberCoroutineScope, which Compose cancels when this composable
    // leaves the composition.
    val viewStateFlow = remember { model.stateFlow.map(scope, model.stateToViewStateMapper) }

    SearchAddressScreen(
        state = viewStateFlow.collectAsState().value,
        onEffect = onEffect
    )
}

@Composable
internal fun SearchAddressScreen(
    state: SearchAddressViewState,
    onEffect: (SearchAddressEffect) -> Unit
) {
    UIKitTheme(false) {
        DefaultApplicationBackground {
            // The controller can be null when no keyboard is available, so every use goes through
            // a safe call.
            val fm = LocalSoftwareKeyboardController.current
            // System back hides the keyboard before emitting Back, the same order as the app bar's
            // back button.
            LifecycleFixedBackHandler {
                fm?.hide()
                onEffect(SearchAddressEffect.Navigation.Back)
            }

            Box(
                contentAlignment = Alignment.TopStart
            ) {
                // Kept in remembered state so the same FocusRequester survives recompositions.
                // AppBar both attaches it to the field and requests focus with it.
                val requester = remember {
                    mutableStateOf(FocusRequester())
                }

                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    AppBar(
                        state = state,
                        requester = requester.value,
                        fm = fm,
                        onEffect = onEffect
                    )

                    if (state.isNoSuggestionsPlaceholderVisible) {
                        NoSuggestionsPlaceholder()
                    }

                    SuggestionsList(
                        state = state,
                        onEffect = onEffect
                    )
                }

                // Composed after the Column inside the Box, so the loader is drawn over the search
                // bar and list rather than beside them.
                if (state.isFullscreenLoaderVisible) {
                    Loader()
                }
            }
        }
    }
}

@Composable
internal fun AppBar(
    state: SearchAddressViewState,
    requester: FocusRequester,
    fm: SoftwareKeyboardController?,
    onEffect: (SearchAddressEffect) -> Unit
) {
    // The cursor starts at the end of the text, so "Main 5" gives TextRange(6). This is not keyed
    // on requestText, so later changes to requestText do not reset the field by themselves.
    val textFieldValue = remember {
        mutableStateOf(TextFieldValue(state.requestText, TextRange(state.requestText.length)))
    }

    // Overwrites the local field with requestText each time the counter changes, and once on first
    // composition. This lets the model push new text without every state update moving the cursor
    // while the user types.
    LaunchedEffect(state.searchForceUpdateCounter) {
        textFieldValue.value =
            TextFieldValue(state.requestText, TextRange(state.requestText.length))
    }

    // onValueChange always stores the new value locally but emits Text.Changed only when the text
    // differs from state.requestText. Cursor or selection moves with unchanged text send no
    // effect.
    SearchAppBar(
        editable = SearchData.Editable(
            textFieldValue = textFieldValue.value,
            onValueChange = {
                textFieldValue.value = it

                if (it.annotatedString.text != state.requestText) {
                    onEffect(SearchAddressEffect.Text.Changed(it.annotatedString.text))
                }
            },
            placeholder = SearchData.Editable.PlaceholderData(stringResource(R.string.lp_receive_method_street_and_building)),
            isLoading = state.isSearchLoading,
            focusRequester = requester,
            onBackClick = {
                fm?.hide()
                onEffect(SearchAddressEffect.Navigation.Back)
            },
            onClearClick = {
                onEffect(SearchAddressEffect.Text.Cleared)
            },
            onDone = {
                onEffect(SearchAddressEffect.Text.Done)
            },
        )
    )

    // Keyed on a constant, so it runs once after the first composition and focuses the search
    // field.
    LaunchedEffect(true) {
        requester.requestFocus()
    }
}

@Composable
internal fun NoSuggestionsPlaceholder() {
    // fillMaxSize with Center arrangement centres the image and texts, and verticalScroll lets
    // them scroll when the available height is too small.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(
                id = PlatformPaletteContainer.get().drawables.addressDeliveringNotAvailablePlaceholder
            ),
            contentDescription = null
        )

        Spacer(
            modifier = Modifier.height(LocalAppDimens.current.largeSpacing)
        )

        Texts.H1Bold(text = stringResource(R.string.lp_receive_method_we_won_t_deliver_here))

        Texts.BodyMedium(
            text = stringResource(R.string.lp_receive_method_enter_another_address),
            color = LocalAppColors.current.textSecondary
        )
    }
}

@Composable
internal fun SuggestionsList(
    state: SearchAddressViewState,
    onEffect: (SearchAddressEffect) -> Unit
) {
    LazyColumn {
        // Each suggestion is followed by a 2dp spacer. Because SuggestItem adds 12dp above and
        // below, consecutive rows end up 12 + 12 + 2 = 26dp apart.
        items(state.suggestions) { suggestion ->
            SuggestItem(
                suggestion = suggestion,
                state = state,
                onEffect = onEffect
            )

            Spacer(
                modifier = Modifier.height(2.dp)
            )
        }
    }
}

@Composable
internal fun SuggestItem(
    suggestion: AddressSuggestion,
    state: SearchAddressViewState,
    onEffect: (SearchAddressEffect) -> Unit
) {
    Spacer(
        modifier = Modifier.height(12.dp)
    )

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = state.isContentEnabled) {
                onEffect(SearchAddressEffect.Analytics.SearchAddressPressed)
                onEffect(SearchAddressEffect.QuerySuggestionAddress.StartLoading(suggestion))
            }
            .padding(
                horizontal = 16.dp,
                vertical = 0.dp
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Texts.BodyMedium(
            modifier = Modifier.testTag("AddressSuggestionStreet"),
            text = suggestion.title,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )

        Texts.Footnote1Medium(
            modifier = Modifier
                .padding(top = 4.dp)
                .testTag("AddressSuggestionCity"),
            text = suggestion.subtitle ?: "",
            color = LocalAppColors.current.textSecondary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
    }

    Spacer(
        modifier = Modifier.height(12.dp)
    )
}

@Composable
fun BoxScope.Loader() {
    // requiredSize fixes the indicator at the theme's medium icon size even if the parent offers
    // other constraints.
    CircularProgressIndicator(
        modifier = Modifier
            .requiredSize(LocalAppDimens.current.iconsMediumSize)
            .align(Alignment.Center),
        color = LocalAppColors.current.mainPrimary,
        strokeWidth = LocalAppDimens.current.loaderStrokeWidth,
    )
}
