/*
 * Each game effect carries one string: error text, code or URL.
 */
package com.torletor.platform.main.home.mvi.effects

sealed interface GameEffect : HomeEffect {
    data class Error(val text: String) : GameEffect
    data class Init(val code: String) : GameEffect
    data class Start(val url: String) : GameEffect
}
