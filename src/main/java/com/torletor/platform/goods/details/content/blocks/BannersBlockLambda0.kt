/*
 * Builds the content of a lazy list item that draws the goods page banners in a full-width rounded
 * card. It reads the banner state, loading flag and banner scroll state from GoodsDetailsViewState
 * and hands them to DrawBanners with a remembered banner size. Each banner event is wrapped into a
 * matching GoodsDetailsEffect and sent through function, so the caller decides how clicks, scrolls
 * and load errors are handled.
 */
package com.torletor.platform.goods.details.content.blocks

import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.goods.details.GoodsDetailsViewState
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.banners.BannerViewState
import com.torletor.uikit.components.banners.BannersHost
import com.torletor.uikit.components.banners.DrawBanners

/**
 * The returned lambda has LazyItemScope as receiver, so it runs as an item of the list whose
 * listState is also given to BannersHost below.
 */
internal fun bannersBlockItem(
  state: GoodsDetailsViewState,
  listState: LazyListState,
  function: (GoodsDetailsEffect) -> Unit,
): @Composable LazyItemScope.() -> Unit = {
  val paddingDimensions = LocalAppDimens.current.paddingDimensions
  Column(
      modifier = Modifier
          .fillMaxWidth()
          .padding(top = LocalAppDimens.current.smallSpacing, bottom = LocalAppDimens.current.smallSpacing)
          .background(LocalAppColors.current.backgroundPrimary, RoundedCornerShape(20.dp))
  ) {
    // Initial banner size uses the window width and zero height
    val windowWidth = with(LocalDensity.current) { LocalConfiguration.current.screenWidthDp.dp.roundToPx() }
    // Remembered with no keys, so the size is set once for this item and a later width change does
    // not reset it. DrawBanners gets the MutableState itself rather than its value.
    val bannerSize = remember { mutableStateOf(IntSize(windowWidth, 0)) }
    val bannersViewState: BannerViewState = state.goodsViewState.bannerViewState
    val bannerState: Boolean = state.isLoading
    val it = state.goodsViewState.bannerScrollViewState
    // Created anew on each recomposition; it binds the banners to the shared list state under a
    // fixed key.
    val bannersHost = BannersHost.LazyList(listState, "BANNERS_BLOCK_KEY")
    // The calculation sits inside the parentheses, so function is the only key and the wrapper is
    // rebuilt only when function changes. The callbacks below follow the same pattern, except
    // onBannerClick.
    val onAdvertisingBannerScrolled: () -> Unit = remember(function, {
      object : Function0<Unit> {
        override fun invoke() {
          function(GoodsDetailsEffect.Banner.BannerScrolled)
        }
      }
    })
    val onAdvertisingBannerClick: (String, Int, String?) -> Unit = remember(function, {
      object : Function3<String, Int, String?, Unit> {
        override fun invoke(
          id: String,
          index: Int,
          deeplink: String?,
        ) {
          function(GoodsDetailsEffect.Banner.BannerClicked(id, index, deeplink))
        }
      }
    })
    // Keyed on state as well because it reads the current banner list. The index from DrawBanners
    // is ignored and replaced by indexOf, so for banners [A, B] a tap on B sends index 1, and a
    // banner missing from the list gives -1.
    val onBannerClick: (BannerViewState.Banner.ProductPage, Int) -> Unit = remember(state, function, {
      object : Function2<BannerViewState.Banner.ProductPage, Int, Unit> {
        override fun invoke(
          banner: BannerViewState.Banner.ProductPage,
          index: Int,
        ) {
          // Banners with an empty deeplink send no effect.
          if (banner.deeplink.isNotEmpty()) {
            function(GoodsDetailsEffect.Navigation.HandleBanner(banner.id,
                state.goodsViewState.bannerViewState.banners.indexOf(banner)))
          }
        }
      }
    })
    val onAdvertisingClick: (String, String) -> Unit = remember(function, {
      object : Function2<String, String, Unit> {
        override fun invoke(url: String, label: String) {
          function(GoodsDetailsEffect.Navigation.AdvertisingClick(url, label))
        }
      }
    })
    val onAdvertisingBannerError: (String) -> Unit = remember(function, {
      object : Function1<String, Unit> {
        override fun invoke(message: String) {
          function(GoodsDetailsEffect.Banner.BannerLoadError(message))
        }
      }
    })
    DrawBanners(
        bannerViewState = bannersViewState,
        isLoading = bannerState,
        bannerSize = bannerSize,
        bannerScrollViewState = it,
        bannersHost = bannersHost,
        advertisingLabel = R.string.lp_core_uikit_adversting_label_title,
        onBannerScrolled = onAdvertisingBannerScrolled,
        onAdvertisingBannerClick = onAdvertisingBannerClick,
        onBannerClick = onBannerClick,
        onAdvertisingClick = onAdvertisingClick,
        onBannerLoadError = onAdvertisingBannerError,
    )
  }
}
