/*
 * One no-argument callback covering two screens' actions: the id fixed at construction makes each
 * invocation send either the FAQ sheet's log-in navigation intent or the fullscreen barcode back
 * effect.
 */
package com.torletor.platform.faq.details.ui

import com.lansatec.cardnumberone.fullscreenbarcode.FullscreenBarcodeStore
import com.torletor.platform.faq.common.bottomsheet.BottomSheetIntent
import com.torletor.platform.faq.details.intent.FaqDetailsIntent

class LogInOrBackAction(
    // Selects the action: 0 is the FAQ log-in, any other value the barcode screen's back.
    private val classId: Int,
    private val function: (Any) -> Unit,
) : Function0<kotlin.Unit> {
    override fun invoke() {
        when (this.classId) {
            0 -> {
                this.function.invoke(FaqDetailsIntent.BottomSheet(BottomSheetIntent.Navigation.LogIn))
            }

            else -> {
                this.function.invoke(FullscreenBarcodeStore.Effect.Navigation.Back)
            }
        }
    }
}
