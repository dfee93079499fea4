/*
 * Captures every argument of a DrawBanners call and reissues that call when invoked with a
 * Composer. These include the view state, a flag, the loading type, padding, the banner scroll
 * state, a ScrollState, an action and three content lambdas. This lets the whole banner section
 * restart composition from one stored object.
 */
package com.torletor.uikit.components.banners

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.updateChangedFlags

class BannersExternalSyntheticLambda6(
    val bannerViewState: BannerViewState,
    val flag: Boolean,
    val bannerLoadingType: BannerLoadingType,
    val state: State<*>,
    val bannerVerticalPadding: BannerVerticalPadding,
    val bannerScrollViewState: BannerScrollViewState,
    val scrollState: ScrollState,
    val otherState: State<*>,
    val action: Function0<*>,
    val itemContent: Function3<*, *, *, *>,
    val firstContent: Function2<*, *, *>,
    val secondContent: Function2<*, *, *>,
    val changed: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, force: Int) {
        // The arguments go out in the same order as the constructor. Only the changed mask is
        // transformed, by OR-ing in 1 and passing it through updateChangedFlags, and force is
        // ignored.
        BannersKt.DrawBanners(bannerViewState, flag, bannerLoadingType, state, bannerVerticalPadding, bannerScrollViewState, scrollState, otherState, action, itemContent, firstContent, secondContent, composer, updateChangedFlags(changed or 1))
    }
}
