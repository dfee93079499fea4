/*
 * Shows a full-screen error over the coupons screen whenever the view state carries error data,
 * and draws nothing otherwise. The retry button sends a request to reload coupons back through the
 * onEffect callback, and the button's loading indicator follows the same error view state.
 */
package com.torletor.platform.coupons.allcoupons.delegates

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource

import com.lansatec.core.error.android.error.ErrorScreen
import com.icemobile.lenta.prod.R
import com.torletor.platform.coupons.allcoupons.AllCouponsStore.Effect
import com.torletor.platform.coupons.allcoupons.viewstate.AllCouponsViewState
import com.torletor.uikit.LocalAppColors

@Composable
fun FullScreenErrorContent(
    state: AllCouponsViewState,
    onEffect: (Effect) -> Unit
) {
    // When fullScreenErrorViewState is null, nothing is composed at all, so the content underneath
    // stays visible.
    state.fullScreenErrorViewState?.let {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    color = LocalAppColors.current.backgroundPrimary,
                    shape = RectangleShape
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // Keying remember on onEffect keeps the same retry lambda across recompositions and
            // builds a new one only when a different onEffect is passed in.
            val onRetry = remember(onEffect) { { onEffect(Effect.Coupons.GetCoupons) } }
            // The title, subtitle and loading flag all come from the non-null error view state,
            // while the button label is a fixed string resource.
            ErrorScreen(
                modifier = Modifier.testTag("FullscreenError"),
                title = it.errorTitle,
                subtitle = it.errorSubTitle,
                buttonText = stringResource(id = R.string.lp_coupons_refresh),
                isLoading = it.isLoading,
                onAction = onRetry
            )
        }
    }
}
