/*
 * Renders the fullscreen barcode screen in Compose from a FullscreenBarcodeViewState and reports
 * user actions back as FullscreenBarcodeStore effects through one onEffect callback. The
 * view-model overload collects the state flow and passes the state and a stable effect handler to
 * the stateless overload. That overload picks a layout by flag priority: personal promo first,
 * then the legacy screen with a CMS place below the barcode, then a closable-banner, data-matrix
 * or other-format layout. The layouts defined here turn the barcode string into a bitmap sized in
 * dp at the current density, and they draw no barcode when the string is blank or bitmap
 * generation returns null. Copy, close and banner-deeplink taps become CopyCardCode,
 * Navigation.Back and OpenDeeplink effects.
 */
package com.lansatec.cardnumberone.fullscreenbarcode

import android.graphics.Bitmap
import android.graphics.Matrix
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.lansatec.core.ui.barcode.createBarcodeBitmap
import com.lansatec.core.ui.barcode.generateSquareDataMatrix
import com.google.zxing.BarcodeFormat
import com.icemobile.lenta.prod.R
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenType
import com.torletor.platform.cms.constructor.core.models.places.CmsPlacePage
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.Texts
import com.lansatec.cardnumberone.fullscreenbarcode.viewstate.FullscreenBarcodeViewState

/**
 * A fixed 168×44dp card that copies the card code on tap. It emits no composition at all when
 * isCopyCodeVisible is false, so callers can place it unconditionally.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CopyCodeButton(
    state: FullscreenBarcodeViewState,
    onEffect: (FullscreenBarcodeStore.Effect) -> Unit
) {
    if (state.isCopyCodeVisible) {
        // The lambda reads state.barcode, so each recomposition with a new state captures the
        // current code.
        val copyCodeClick = {
            onEffect.invoke(FullscreenBarcodeStore.Effect.CopyCardCode(state.barcode))
        }
        // The label shows toolbarDescription, not the barcode itself. The copy icon and the text
        // are centred as one row inside the card's largeSpacing padding.
        Card(onClick = copyCodeClick,
            modifier = Modifier
                .size(
                    168.dp,
                    44.dp
                )
                .testTag("CardNumberCopyButton"),
            shape = RoundedCornerShape(8.dp),
            elevation = LocalAppDimens.current.elevationDefault,
            content =
                {
                    Box(
                        modifier = Modifier
                            .fillMaxSize(),
                        contentAlignment = Alignment.Center,
                        content = {
                            Row(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(LocalAppDimens.current.largeSpacing),
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.Center,
                                content = {
                                    Icon(
                                        painter = painterResource(id = R.drawable.lp_core_uikit_ic_copy),
                                        contentDescription = "",
                                        tint = LocalAppColors.current.mainPrimary,
                                        modifier = Modifier
                                            .size(
                                                24.dp,
                                            )
                                    )
                                    Spacer(modifier = Modifier.width(LocalAppDimens.current.mediumSpacing))
                                    Texts.BodyMedium(
                                        text = state.toolbarDescription,
                                        color = LocalAppColors.current.mainPrimary
                                    )
                                }
                            )
                        }
                    )
                }
        )
    }
}

/**
 * Draws a CMS banner and a square data-matrix bitmap stacked in the same full-size box. The banner
 * is composed first and the barcode second, so the barcode is drawn over the banner where they
 * overlap.
 */
