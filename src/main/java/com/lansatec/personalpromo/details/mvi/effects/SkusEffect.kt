/*
 * Groups paging effects for item lists into first-page and next-page request, loaded and error
 * cases, plus a custom quantity click.
 */
package com.lansatec.personalpromo.details.mvi.effects

import com.lansatec.core.error.errors.BaseNetworkError

sealed interface SkusEffect : PersonalPromoDetailsEffect {

    sealed interface FirstPage : SkusEffect {
        data object Request : FirstPage
        /**
         * goods is an untyped ArrayList, so consumers must cast its elements, and only the first
         * page carries totalCount.
         */
        data class Loaded(val goods: ArrayList<*>, val totalCount: Int) : FirstPage
        /**
         * error is nullable, so a failure can arrive without a BaseNetworkError.
         */
        data class RequestError(val error: BaseNetworkError?) : FirstPage
    }

    sealed interface NextPage : SkusEffect {
        data object Request : NextPage

        data class Loaded(val goods: ArrayList<*>) : NextPage

        data object ScrolledToBottom : NextPage
        data object OnRetryClicked : NextPage
        data class RequestError(val error: BaseNetworkError?) : NextPage
    }

    data class CustomQtyClick(
        val goodsId: String
    ) : SkusEffect
}
