/*
 * A no-argument callback that does nothing, for slots that need a handler.
 */
package com.torletor.platform.goods.comments.all.ui

class EmptyAction : () -> Unit {
    override fun invoke() {}
}
