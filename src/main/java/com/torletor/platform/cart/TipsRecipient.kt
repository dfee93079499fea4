/*
 * Two tip recipients, each carrying a lowercase string value: picker or courier.
 */
package com.torletor.platform.cart

enum class TipsRecipient(val value: String) {
    PICKER("picker"),
    COURIER("courier")
}
