/*
 * Renders a clickable card that prompts the user to choose loyalty categories. The title names a
 * month, and when no month is found the card is not drawn. The title comes from the loyalty state
 * and the monthly category entries, and getMonthName turns a month number into a name from a
 * string array resource. A click turns the byCard flag, membership and which entries have empty
 * category lists into one AuthorizedIntent passed to onIntent. Layout coordinates go to
 * onPositioned only while the state asks for them.
 */
package com.torletor.platform.profile.authorized.ui.loyalty.categories

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.profile.authorized.intent.AuthorizedIntent
import com.torletor.platform.profile.authorized.viewstate.LoyaltyViewState
import com.torletor.platform.profile.authorized.viewstate.MonthlyCategoryViewState
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts
import kotlinx.collections.immutable.ImmutableList

@Composable
fun SelectCategoriesForMonth(
    byCard: Boolean,
    state: LoyaltyViewState,
    monthNumber: Int,
    monthlyCategories: ImmutableList<MonthlyCategoryViewState>?,
    onIntent: (AuthorizedIntent) -> Unit,
    onPositioned: ((LayoutCoordinates) -> Unit)
) {
    val context = LocalContext.current
    // Non-members always see the month given by monthNumber. Members see the first of two entries
    // whose category list is empty. The first entry keeps its own month, and the second is shifted
    // one month forward; for example, an empty second entry with monthNumber 3 looks up index 4.
    val text: String = if (!state.isNewLoyaltyProgramMember) {
        context.getString(
            R.string.lp_profile_achievements_category_next_month,
            getMonthName(context, monthNumber, isNextMonth = false)
        )
    } else {
        val months = monthlyCategories ?: emptyList()
        // Indexing a list with fewer than two needed entries throws here, and the catch below
        // turns that into the same null as the case where both months already have categories.
        try {
            if (months[0].categories.isEmpty()) {
                context.getString(
                    R.string.lp_profile_achievements_category_next_month,
                    getMonthName(context, months[0].monthNumber, isNextMonth = false)
                )
            } else if (months[1].categories.isEmpty()) {
                context.getString(
                    R.string.lp_profile_achievements_category_next_month,
                    getMonthName(context, months[1].monthNumber, isNextMonth = true)
                )
            } else {
                // This null reaches the elvis after the if expression, which returns from the
                // composable before the Card, so nothing is rendered.
                null
            }
        } catch (e: Exception) {
            null
        }
    } ?: return
    // The onGloballyPositioned callback forwards coordinates only when
    // collectSelectCategoriesPosition is set, so positions are not reported on other layouts.
    Card(
        modifier = Modifier
            .testTag("SelectCategories")
            .fillMaxWidth()
            .padding(horizontal = LocalAppDimens.current.largeSpacing, vertical = LocalAppDimens.current.mediumSpacing)
            .shadow(elevation = LocalAppDimens.current.elevationDefault, shape = RoundedCornerShape(size = 12.dp))
            .onGloballyPositioned { if (state.collectSelectCategoriesPosition) onPositioned.invoke(it) }
            .clickable {
                // This is true when the first entry has an empty category list, and false when
                // monthlyCategories is null.
                val hasCurrentFavourites = monthlyCategories?.get(0)?.categories?.isEmpty() ?: false
                // getOrNull(1) makes a missing second entry count as false instead of throwing.
                val hasNextFavourites = monthlyCategories?.getOrNull(1)?.categories?.isEmpty() ?: false
                // Four different intents come from byCard and membership. For example, byCard
                // false with a member sends FavouriteCategories carrying both empty-list flags,
                // while a non-member gets LoyaltyRegistration.
                if (byCard) {
                    // Скан карты
                    if (!state.isNewLoyaltyProgramMember) {
                        // Регистрация по карте
                        onIntent.invoke(AuthorizedIntent.RegisterByCard())
                    } else {
                        onIntent.invoke(AuthorizedIntent.SelectByCard(hasCurrentFavourites))
                    }
                } else {
                    if (!state.isNewLoyaltyProgramMember) {
                        onIntent.invoke(AuthorizedIntent.LoyaltyRegistration)
                    } else {
                        onIntent.invoke(
                            AuthorizedIntent.FavouriteCategories(
                                currentMonth = hasCurrentFavourites,
                                nextMonth = hasNextFavourites
                            )
                        )
                    }
                }
            },
        elevation = 2.dp
    ) {
        Row(
            modifier = Modifier.padding(12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.lp_profile_favorurite_categories_not_selected),
                contentDescription = null,
                modifier = Modifier.size(32.dp)
            )
            Column(
                modifier = Modifier.padding(start = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Texts.BodyBold(text, color = LocalAppColors.current.accentRed)
                // Members whose first entry has no categories get the current-month subtitle, and
                // any other member gets the bonus information text. The == true comparison treats
                // a null list as false.
                val subtitle = if (state.isNewLoyaltyProgramMember) {
                    val hasCurrentFavourites =
                        monthlyCategories?.get(0)?.categories?.isEmpty() == true
                    when (hasCurrentFavourites) {
                        true -> R.string.lp_profile_achievements_choose_category_subtitle_current_month
                        else -> R.string.lp_profile_bonus_information
                    }
                } else {
                    R.string.lp_profile_achievements_choose_category_subtitle_current_month
                }
                // stringResource is used here instead of context.getString because this runs
                // inside composition.
                Texts.CaptionMedium(text = stringResource(id = subtitle), color = LocalAppColors.current.textSecondary)
            }
        }
    }
}

/**
 * Resolves a month name from the months string array, optionally advancing one month first. The
 * resulting number is the array index, and getOrNull returns an empty string for an index outside
 * the array.
 */
fun getMonthName(context: Context, monthNumber: Int, isNextMonth: Boolean): String {
    val nextMonthNumber = when (isNextMonth) {
        true -> {
            when (monthNumber) {
                // December wraps to 1 instead of 13 when the next month is requested; for example,
                // monthNumber 12 with isNextMonth looks up index 1.
                12 -> 1
                else -> monthNumber + 1
            }
        }
        false -> monthNumber
    }
    // The month number is used directly as the index into the months array
    return context.resources.getStringArray(R.array.lp_profile_achievements_months)
        .getOrNull(nextMonthNumber) ?: ""
}