@Composable
fun DataMatrixWithBannerContent(
    state: FullscreenBarcodeViewState,
    onEffect: (FullscreenBarcodeStore.Effect) -> Unit,
    context: CmsScreenContext,
    modifier: Modifier = Modifier
) {
    state.barcodeType

    val data = state.barcode
    // A blank code produces neither the banner nor the barcode, because the early return comes
    // before both.
    if (data.isBlank()) return
    val density = LocalDensity.current
    // 300dp is converted to pixels so the bitmap matches the screen density; at density 3 it is
    // 900px square.
    val widthPx = with(density) { 300.dp.toPx() }.toInt()
    // A null result from the generator also skips the whole composable, banner included.
    val bitmap = generateSquareDataMatrix(widthPx, data) ?: return

    BoxWithConstraints(
        modifier = modifier.fillMaxSize()
    ) {
        // BannerCode returns something that is invoked right away, so the banner is composed here,
        // behind the barcode. The place key switches on showBelowBarcodeCmsPlace. When this is
        // reached from LegacyBarcodeScreen that flag is true, so the sheet key is used there. From
        // the closable-banner branch of FullscreenBarcodeScreenContent the flag is false, so the
        // action key is used.
        BannerCode(
            featureName = context.screenType.toString(),
            screenKey = context.screenId,
            placeKey = if (state.showBelowBarcodeCmsPlace)
                CmsPlacePage.FullscreenBarcode.BARCODE_SHEET_SCREEN_KEY else
                CmsPlacePage.FullscreenBarcode.BARCODE_ACTION_SCREEN_KEY,
            onNeedOpenDeeplink = {
                onEffect.invoke(FullscreenBarcodeStore.Effect.OpenDeeplink(it))
            }
        ).invoke()

        // The top padding is 13% of the outer height, and fillMaxHeight then takes 46% of what
        // remains after that padding. For an 800dp box that gives 104dp of padding and a barcode
        // area of about 320dp (0.46 × 696).
        BoxWithConstraints(
            modifier = Modifier
                .padding(top = maxHeight * 0.13f)
                .fillMaxWidth()
                .fillMaxHeight(0.46f)
                .then(
                    if (state.isToolbarTitleVisible) {
                        // Offset moves the drawn barcode up without changing its measured size. It
                        // shifts by largeSpacing when the toolbar title is shown and by
                        // hugeSpacing when it is not.
                        Modifier.offset(y = LocalAppDimens.current.largeSpacing * -1)
                    } else {
                        Modifier.offset(y = LocalAppDimens.current.hugeSpacing * -1)
                    }
                ),
            contentAlignment = Alignment.Center
        ) {
            // The image is as wide as the area and kept square. Its height follows the width
            // rather than the 46% height limit.
            Image(
                bitmap = bitmap.asImageBitmap(),
                contentDescription = null,
                modifier = Modifier
                    .width(maxWidth)
                    .aspectRatio(1f),
            )
        }
    }
}

/**
 * Connects the view model to the stateless screen below. It renders initialState until the flow
 * emits.
 */
@Composable
fun FullscreenBarcodeScreenContent(
    model: FullscreenBarcodeViewModel
) {
    // The collection runs in the context of a composition-bound scope, so it stops when this
    // composable leaves the composition.
    val currentState by model.stateFlow.collectAsState(
        initial = model.initialState,
        context = rememberCoroutineScope().coroutineContext
    )
    // Remembered without keys, so the same lambda instance is passed on every recomposition.
    // Children that key their remembered click handlers on onEffect, such as Toolbar, therefore
    // keep those handlers.
    val handleEffect = remember {
        { effect: FullscreenBarcodeStore.Effect -> model.effect(effect) }
    }
    FullscreenBarcodeScreenContent(
        state = currentState,
        onEffect = handleEffect
    )
}

/**
 * Shows the toolbar in an app bar above one barcode body. isClosableBannerEnabled takes priority
 * over showDataMatrix, and everything else falls back to the linear/other-format content.
 */
@Composable
fun LegacyBarcodeScreen(
    state: FullscreenBarcodeViewState,
    onEffect: (FullscreenBarcodeStore.Effect) -> Unit,
    context: CmsScreenContext
) {

    Box(contentAlignment = Alignment.TopStart) {

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Toolbar receives the app bar's RowScope so it can align its children vertically
            // inside it.
            TopAppBar(
                backgroundColor = LocalAppColors.current.backgroundPrimary,
                content = { Toolbar(this, state, onEffect) }
            )
            Spacer(modifier = Modifier.height(LocalAppDimens.current.smallSpacing))

            if (state.isClosableBannerEnabled) {
                DataMatrixWithBannerContent(
                    state,
                    onEffect,
                    context
                )
            } else {
                if (state.showDataMatrix) {
                    LegacyDataMatrixContent(
                        state, onEffect
                    )
                } else {
                    LegacyPdfBarcodeContent(
                        state, onEffect
                    )
                }
            }
        }
    }
}

/**
 * Draws a 300dp-based square data matrix with the copy button 24dp below it, inside padding of
 * 32dp top, 24dp bottom and 32dp at the sides.
 */
