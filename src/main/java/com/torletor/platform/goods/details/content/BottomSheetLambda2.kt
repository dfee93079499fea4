/*
 * Column content for the certificates bottom sheet: an info cell, then a scrolling list of
 * certificate items, then a close button. A Custom Tabs intent tinted with the app's primary
 * colour is built once and passed, together with the package manager, context and effect sink, to
 * CertificatesItems, which builds the list's items.
 */
package com.torletor.platform.goods.details.content

import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.goods.details.BottomSheetViewState
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Buttons

internal class BottomSheetLambda2(
    private val state: BottomSheetViewState,
    private val onEffect: (GoodsDetailsEffect) -> Unit,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        val context = LocalContext.current
        val packageManager = context.packageManager
        val color = LocalAppColors.current.mainPrimary.toArgb()
        // remember has no keys here, so the intent keeps the toolbar colour read on first
        // composition even if the theme colour changes later.
        val builder = remember {
            CustomTabsIntent.Builder()
                .setDefaultColorSchemeParams(
                    CustomTabColorSchemeParams.Builder()
                        .setToolbarColor(color)
                        .build()
                )
                .build()
        }
        CertificateInfoCell()
        LazyColumn(
            modifier = with(scope) {
                // weight(1f, fill = false) lets the list shrink to fit its items but never grow
                // past the space left by the info cell and the button, so the button stays on
                // screen.
                Modifier.fillMaxWidth().weight(
                    1f,
                    false
                )
            },
            content = remember(
                state,
                packageManager,
                builder,
                context,
                onEffect
            ) { CertificatesItems(state, packageManager, builder, context, onEffect) }
        )
        Buttons.PrimaryButton(
            modifier = Modifier
                .padding(horizontal = LocalAppDimens.current.largeSpacing)
                .padding(
                    top = 26.dp,
                    bottom = LocalAppDimens.current.mediumSpacing
                ),
            text = stringResource(id = R.string.lp_goods_close),
            onClick = remember(onEffect) { { onEffect(GoodsDetailsEffect.BottomSheet.State(false)) } }
        )
    }
}
