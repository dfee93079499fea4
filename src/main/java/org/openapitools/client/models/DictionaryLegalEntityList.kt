package org.openapitools.client.models

import kotlinx.serialization.Serializable

/**
 * 
 *
 * @param list список торо
 */
@Serializable

data class DictionaryLegalEntityList (

    /* список торо */
    val list: List<DictionaryLegalEntityListListInner>

)
