/*
 * Renders the profile banner carousel. BannerCarousel shows nothing for an empty list and a
 * fixed-height spinner while loading; otherwise it passes the data to Banners, which builds a
 * horizontal pager. Each page draws a remotely loaded game image, a local newcomer image, or both,
 * and all banner taps go through one debounce timestamp stored on SafeClick. AnalyticsLaunchEffect
 * runs alongside the pager: it reports each page that becomes current and remembers the last page
 * so it can tell the first display apart from later swipes.
 */
package com.torletor.platform.profile.authorized.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.lansatec.core.ui.tools.action.SafeClick
import com.icemobile.lenta.prod.R
import com.torletor.platform.profile.authorized.viewstate.BannerCarousel
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.extensions.clickableWithoutIndication

@Composable
internal fun AnalyticsLaunchEffect(
    pagerState: PagerState,
    data: BannerCarousel,
    onAnalyticsShown: (Int, String) -> Unit,
    onSwipe: () -> Unit,
) {
    // -1 means no page has been shown yet
    val lastPage = remember { mutableIntStateOf(-1) }
    // Keyed on currentPage, so the block runs once when the pager first composes and again each
    // time the visible page changes.
    LaunchedEffect(pagerState.currentPage) {
        with(data.banners[pagerState.currentPage]) {
            // The game flag is checked first, so a banner with both flags reports "game", and one
            // with neither flag passes an empty string.
            val source = when {
                isShowGamesBanner -> "game"
                isNewBanner -> "offer"
                else -> null
            }
            onAnalyticsShown(pagerState.currentPage, source.orEmpty())
        }
        // Skips the first run, while lastPage is still -1, and any rerun on the same page, so only
        // a move between different pages counts as a swipe. For example, showing page 0 and then
        // page 2 reports two shown events and one swipe.
        if (lastPage.intValue != -1 && lastPage.intValue != pagerState.currentPage) {
            onSwipe()
        }
        // Saved only after the comparison, so the next run compares against this page rather than
        // its own.
        lastPage.intValue = pagerState.currentPage
    }
}

@Composable
internal fun BannerCarousel(
    data: BannerCarousel,
    onGameBannerClick: (Int) -> Unit,
    onNewBannerClick: (Int) -> Unit,
    onAnalyticsShown: (Int, String) -> Unit,
    onSwipe: () -> Unit,
) {
    // Checked before the progress flag, so an empty list hides the spinner too, and Banners is
    // never asked to build a pager with zero pages.
    if (data.banners.isEmpty()) return

    if (data.isShowProgressBar) {
        CircularProgressBar()
    } else {
        Banners(
            data,
            onGameBannerClick,
            onNewBannerClick,
            onAnalyticsShown,
            onSwipe,
        )
    }
}

@Composable
internal fun Banners(
    data: BannerCarousel,
    onGameBannerClick: (Int) -> Unit,
    onNewBannerClick: (Int) -> Unit,
    onAnalyticsShown: (Int, String) -> Unit,
    onSwipe: () -> Unit,
) {
    // pageCount is a lambda, so the pager reads the list size when it needs it instead of keeping
    // a number captured once.
    val pagerState = rememberPagerState(
        pageCount = { data.banners.size },
    )
    AnalyticsLaunchEffect(
        pagerState,
        data,
        onAnalyticsShown,
        onSwipe,
    )
    HorizontalPager(
        state = pagerState,
        modifier = Modifier,
        contentPadding = PaddingValues(
            horizontal = LocalAppDimens.current.largeSpacing,
        ),
        pageSpacing = LocalAppDimens.current.mediumSpacing,
    ) { page ->
        val banner = data.banners[page]
        // This check and the newcomer check below are separate ifs, so a banner with both flags
        // draws both images, and one with neither draws nothing.
        if (banner.isShowGamesBanner) {
            AsyncImage(
                model = banner.imageUrl,
                contentDescription = stringResource(id = R.string.lp_profile_a11y_games_banner),
                modifier = Modifier
                    .clip(shape = RoundedCornerShape(LocalAppDimens.current.largeSpacing))
                    .height(142.dp)
                    .fillMaxWidth(1f)
                    .clickableWithoutIndication {
                        // Ignore clicks within a second of the previous one
                        if (System.currentTimeMillis() - SafeClick.lastClick > 1000L) {
                            onGameBannerClick(page)
                            // The timestamp moves only when a tap is accepted, so ignored taps do
                            // not extend the window. After a tap accepted at t, taps up to t+1000
                            // ms are dropped and a tap at t+1200 ms is accepted.
                            SafeClick.lastClick = System.currentTimeMillis()
                        }
                    }
                    .testTag("bannerGame"),
                placeholder = painterResource(id = R.drawable.ic_game_default_background),
                error = painterResource(id = R.drawable.ic_game_default_background),
                contentScale = ContentScale.Crop,
            )
        }
        // The null check also lets the compiler treat imageRes as non-null for painterResource. A
        // newcomer banner without a resource draws nothing.
        if (banner.isNewBanner && banner.imageRes != null) {
            Image(
                painter = painterResource(id = banner.imageRes),
                contentDescription = stringResource(
                    id = R.string.lp_profile_a11y_newbie_banner,
                ),
                modifier = Modifier
                    .clip(shape = RoundedCornerShape(LocalAppDimens.current.largeSpacing))
                    .clickableWithoutIndication {
                        // Ignore clicks within a second of the previous one
                        if (System.currentTimeMillis() - SafeClick.lastClick > 1000L) {
                            onNewBannerClick(page)
                            // SafeClick.lastClick is shared state, so a game-banner tap also
                            // blocks a newcomer-banner tap within the same second, and the
                            // reverse.
                            SafeClick.lastClick = System.currentTimeMillis()
                        }
                    },
            )
        }
    }
}

@Composable
internal fun CircularProgressBar() {
    // Uses the same 142.dp height and full width as the game image, so the slot keeps its size
    // whether the spinner or the banners are shown.
    Box(
        modifier = Modifier
            .height(142.dp)
            .fillMaxWidth(1f),
        contentAlignment = Alignment.TopStart,
    ) {
        CircularProgressIndicator(
            modifier = Modifier
                .requiredSize(
                    size = LocalAppDimens.current.iconsMediumSize,
                )
                .align(
                    alignment = Alignment.Center,
                ),
            color = LocalAppColors.current.mainPrimary,
            strokeWidth = LocalAppDimens.current.loaderStrokeWidth,
        )
    }
}
