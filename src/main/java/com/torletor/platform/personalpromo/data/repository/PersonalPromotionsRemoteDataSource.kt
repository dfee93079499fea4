/*
 * Loads a user's personal promotions and activates a single promotion through the generated
 * UsersPromotionsApi, running each request on the io dispatcher from AppDispatchers. Each method
 * hands networkCall two lambdas plus the logger: one makes the REST call, and the other turns the
 * response models into the domain types PersonalPromotion and PersonalPromotionActivationResult.
 * The two methods share only the injected dependencies, so they keep no state between calls and
 * can be called in any order.
 */
package com.torletor.platform.personalpromo.data.repository

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.entity.Image
import com.torletor.platform.entity.promo.PersonalPromotion
import com.torletor.platform.netclient.mappers.networkCall
import com.torletor.platform.personalpromo.PersonalPromoRequestType
import com.torletor.platform.personalpromo.PersonalPromotionActivation
import com.torletor.platform.personalpromo.PersonalPromotionActivationResult
import kotlinx.coroutines.withContext
import org.openapitools.client.apis.UsersPromotionsApi
import org.openapitools.client.infrastructure.ApiOptions
import org.openapitools.client.models.ActivatePromotionsRequest
import org.openapitools.client.models.PromotionActivation

/**
 * Holds only immutable, injected dependencies. Both requests pass the same ApiOptions value.
 */
internal class PersonalPromotionsRemoteDataSource(
    private val dispatchers: AppDispatchers,
    private val usersPromotionsApi: UsersPromotionsApi,
    private val logger: LentaLogger
) {

    /**
     * Sends type.apiValue as the request parameter. The return type is inferred from networkCall,
     * which receives the converted list.
     */
    suspend fun load(type: PersonalPromoRequestType) = withContext(dispatchers.io) {
        networkCall(
            apiCall = {
                usersPromotionsApi.getUserPersonalPromotions(type.apiValue, ApiOptions("LOY"))
            },
            convert = { result ->
                result.promotions.map {
                    // A null description becomes an empty string, while a missing image or
                    // backgroundImage stays null. Otherwise the four image sizes are copied in
                    // order: thumbnail, medium, fullSize, mediumLossy. The offerType match is
                    // exact and case-sensitive, so "barclub" gives BAR_CLUB, but "BarClub" or any
                    // unlisted string gives UNDEFINED.
                    PersonalPromotion(
                        id = it.id,
                        contentGuid = it.contentGuid,
                        title = it.title,
                        subtitle = it.subtitle,
                        description = it.description.orEmpty(),
                        discount = it.discount,
                        image = it.image?.let { image -> Image(image.thumbnail, image.medium, image.fullSize, image.mediumLossy) },
                        backgroundImage = it.backgroundImage?.let { image ->
                            Image(image.thumbnail, image.medium, image.fullSize, image.mediumLossy)
                        },
                        validityStartDate = it.validityStartDate,
                        validityEndDate = it.validityEndDate,
                        barcodeType = it.barcodeType,
                        barcode = it.barcode,
                        enabled = it.enabled,
                        offerType = when (it.offerType) {
                            "barclub" -> PersonalPromotion.OfferType.BAR_CLUB
                            "delivery" -> PersonalPromotion.OfferType.DELIVERY
                            "generic" -> PersonalPromotion.OfferType.GENERIC
                            "newpersonal" -> PersonalPromotion.OfferType.NEW_PERSONAL
                            "qroffer" -> PersonalPromotion.OfferType.QR_OFFER
                            "regular" -> PersonalPromotion.OfferType.REGULAR
                            "zoomarket" -> PersonalPromotion.OfferType.ZOO_MARKET
                            "zoomassoffer" -> PersonalPromotion.OfferType.ZOO_MASS_OFFER
                            "zootarget" -> PersonalPromotion.OfferType.ZOO_TARGET
                            else -> PersonalPromotion.OfferType.UNDEFINED
                        },
                        isSkusAvailable = it.isSkusAvailable,
                        rulesFull = it.rulesFull,
                        restriction = it.restriction
                    )
                }
            },
            logger = logger
        )
    }

    /**
     * Always sends a list with exactly one entry for data.promoId, and that entry always has
     * enabled = true.
     */
    suspend fun activatePromo(data: PersonalPromotionActivation) = withContext(dispatchers.io) {
        networkCall(
            apiCall = {
                usersPromotionsApi.activateUserPromotions(
                    activatePromotionsRequest = ActivatePromotionsRequest(
                        personalPromoStatuses = listOf(
                            PromotionActivation(
                                promoId = data.promoId,
                                enabled = true
                            )
                        )
                    ),
                    apiOptions = ApiOptions("LOY")
                )
            },
            convert = {
                it.results.first().run {
                    // Only the first entry of results is read, and any further entries are
                    // ignored. first() throws NoSuchElementException if results is empty. The
                    // promoId and success values come from the response entry, not from data.
                    PersonalPromotionActivationResult(
                        promoId = promoId,
                        success = success
                    )
                }
            },
            logger = logger
        )
    }

}
