/*
 * Binds a two-String callback to two fixed Strings, giving a no-argument action that always passes
 * first and then second.
 */
package com.torletor.platform.cms.constructor.widgets.banners

internal class CmsBannersCarouselLambda14 : Function0<Unit> {

    val onClick: (String, String) -> Unit
    val first: String
    val second: String

    override fun invoke() {
        onClick(first, second)
    }

    internal constructor(
        onClick: (String, String) -> Unit,
        first: String,
        second: String
    ) {
        this.onClick = onClick
        this.first = first
        this.second = second
    }
}
