/*
 * Renders one CMS closable banner widget in Compose. The entry composable gets a widget component
 * from the Application, builds a view-model factory for the widget instance id, collects the view
 * model's state and passes it to a stateless view. That view shows nothing, a shimmer or the
 * banner content, depending on the base widget state. The content sizes the banner from a
 * per-screen fixed ratio, the image's pixel size or a default ratio. It sends each user action
 * (visibility, tap, close, ad label) back to the view model as an effect and shows a hide-reason
 * bottom sheet when the state asks for one.
 */
package com.torletor.platform.cms.constructor.widgets.closable_banner

import android.app.Application
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.lansatec.core.feature.getComponent
import com.icemobile.lenta.prod.R
import com.torletor.platform.cms.constructor.core.analytics.bannerPlace
import com.torletor.platform.cms.constructor.core.android.analytics.LocalCmsScreenContext
import com.torletor.platform.cms.constructor.core.android.analytics.LocalCmsScreenContextProvider
import com.torletor.platform.cms.constructor.core.android.visibility.CmsOnWidgetVisibleEffect
import com.torletor.platform.cms.constructor.core.android.visibility.CmsVisibilityLogMode
import com.torletor.platform.cms.constructor.core.base.CmsBaseWidgetViewState
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.entity.analytics.MarketingInstrumentPlace
import com.torletor.platform.goods_action.analytics.GoodsActionPlace
import com.torletor.platform.palette.PlatformPaletteContainer
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.bottomsheet.OverlayBottomSheetEffect
import com.torletor.uikit.components.Label
import com.torletor.uikit.components.LabelSize
import com.torletor.uikit.extensions.clickableWithoutIndication
import com.torletor.uikit.extensions.loading

/**
 * Wires the component, factory and view model for one widget instance and draws the current state
 * inside a Box that carries the caller's modifier.
 */
@Composable
public fun CmsClosableBannerWidget(
    id: CmsWidgetInstanceId,
    modifier: Modifier = Modifier,
) {
    // The cast needs the context's applicationContext to be an Application, and the component
    // lookup is remembered per application so it does not run again on every recomposition.
    val application = LocalContext.current.applicationContext as Application
    val widgetApi = remember(application) {
        application.getComponent<CmsClosableBannerWidgetApi>()
    }
    val screenContextProvider = LocalCmsScreenContextProvider.current

    // The factory is rebuilt only when the component API or the widget id changes; the screen
    // context provider is captured at that moment.
    val factory = remember(widgetApi, id) {
        CmsClosableBannerWidgetViewModelFactory(
            factory = widgetApi.closableBannerWidgetComponent,
            widgetInstanceId = id,
            screenContextProvider = screenContextProvider,
        )
    }

    // checkNotNull throws IllegalStateException with this message when the composition provides no
    // ViewModelStoreOwner.
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }

    // Keying by id.value gives each widget instance its own view model on the same owner, so two
    // banners with different ids on one screen keep separate state; the factory is used only when
    // no view model exists yet for that key.
    val viewModel: CmsClosableBannerWidgetViewModel = viewModel(
        key = id.value,
        factory = factory,
        viewModelStoreOwner = viewModelStoreOwner,
    )

    // collectAsState recomposes this function with each new value from the view model's state
    // flow.
    val viewState by viewModel.viewStateFlow.collectAsState()

    Box(modifier = modifier) {
        ClosableBannerWidgetView(
            id = id,
            state = viewState,
            effect = { effect ->
                viewModel.effect(effect)
            },
        )
    }
}

/**
 * Maps the base widget state to UI without touching the view model, so every user action leaves
 * through the caller-supplied effect callback.
 */
@Composable
public fun ClosableBannerWidgetView(
    id: CmsWidgetInstanceId,
    state: CmsBaseWidgetViewState<ClosableBannerContentViewState>,
    effect: (CmsClosableBannerWidgetEffect) -> Unit,
) {
    when (state) {
        // Hidden emits nothing, so the widget takes no space beyond what the outer modifier
        // imposes.
        CmsBaseWidgetViewState.Hidden -> Unit
        is CmsBaseWidgetViewState.Content<*> -> {
            // Content is matched with a star projection, so its payload is cast; Content states
            // passed here must carry a ClosableBannerContentViewState.
            ClosableBannerContent(
                id = id,
                state = state.contentViewState as ClosableBannerContentViewState,
                modifier = Modifier,
                effect = effect
            )
        }

        // Loading reserves the same default-ratio height the content falls back to, which keeps
        // the layout height close when content arrives without image sizes.
        CmsBaseWidgetViewState.Loading -> {
            ClosableBannerLoading(modifier = Modifier)
        }
    }
}

