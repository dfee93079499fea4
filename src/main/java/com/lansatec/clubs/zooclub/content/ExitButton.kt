/*
 * Shows a centred icon-and-label leave button across the full width when `visible` is true, and
 * emits nothing otherwise. A tap sends the `ExitPressed` analytics effect first, then
 * `LeavingProcess.ShowDialog`, through the caller's `onEffect`.
 */
package com.lansatec.clubs.zooclub.content

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lansatec.clubs.zooclub.mvi.ZooClubEffect
import com.icemobile.lenta.prod.R
import com.torletor.uikit.components.IconButtonUiKit

@Composable
fun ExitButton(
    visible: Boolean,
    onEffect: (ZooClubEffect) -> Unit,
) {
    if (visible) {
        // The padding is uneven, 12dp above and 24dp below, which leaves more room under the
        // button.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp, bottom = 24.dp),
            contentAlignment = Alignment.BottomCenter
        ) {
            IconButtonUiKit(
                iconRes = R.drawable.lp_core_uikit_ic_leave,
                text = stringResource(R.string.club_exit),
                onClick = {
                    onEffect(ZooClubEffect.Analytics.ExitPressed)
                    onEffect(ZooClubEffect.LeavingProcess.ShowDialog)
                },
            )
        }
    }
}
