/*
 * Builds the lazy-list card that links to the product's category and brand. It holds the screen's
 * view state and an effect callback, and its LazyItemScope invoke draws a rounded card. The card
 * holds a category row then a brand row, each shown only when its value is non-null. Tapping a row
 * sends an OpenCategory or OpenBrand navigation effect through the callback. When both values are
 * null, the empty card with its background and bottom padding is still drawn.
 */
package com.torletor.platform.goods.details.content.blocks

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torletor.platform.goods.details.GoodsDetailsViewState
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.uikit.Theme
import com.torletor.uikit.resources.PaddingDimensions

class BrandLazyItemContent(
    private val state: GoodsDetailsViewState,
    private val onEffect: (GoodsDetailsEffect) -> Unit
) {

    @Composable
    operator fun LazyItemScope.invoke() {
        val paddingDimensions: PaddingDimensions = Theme.dimens.paddingDimensions
        // Padding before background leaves a small gap outside the rounded card, while the bottom
        // padding after background adds space inside it below the last row.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = Theme.dimens.smallSpacing, bottom = Theme.dimens.smallSpacing)
                .background(
                    color = Theme.colors.backgroundPrimary,
                    shape = RoundedCornerShape(20.dp)
                )
                .padding(bottom = Theme.dimens.mediumSpacing),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Category is checked first, so it sits above the brand when both are present.
            state.categoryViewState.category?.let {
                // Keying on onEffect and state rebuilds the click lambda when the state changes,
                // so the captured category always comes from the current state rather than a stale
                // one.
                val onClick = remember(onEffect, state) {
                    {
                        onEffect(
                            GoodsDetailsEffect.BrandNavigation.OpenCategory(
                                category = it
                            )
                        )
                    }
                }
                // Top spacing stacks vertical mediumSpacing and the extra top mediumSpacing, so a
                // row's gap above is two mediumSpacing and below is one.
                ClickableCarcass(
                    modifier = Modifier
                        .padding(horizontal = Theme.dimens.largeSpacing, vertical = Theme.dimens.mediumSpacing)
                        .fillMaxWidth()
                        .padding(top = Theme.dimens.mediumSpacing),
                    content = {
                        Category(it)
                    },
                    { },
                    onClick = onClick,
                )
            }
            // The brand's value string becomes the row title; the whole brand object is sent with
            // the effect.
            state.brandViewState.brand?.let { brand ->
                val onClick = remember(onEffect, state) {
                    {
                        onEffect(
                            GoodsDetailsEffect.BrandNavigation.OpenBrand(
                                brand = brand
                            )
                        )
                    }
                }
                ClickableCarcass(
                    modifier = Modifier
                        .padding(horizontal = Theme.dimens.largeSpacing, vertical = Theme.dimens.mediumSpacing)
                        .fillMaxWidth()
                        .padding(top = Theme.dimens.mediumSpacing),
                    content = {
                        Brand(brand.value)
                    },
                    { },
                    onClick = onClick,
                )
            }
        }
    }
}
