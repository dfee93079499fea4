/*
 * Composable function object that draws a certificate link cell titled with the captured link
 * string and wired to the captured click action.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.runtime.Composable

internal class BottomSheetLambda18(
    private val link: String,
    private val onClick: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CertificateLinkCell(title = link, onClick = onClick)
    }
}
