/*
 * Fullscreen error state; unlike the header state, its error and throwable have no defaults.
 */
package com.torletor.platform.startpage.startpage

import com.lansatec.core.error.errors.BaseError

data class FullscreenErrorViewState(
    val isLoading: Boolean,
    val title: String,
    val subtitle: String,
    val error: BaseError?,
    val throwable: Throwable?,
)
