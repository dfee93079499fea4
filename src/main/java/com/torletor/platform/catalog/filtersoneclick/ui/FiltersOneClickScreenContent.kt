/*
 * Renders a one-click filter panel driven by a single view state from FiltersOneClickViewModel.
 * FiltersOneClickScreenContent collects that state and passes it to FilterOneClickRoot, together
 * with the model's accept as the only callback. The root draws a surface with rounded top corners,
 * a handle image and a title row. Below that it shows either a radio list of categories, or a
 * loading skeleton or search field plus checkbox list, followed by Reset and Done buttons. User
 * actions (back, close, buttons, radio and checkbox taps) are turned into FiltersOneClickIntent
 * values and sent up, while checked flags are read only from the state.
 */
package com.torletor.platform.catalog.filtersoneclick.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.catalog.filters.common.viewstate.CheckboxViewState
import com.torletor.platform.catalog.filtersoneclick.FiltersOneClickViewModel
import com.torletor.platform.catalog.filtersoneclick.intent.FiltersOneClickIntent
import com.torletor.platform.catalog.filtersoneclick.viewstate.FiltersOneClickViewState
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
import com.torletor.uikit.components.SearchData
import com.torletor.uikit.components.Search
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.loading

/**
 * Lays out the action buttons. Both buttons take weight 1 with fill, so when canReset is true
 * Reset and Done split the row equally with 12dp between them. When canReset is false, Done alone
 * spans the full width.
 */
@Composable
fun Buttons(
    canReset: Boolean,
    onClick: (FiltersOneClickIntent) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = LocalAppDimens.current.largeSpacing,
                end = LocalAppDimens.current.largeSpacing,
                top = LocalAppDimens.current.largeSpacing,
                bottom = LocalAppDimens.current.mediumSpacing,
            ),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        if (canReset) {
            Buttons.SecondaryButton(
                modifier = Modifier.weight(1f, true),
                text = stringResource(id = R.string.lp_catalog_clear),
                onClick = { onClick(FiltersOneClickIntent.Reset) },
            )
        }
        Buttons.PrimaryButton(
            modifier = Modifier.weight(1f, true),
            text = stringResource(id = R.string.lp_catalog_done),
            onClick = { onClick(FiltersOneClickIntent.Done) },
        )
    }
}

/**
 * Shows categories as radio cells in a LazyColumn keyed by index. Weight with fill set to false
 * lets the list shrink to its content when short, but it never grows past the height the parent
 * Column has left. This branch draws no Reset or Done buttons.
 */
@Composable
internal fun ColumnScope.Categories(
    state: FiltersOneClickViewState,
    onClick: (FiltersOneClickIntent) -> Unit,
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .weight(1f, false),
        content = {
            items(state.categories.size) { index ->
                val category = state.categories[index]
                // The click lambda ignores taps on the category that is already checked, so only a
                // change of selection sends CategoryClicked. Which item then shows as checked
                // comes from the next state, not from this cell.
                Cells.Cell(
                    parameters = CellBodyParameters(
                        CellBodyStart.Empty,
                        CellBodyCenter.Title(title = category.text),
                        CellBodyEnd.RadioButton(
                            { if (!category.isChecked) onClick(FiltersOneClickIntent.CategoryClicked(category.id)) },
                            true,
                            category.isChecked
                        )
                    )
                )
            }
        }
    )
}

/**
 * Skeleton for one filter row: a 68x21dp block for the title and a 24dp square for the checkbox.
 * SpaceBetween pushes them to opposite ends, and both are drawn with the loading modifier.
 */
@Composable
fun FilterLoading() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = LocalAppDimens.current.largeSpacing,
                vertical = 12.dp,
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {

        Box(
            modifier = Modifier
                .width(68.dp)
                .height(21.dp)
                .loading()
        )

        Box(
            modifier = Modifier
                .size(24.dp)
                .loading()
        )
    }
}