@Composable
fun LegacyDataMatrixContent(
    state: FullscreenBarcodeViewState,
    onEffect: (FullscreenBarcodeStore.Effect) -> Unit
) {


    val data = state.barcode
    // A blank code renders nothing, so neither the matrix nor the copy button appears.
    if (data.isBlank()) return

    // вычисляем в пикселях нужный размер (для матрицы удобнее PX)
    val density = LocalDensity.current
    val widthPx = with(density) { 300.dp.toPx() }.toInt()   // target bitmap width in px

    val bitmap = generateSquareDataMatrix(widthPx, data) ?: return


    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 32.dp)
            .padding(bottom = 24.dp)
            .padding(horizontal = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The box takes all remaining column height through the weight and adds another 90dp of
        // top padding above the matrix.
        Box(
            modifier = Modifier
                .weight(
                    weight = 1f,
                    fill = true
                )
                .padding(top = 90.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // With matchHeightConstraintsFirst, the square is sized from the height constraint
            // first and uses the full width only if that fits.
            val modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f, matchHeightConstraintsFirst = true)
                .align(Alignment.Center)
                .testTag("QRCodeFullScreen")

            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The identity Matrix means the drawn bitmap has the same size and orientation as
                // the generated one.
                Image(
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, Matrix(), true)
                        .asImageBitmap(),
                    contentDescription = null, // можно задать описание, если надо
                    modifier = modifier
                        .onGloballyPositioned { }
                )
                Spacer(Modifier.height(24.dp))
                CopyCodeButton(state, onEffect)
            }
        }
    }
}

/**
 * Draws a barcode of state.barcodeType rotated into portrait, with the copy button below it. QR
 * codes get a square full-size slot, and other formats get a narrow 150dp column.
 */
@Composable
fun LegacyPdfBarcodeContent(
    state: FullscreenBarcodeViewState,
    onEffect: (FullscreenBarcodeStore.Effect) -> Unit
) {

    val barcodeType = state.barcodeType

    val data = state.barcode
    // An early return on a blank code also hides the copy button.
    if (data.isBlank()) return

    // вычисляем в пикселях нужный размер (для матрицы удобнее PX)
    val density = LocalDensity.current
    // Width and height are converted separately, so the 400:150 proportion holds at any density.
    // A QR code is drawn as a 400×400 square instead.
    val widthPx = with(density) { 400.dp.toPx() }.toInt()   // target bitmap width in px
    val heightPx = with(density) {
        (if (barcodeType == BarcodeFormat.QR_CODE) 400.dp else 150.dp).toPx()
    }.toInt()  // target bitmap height in px

    // A null bitmap from the encoder, for example when it cannot encode the data in this format,
    // ends composition here without drawing anything.
    val bitmap = createBarcodeBitmap(
        content = data,
        format = barcodeType,
        width = widthPx,
        height = heightPx,
        hints = null
    ) ?: return

    // A linear barcode is drawn as a 400×150 landscape strip and turned 90° into portrait. At density 3
    // the 1200×450px bitmap becomes 450×1200px.
    val matrix = Matrix().apply {
        // The rotation is applied to QR codes as well. A square bitmap keeps its size, for example
        // 1200×1200px at density 3.
        postRotate(90f)
    }


    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 32.dp)
            .padding(bottom = 24.dp)
            .padding(horizontal = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .weight(
                    weight = 1f,
                    fill = true
                ),
            contentAlignment = Alignment.TopStart
        ) {
            val modifier = when (barcodeType) {
                BarcodeFormat.QR_CODE -> {
                    Modifier.fillMaxSize()
                        .aspectRatio(1f, matchHeightConstraintsFirst = true)
                        .align(Alignment.Center)
                        .testTag("QRCodeFullScreen")
                }

                else -> {
                    // With aspectRatio 0.3 the slot is 150dp wide and 500dp tall. The rotated
                    // 150:400dp bitmap is fitted inside it at 150×400dp, leaving 50dp above and
                    // below it.
                    Modifier
                        .width(150.dp)
                        .aspectRatio(0.3f)
                        .align(Alignment.TopCenter)
                        .testTag("QRCodeFullScreen")


                }
            }

            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The bitmap is created again on each recomposition, with the 90° matrix applied
                // at that point.
                Image(
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
                        .asImageBitmap(),
                    contentDescription = null, // можно задать описание, если надо
                    modifier = modifier
                        .onGloballyPositioned { }
                )
                CopyCodeButton(state, onEffect)
            }
        }

    }
}

/**
 * A tappable row of copy icon and label that emits CopyCardCode with the current barcode. Unlike
 * CopyCodeButton, it is not hidden by isCopyCodeVisible.
 */
