/*
 * Purchase dialog view state with an icon, texts and a navigate-to-purchase flag; it keeps the
 * generated equals and copy but defines its own hashCode and toString.
 */
package lansatec.subscriptions.subscriptions.viewstate.substates

data class PurchaseDialogViewState(
    val iconRes: Int,
    val title: String,
    val message: String,
    val buttonText: String,
    val navigateToPurchase: Boolean
) {

    // hashCode and toString list the title before the icon, unlike the constructor order
    override fun hashCode(): Int {
        // Every constructor field feeds the hash, so instances that the generated equals finds
        // equal always hash alike.
        var result = title.hashCode()
        result = result * 31 + iconRes
        result = result * 31 + message.hashCode()
        result = result * 31 + buttonText.hashCode()
        return result * 31 + navigateToPurchase.hashCode()
    }

    override fun toString(): String =
        "PurchaseDialogViewState(title=$title, iconRes=$iconRes, message=$message, " +
            "buttonText=$buttonText, navigateToPurchase=$navigateToPurchase)"
}
