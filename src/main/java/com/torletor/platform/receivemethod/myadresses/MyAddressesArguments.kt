/*
 * Bundles the preselected tab, the shown source, a back-navigation screen key and an action-type
 * flag into one value object with hand-written hashing and text form.
 */
package com.torletor.platform.receivemethod.myadresses

data class MyAddressesArguments(
    val preselectedTab: MyAddressesPreselectedTab,
    val source: MyAddressesShownSource,
    val backNavigationScreenKey: String,
    val isActionTypeEnabled: Boolean,
) {
    // Hash and string forms list the fields source-first, not in constructor order.
    override fun hashCode(): Int {
        // The generated equals compares all four fields, and all four feed this hash, so equal
        // arguments still hash equally.
        var result = source.hashCode()
        result = 31 * result + isActionTypeEnabled.hashCode()
        result = 31 * result + backNavigationScreenKey.hashCode()
        result = 31 * result + preselectedTab.hashCode()
        return result
    }

    override fun toString(): String =
        "MyAddressesArguments(source=$source, isActionTypeEnabled=$isActionTypeEnabled, " +
            "backNavigationScreenKey=$backNavigationScreenKey, preselectedTab=$preselectedTab)"
}
