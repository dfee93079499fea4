package com.torletor.kmp.mychoice

import com.torletor.kmp.mychoice.mvi.MyChoiceConfig
import com.torletor.kmp.mychoice.mvi.MyChoiceModel

/**
 * Публичный API фичи «Мой выбор».
 */
public interface MyChoiceFeature {
    /**
     * middlewares is star-projected, so this signature accepts a set of any element type.
     */
    public fun create(config: MyChoiceConfig, middlewares: Set<*>): MyChoiceModel
    public fun close()
}
