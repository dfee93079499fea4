/*
 * Declares the one call used to show a receipt screen given as a ReceiptFragment.
 */
package com.torletor.platform.receipt.api

import com.torletor.platform.receipt.ReceiptFragment

interface ReceiptAndroidNavigation {
    fun navigateToReceipt(screen: ReceiptFragment)
}
