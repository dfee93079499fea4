/*
 * Lays out the body of the delete-account confirmation as a column aligned to the top and start
 * edges. A large title question sits above a description line, and each is wrapped in its own Box
 * with a test tag so UI tests can find them separately.
 */
package com.torletor.platform.profile.mydata.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors

// Delete account dialog content
@Composable
internal fun DeleteAccountDialogContent() =
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(contentAlignment = Alignment.TopStart) {
            // The title takes the theme's textPrimary color at 24 sp, and its tag is on the Text
            // itself.
            Text(
                modifier = Modifier.testTag("DeleteAccountDialogTitle"),
                text = stringResource(id = R.string.lp_profile_are_you_sure_you_want_to_delete_acc),
                color = LocalAppColors.current.textPrimary,
                fontSize = 24.sp,
            )
        }

        // The 16 dp top padding is the only gap between the title and the description, and the tag
        // here is on the Box rather than on the inner Text.
        Box(
            modifier = Modifier
                .padding(top = 16.dp)
                .testTag("DeleteAccountDialogDescription"),
            contentAlignment = Alignment.TopStart,
        ) {
            // With no color or size set, the description uses the Text defaults from the
            // surrounding theme.
            Text(
                text = stringResource(id = R.string.lp_profile_account_can_be_recovered),
            )
        }
    }