@Composable
fun PersonalPromoCardNumber(
    state: FullscreenBarcodeViewState,
    onEffect: (FullscreenBarcodeStore.Effect) -> Unit,
    modifier: Modifier
) {
    // Keyed on state and onEffect, so a new state rebuilds the lambda and a copy never uses an old
    // barcode.
    val copyCodeClick = remember(state, onEffect) { { onEffect.invoke(FullscreenBarcodeStore.Effect.CopyCardCode(state.barcode)) } }

    Row(
        modifier = modifier
            .clickable(onClick = copyCodeClick)
            .testTag("CardNumberCopyButton"),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon side length reuses the largeSpacing dimension, so it changes together with that
        // theme value.
        Icon(
            painter = painterResource(id = R.drawable.lp_core_uikit_ic_copy),
            contentDescription = null,
            tint = LocalAppColors.current.mainPrimary,
            modifier = Modifier
                .size(LocalAppDimens.current.largeSpacing)
        )
        Spacer(modifier = Modifier.width(LocalAppDimens.current.mediumSpacing))
        Texts.BodyMedium(
            text = state.toolbarDescription,
            color = LocalAppColors.current.mainPrimary,
            modifier = Modifier.onGloballyPositioned { }
        )
    }
}

/**
 * The personal-promo layout puts a transparent toolbar at the top. Below it, in order, come a
 * square data matrix, the copyable card number and then the CMS banner. Unlike
 * DataMatrixWithBannerContent, these parts are laid out one after another and do not overlap.
 */
@Composable
fun PersonalPromoDataMatrixScreen(
    state: FullscreenBarcodeViewState,
    onEffect: (FullscreenBarcodeStore.Effect) -> Unit,
    context: CmsScreenContext
) {

    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // With elevation 0 and a transparent background, the bar shows no surface of its own, only
        // its icon and title.
        TopAppBar(
            backgroundColor = Color.Transparent,
            elevation = 0.dp,
            content = { Toolbar(this, state, onEffect) }
        )
        // The weight gives this box all height left under the toolbar. maxHeight and maxWidth
        // inside it are measured from that remaining area.
        BoxWithConstraints(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
        ) {

            val barcode = state.barcode
            // A blank code leaves the area below the toolbar empty while the toolbar and its close
            // button stay usable.
            if (barcode.isBlank()) return@BoxWithConstraints
            // вычисляем в пикселях нужный размер (для матрицы удобнее PX)
            val density = LocalDensity.current
            val widthPx = with(density) { 300.dp.toPx() }.toInt()   // target bitmap width in px

            val bitmap = generateSquareDataMatrix(widthPx, barcode) ?: return@BoxWithConstraints

            // The banner is only built here. It is composed at the end of the column, so it
            // appears after the card number.
            val bannerPlaceCmsAction = context.let {
                BannerCode(
                    featureName = it.screenType.toString(),
                    screenKey = it.screenId,
                    placeKey = if (state.showBelowBarcodeCmsPlace)
                        CmsPlacePage.FullscreenBarcode.BARCODE_SHEET_SCREEN_KEY else CmsPlacePage.FullscreenBarcode.BARCODE_ACTION_SCREEN_KEY,
                    onNeedOpenDeeplink = {
                        onEffect.invoke(FullscreenBarcodeStore.Effect.OpenDeeplink(it))
                    }
                )
            }
            Column(
                modifier = Modifier
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The same 13%-then-46% split as in DataMatrixWithBannerContent. Here the image
                // fills the box and the default fit keeps the square bitmap at the smaller of the
                // box's width and height.
                Box(
                    modifier = Modifier
                        .padding(top = this@BoxWithConstraints.maxHeight * 0.13f)
                        .fillMaxHeight(0.46f)
                        .width(this@BoxWithConstraints.maxWidth),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        bitmap = bitmap.asImageBitmap(),
                        contentDescription = null, // можно задать описание, если надо
                        modifier = Modifier
                            .fillMaxSize(1f)
                    )
                }
                Spacer(Modifier.height(LocalAppDimens.current.largeSpacing))
                // wrapContentSize centres the row inside the full width, so only the icon and
                // text, not the whole width, are clickable.
                PersonalPromoCardNumber(
                    state, onEffect, Modifier
                        .fillMaxWidth()
                        .wrapContentSize(Alignment.Center)
                )

                Spacer(Modifier.height(LocalAppDimens.current.mediumSpacing))

                bannerPlaceCmsAction.invoke()
            }
        }
    }
}

/**
 * Close icon and optional title for a top app bar. A non-null color replaces both the icon tint
 * and the title color; null falls back to the theme's mainPrimary and textPrimary.
 */
