package com.lansatec.cardnumberone.fullscreenbarcode

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.lansatec.cardnumberone.fullscreenbarcode.viewstate.FullscreenBarcodeViewState
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenType
import com.torletor.platform.cms.constructor.core.models.places.CmsPlace
import com.torletor.platform.cms.constructor.places.CmsPlaceSlotContent
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts

fun BannerCode(
    featureName: String,
    screenKey: String?,
    placeKey: String,
    onNeedOpenDeeplink: (String) -> Unit
): @Composable () -> Unit = {
    val place = listOf(CmsPlace.FullscreenBarcode.AboveBarcode, CmsPlace.FullscreenBarcode.BelowBarcode)
        .firstOrNull { it.placeId == placeKey }
    if (place != null) {
        CmsPlaceSlotContent(
            place = place,
            cmsScreenContext = CmsScreenContext(
                screenType = CmsScreenType.entries.firstOrNull { it.name == featureName } ?: CmsScreenType.OTHER,
                screenId = screenKey
            )
        )
    }
}

@Composable
fun DataMatrixScreen(
    state: FullscreenBarcodeViewState,
    onEffect: (FullscreenBarcodeStore.Effect) -> Unit,
    onClose: () -> Unit
) {
    Column(Modifier.fillMaxSize()) {
        BarcodeTopAppBar(state, onClose)
        LegacyDataMatrixContent(state, onEffect)
    }
}

@Composable
fun PdfBarcodeScreen(
    state: FullscreenBarcodeViewState,
    onEffect: (FullscreenBarcodeStore.Effect) -> Unit,
    onClose: () -> Unit
) {
    Column(Modifier.fillMaxSize()) {
        BarcodeTopAppBar(state, onClose)
        LegacyPdfBarcodeContent(state, onEffect)
    }
}

@Composable
private fun BarcodeTopAppBar(state: FullscreenBarcodeViewState, onClose: () -> Unit) {
    TopAppBar(
        title = {
            if (state.isToolbarTitleVisible) Texts.BodyBold(text = state.toolbarTitle)
        },
        elevation = 0.dp,
        backgroundColor = LocalAppColors.current.backgroundPrimary,
        navigationIcon = {
            Icon(
                painter = painterResource(id = R.drawable.lp_core_uikit_ic_close_24),
                contentDescription = "",
                modifier = Modifier
                    .padding(start = LocalAppDimens.current.largeSpacing)
                    .clickable(onClick = onClose)
            )
        }
    )
}
