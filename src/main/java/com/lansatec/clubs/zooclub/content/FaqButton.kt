/*
 * Draws a padded cell button with a help icon and an FAQ title, or draws nothing when it is
 * hidden. Pressing the icon sends an analytics effect and then a navigation effect through the
 * single onEffect callback.
 */
package com.lansatec.clubs.zooclub.content

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.lansatec.clubs.zooclub.mvi.ZooClubEffect
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.BodyCenter
import com.torletor.uikit.components.BodyEnd
import com.torletor.uikit.components.BodyStart
import com.torletor.uikit.components.CellButtonBodyParameters
import com.torletor.uikit.components.CellButtons

@Composable
internal fun FaqButton(isVisible: Boolean, onEffect: (ZooClubEffect) -> Unit) {
    // Returning before any composable call means a hidden button takes no space and reads no
    // resources.
    if (isVisible.not()) return
    val dimens = LocalAppDimens.current
    CellButtons.CellButton(
        modifier = Modifier
            .padding(bottom = dimens.largeSpacing)
            .padding(horizontal = dimens.largeSpacing),
        parameters = CellButtonBodyParameters(
            BodyEnd.Icon(
                painter = painterResource(R.drawable.lp_core_uikit_ic_help_fill_24),
                onClick = remember(onEffect) {
                    {
                        // The click lambda is remembered per onEffect instance, so it is rebuilt
                        // only when the callback changes. Analytics is always reported before the
                        // navigation effect.
                        onEffect(ZooClubEffect.Analytics.FaqPressed)
                        onEffect(ZooClubEffect.Navigation.OpenFaq)
                    }
                },
            ),
            BodyCenter.Title(
                title = stringResource(R.string.faq_button_title_alternative),
            ),
            BodyStart.Empty,
            true,
            true,
        ),
    )
}
