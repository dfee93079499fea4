/*
 * Turns receipt navigation commands into screen changes. The navigation layer asks canExecute
 * whether this navigator handles a command, then calls execute. execute builds a ReceiptFragment
 * with its arguments bundled and hands it to the injected ReceiptAndroidNavigation to display.
 */
package com.torletor.platform.receipt.navigation

import androidx.core.os.bundleOf
import com.torletor.platform.navigation.Command
import com.torletor.platform.navigation.Navigator
import com.torletor.platform.receipt.ReceiptArgumentsParcelable
import com.torletor.platform.receipt.ReceiptCommand
import com.torletor.platform.receipt.ReceiptFragment
import com.torletor.platform.receipt.api.ReceiptAndroidNavigation

class ReceiptNavigator(
    private val androidNavigation: ReceiptAndroidNavigation
) : Navigator {

    override fun canExecute(command: Command): Boolean {
        // Accepts every ReceiptCommand subtype and no other command.
        return command is ReceiptCommand
    }

    override fun execute(command: Command) {
        // The cast throws for any other command type, so execute must only be called after
        // canExecute has returned true.
        when (val receiptCommand = command as ReceiptCommand) {
            is ReceiptCommand.OpenReceipt -> {
                val arguments = receiptCommand.arguments
                val fragment = ReceiptFragment().apply {
                    // The command's three argument fields travel to the fragment as one parcelable
                    // under the ARGUMENTS key.
                    this.arguments = bundleOf(
                        "ARGUMENTS" to ReceiptArgumentsParcelable(
                            arguments.receiptUrl,
                            arguments.receiptType,
                            arguments.orderCreateDate
                        )
                    )
                }
                androidNavigation.navigateToReceipt(fragment)
            }
        }
    }
}
