/*
 * Forwards each store effect it receives unchanged to the view model's effect method.
 */
package com.lansatec.cardnumberone.fullscreenbarcode

class FullscreenBarcodeScreenContentLambda32(
    private val viewModel: FullscreenBarcodeViewModel,
) : (FullscreenBarcodeStore.Effect) -> Unit {
    override fun invoke(p1: FullscreenBarcodeStore.Effect) {
        viewModel.effect(p1)
    }
}
