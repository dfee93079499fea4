/*
 * Shows a full-width 52dp box inside SharedLoadingAnimation as the loading placeholder for the
 * cards section. It takes no parameters and holds no state.
 */
package com.lansatec.cardnumberone.card.content.legacydesign.bonuscards.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torletor.uikit.extensions.SharedLoadingAnimation

@Composable
fun CardsLoadingState() {
    // Placeholder content animated while the cards are loading
    SharedLoadingAnimation {
        // The 52dp height matches the button height in CardsEmptyState.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(52.dp)
        )
    }
}
