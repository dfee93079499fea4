package com.torletor.uikit.components.banners

// Callback that ignores the given value.
class BannersLambda7 : (String) -> Unit {
    /**
     * Any string, including an empty one, is accepted and dropped with nothing else happening.
     */
    override fun invoke(value: String) {

    }
}
