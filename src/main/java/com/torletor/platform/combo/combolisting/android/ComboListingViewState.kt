package com.torletor.platform.combo.combolisting.android

import com.torletor.platform.combo.items.ComboItemViewState
import com.torletor.platform.combo.items.NextPageLoadingUiType

internal data class ComboListingViewState(
    val title: String,
    val contentState: ContentState
) {

    enum class RetryAction {
        RETRY_STRUCTURE,
        RETRY_FIRST_PAGE
    }

    sealed interface ContentState {

        data object Loading : ContentState

        data object Empty : ContentState

        data class Error(
            val title: String,
            val subtitle: String,
            val buttonText: String,
            val action: RetryAction,
            val buttonLoading: Boolean
        ) : ContentState

        data class Content(
            val comboItems: List<ComboItemViewState>,
            val isAdultCheckPassed: Boolean,
            val nextPageLoadingItemType: NextPageLoadingUiType?
        ) : ContentState
    }
}
