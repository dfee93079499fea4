/*
 * Zero-argument callback whose invoke does nothing, for places that take a non-null action.
 */
package com.torletor.platform.goods.details.content

internal class BottomSheetLambda11 : () -> Unit {
    override fun invoke() {
    }
}
