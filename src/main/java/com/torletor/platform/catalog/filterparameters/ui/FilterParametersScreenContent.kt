/*
 * Renders the filter-parameters screen from the view model's state stream and sends user actions
 * back as FilterParametersIntent values. FilterParametersScreenContent collects the state and
 * hands it, with model::accept, to FilterParametersScreenRoot. The root lays out the app bar and
 * filter list in a column, then stacks the apply button, loading spinner and error screen on top
 * of them in a Box. Data moves one way: composables read fields of FilterParametersViewState, and
 * taps and text edits go back up through the single onIntent callback. The root obtains the
 * keyboard controller and focus requester once and passes them down to the app bar, list and
 * checkbox code.
 */
package com.torletor.platform.catalog.filterparameters.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.lansatec.core.error.android.error.ErrorScreen
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.icemobile.lenta.prod.R
import com.torletor.platform.catalog.filterparameters.FilterParametersViewModel
import com.torletor.platform.catalog.filterparameters.intent.FilterParametersIntent
import com.torletor.platform.catalog.filterparameters.viewstate.ErrorViewState
import com.torletor.platform.catalog.filterparameters.viewstate.FilterParametersViewState
import com.torletor.platform.catalog.filters.common.viewstate.CheckboxViewState
import com.torletor.platform.view.state.android.LifecycleFixedBackHandler
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells
import com.torletor.uikit.components.Search
import com.torletor.uikit.components.SearchData
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.clickableWithoutIndication

@Composable
internal fun FilterParametersScreenContent(model: FilterParametersViewModel) {
    UIKitTheme(false) {
        DefaultApplicationBackground {
            // Each new value emitted by viewState triggers recomposition of everything below with
            // the new state.
            val state by model.viewState.collectAsState()
            // Remembering the bound reference keeps onIntent the same object across
            // recompositions, so the remember blocks keyed on onIntent further down are not
            // rebuilt on every state change.
            val effect = remember { model::accept }
            FilterParametersScreenRoot(
                state = state,
                onIntent = effect,
            )
        }
    }
}

@Composable
internal fun FilterParametersScreenRoot(
    state: FilterParametersViewState,
    onIntent: (FilterParametersIntent) -> Unit,
) {
    val localKeyboardController = LocalSoftwareKeyboardController.current
    // The FocusRequester is created once and kept across recompositions, so the search field stays
    // attached to the same requester.
    val focusRequester = remember { mutableStateOf(FocusRequester()) }
    // Rebuilt only when the keyboard controller instance changes. The app bar's back arrow builds
    // its own handler from the same two arguments.
    val onBackPressed = remember(localKeyboardController) {
        BackHandler(localKeyboardController, onIntent)
    }

    LifecycleFixedBackHandler(onBack = onBackPressed)

    // Box children are drawn in order, so the button, spinner and error screen appear above the
    // column, and the error screen appears above everything else.
    Box(
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            HandleAppBar(
                state = state,
                onIntent = onIntent,
                requester = focusRequester.value,
                localKeyboardController = localKeyboardController
            )
            HandleFiltersList(
                state = state,
                onIntent = onIntent,
                localKeyboardController = localKeyboardController
            )
        }
        // Overlays drawn above the list inside the box
        HandleButton(onIntent, state.isApplyButtonVisible)
        HandleLoading(state.isShowLoadingState)
        HandleError(onIntent, state.errorViewState)
    }
}

/**
 * Modifier order sets the size: the top mediumSpacing sits outside the 26dp height, and the start
 * and vertical paddings are inset within those 26dp. The total row height is therefore
 * mediumSpacing plus 26dp.
 */
@Composable
fun FilterTitle(title: String) {
    Texts.Footnote1SemiBold(
        text = title,
        color = LocalAppColors.current.textSecondary,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = LocalAppDimens.current.mediumSpacing)
            .height(26.dp)
            .padding(start = LocalAppDimens.current.largeSpacing)
            .padding(vertical = LocalAppDimens.current.smallSpacing)
    )
}

