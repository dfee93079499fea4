package com.torletor.platform.goods.details.content

/**
 * Invokable wrapper for lambda [action].
 */
private class ActionCallback(
    private val action: () -> Unit
) : () -> Unit {
    /**
     * Delegates each call straight to action and adds no state.
     */
    override fun invoke() {
        action.invoke()
    }
}
