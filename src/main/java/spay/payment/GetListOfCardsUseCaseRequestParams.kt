/*
 * Pairs an authorization string with the list-of-cards request body so both travel as one
 * parameter object.
 */
package spay.payment

import spay.sdk.domain.model.request.ListOfCardsRequestBody

internal data class GetListOfCardsUseCaseRequestParams(val authorization: String, val listOfCardsRequestBody: ListOfCardsRequestBody)
