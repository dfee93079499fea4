/*
 * A no-argument callback whose call does nothing and returns Unit.
 */
package com.torletor.platform.cms.constructor.widgets.banners_set

class EmptyAction : () -> Unit {
    override fun invoke() = Unit
}
