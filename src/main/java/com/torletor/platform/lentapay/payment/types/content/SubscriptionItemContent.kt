/*
 * Draws one row of the lazy subscription list during composition. It first fills in any scope and
 * index flags the caller left unset, then either skips the row or draws the item at that index.
 * The click handler for the row is kept in the composer's remembered slot. It is rebuilt only when
 * the checker, the item or the view model changes, or when nothing has been stored yet.
 */
package com.torletor.platform.lentapay.payment.types.content

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

import com.torletor.platform.lentapay.payment.types.LentaPayPaymentTypesViewModel
import com.torletor.platform.lentapay.payment.types.viewstate.SubscriptionListItem
import com.torletor.uikit.extensions.DoubleClickChecker

class SubscriptionItemContent(
    val items: List<*>,
    val doubleClickChecker: DoubleClickChecker,
    val viewModel: LentaPayPaymentTypesViewModel,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var changed = changed
        // Fill in the changed flags for the scope and the index when the caller left them uncertain
        if (changed and 0x6 == 0) {
            changed = changed or if (composer.changed(scope)) 0x4 else 0x2
        }

        if (changed and 0x30 == 0) {
            changed = changed or if (composer.changed(index)) 0x20 else 0x10
        }

        // The row is drawn unless the masked flags equal exactly 0x92 and the composer is
        // skipping. For example, if changed starts at 0, the scope is unchanged and the index
        // changed, changed becomes 0x22, and 0x22 and 0x93 gives 0x2, so the row is drawn.
        if (changed and 0x93 == 0x92 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The cast throws ClassCastException if the entry at index is not a
            // SubscriptionListItem.
            val element = items[index] as SubscriptionListItem
            composer.startReplaceGroup(2138655545)
            val needClickAction: Boolean = composer.changedInstance(doubleClickChecker) or composer.changed(
                element
            ) or composer.changedInstance(viewModel)
            var rememberedValue: Any? = composer.rememberedValue()
            // Composer.Empty means this slot has no stored value yet, so the first pass always
            // builds the action.
            if (needClickAction || rememberedValue === Composer.Empty) {
                rememberedValue = SubscriptionClickAction(
                    doubleClickChecker = doubleClickChecker,
                    item = element,
                    viewModel = viewModel
                )
                composer.updateRememberedValue(rememberedValue)
            }
            @Suppress("UNCHECKED_CAST")
            DrawSubscription(
                item = element,
                onClick = rememberedValue as Function0<Unit>,
                composer = composer,
                changed = 0x0
            )
            // This must pair with startReplaceGroup above, so the composer's groups stay balanced
            // on the drawing path.
            composer.endReplaceGroup()
        }

    }
}
