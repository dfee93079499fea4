/*
 * Returns a click handler that calls onClick only if isLoading was false, with isLoading captured
 * at the moment the handler is built.
 */
package com.torletor.platform.forgottenitems.content

// Ignores clicks while loading.
private fun guardedClick(
    isLoading: Boolean,
    onClick: () -> Unit
): () -> Unit {
    return {
        if (isLoading.not()) {
            onClick()
        }
    }
}
