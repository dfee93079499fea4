/*
 * Navigation commands for receipts; OpenReceipt carries the arguments the receipt screen needs.
 */
package com.torletor.platform.receipt

import com.torletor.platform.cart.receipt.ReceiptArguments
import com.torletor.platform.navigation.Command

sealed class ReceiptCommand : Command {
    data class OpenReceipt(val arguments: ReceiptArguments) : ReceiptCommand()
}
