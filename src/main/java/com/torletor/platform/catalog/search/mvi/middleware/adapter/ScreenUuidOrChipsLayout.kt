/*
 * Does one of two jobs, chosen by classId at construction. With 0 it reads screenUuid from a
 * GoodsSearchState. Any other value pins a ConstrainScope to the parent's top, start and bottom.
 */
package com.torletor.platform.catalog.search.mvi.middleware.adapter

import androidx.constraintlayout.compose.ConstrainScope
import com.torletor.platform.catalog.search.mvi.GoodsSearchState

/**
 * Идентификатор экрана (classId = 0) или привязка элемента к верху, началу и низу родителя
 */
class ScreenUuidOrChipsLayout(private val classId: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        return when (classId) {
            // The input type must match classId; otherwise the as cast throws ClassCastException.
            0 -> (value as GoodsSearchState).screenUuid
            else -> {
                val constraints = value as ConstrainScope
                constraints.apply {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    bottom.linkTo(parent.bottom)
                }
                // The layout branch returns Unit, not the scope.
                Unit
            }
        }
    }
}
