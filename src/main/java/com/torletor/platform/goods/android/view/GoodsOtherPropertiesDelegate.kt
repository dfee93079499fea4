/*
 * Renders a product's characteristics block: a 48dp headline, then a title and value pair for each
 * entry of state.list, then an optional expand link whose taps go to onExpandClicked. Its children
 * are not wrapped in a container, so the caller's layout decides how they are stacked.
 */
package com.torletor.platform.goods.android.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.icemobile.lenta.prod.R
import com.torletor.platform.goods.android.viewstate.OtherPropertiesViewState
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.clickableWithoutIndication

@Composable
fun GoodsOtherPropertiesRework(
    state: OtherPropertiesViewState,
    onExpandClicked: () -> Unit
) {
    // Adds 8dp of space above the headline, before the fixed-height header box.
    Spacer(modifier = Modifier.height(8.dp))
    Box(
        modifier = Modifier
            .height(48.dp)
            .padding(horizontal = LocalAppDimens.current.largeSpacing),
        contentAlignment = Alignment.TopStart,
    ) {
        Texts.Headline(
            modifier = Modifier.align(Alignment.CenterStart),
            text = stringResource(id = R.string.lp_core_goods_android_characteristics)
        )
    }

    // Each entry gets its own padded Column, so an empty list leaves only the headline, the
    // optional link and the trailing spacer.
    state.list.forEach {
        Column(
            modifier = Modifier.padding(horizontal = LocalAppDimens.current.largeSpacing),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Texts.FootnoteMedium(
                text = it.title,
                color = LocalAppColors.current.textSecondary,
            )
            Spacer(modifier = Modifier.height(2.dp))
            // The value is capped at two lines, while the title has no limit.
            Texts.FootnoteMedium(
                text = it.value,
                color = LocalAppColors.current.textPrimary,
                maxLines = 2,
            )
            Spacer(modifier = Modifier.height(12.dp))
        }
    }


    // takeIf yields null when isVisible is false, so no link is drawn, but the 12dp spacer below
    // is still added.
    state.expandable.takeIf { it.isVisible }
        ?.let {
            Texts.FootnoteSemiBold(
                modifier = Modifier.padding(horizontal = LocalAppDimens.current.largeSpacing).let { modifier ->
                    modifier.clickableWithoutIndication {
                        // The tap is only forwarded; this composable keeps no expanded state and
                        // redraws when the caller supplies new state.
                        onExpandClicked.invoke()
                    }
                },
                text = it.text,
                color = LocalAppColors.current.mainPrimary,
            )
        }
    Spacer(modifier = Modifier.height(12.dp))
}
