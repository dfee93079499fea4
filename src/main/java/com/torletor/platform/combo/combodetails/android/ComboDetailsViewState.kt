package com.torletor.platform.combo.combodetails.android

data class ComboDetailsViewState(
    val comboId: Long,
    val pageTitle: String,
    val comboName: String,
    val contentState: ContentState
) {

    enum class RetryTarget {
        STRUCTURE,
        COMBO
    }

    sealed interface ContentState {

        data object Loading : ContentState

        data object Empty : ContentState

        data class Error(
            val title: String,
            val subtitle: String,
            val buttonText: String,
            val isRetryLoading: Boolean,
            val retryTarget: RetryTarget
        ) : ContentState

        data class Content(
            val stickyState: ComboStickyBottomViewState?
        ) : ContentState
    }
}
