/*
 * Composable function object with no inputs that draws the certificate info cell.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.runtime.Composable

internal class BottomSheetLambda15 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CertificateInfoCell()
    }
}
