/*
 * Lays out the filter sheet: a back handler, a tinted handle image, a title row with a close
 * action, and then either the category list or the regular filters. Which body appears depends
 * only on state.isFilterCategory. Close is sent by both the system back gesture and the title row,
 * so both paths end in the same intent. Search text, focus and keyboard are passed in from outside
 * and are handed on unchanged to RegularFilters. That lets the caller keep them across
 * recompositions of this column.
 */
package com.torletor.platform.catalog.filtersoneclick.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.TextFieldValue
import com.icemobile.lenta.prod.R
import com.torletor.platform.catalog.filtersoneclick.intent.FiltersOneClickIntent
import com.torletor.platform.catalog.filtersoneclick.viewstate.FiltersOneClickViewState
import com.torletor.platform.view.state.android.LifecycleFixedBackHandler
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens

private class FiltersOneClickColumnContent(
    private val onIntent: (FiltersOneClickIntent) -> Unit,
    private val state: FiltersOneClickViewState,
    private val searchState: MutableState<TextFieldValue>,
    private val keyboardController: SoftwareKeyboardController?,
    private val focusRequesterState: MutableState<FocusRequester>,
) {
    @Composable
    operator fun invoke() {
        // Registered first, before the layout, so a back press while this content is shown sends
        // Close instead of leaving by default.
        LifecycleFixedBackHandler {
            onIntent(FiltersOneClickIntent.Close)
        }
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The top spacing comes from the theme dimens, so it follows LocalAppDimens, not a
            // fixed value.
            Spacer(modifier = Modifier.height(LocalAppDimens.current.mediumSpacing))
            // The handle image is decorative, so it has no content description; its tint comes
            // from the mainDisable theme colour.
            Image(
                painter = painterResource(R.drawable.lp_core_uikit_ic_bottom_sheet_bar),
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                colorFilter = ColorFilter.tint(LocalAppColors.current.mainDisable),
            )

            // The trailing lambda is the title row's close callback.
            TitleRow(state.filterName) { onIntent(FiltersOneClickIntent.Close) }

            // Category filters get the simple selectable list; every other filter type gets the
            // searchable RegularFilters body.
            if (state.isFilterCategory) {
                Categories(state, onIntent)
            } else {
                // The focus requester is read from its state on each composition, so replacing
                // focusRequesterState.value makes RegularFilters receive the new requester on the
                // next recomposition.
                RegularFilters(
                    state,
                    onIntent,
                    searchState,
                    focusRequesterState.value,
                    keyboardController,
                )
            }
        }
    }
}
