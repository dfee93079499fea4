/*
 * Shows the current-month categories card inside a row, picking one of four states from an
 * AchievementsViewState. The dispatcher checks the error flag first, then loading, then whether
 * the level card should show, and otherwise falls back to a prompt to pick categories. The loading
 * and error cards both keep a fixed 134 dp height and a weight-1 share of the row, so the card
 * keeps its footprint when the state changes. The error card disables its refresh button and shows
 * a spinner while a retry is busy.
 */
package com.lansatec.cardnumberone.card.content.datamatrixdesign.achievements

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.lansatec.cardnumberone.card.viewstate.AchievementsViewState
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.Theme
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.clickableWithoutIndication
import com.torletor.uikit.extensions.loading

@Composable
fun RowScope.CurrentMonthCategories(
    state: AchievementsViewState,
    isOnline: Boolean,
    onRefreshClick: () -> Unit,
    onEditCategoryClick: () -> Unit,
    onCategoryClick: () -> Unit
) {
    val loyaltyProgress = state.loyaltyProgress
    val status = state.status
    val isLoading = status.isLoading
    // Order matters here: an error wins over loading, so a status that is both failed and loading
    // shows the error card with its spinner rather than the skeleton.
    when {
        status.isErrorState -> {
            // Being online counts as busy for the button, so with isOnline true the refresh button
            // shows a spinner and ignores taps; it is clickable only when offline and not loading.
            ErrorState(
                onRefreshClick = onRefreshClick,
                isLoading = isLoading || isOnline
            )
        }

        isLoading -> {
            LoadingState()
        }

        // Reached only when there is no error and no load in progress.
        status.isShowLevelCard -> {
            SelectedCategoriesForCurrentMonth(
                level = loyaltyProgress.displayCurrentMonthLoyaltyLevel,
                month = loyaltyProgress.currentMonthNameCased,
                caption = loyaltyProgress.levelHint,
                list = state.categories,
                onClickAchievement = onCategoryClick
            )
        }

        else -> {
            // Gets the plain currentMonthName, while the level card above uses
            // currentMonthNameCased.
            SelectCategoriesForCurrentMonth(
                categoryName = loyaltyProgress.currentMonthName,
                onClick = onEditCategoryClick
            )
        }
    }
}

@Composable
fun RowScope.LoadingState() {
    // weight(1f) is only available in RowScope, which is why these states are declared as RowScope
    // extensions.
    Box(
        modifier = Modifier
            .height(134.dp)
            .weight(1f)
            .padding(
                start = LocalAppDimens.current.mediumSpacing,
                end = LocalAppDimens.current.largeSpacing
            )
            .loading(cornerRadius = 20.dp)
    )
}

@Composable
fun RowScope.ErrorState(
    isLoading: Boolean,
    onRefreshClick: () -> Unit
) {
    Box(
        modifier = Modifier.height(134.dp)
            .weight(1f)
            .padding(
                start = Theme.dimens.mediumSpacing,
                end = Theme.dimens.largeSpacing
            )
            .background(
                color = Theme.colors.backgroundPrimary,
                shape = RoundedCornerShape(16.dp)
            )
            .testTag("CurrentMonthCategoriesCardError"),
        contentAlignment = Alignment.TopStart
    ) {
        // The column fills the card's fixed height, so the Spacer below has room to grow.
        Column(
            modifier = Modifier.align(Alignment.TopStart)
                .padding(
                    horizontal = 10.dp
                ).padding(
                    top = 12.dp,
                    bottom = 10.dp
                ).testTag("CurrentMonthCategoriesCardErrorText")
        ) {
            Texts.Footnote1SemiBold(
                text = stringResource(R.string.achievements_datamatrix_cashback),
                color = Theme.colors.textSecondary
            )
            Texts.CaptionMedium(
                modifier = Modifier.padding(
                    top = Theme.dimens.mediumSpacing
                ),
                text = stringResource(R.string.achievements_datamatrix_failed),
                color = Theme.colors.textSecondary
            )
            // Takes up the leftover height so the button sits at the bottom of the 134 dp card,
            // whatever the length of the texts.
            Spacer(modifier = Modifier.weight(1f))
            // The click handler checks isLoading again, so taps while the spinner is shown never
            // call onRefreshClick.
            Box(
                modifier = Modifier.height(32.dp)
                    .fillMaxWidth()
                    .background(
                        color = Theme.colors.mainSecondary,
                        shape = RoundedCornerShape(8.dp)
                    )
                    .clickableWithoutIndication { if (!isLoading) onRefreshClick() }
                    .testTag("CurrentMonthCategoriesCardErrorButton"),
                contentAlignment = Alignment.Center
            ) {
                // The spinner replaces the label inside the same 32 dp box, so the button keeps
                // its size while it is busy.
                if (isLoading) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(20.dp),
                        color = Theme.colors.mainPrimary,
                        strokeWidth = 2.dp
                    )
                } else {
                    Texts.Footnote1SemiBold(
                        text = stringResource(R.string.refresh),
                        color = Theme.colors.mainPrimary
                    )
                }
            }
        }
    }
}
