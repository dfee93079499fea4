package com.torletor.uikit.components.banners

/**
 * kind does not change behaviour; every instance is the same empty callback.
 */
class BannersExternalSyntheticLambda5(val kind: Int) : Function1<String, Unit> {

    // Every variant ignores the value.
    override fun invoke(value: String) = Unit
}
