/*
 * Renders the children screen as a vertically scrolling column: one cell per child, an add-child
 * cell, then a bottom spacer, with taps forwarded as MyChildrenIntent values through onIntent.
 * ChildrenContent owns a Dp state shared by two composables: SaveButtonContent writes it and
 * BottomSpacer reads it as the column's bottom padding. When the view state marks content as
 * blocked, an Overlay is drawn over everything else in the Box.
 */
package com.torletor.platform.children.mychildren.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.children.mychildren.intent.MyChildrenIntent
import com.torletor.platform.children.mychildren.viewstate.MyChildrenViewState
import com.torletor.platform.children.mychildren.viewstate.MyChildrenViewState.Content.Children.Child
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells
import com.torletor.uikit.components.Overlay
import com.torletor.uikit.extensions.DoubleClickChecker
import com.torletor.uikit.extensions.rememberDoubleClickChecker

@Composable
internal fun ChildrenContent(
    children: MyChildrenViewState.Content.Children,
    onIntent: (MyChildrenIntent) -> Unit,
) {
    // A Box stacks its children in order, so whatever is emitted after the Column is drawn on top
    // of it.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Remembered across recompositions and starting at 0.dp, this height is shared by
        // BottomSpacer and SaveButtonContent.
        val bottomSpacerState: MutableState<Dp> = remember { mutableStateOf(0.dp) }
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            TitleContent()
            SubtitleContent()
            Spacer(modifier = Modifier.height(LocalAppDimens.current.largeSpacing))
            // The open-profile taps of every child row go through this single checker; the
            // add-child cell creates its own.
            val checker: DoubleClickChecker = rememberDoubleClickChecker()
            // Rows appear in childrenList order; an empty list leaves only the add-child cell,
            // prompt and spacer after the header.
            children.childrenList.forEach { child ->
                ChildContent(child = child, checker = checker, onIntent = onIntent)
            }
            AddChildContent(onIntent = onIntent, isAddChildAvailable = children.canAddChild)
            PromptContent()
            BottomSpacer(state = bottomSpacerState)
        }
        // Called outside the scrolling Column, it sets the spacer height that BottomSpacer reads
        // at the end of the column.
        SaveButtonContent(state = bottomSpacerState)
        // Emitted last in the Box, so the overlay covers the column while isContentBlocked is
        // true.
        if (children.isContentBlocked) {
            Overlay(0f, false) {}
        }
    }
}

@Composable
private fun TitleContent() {
}

@Composable
private fun SubtitleContent() {
}

@Composable
private fun ChildContent(
    child: Child,
    checker: DoubleClickChecker,
    onIntent: (MyChildrenIntent) -> Unit,
) {
    Cells.Cell(
        parameters = CellBodyParameters(
            bodyStart = CellBodyStart.Empty,
            bodyCenter = if (child.subtitle.isEmpty()) {
                CellBodyCenter.Title(
                    title = child.title,
                )
            } else {
                CellBodyCenter.Subtitled.TitleWithSubtitle(
                    title = child.title,
                    subtitle = child.subtitle,
                )
            },
            bodyEnd = when (child.icon) {
                // An Arrow icon opens the child's profile, with the intent sent through the shared
                // checker.
                Child.Icon.Arrow -> CellBodyEnd.Icon(
                    painter = painterResource(id = R.drawable.lp_core_uikit_ic_chevron_right_24),
                    tint = { LocalAppColors.current.mainPrimary },
                    onClick = { checker.proceedWith { onIntent(MyChildrenIntent.OpenChildProfile(child.id)) } },
                )
                // A Minus icon sends DeleteChild directly, without going through the checker.
                Child.Icon.Minus -> CellBodyEnd.Icon(
                    painter = painterResource(id = R.drawable.lp_core_uikit_ic_remove_outline_24),
                    tint = { LocalAppColors.current.mainPrimary },
                    onClick = { onIntent(MyChildrenIntent.DeleteChild(childId = child.id)) },
                )
                // A Loader end has no click handler, so the row offers no action while it shows.
                Child.Icon.Loader -> CellBodyEnd.Loader
            },
            enabled = child.isEnabled,
        )
    )
}

@Composable
private fun AddChildContent(
    onIntent: (MyChildrenIntent) -> Unit,
    isAddChildAvailable: Boolean,
) {
    // This checker is separate from the one shared by the child rows.
    val checker = rememberDoubleClickChecker()
    Cells.Cell(
        parameters = CellBodyParameters(
            bodyStart = CellBodyStart.Empty,
            bodyCenter = CellBodyCenter.Title(
                title = stringResource(id = R.string.children_add_child_profile),
            ),
            bodyEnd = if (isAddChildAvailable) {
                // When adding is allowed, the plus icon sends AddChild through this cell's
                // checker.
                CellBodyEnd.Icon(
                    painter = painterResource(id = R.drawable.lp_core_uikit_ic_plus_24),
                    tint = { LocalAppColors.current.mainPrimary },
                    onClick = { checker.proceedWith { onIntent(MyChildrenIntent.AddChild) } },
                )
            } else {
                // When adding is not allowed, a lock replaces the plus icon and enabled is false,
                // so the cell has no tap action.
                CellBodyEnd.Lock
            },
            enabled = isAddChildAvailable,
        )
    )
}

@Composable
private fun PromptContent() {
}

@Composable
private fun BottomSpacer(state: MutableState<Dp>) {
    // state.value is read during composition, so a new value written by SaveButtonContent
    // recomposes this spacer with the new height.
    Spacer(modifier = Modifier.height(state.value))
}

@Composable
@Suppress("EmptyFunctionBlock")
private fun SaveButtonContent(state: MutableState<Dp>) {
    // No save button on this screen, so no space is reserved for it
    state.value = 0.dp
}