@Composable
fun Toolbar(scope: RowScope, state: FullscreenBarcodeViewState, onEffect: (FullscreenBarcodeStore.Effect) -> Unit, color: Color? = null) {
    // The close handler is rebuilt only when onEffect changes, which the view-model overload keeps
    // stable.
    val closeClick = remember(onEffect) { { onEffect.invoke(FullscreenBarcodeStore.Effect.Navigation.Back) } }
    // BoxScope and RowScope modifiers such as align(CenterVertically) are only available inside
    // this scope.
    with(scope) {
        Box(
            modifier = Modifier
                .wrapContentHeight()
                .align(Alignment.CenterVertically)
                .padding(
                    horizontal = LocalAppDimens.current.largeSpacing
                )
                .clickable(onClick = closeClick)
        ) {
            Icon(
                painter = painterResource(id = R.drawable.lp_core_uikit_ic_close_24),
                contentDescription = "",
                tint = color ?: LocalAppColors.current.mainPrimary,
                modifier = Modifier.clip(CircleShape)
            )
        }
        // The title column is only added when isToolbarTitleVisible is set. Otherwise the close
        // icon stands alone.
        if (state.isToolbarTitleVisible) {
            Column(modifier = Modifier.padding(start = 24.dp)) {
                Texts.BodyBold(
                    text = state.toolbarTitle,
                    color = color ?: LocalAppColors.current.textPrimary,
                )
            }
        }
    }
}

/**
 * The stateless root always uses the light theme. It picks exactly one layout:
 * isPersonalPromoEnabled wins over showBelowBarcodeCmsPlace, and only when both are false do the
 * closable-banner, data-matrix and other-format flags decide.
 */
@Composable
fun FullscreenBarcodeScreenContent(
    state: FullscreenBarcodeViewState,
    onEffect: (FullscreenBarcodeStore.Effect) -> Unit
) {
    // Remembered without keys, so one CMS context with the fullscreen-barcode type and screen key
    // lives for the whole composition.
    val cmsContext = remember {
        CmsScreenContext(
            screenType = CmsScreenType.FULLSCREEN_BARCODE,
            screenId = CmsPlacePage.FullscreenBarcode.screenKey
        )
    }
    val showBelowBarcodeCmsPlace = state.showBelowBarcodeCmsPlace
    UIKitTheme(
        darkTheme = false,
        content = {
            when {
                state.isPersonalPromoEnabled -> {
                    PersonalPromoDataMatrixScreen(
                        state,
                        onEffect,
                        cmsContext
                    )
                }

                // Every layout chosen inside LegacyBarcodeScreen therefore runs with
                // showBelowBarcodeCmsPlace set to true.
                showBelowBarcodeCmsPlace -> {
                    LegacyBarcodeScreen(
                        state,
                        onEffect,
                        cmsContext
                    )
                }

                else -> {
                    // A local function, so DataMatrixScreen, PdfBarcodeScreen and the icon below
                    // can all take it as a function reference.
                    fun handleClose() = onEffect(FullscreenBarcodeStore.Effect.Navigation.Back)
                    val closeIcon = painterResource(id = R.drawable.lp_core_uikit_ic_close_24)
                    when {
                        state.isClosableBannerEnabled -> {
                            // Both the app bar and the banner content start at the box's top-left.
                            // The full-size banner content is drawn after the bar and spans the
                            // height under it too.
                            Box(Modifier.fillMaxSize()) {
                                TopAppBar(
                                    title = {
                                        if (state.isToolbarTitleVisible)
                                        Texts.BodyBold(
                                            text = state.toolbarTitle
                                        )
                                    },
                                    elevation = 0.dp,
                                    backgroundColor = LocalAppColors.current.backgroundPrimary,
                                    navigationIcon = {
                                        Icon(
                                            painter = closeIcon,
                                            contentDescription = "",
                                            modifier = Modifier
                                                .padding(start = LocalAppDimens.current.largeSpacing)
                                                .clickable(onClick = ::handleClose)
                                        )
                                    }
                                )
                                DataMatrixWithBannerContent(
                                    state,
                                    onEffect,
                                    cmsContext
                                )
                            }
                        }

                        // Reached only when the closable banner is off, so a state with both flags
                        // set shows the banner layout instead.
                        state.showDataMatrix -> {
                            DataMatrixScreen(
                                state,
                                onEffect,
                                ::handleClose
                            )
                        }

                        else -> {
                            PdfBarcodeScreen(
                                state,
                                onEffect,
                                ::handleClose
                            )
                        }
                    }
                }
            }
        }
    )
}
