/*
 * Empty () -> Unit: each invocation returns without any effect.
 */
package com.torletor.platform.goods.comments.all.ui

internal class CommentsAllScreenContentLambda27 : () -> Unit {

    override fun invoke() { }
}
