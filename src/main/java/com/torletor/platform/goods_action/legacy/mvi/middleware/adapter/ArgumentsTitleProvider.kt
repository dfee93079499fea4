/*
 * Supplies the screen title as a suspend function by reading it from the action-detail arguments.
 */
package com.torletor.platform.goods_action.legacy.mvi.middleware.adapter

import com.torletor.platform.goods_action.legacy.ActionDetailArguments

class ArgumentsTitleProvider(private val arguments: ActionDetailArguments) : suspend () -> String {
    override suspend fun invoke(): String =
        arguments.title
}
