/*
 * Calls DrawBanners again with the full set of arguments from one earlier call, each time the
 * Compose runtime invokes it with a Composer. A recomposition of that scope therefore repeats the
 * original call. All content lambdas, callbacks and state objects are passed on unchanged and in
 * the order DrawBanners takes them.
 */
package com.torletor.uikit.components.banners

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.updateChangedFlags

// Calls DrawBanners again with the captured arguments when its scope recomposes
class BannersLambda8(
    private val bannerViewState: BannerViewState,
    private val flag: Boolean,
    private val loadingType: BannerLoadingType,
    private val state: State<Boolean>,
    private val verticalPadding: BannerVerticalPadding,
    private val scrollViewState: BannerScrollViewState,
    private val host: BannersHost,
    private val index: Int,
    private val onClick: () -> Unit,
    private val content3: @Composable() (BoxScope.() -> Unit),
    private val content2: @Composable() (() -> Unit),
    private val content2b: @Composable() (() -> Unit),
    private val content1: (Int?) -> Unit,
    private val flags1: Int,
    private val flags2: Int,
    private val flags3: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Bit 0x1 is added to flags1 before it goes through updateChangedFlags, and flags2 goes
        // through updateChangedFlags unchanged. flags3 is forwarded exactly as captured, and the
        // incoming changed value is not used.
        DrawBanners(
            bannerViewState,
            flag,
            loadingType,
            state,
            verticalPadding,
            scrollViewState,
            host,
            index,
            onClick,
            content3,
            content2,
            content2b,
            content1,
            composer,
            updateChangedFlags(flags1 or 0x1),
            updateChangedFlags(flags2),
            flags3,
        )
    }
}
