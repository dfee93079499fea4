package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * 
 *
 * @param list Список юридических лиц
 */
@Serializable

data class DictionaryLegalEntityList (

    /* Список юридических лиц */
    val list: kotlin.collections.List<DictionaryLegalEntityListListInner>

)
