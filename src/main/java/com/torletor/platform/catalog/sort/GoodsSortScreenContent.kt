/*
 * Shows a sort-order bottom sheet in Compose and links it to a view model. GoodsSortScreenContent
 * turns the model's state flow into a view state through the model's mapper, collects it as
 * Compose state and passes it to GoodsSortRoot. GoodsSortRoot draws the sheet: a drag bar, a title
 * row with a close icon, and one radio cell per sort option. Every user action goes back up as a
 * GoodsSortEffect through a single onEffect callback that reaches the interactor. The system back
 * press and the close icon both send Back, and tapping a row sends NewSortTypeSelected with that
 * row's sort type.
 */
package com.torletor.platform.catalog.sort

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.lansatec.core.coroutine.extensions.map
import com.icemobile.lenta.prod.R
import com.torletor.platform.catalog.sort.mvi.GoodsSortEffect
import com.torletor.platform.view.state.android.LifecycleFixedBackHandler
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells
import com.torletor.uikit.components.Texts

@Composable
fun GoodsSortScreenContent(model: GoodsSortViewModel) {
    UIKitTheme(false) {
        val scope = rememberCoroutineScope()
        // The mapped flow is built once inside remember, so recomposition does not create it
        // again. It gets the composition's coroutine scope, which Compose cancels when this
        // content leaves composition.
        val state = remember {
            model.stateFlow.map(scope, model.stateToViewStateMapper)
        }.collectAsState()

        // Wrapping the lambda in remember keeps one instance across recompositions, so the
        // children always receive the same onEffect parameter.
        val onEffect = remember {
            { effect: GoodsSortEffect -> model.interactor.effect(effect) }
        }

        GoodsSortRoot(
            state = state.value,
            onEffect = onEffect
        )
    }
}

@Composable
fun GoodsSortRoot(
    state: GoodsSortViewState,
    onEffect: (GoodsSortEffect) -> Unit
) {
    // Only the top corners are rounded, and clipping the Surface cuts its background to that
    // shape.
    val topCornersShape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
    Surface(
        modifier = Modifier.clip(topCornersShape),
        color = LocalAppColors.current.backgroundPrimary
    ) {
        // A system back press sends the same Back effect as the close icon, so both ways of
        // closing go through the interactor.
        LifecycleFixedBackHandler(
            onBack = {
                onEffect(GoodsSortEffect.Back)
            }
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(LocalAppDimens.current.mediumSpacing))
            // The bar is decorative, so a null contentDescription leaves it out of accessibility.
            // The SrcIn tint redraws its opaque pixels in mainDisable.
            Image(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                painter = painterResource(id = R.drawable.lp_core_uikit_ic_bottom_sheet_bar),
                contentDescription = null,
                colorFilter = ColorFilter.tint(LocalAppColors.current.mainDisable, BlendMode.SrcIn)
            )

            Spacer(modifier = Modifier.height(22.dp))

            TitleRow(title = stringResource(id = R.string.lp_catalog_sort)) {
                onEffect(GoodsSortEffect.Back)
            }

            Spacer(modifier = Modifier.height(LocalAppDimens.current.largeSpacing))
            RadioButtons(state = state, onEffect = onEffect)
            Spacer(modifier = Modifier.height(20.dp))
        }
    }
}

@Composable
fun TitleRow(title: String, onClose: () -> Unit) {
    // The label is read here because stringResource is composable and cannot be called inside the
    // non-composable semantics block.
    val closeDescription = stringResource(id = R.string.lp_catalog_a11y_close_button)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = LocalAppDimens.current.largeSpacing),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The Icon's own description is null because the semantics modifier sets the label.
        // Clipping to a circle before clickable keeps the touch ripple inside a circle.
        Icon(
            painter = painterResource(id = R.drawable.lp_core_uikit_ic_close_24),
            contentDescription = null,
            modifier = Modifier
                .clip(shape = CircleShape)
                .semantics {
                    contentDescription = closeDescription
                }
                .clickable {
                    onClose()
                },
            tint = LocalAppColors.current.mainPrimary
        )
        Spacer(modifier = Modifier.width(24.dp))
        Texts.H3Bold(title)
    }
}

@Composable
fun RadioButtons(
    state: GoodsSortViewState,
    onEffect: (GoodsSortEffect) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Cells follow the order of buttonsViewState. No selection is held here: tapping a cell
        // only sends the effect, and the radio changes only when the state flow emits a view state
        // whose isSelected values are updated.
        state.buttonsViewState.forEach { viewState ->
            Cells.Cell(
                CellBodyParameters(
                    bodyStart = CellBodyStart.Empty,
                    bodyCenter = CellBodyCenter.Title(viewState.name),
                    bodyEnd = CellBodyEnd.RadioButton(
                        onSelect = {
                            onEffect(
                                GoodsSortEffect.NewSortTypeSelected(viewState.sortType)
                            )
                        },
                        enabled = true,
                        selected = viewState.isSelected
                    )
                )
            )
        }
    }
}
