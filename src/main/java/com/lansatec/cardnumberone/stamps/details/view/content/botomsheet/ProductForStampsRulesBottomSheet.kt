/*
 * Shows a modal bottom sheet that lists stamp promotion rules, each with an image, a title and an
 * optional description, and ends with a button that closes the sheet.
 * ProductForStampsRulesBottomSheet turns the nullable view state into BottomSheetData and passes
 * it to the UI kit sheet. Content lays the rules out in a lazy list with the button pinned over
 * its bottom edge, and RulesItem draws one rule. The sheet's close action and the button both call
 * the same remembered lambda, which hides the sheet from a coroutine.
 */
package com.lansatec.cardnumberone.stamps.details.view.content.botomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.lansatec.cardnumberone.api.stamps.StampsPromotions
import com.lansatec.cardnumberone.stamps.details.view.ProductForStampsViewState
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.BottomSheetData
import com.torletor.uikit.components.BottomSheetUiKit
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.Texts
import kotlinx.coroutines.launch

@ExperimentalMaterialApi
@Composable
fun ProductForStampsRulesBottomSheet(
    modalState: ModalBottomSheetState,
    viewState: ProductForStampsViewState.RulesBottomSheetViewState?
) {
    val scope = rememberCoroutineScope()
    // The lambda is remembered with scope and modalState as keys, so it is rebuilt only when one
    // of them changes. hide() is a suspend call, so it runs in a launched coroutine.
    val hideBottomSheet = remember(scope, modalState) {
        {
            scope.launch {
                modalState.hide()
            }
            // Ending with Unit makes the lambda return Unit rather than the Job from launch.
            Unit
        }
    }
    // When viewState is null, the title falls back to empty text and the content draws nothing.
    // This lets the sheet be built before any rules arrive.
    val bottomSheetData = BottomSheetData(
        title = viewState?.header.orEmpty(),
        content = {
            viewState?.let {
                Content(
                    state = viewState,
                    onClick = { hideBottomSheet() }
                )
            }
        }
    )
    BottomSheetUiKit(
        data = bottomSheetData,
        onCloseClick = { hideBottomSheet() },
        sheetState = modalState
    ) {}
}

@Composable
fun Content(
    state: ProductForStampsViewState.RulesBottomSheetViewState,
    onClick: () -> Unit
) {
    Box(contentAlignment = Alignment.TopStart) {
        // The bottom padding leaves scroll room at the end of the list, so the last rules can move
        // above the button that overlays the bottom of the same Box.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(bottom = 76.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Each rule becomes one item, in list order. An empty rules list leaves only the
            // button visible.
            state.rules.forEach {
                item {
                    RulesItem(rule = it)
                }
            }
        }

        // The button comes after the list in the Box, so it is drawn on top of the list at the
        // bottom centre.
        Buttons.PrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(LocalAppDimens.current.largeSpacing),
            text = stringResource(id = R.string.understand),
            onClick = onClick
        )
    }
}

@Composable
fun RulesItem(rule: StampsPromotions.Rule) {
    // The same painter serves as both the loading placeholder and the error image, so a failed or
    // missing image still shows the category icon.
    val placeHolderId = R.drawable.lp_core_uikit_ic_category_placeholder
    val placeholder = painterResource(id = placeHolderId)
    Row(
        modifier = Modifier
            .padding(horizontal = 12.dp, vertical = 12.dp)
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        AsyncImage(
            model = rule.image,
            contentDescription = null,
            modifier = Modifier
                .padding(end = LocalAppDimens.current.largeSpacing)
                .size(LocalAppDimens.current.iconsLargeSize),
            placeholder = placeholder,
            error = placeholder,
            contentScale = ContentScale.Fit
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val description = rule.description
            // A null title is shown as empty text. Titles are capped at two lines and cut off with
            // an ellipsis.
            Texts.BodyMedium(
                text = rule.title.orEmpty(),
                modifier = Modifier.fillMaxWidth(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            // A description that is null, empty or only whitespace skips the second text and its
            // top spacing, so the row shows just the title.
            if (!description.isNullOrBlank()) {
                Texts.Footnote1Medium(
                    text = description,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = LocalAppDimens.current.smallSpacing),
                    color = LocalAppColors.current.textSecondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
            }
        }
    }
}
