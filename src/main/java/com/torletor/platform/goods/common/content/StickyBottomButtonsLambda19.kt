/*
 * Semantics block that turns on testTagsAsResourceId, so test tags in this subtree are exposed as
 * view resource ids for UI automation.
 */
package com.torletor.platform.goods.common.content

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTagsAsResourceId

class StickyBottomButtonsLambda19 : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.testTagsAsResourceId = true
    }
}
