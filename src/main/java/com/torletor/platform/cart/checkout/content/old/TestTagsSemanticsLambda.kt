/*
 * A semantics block that turns on testTagsAsResourceId, so test tags in the modified subtree are
 * exposed as resource ids to UI testing tools.
 */
package com.torletor.platform.cart.checkout.content.old

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTagsAsResourceId

internal class TestTagsSemanticsLambda : (SemanticsPropertyReceiver) -> Unit {

    /**
     * The property is experimental in Compose UI, so this opt-in is required to compile.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.testTagsAsResourceId = true
    }
}