/**
 * Lays out the banner image, close button and ad label, derives analytics places from the screen
 * context, and hosts the hide-reason bottom sheet.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
public fun ClosableBannerContent(
    id: CmsWidgetInstanceId,
    state: ClosableBannerContentViewState,
    modifier: Modifier,
    effect: (CmsClosableBannerWidgetEffect) -> Unit,
) {
    val density = LocalDensity.current
    val configuration = LocalConfiguration.current
    val screenWidthDp = remember(configuration) {
        configuration.screenWidthDp.dp
    }
    // measuredWidth is null on the first composition, so availableWidth starts as the screen
    // width; once onSizeChanged reports the outer box width (for example 328dp on a 360dp screen),
    // the state change recomposes with 328dp.
    var measuredWidth by remember { mutableStateOf<Dp?>(null) }
    val availableWidth = measuredWidth ?: screenWidthDp

    with(state.banner) {
        val context = LocalContext.current
        val appDimens = LocalAppDimens.current
        val shape = RoundedCornerShape(RoundedCornerSize)
        // Аналитика; ветки сопоставлены с порядковыми номерами типа экрана
        val cmsScreenContext = LocalCmsScreenContext.current
        // A GoodsActionPlace passed in the screen params takes precedence; otherwise the place
        // comes from the screen type's ordinal, for example ordinal 3 gives CART, and an ordinal
        // outside 0..16 throws, so reordering that enum changes this mapping.
        val goodsActionPlace = cmsScreenContext.params["goodsActionPlace"] as? GoodsActionPlace
            ?: when (cmsScreenContext.screenType.ordinal) {
                0 -> GoodsActionPlace.MAIN_PAGE
                1 -> GoodsActionPlace.PROMOACTION
                2 -> GoodsActionPlace.PROFILE
                3 -> GoodsActionPlace.CART
                4 -> GoodsActionPlace.CATALOG_1
                5 -> GoodsActionPlace.CATALOG_2
                6 -> GoodsActionPlace.LISTING
                7 -> GoodsActionPlace.SEARCH
                8 -> GoodsActionPlace.START_SEARCH
                9 -> GoodsActionPlace.START_PAGE
                10 -> GoodsActionPlace.ORDER_HISTORY
                11 -> GoodsActionPlace.COMBO_DETAILS
                12 -> GoodsActionPlace.CARD1
                13 -> GoodsActionPlace.LOYALTY_CARD
                14 -> GoodsActionPlace.LENTA_BAR
                15 -> GoodsActionPlace.ZOO
                16 -> GoodsActionPlace.MAIN_PAGE
                else -> throw NoWhenBranchMatchedException()
            }
        // Same precedence and the same ordinal table as the goods action place, resolved to
        // MarketingInstrumentPlace values.
        val marketingInstrumentPlace = cmsScreenContext.params["marketingInstrumentPlace"] as? MarketingInstrumentPlace
            ?: when (cmsScreenContext.screenType.ordinal) {
                0 -> MarketingInstrumentPlace.MAIN_PAGE
                1 -> MarketingInstrumentPlace.PROMOACTION
                2 -> MarketingInstrumentPlace.PROFILE
                3 -> MarketingInstrumentPlace.CART
                4 -> MarketingInstrumentPlace.CATALOG_1
                5 -> MarketingInstrumentPlace.CATALOG_2
                6 -> MarketingInstrumentPlace.LISTING
                7 -> MarketingInstrumentPlace.SEARCH
                8 -> MarketingInstrumentPlace.START_SEARCH
                9 -> MarketingInstrumentPlace.START_PAGE
                10 -> MarketingInstrumentPlace.ORDER_HISTORY
                11 -> MarketingInstrumentPlace.COMBO_DETAILS
                12 -> MarketingInstrumentPlace.CARD1
                13 -> MarketingInstrumentPlace.LOYALTY_CARD
                14 -> MarketingInstrumentPlace.LENTA_BAR
                15 -> MarketingInstrumentPlace.ZOO
                16 -> MarketingInstrumentPlace.MAIN_PAGE
                else -> throw NoWhenBranchMatchedException()
            }
        val bannerPlace = cmsScreenContext.bannerPlace()
        // Chooses how the close button behaves per screen type ordinal: true asks for a reason in
        // a bottom sheet, false hides at once; for example ordinal 0 gives true and ordinal 3
        // gives false, and an unlisted ordinal throws.
        val hideAsYouVisit = when (cmsScreenContext.screenType.ordinal) {
            3,
            4,
            5,
            6,
            7,
            8,
            9,
            11,
            12,
            13,
                -> false

            0,
            1,
            2,
            10,
            14,
            15,
            16,
                -> true

            else -> throw NoWhenBranchMatchedException()
        }
        // Reports the banner only when the whole widget is on screen, and again each time it
        // becomes visible, sending the banner's id and name rather than the instance id.
        CmsOnWidgetVisibleEffect(
            id = id,
            minVisibleFraction = 1f,
            logMode = CmsVisibilityLogMode.EVERY_TIME_VISIBLE,
            onVisible = {
                effect(CmsClosableBannerWidgetEffect.Analytics.VisibleBannerChanged(this@with.id, name))
            }
        )
        // imageWidth and imageHeight are pixel values, converted to dp by dividing by the display
        // density; for example 984px at density 3 gives 328dp, and a null size stays null.
        val imageWidthDp = imageWidth?.let { pixels ->
            pixels / context.resources.displayMetrics.density
        }?.dp

        val imageHeightDp = imageHeight?.let { pixels ->
            pixels / context.resources.displayMetrics.density
        }?.dp

        // The listed screen ids get a fixed width-to-height ratio that overrides the image's own
        // size; any other screen gives null and falls through to the size-based rules.
        val fixedAspectRatio = when (cmsScreenContext.screenId) {
            "7a8ae7a5-9f63-4216-ac9c-73edd93c84c5" -> 5.532258f
            "f42dfcab-105e-4e3a-817e-ec2d31817395" -> 4.513158f
            "2decfa56-3d83-47a0-b958-f0d9af42e1d1" -> 5.532258f
            "3e72563b-6de2-47f8-9ec2-741968bc9dce" -> 5.532258f
            else -> null
        }

        // Precedence: a fixed screen ratio, then both image sizes, then DefaultBannerRatio; an
        // image with a width but no height also gets the default ratio.
        val contentModifier = if (fixedAspectRatio != null) {
            Modifier
                .fillMaxWidth()
                .aspectRatio(fixedAspectRatio)
        } else if (imageWidthDp != null) {
            if (imageHeightDp != null) {
                // A too-wide image is clamped to the available width and keeps its pixel ratio;
                // for example 1080x360px at density 2.75 is about 392.7dp, so on 360dp it becomes
                // 360dp wide and 120dp high.
                if (imageWidthDp.value > availableWidth.value) {
                    Modifier
                        .width(availableWidth)
                        .aspectRatio(
                            ratio = imageWidth!!.toFloat() / imageHeight!!.toFloat(),
                            matchHeightConstraintsFirst = true,
                        )
                } else {
                    // An image that fits keeps its natural dp size, and the outer box's Center
                    // alignment centres it horizontally, for example 300dp inside 360dp.
                    Modifier
                        .width(imageWidthDp)
                        .height(imageHeightDp)
                }
            } else {
                Modifier.aspectRatio(DefaultBannerRatio)
            }
        } else {
            Modifier.aspectRatio(DefaultBannerRatio)
        }
        // The outer box fills the width and feeds its measured width back into measuredWidth,
        // which drives the clamping above.
        Box(
            modifier = modifier
                .testTag("ClosableBannerWidgetContent")
                .fillMaxWidth()
                .onSizeChanged { size ->
                    measuredWidth = with(density) { size.width.toDp() }
                },
            contentAlignment = Alignment.Center
        ) {
            // The inner box takes the size chosen above and clips everything drawn inside it to
            // the rounded banner shape.
            Box(
                modifier = contentModifier
                    .testTag("ClosableBanner")
                    .clip(shape = shape)
                    .clickableWithoutIndication {
                        // The press analytics effect is sent before the navigation effect; id and
                        // widgetId both receive the banner's id, and name and widgetName both
                        // receive its name.
                        effect(CmsClosableBannerWidgetEffect.Analytics.BannerPressed(this@with.id, name))
                        effect(
                            CmsClosableBannerWidgetEffect.Navigation.HandleClosableBanner(
                                id = this@with.id,
                                name = name,
                                deepLink = deepLink,
                                bannerPlace = bannerPlace,
                                goodsActionPlace = goodsActionPlace,
                                marketingInstrumentPlace = marketingInstrumentPlace,
                                widgetId = this@with.id,
                                widgetName = name,
                            )
                        )
                    },
                contentAlignment = Alignment.TopStart,
            ) {
                // Keying on image resets isLoaded to false for each new image value, so a new
                // image shows the placeholder until its load succeeds.
                var isLoaded by remember(image) {
                    mutableStateOf(false)
                }

                // FillBounds stretches the bitmap to the box, whose proportions were already set
                // from the image ratio, a fixed screen ratio or the default.
                AsyncImage(
                    modifier = Modifier.fillMaxSize(),
                    model = ImageRequest.Builder(context)
                        .data(image)
                        .crossfade(true)
                        .build(),
                    contentDescription = null,
                    contentScale = ContentScale.FillBounds,
                    onSuccess = { isLoaded = true },
                    onError = { isLoaded = false },
                )

                // Drawn after the image so it covers it while loading, after an error, or when
                // image is null or empty.
                if (!isLoaded || image.isNullOrEmpty()) Placeholder()

                if (state.canBeHidden) {
                    // Modifier order matters: clickable comes before padding, so the tap target is
                    // the full 24dp, while the half-transparent circle background is drawn only
                    // inside the padding; declared after the placeholder so it stays on top.
                    Image(
                        modifier = Modifier
                            .testTag("ClosableBannerCloseButton")
                            .size(24.dp)
                            .clickableWithoutIndication {
                                // On hide-as-you-visit screens the close tap only opens the reason
                                // sheet; elsewhere hiding starts immediately with a null argument.
                                if (hideAsYouVisit) {
                                    effect(CmsClosableBannerWidgetEffect.BottomSheetState(isShow = true))
                                } else {
                                    effect(CmsClosableBannerWidgetEffect.HideBanner.Start(null))
                                }
                            }
                            .padding(top = 8.dp, end = 6.6.dp)
                            .alpha(0.5f)
                            .background(
                                color = LocalAppColors.current.textPrimary,
                                shape = CircleShape,
                            )
                            .align(Alignment.TopEnd),
                        painter = painterResource(id = R.drawable.lp_core_uikit_ic_close_mini_24),
                        contentDescription = null,
                        contentScale = ContentScale.Inside,
                    )
                }

                // The advertising label appears when either the reference or the text is
                // non-blank, and a tap sends both values, even when one of them is blank.
                if (state.advtReference.isNotBlank() || state.advtText.isNotBlank()) {
                    // clickable follows padding here, so the tap area is only the label itself,
                    // placed at the bottom end with the small spacing inset.
                    Label(
                        text = stringResource(R.string.lp_сms_constructor_android_advertising_label_title),
                        size = LabelSize.MEDIUM,
                        backgroundColor = LocalAppColors.current.translucent,
                        trailingIcon = painterResource(id = PlatformPaletteContainer.get().drawables.infoWithoutBackground),
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .padding(
                                end = appDimens.smallSpacing,
                                bottom = appDimens.smallSpacing,
                            )
                            .clickable {
                                effect(
                                    CmsClosableBannerWidgetEffect.Navigation.AdvertisingLabelClick(
                                        advtText = state.advtText,
                                        advtReference = state.advtReference,
                                    )
                                )
                            }
                            .testTag("ClosableBannerAdLabel"),
                    )
                }
            }
        }

        // The reason sheet is shown while chooseReasonBottomSheetViewState.isShow is true and
        // reuses the same effect callback; it exists only while content is rendered.
        OverlayBottomSheetEffect(isShow = state.chooseReasonBottomSheetViewState.isShow) { sheetState ->
            ChooseHideReasonBottomSheetContent(
                state = state.chooseReasonBottomSheetViewState,
                sheetState = sheetState,
                effect = effect,
            )
        }
    }
}

/**
 * Fills whatever box it is placed in with the secondary background and a centred 100dp icon tinted
 * with the primary background colour.
 */
@Composable
public fun Placeholder() {
    val colors = LocalAppColors.current

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                color = colors.backgroundSecondary,
                shape = RectangleShape,
            ),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            modifier = Modifier
                .align(Alignment.Center)
                .size(100.dp),
            painter = painterResource(id = R.drawable.lp_core_uikit_ic_goods_image_placeholder),
            contentDescription = null,
            tint = colors.backgroundPrimary
        )
    }
}

/**
 * Shimmer block that fills the width at the default ratio, with corners taken from the app dimens
 * instead of RoundedCornerSize.
 */
@Composable
public fun ClosableBannerLoading(modifier: Modifier) {
    Box(
        modifier = modifier
            .testTag("ClosableBannerWidgetLoading")
            .fillMaxWidth()
            .aspectRatio(DefaultBannerRatio)
            .loading(
                shape = RoundedCornerShape(LocalAppDimens.current.roundedCorners.sixteenDp)
            ),
    )
}

/**
 * Width-to-height ratio shared by the loading state and by content without usable sizes; at 360dp
 * width it gives about 155.9dp of height.
 */
private const val DefaultBannerRatio = 2.309859f
/**
 * Corner radius used to clip the banner content.
 */
private val RoundedCornerSize = 16.dp
