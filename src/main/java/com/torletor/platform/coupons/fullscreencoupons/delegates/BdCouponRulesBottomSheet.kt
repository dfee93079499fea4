/*
 * Shows a modal bottom sheet with a coupon's rules as a title, scrollable HTML text and a confirm
 * button. BdCouponRulesBottomSheet builds one hide action and hands it to both the sheet's close
 * control and the button inside Content. If rulesState is null, the sheet still renders, with an
 * empty title and no body. Links tapped in the HTML text go to the view model's interactor as
 * deeplink navigation effects.
 */
package com.torletor.platform.coupons.fullscreencoupons.delegates

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.icemobile.lenta.prod.R
import com.torletor.platform.coupons.fullscreencoupons.FullScreenCouponsViewModel
import com.torletor.platform.coupons.fullscreencoupons.effects.NavigationEffect
import com.torletor.platform.coupons.fullscreencoupons.viewstate.FullScreenCouponsViewState.RulesBottomSheetViewState
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppFonts
import com.torletor.uikit.components.BottomSheetData
import com.torletor.uikit.components.BottomSheetUiKit
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.htmlcontent.HtmlText
import kotlinx.coroutines.launch

@Composable
internal fun BdCouponRulesBottomSheet(
    bottomSheetState: ModalBottomSheetState,
    model: FullScreenCouponsViewModel,
    rulesState: RulesBottomSheetViewState?
) {
    val scope = rememberCoroutineScope()
    // The action is remembered per scope and sheet state, so recompositions reuse the same lambda.
    val hideBottomSheet: () -> Unit = remember(scope, bottomSheetState) {
        {
            // hide() suspends, so it has to run in a coroutine launched from this
            // composition-bound scope rather than directly inside a click callback.
            scope.launch {
                bottomSheetState.hide()
            }
        }
    }
    BottomSheetUiKit(
        onCloseClick = { hideBottomSheet() },
        sheetState = bottomSheetState,
        data = BottomSheetData(
            title = rulesState?.title.orEmpty(),
            content = {
                rulesState?.let {
                    // The body is composed only when there is state to show.
                    Content(it, model) { hideBottomSheet() }
                }
            }
        ),
    ) {
    }
}

@Composable
fun Content(
    state: RulesBottomSheetViewState,
    model: FullScreenCouponsViewModel,
    close: () -> Unit
) {
    // The Box lets the button be aligned to its bottom edge over the scrolling text column.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .padding(top = LocalAppDimens.current.largeSpacing),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(bottom = 80.dp)
                .verticalScroll(rememberScrollState())
                .background(LocalAppColors.current.backgroundPrimary, RectangleShape)
        ) {
            val htmlTextStyle = TextStyle(
                color = LocalAppColors.current.textPrimary,
                fontSize = 16.sp,
                fontFamily = LocalAppFonts.current.BodyMedium.toFontFamily(),
            )
            HtmlText(
                text = state.text,
                style = htmlTextStyle,
                onUrlClick = { url -> model.interactor.effect(NavigationEffect.OpenDeeplink(url)) }
            )
        }
        Buttons.PrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(vertical = LocalAppDimens.current.largeSpacing),
            text = stringResource(R.string.lp_coupons_understand),
            onClick = close
        )
    }
}
