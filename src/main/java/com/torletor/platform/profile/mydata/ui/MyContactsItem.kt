/*
 * Renders the contacts section heading as one lazy-list item: a footnote label in the secondary
 * text color, placed at the top-start of a padded Box.
 */
package com.torletor.platform.profile.mydata.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.components.Texts

// My contacts item
@Composable
internal fun LazyItemScope.MyContactsItem() {
    // The 56 dp top padding opens space above the heading, and the 16 dp start padding indents it
    // from the leading edge.
    Box(
        modifier = Modifier
            .padding(start = 16.dp, top = 56.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // The MyContacts tag is on the text, so UI tests match the label and not the padded Box.
        Texts.Footnote1Medium(
            modifier = Modifier.testTag("MyContacts"),
            text = stringResource(id = R.string.lp_profile_contacts),
            color = LocalAppColors.current.textSecondary,
        )
    }
}
