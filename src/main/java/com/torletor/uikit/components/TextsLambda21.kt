package com.torletor.uikit.components

/** No-op callback taking a string. */
class TextsLambda21 : (String) -> Unit {
    /**
     * Drops the string and holds no state, so any caller may share it.
     */
    override fun invoke(value: String) {
    }
}
