package com.torletor.platform.main.home.mvi.effects

sealed interface CustomSearchHintEffect : HomeEffect {
    data class Fetched(val hint: String) : CustomSearchHintEffect
}
