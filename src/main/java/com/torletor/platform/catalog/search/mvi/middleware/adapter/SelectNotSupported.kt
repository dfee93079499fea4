/*
 * Effect mapper that throws NullPointerException on every call instead of returning an effect.
 */
package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect

/**
 * Обработчик выбора, который всегда завершается NullPointerException
 */
class SelectNotSupported : (GoodsSearchEffect.Chips.Select) -> GoodsSearchEffect {

    override fun invoke(select: GoodsSearchEffect.Chips.Select): GoodsSearchEffect {
        // The select argument is never read.
        throw NullPointerException()
    }
}
