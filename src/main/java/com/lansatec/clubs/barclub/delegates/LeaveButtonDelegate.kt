/*
 * Places the leave icon button in a full-width box, with 12dp above and 24dp below. Clicks are
 * passed on to the caller.
 */
package com.lansatec.clubs.barclub.delegates

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.uikit.components.IconButtonUiKit

@Composable
fun LeaveButtonDelegate(
    onClick: () -> Unit
) {
    // BottomCenter keeps the button centred horizontally and at the bottom if the box ends up
    // taller than the button.
    Box(
        modifier = Modifier
            .fillMaxWidth(1f)
            .padding(top = 12.dp, bottom = 24.dp),
        contentAlignment = Alignment.BottomCenter
    ) {
        // Each click simply invokes the caller's onClick, with nothing added.
        IconButtonUiKit(
            iconRes = R.drawable.lp_core_uikit_ic_leave,
            text = stringResource(R.string.club_exit),
            onClick = { onClick() }
        )
    }
}
