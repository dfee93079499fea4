/*
 * Shows a bottom sheet for rating and connects it to the view model. The first overload collects
 * the view model's state flow and passes effects on to the interactor's store. The second overload
 * is stateless: it takes the state and callbacks, draws a surface with rounded top corners and a
 * tinted handle image, and hands the body to BottomSheetContent. A system back press calls the
 * close callback.
 */
package com.torletor.platform.lentapay.rate.content

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.lentapay.rate.LentaPayRateViewModel
import com.torletor.platform.lentapay.rate.LentaPayRateViewState
import com.torletor.platform.lentapay.rate.mvi.LentaPayRateEffect
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.UIKitTheme
import kotlinx.coroutines.launch

@Composable
fun LentaPayRateScreenContent(
    model: LentaPayRateViewModel,
    onCloseClick: () -> Unit,
) {
    // Each value the flow emits recomposes the stateless overload with the new state.
    val state by model.stateFlow.collectAsState()
    // The trailing lambda is the onEffect parameter, so every effect raised inside the sheet goes
    // to model.interactor.store.effect.
    LentaPayRateScreenContent(state = state, onCloseClick = onCloseClick) { effect ->
        model.interactor.store.effect(effect = effect)
    }
}

@Composable
fun LentaPayRateScreenContent(
    state: LentaPayRateViewState,
    onCloseClick: () -> Unit,
    onEffect: (LentaPayRateEffect) -> Unit,
) {
    UIKitTheme(false) {
        val scope = rememberCoroutineScope()
        val shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
        // While this is composed, the system back press is intercepted and calls onCloseClick
        // through the remembered coroutine scope.
        BackHandler {
            scope.launch {
                onCloseClick()
            }
        }
        // Clipping to the shape rounds only the top two corners, each by 20.dp, and leaves the
        // bottom corners square.
        Surface(
            modifier = Modifier.clip(shape),
            color = LocalAppColors.current.backgroundPrimary
        ) {
            Column {
                Spacer(modifier = Modifier.height(height = LocalAppDimens.current.mediumSpacing))
                // With SrcIn, the drawable keeps its alpha shape but is painted fully in the
                // mainDisable color.
                Image(
                    painter = painterResource(id = R.drawable.lp_core_uikit_ic_bottom_sheet_bar),
                    contentDescription = "",
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    colorFilter = BlendModeColorFilter(
                        color = LocalAppColors.current.mainDisable,
                        blendMode = BlendMode.SrcIn
                    )
                )
                Column(modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                ) {
                    BottomSheetContent(state.starsData, state.title, onCloseClick, onEffect)
                }
            }
        }
    }
}
