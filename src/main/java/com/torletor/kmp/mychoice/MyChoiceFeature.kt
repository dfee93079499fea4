/*
 * Public API that creates a MyChoiceModel from a config plus middlewares, and offers close.
 */
package com.torletor.kmp.mychoice

import com.torletor.kmp.mychoice.mvi.MyChoiceConfig
import com.torletor.kmp.mychoice.mvi.MyChoiceModel

/**
 * Публичный API фичи «Мой выбор».
 */
public interface MyChoiceFeature {
    public fun create(config: MyChoiceConfig, middlewares: Set<*>): MyChoiceModel
    public fun close()
}
