package com.torletor.uikit.components.banners

/**
 * The stored kind does not affect invoke, so every instance behaves alike.
 */
class BannersExternalSyntheticLambda32(val kind: Int) : Function1<String, Unit> {

    // Every variant ignores the value.
    override fun invoke(value: String) = Unit
}
