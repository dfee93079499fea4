package com.torletor.kmp.bonushistory.data

enum class ContentScreenType {
    INITIAL_LOADING,
    FULLSCREEN_EMPTY,
    FULLSCREEN_ERROR,
    SUCCESS,
    SUCCESS_WITH_NESTED_ERROR,
}