@Composable
internal fun FilterOneClickRoot(
    state: FiltersOneClickViewState,
    onClick: (FiltersOneClickIntent) -> Unit,
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val shape = RoundedCornerShape(
        topStart = 20.dp,
        topEnd = 20.dp,
    )
    // remember keeps one FocusRequester across recompositions, so the search field stays bound to
    // the same requester.
    val focusRequester = remember { mutableStateOf(FocusRequester()) }
    // Back presses are routed to Close, and the soft keyboard is hidden before the intent is sent.
    LifecycleFixedBackHandler(onBack = {
        keyboardController?.hide()
        onClick(FiltersOneClickIntent.Close)
    })
    // The search field is seeded once from state.query with the cursor at its end; for example,
    // the query "milk" gives selection TextRange(4, 4). Because remember has no key, later changes
    // to state.query do not overwrite this local value.
    val searchState = remember {
        mutableStateOf(
            TextFieldValue(
                text = state.query,
                selection = TextRange(state.query.length, state.query.length)
            )
        )
    }
    // Only the top corners are clipped, at 20dp. The nested scroll interop connection links the
    // inner lists' scrolling with a View-based scroll parent. testTagsAsResourceId exposes the
    // testTag values below as resource ids for UI tests.
    Surface(
        modifier = Modifier
            .clip(shape)
            .nestedScroll(rememberNestedScrollInteropConnection())
            .semantics(mergeDescendants = false, properties = { testTagsAsResourceId = true }),
        color = LocalAppColors.current.backgroundPrimary
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Spacer(modifier = Modifier.height(LocalAppDimens.current.mediumSpacing))
            Image(
                painter = painterResource(R.drawable.lp_core_uikit_ic_bottom_sheet_bar),
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                colorFilter = ColorFilter.tint(LocalAppColors.current.mainDisable),
            )
            TitleRow(state.filterName) { onClick(FiltersOneClickIntent.Close) }
            // isFilterCategory selects the category radio list. Any other filter goes through
            // RegularFilters, which owns the loading, search and button parts.
            if (state.isFilterCategory) {
                Categories(state, onClick)
            } else {
                RegularFilters(
                    state = state,
                    onClick = onClick,
                    searchState = searchState,
                    requester = focusRequester.value,
                    controller = keyboardController,
                )
            }

        }
    }
}

/**
 * Section header text, and the order of modifiers matters here. The top padding (large for
 * secondary headers, medium otherwise) is applied outside the fixed 26dp height. The start padding
 * and small vertical padding are applied inside it, so the text sits in what is left of that 26dp
 * box.
 */
@Composable
fun FilterOneClickTitle(
    text: String,
    isSecondary: Boolean = false,
) {
    Texts.Footnote1SemiBold(
        text = text,
        color = LocalAppColors.current.textSecondary,
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = when {
                    isSecondary -> LocalAppDimens.current.largeSpacing
                    else -> LocalAppDimens.current.mediumSpacing
                }
            )
            .height(26.dp)
            .padding(
                start = LocalAppDimens.current.largeSpacing,
            )
            .padding(vertical = LocalAppDimens.current.smallSpacing),
    )
}

@Composable
internal fun ColumnScope.Filters(
    state: FiltersOneClickViewState,
    onClick: (FiltersOneClickIntent) -> Unit,
    controller: SoftwareKeyboardController?,
) {
    // Weight fill follows isShowSearchField. With search shown, the list always takes all
    // remaining height, so its size stays fixed as results narrow. Without search, the list wraps
    // its content up to the remaining height.
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .weight(1f, state.isShowSearchField)
            .testTag("FilterParametersList"),
        content = {
            val popular = state.filtersViewState.popular
            val values = state.filtersViewState.values
            if (popular.isNotEmpty()) {
                // Section headers appear only while the query is empty. During a search, popular
                // items and all values are listed back to back with no headers.
                if (state.query.isEmpty()) {
                    item { FilterOneClickTitle(stringResource(R.string.lp_catalog_filters_title_popular)) }
                }
                // Keys are prefixed per section because LazyColumn requires unique keys, and the
                // same id may appear in both lists. For example, id 7 yields "popular_7" and
                // "value_7"; ids within one section must still be distinct.
                items(count = popular.size, key = { index -> "popular_${popular[index].id}" }) { index ->
                    HandleCheckbox(popular[index], onClick, controller)
                }
                // The "all" header needs at least one popular item above it and at least one
                // value. If popular is empty, values render with no header at all.
                if (state.query.isEmpty() && values.isNotEmpty()) {
                    item { FilterOneClickTitle(stringResource(R.string.lp_catalog_filters_title_all), isSecondary = true) }
                }
            }
            items(count = values.size, key = { index -> "value_${values[index].id}" }) { index ->
                HandleCheckbox(values[index], onClick, controller)
            }
        }
    )
}

/**
 * Entry composable: it applies UIKitTheme with false, collects model.viewState as Compose state,
 * and recomposes the root on each emission.
 */
