/*
 * Click handler that passes the captured advtText and then advtReference to onLabelClick.
 */
package com.torletor.uikit.components.banners

class BannersLabelClickLambda(
    private val onLabelClick: (String, String) -> Unit,
    private val advtText: String,
    private val advtReference: String,
) : () -> Unit {
    override fun invoke() {
    onLabelClick(advtText, advtReference)
    }
}
