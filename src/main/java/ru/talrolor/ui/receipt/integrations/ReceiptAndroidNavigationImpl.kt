/*
 * Opens the receipt screen by passing the given fragment to the Navigator under the fixed tag
 * "ReceiptFragment", with no logic of its own.
 */
package ru.talrolor.ui.receipt.integrations

import com.torletor.platform.receipt.ReceiptFragment
import com.torletor.platform.receipt.api.ReceiptAndroidNavigation

import ru.talrolor.navigation.Navigator

class ReceiptAndroidNavigationImpl(private val navigator: Navigator) : ReceiptAndroidNavigation {
    override fun navigateToReceipt(fragment: ReceiptFragment) {
        navigator.navigateTo(fragment, "ReceiptFragment")
    }
}
