/*
 * Adapts a bottom-sheet effect callback into a no-argument click handler that always requests the
 * assembly info sheet.
 */
package com.torletor.platform.cart.checkout.content.old

import com.torletor.platform.cart.checkout.mvi.CheckoutEffect

internal class AssemblyPriceAssemblyInfoClick(
    private val onShowBottomSheet: (CheckoutEffect) -> Unit
) : () -> Unit {

    override fun invoke() {
        onShowBottomSheet(CheckoutEffect.BottomSheet.ShowAssemblyInfo)
    }
}
