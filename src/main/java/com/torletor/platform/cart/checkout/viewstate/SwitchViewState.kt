/*
 * Display state of a toggle row: title, subtitle, checked state, visibility and enablement.
 */
package com.torletor.platform.cart.checkout.viewstate

data class SwitchViewState(
    val title: String,
    val checked: Boolean,
    val isVisible: Boolean,
    val isEnabled: Boolean,
    val subtitle: String
) {

    // hashCode and toString list the properties starting with checked, not in constructor order
    override fun hashCode(): Int {
        var result = checked.hashCode()
        // Example: with checked true (1231) and title "A" (hash 65), this step gives 1231 * 31 +
        // 65 = 38226. Later multiplications can wrap past the Int range without an error.
        result = result * 31 + title.hashCode()
        result = result * 31 + subtitle.hashCode()
        result = result * 31 + isVisible.hashCode()
        result = result * 31 + isEnabled.hashCode()
        return result
    }

    override fun toString(): String =
        "SwitchViewState(checked=$checked, title=$title, subtitle=$subtitle, " +
            "isVisible=$isVisible, isEnabled=$isEnabled)"
}