@Composable
internal fun FiltersOneClickScreenContent(model: FiltersOneClickViewModel) {
    UIKitTheme(false) {
        val state by model.viewState.collectAsState()
        // remember keeps one bound reference to model::accept, so the callback passed down stays
        // the same instance across recompositions. Because remember has no key, the reference is
        // not refreshed if a different model is passed later.
        FilterOneClickRoot(state = state, onClick = remember { model::accept })
    }
}

/**
 * One checkbox cell. onCheck hides the keyboard and sends ValueClicked with the id, ignoring the
 * new checked value, so the model decides the toggle and the box shows only state.isChecked. The
 * tags "Filter <id>", "TitleCenter" and "CheckBox" become resource ids through the root's
 * semantics.
 */
@Composable
fun HandleCheckbox(
    state: CheckboxViewState,
    onClick: (FiltersOneClickIntent) -> Unit,
    controller: SoftwareKeyboardController?

) {
    Cells.Cell(
        modifier = Modifier.testTag("Filter ${state.id}"),
        parameters = CellBodyParameters(
            bodyStart = CellBodyStart.Empty,
            bodyCenter = CellBodyCenter.Title(
                title = state.text,
                testTag = "TitleCenter",
            ),
            bodyEnd = CellBodyEnd.Checkbox(
                testTag = "CheckBox",
                checked = state.isChecked,
                enabled = true,
                onCheck = {
                    controller?.hide()
                    onClick(FiltersOneClickIntent.ValueClicked(state.id))
                }
            ),
            enabled = true
        )
    )


}

/**
 * Loading skeleton: three placeholder filter rows and a full-width 52dp block inset by 16dp,
 * inside a vertically scrollable column.
 */
@Composable
fun Loading() {
    Column(
        modifier = Modifier.verticalScroll(state = rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        FilterLoading()
        FilterLoading()
        FilterLoading()
        Box(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()
                .height(52.dp)
                .loading()
        )
    }
}

@Composable
internal fun ColumnScope.RegularFilters(
    state: FiltersOneClickViewState,
    onClick: (FiltersOneClickIntent) -> Unit,
    searchState: MutableState<TextFieldValue>,
    requester: FocusRequester,
    controller: SoftwareKeyboardController?,
) {
    // While loading, the skeleton replaces the search field and the list. The buttons below are
    // still drawn, so Reset and Done remain clickable during loading.
    if (state.isLoading) {
        Loading()
    } else {
        if (state.isShowSearchField) {
            // The field's text comes from the searchState held by the root, and
            // SearchChangedLambda and ClearSearchAction receive that state along with onClick.
            // onDone does nothing here, and isLoading is fixed at false.
            Search(
                data = SearchData.Editable(
                    textFieldValue = searchState.value,
                    onValueChange = SearchChangedLambda(searchState, state, onClick),
                    placeholder = SearchData.Editable.PlaceholderData(
                        stringResource(R.string.lp_catalog_search_filters_one_click)
                    ),
                    isLoading = false,
                    focusRequester = requester,
                    onClearClick = ClearSearchAction(searchState, onClick),
                    onDone = {}
                ),
                modifier = Modifier.padding(
                    start = LocalAppDimens.current.largeSpacing,
                    end = LocalAppDimens.current.largeSpacing,
                    bottom = 5.dp,
                ),
            )
        }
        Filters(
            state = state,
            onClick = onClick,
            controller = controller,
        )
    }
    // Drawn after the list, so the buttons sit under it.
    Buttons(
        canReset = state.canReset,
        onClick = onClick,
    )
}

/**
 * Title bar: a circular close icon, a 24dp gap, then the filter name on one line, ellipsized when
 * too long.
 */
@Composable
fun TitleRow(
    text: String,
    onClose: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .padding(
                top = 22.dp,
                bottom = LocalAppDimens.current.largeSpacing
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val closeDescription = stringResource(id = R.string.lp_catalog_a11y_close_button)
        // The icon's own contentDescription is null, and the localized close label is set through
        // semantics on the modifier instead. Clipping to a circle before clickable makes the touch
        // indication circular.
        Icon(
            modifier = Modifier
                .clip(CircleShape)
                .semantics(false) { contentDescription = closeDescription }
                .clickable(onClick = onClose),
            tint = LocalAppColors.current.mainPrimary,
            painter = painterResource(id = R.drawable.lp_core_uikit_ic_close_24),
            contentDescription = null,
        )

        Spacer(modifier = Modifier.width(24.dp))
        // "AppBarTitle" is exposed as a resource id through the root's semantics.
        Texts.H3Bold(
            text = text,
            modifier = Modifier.testTag("AppBarTitle"),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