@Composable
internal fun HandleAppBar(
    state: FilterParametersViewState,
    onIntent: (FilterParametersIntent) -> Unit,
    requester: FocusRequester,
    localKeyboardController: SoftwareKeyboardController?,
) {
    // Inside this block, title, isClearButtonVisible and isShowSearchField are read from
    // appBarViewState.
    with(state.appBarViewState) {
        // With no remember key, this value is built only on the first composition and later
        // changes to state.query do not overwrite it. The caret starts at the end of the text, so
        // the query "milk" gives selection 4..4.
        val queryState = remember {
            mutableStateOf(
                TextFieldValue(
                    state.query,
                    selection = TextRange(state.query.length, state.query.length),
                )
            )
        }

        LentaAppBar(
            title = title,
            navigationAction = NavigationAction.Back(
                remember(localKeyboardController) {
                    BackHandler(localKeyboardController, onIntent)
                }
            ),
            actions = {
                if (isClearButtonVisible) {
                    // Shown only when the app bar state allows it. Tapping the text sends Reset,
                    // with no ripple.
                    Texts.Footnote1SemiBold(
                        text = stringResource(R.string.lp_catalog_clear),
                        color = LocalAppColors.current.mainPrimary,
                        modifier = Modifier
                            .padding(end = LocalAppDimens.current.largeSpacing)
                            .clickableWithoutIndication { onIntent(FilterParametersIntent.Reset) }
                    )
                }
            },
            content = {
                if (isShowSearchField) {
                    // The field shows queryState. Its change handler is rebuilt whenever state or
                    // onIntent changes, and its clear handler whenever onIntent changes.
                    Search(
                        data = SearchData.Editable(
                            textFieldValue = queryState.value,
                            onValueChange = remember(state, onIntent) { SearchFieldChangeHandler(state, onIntent, queryState) },
                            placeholder = SearchData.Editable.PlaceholderData(
                                stringResource(R.string.lp_catalog_search),
                                { AppBarTintColor() }
                            ),
                            isLoading = false,
                            focusRequester = requester,
                            onClearClick = remember(onIntent) { SearchClearHandler(queryState, onIntent) },
                            onDone = { localKeyboardController?.hide() },
                        ),
                        modifier = Modifier.padding(
                            start = LocalAppDimens.current.largeSpacing,
                            end = LocalAppDimens.current.largeSpacing,
                            bottom = 5.dp
                        )
                    )
                }
            }
        )
    }
}

@Composable
internal fun HandleFiltersList(
    state: FilterParametersViewState,
    onIntent: (FilterParametersIntent) -> Unit,
    localKeyboardController: SoftwareKeyboardController?,
) {
    // The list is shown when at least one of the popular or value filter states is present. When
    // both are null, nothing is drawn under the app bar.
    if (state.filtersViewStatePopular != null || state.filtersViewStateValue != null) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .testTag("FilterParametersList"),
            content = remember(state, localKeyboardController) {
                FiltersListBuilder(state, onIntent, localKeyboardController)
            }
        )
    }
}

@Composable
internal fun HandleCheckbox(
    state: CheckboxViewState,
    onIntent: (FilterParametersIntent) -> Unit,
    localKeyboardController: SoftwareKeyboardController?,
) {
    // The test tag includes the checkbox id, so each row can be found separately in UI tests.
    Cells.Cell(
        parameters = CellBodyParameters(
            CellBodyStart.Empty,
            CellBodyCenter.Title(title = state.text, testTag = "TitleCenter"),
            CellBodyEnd.Checkbox(
                "CheckBox",
                remember(
                    onIntent, localKeyboardController, state
                ) {
                    // Remembered on onIntent, the controller and this checkbox state, so a changed
                    // state gives a fresh handler.
                    FilterParametersScreenContentLambda0(localKeyboardController, onIntent, state)
                },
                state.isChecked,
                true
            ),
            true
        ),
        modifier = Modifier.testTag("Filter ${state.id}")
    )
}

@Composable
internal fun BoxScope.HandleButton(
    onIntent: (FilterParametersIntent) -> Unit,
    isApplyButtonVisible: Boolean,
) {
    // When the button is hidden, nothing is added to the Box and the list underneath stays fully
    // visible.
    if (isApplyButtonVisible) {
        // Padding comes after the test tag and before align, so the bottom-centered button sits
        // largeSpacing away from the Box edges.
        Buttons.PrimaryButton(
            text = stringResource(R.string.lp_catalog_done),
            modifier = Modifier
                .testTag("ApplyFilterButton")
                .padding(LocalAppDimens.current.largeSpacing)
                .align(Alignment.BottomCenter),
            onClick = remember { { onIntent(FilterParametersIntent.Done) } }
        )
    }
}

@Composable
fun BoxScope.HandleLoading(isShowLoadingState: Boolean) {
    if (isShowLoadingState) {
        // The spinner is centered in the Box and drawn over the list without blocking it. Its size
        // and stroke width come from the theme dimensions.
        CircularProgressIndicator(
            modifier = Modifier
                .size(LocalAppDimens.current.buttonLoaderSize)
                .align(Alignment.Center),
            color = LocalAppColors.current.mainPrimary,
            strokeWidth = LocalAppDimens.current.loaderStrokeWidth,
        )
    }
}

@Composable
internal fun HandleError(
    onIntent: (FilterParametersIntent) -> Unit,
    errorViewState: ErrorViewState?
) {
    // The error screen is drawn only when an error state is present. Because it is added last in
    // the root Box, it covers the other content.
    if (errorViewState != null) {
        ErrorScreen(
            title = errorViewState.title,
            subtitle = errorViewState.subtitle,
            buttonText = stringResource(R.string.lp_catalog_refresh),
            isLoading = errorViewState.isLoading,
            onAction = remember(onIntent) {
                { onIntent(FilterParametersIntent.Retry) }
            }
        )
    }
}
