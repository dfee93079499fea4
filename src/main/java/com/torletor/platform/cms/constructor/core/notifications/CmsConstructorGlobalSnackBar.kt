package com.torletor.platform.cms.constructor.core.notifications

import com.torletor.platform.notify.GlobalSnackbar

sealed interface CmsConstructorGlobalSnackBar : GlobalSnackbar {
    data class Error(val text: String?) : CmsConstructorGlobalSnackBar

    data class Success(val text: String) : CmsConstructorGlobalSnackBar

    data object Warning : CmsConstructorGlobalSnackBar

    data object Message : CmsConstructorGlobalSnackBar
}
