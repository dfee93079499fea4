/*
 * Shows a fixed 104 by 236 dp box, tagged for UI tests, whose modifier comes from the imported
 * loading extension with 12 dp corners.
 */
package com.torletor.uikit.components.productpreview

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.torletor.uikit.extensions.loading

@Composable
fun CompactVerticalProductCarcass() {
    // with makes this sized, tagged Modifier the implicit receiver for the loading call.
    with(Modifier.size(104.dp, 236.dp).testTag("CompactVerticalProductCarcass")) {
        Box(modifier = loading(cornerRadius = 12.dp))
    }
}
