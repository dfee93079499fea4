/*
 * Shows the club discovery footnote string as a medium caption in the secondary text color, with
 * large spacing below it and on both sides.
 */
package com.lansatec.clubs.appdiscovery.content

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts

@Composable
fun MainFootnote() {
    Texts.Caption1Medium(
        text = stringResource(R.string.discovery_club_main_footnote),
        modifier = Modifier
            .padding(bottom = LocalAppDimens.current.largeSpacing)
            .padding(horizontal = LocalAppDimens.current.largeSpacing),
        color = LocalAppColors.current.textSecondary,
    )
}
