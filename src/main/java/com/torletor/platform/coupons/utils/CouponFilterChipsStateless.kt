package com.torletor.platform.coupons.utils

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Chips
import com.torletor.uikit.components.ChipsData
import com.torletor.uikit.components.ChipsState
import com.torletor.uikit.extensions.AnimationParams
import com.torletor.uikit.extensions.EaseOutEasing
import com.torletor.uikit.extensions.fadingInfiniteLoadingAnimationState
import java.util.ArrayList

/**
 * A Composable function that renders a row of filter chips for coupons.
 *
 * @param modifier The modifier to be applied to the [LazyRow].
 * @param list A list of [ChipsData] to be displayed as chips.
 * @param onClick A callback function to be invoked when a chip is clicked. The callback takes the index of the clicked chip.
 * @param isLoading A boolean flag to indicate if the chips are in a loading state.
 */
@Composable
fun CouponFilterChipsStateless(
    modifier: Modifier,
    list: ArrayList<ChipsData>,
    onClick: (Int) -> Unit,
    isLoading: Boolean,
    loadingChipsCount: Int = 3
) {
    val listState = rememberLazyListState()
    // One animation state is shared by every placeholder, so they all fade in step.
    val fadingAnimation =
        fadingInfiniteLoadingAnimationState(
            AnimationParams(
                color = LocalAppColors.current.backgroundSecondary,
                easing = EaseOutEasing
            )
        )
    // The same spacing is used for the row's edge padding and the gaps between chips.
    val mediumSpacing = LocalAppDimens.current.mediumSpacing
    LazyRow(
        modifier = Modifier.testTag("ChipsRow").then(modifier),
        state = listState,
        contentPadding = PaddingValues(horizontal = mediumSpacing),
        horizontalArrangement = Arrangement.spacedBy(mediumSpacing)
    ) {
        if (isLoading) {
            // Placeholders use Int keys from 0 to loadingChipsCount - 1, which never equal the
            // String keys of content chips.
            items(
                count = loadingChipsCount,
                key = { it }
            ) {
                Chips(
                    state = ChipsState.Loading(fadingAnimation.value),
                    onClick = {}
                )
            }
        } else {
            // Keys join index and text, so chips with the same text stay unique, but a chip that
            // changes position gets a new key. onClick receives the list position, not a chip id.
            itemsIndexed(
                list,
                key = { index, chip -> "${index}:${chip.text}" }
            ) { index, chip ->
                Chips(
                    modifier = Modifier.testTag("ChipsRow"),
                    state = ChipsState.Content(
                        data = chip
                    ),
                    onClick = { onClick(index) }
                )
            }
        }
    }
}
