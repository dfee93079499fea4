/*
 * Takes the same (raw page, wrapped page, visible) triples that CurrentPageSnapshot builds. It
 * reports a shown banner only while the visible flag is set, and gives its position counted from
 * one.
 */
package com.torletor.platform.cms.constructor.widgets.banners

import com.torletor.uikit.components.banners.BannerViewState

import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.FlowCollector

private class BannerShownCollector(
    private val onBannerShown: (BannerViewState.Banner.Main, Int) -> Unit,
    private val banners: ImmutableList<BannerViewState.Banner.Main>
) : FlowCollector<Triple<Int, Int, Boolean>> {
    override suspend fun emit(value: Triple<Int, Int, Boolean>) {
        val (_, page, visible) = value
        if (!visible) return
        // The page must already be wrapped into range. Page 0 is reported as position 1.
        onBannerShown(banners[page], page + 1)
    }
}
