/*
 * Semantics block that sets testTagsAsResourceId to true on its receiver, so test tags under that
 * node are exposed as resource ids. It needs the experimental Compose UI opt-in.
 */
package com.torletor.platform.cart.deliveryinterval

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTagsAsResourceId

@OptIn(ExperimentalComposeUiApi::class)
class DeliveryIntervalScreenContentExternalSyntheticLambda6 : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.testTagsAsResourceId = true
    }
}
