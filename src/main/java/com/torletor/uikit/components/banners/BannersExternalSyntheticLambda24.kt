/*
 * Stores the ten arguments of a DrawBanner call, including three texts, an enabled flag, a media
 * override, a painter, an index and two lambdas, and reissues that call with the Composer it is
 * invoked with.
 */
package com.torletor.uikit.components.banners

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

class BannersExternalSyntheticLambda24(
    val firstText: String,
    val secondText: String,
    val thirdText: String,
    val enabled: Boolean,
    val bannerMediaOverride: BannerMediaOverride,
    val painter: Painter,
    val modifier: Modifier,
    val index: Int,
    val content: Function2<*, *, *>,
    val callback: Function1<*, *>,
    flags: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, force: Int) {
        // The constructor's flags argument is not stored, so the mask passed on is always
        // updateChangedFlags(1), whatever flags the creator supplied. The force argument is not
        // read either.
        val changedFlags = updateChangedFlags(1)
        BannersKt.DrawBanner(firstText, secondText, thirdText, enabled, bannerMediaOverride, painter, modifier, index, content, callback, composer, changedFlags)
    }
}
