package com.torletor.kmp.profile.confirmemail.mvi

enum class ConfirmEmailLoading {
    NOT_LOADING,
    LOADING_REQUEST_CODE,
}
