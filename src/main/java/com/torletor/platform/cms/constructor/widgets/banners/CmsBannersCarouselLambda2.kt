/*
 * Draws the loading row: a full-width LazyRow of skeleton items, tagged "BannersWidgetLoading",
 * whose height follows the measured width held in state.
 */
package com.torletor.platform.cms.constructor.widgets.banners

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.torletor.uikit.LocalAppDimens

internal class CmsBannersCarouselLambda2 : Function2<Composer?, Int, Unit> {

    val state: State<IntSize>
    val modifier: Modifier

    @Composable
    override fun invoke(
        p1: Composer?,
        p2: Int
    ) {
        val density = LocalDensity.current.density
        val aspectRatio = 2.309859f
        // Pixel width is divided by density to get dp, then by the ratio, and then scaled by 0.95.
        // For example, 1080 px at density 2.75 gives 392.73 dp, then 170.02, then about 161.52 dp.
        // A width of 0 gives a height of 0.
        val calculatedHeight = (state.value.width / density / aspectRatio * 0.95f)
        val loadingModifier = modifier
            .fillMaxWidth()
            .height(calculatedHeight.dp)
            .nestedScroll(CmsBannersCarouselScrollEnabled1())
            .testTag(tag = "BannersWidgetLoading")
        // The padding and item spacing come from LocalAppDimens, so they change with the app's
        // dimension set.
        LazyRow(
            modifier = loadingModifier,
            contentPadding = PaddingValues(start = LocalAppDimens.current.largeSpacing),
            horizontalArrangement = Arrangement.spacedBy(LocalAppDimens.current.mediumSpacing),
            content = remember<LazyListScope.() -> Unit> {
                    // remember is called without keys, so the same content lambda is kept for as
                    // long as this row stays in composition.
                    CmsBannersCarouselLambda12()
            },
        )
    }

    internal constructor(
        state: State<IntSize>,
        modifier: Modifier
    ) {
        this.state = state
        this.modifier = modifier
    }
}
