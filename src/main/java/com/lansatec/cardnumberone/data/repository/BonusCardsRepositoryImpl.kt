/*
 * Fetches the user's loyalty bonus cards from the generated API and turns the response into the
 * platform BonusCards entity. The request and the mapping run as two lambdas handed to
 * networkCall, together with the logger and a null final argument, so the result comes back
 * wrapped in a NetworkResult. Every call runs on the IO dispatcher and keeps no state between
 * calls. Enum values the mapping does not list fall back to fixed defaults.
 */
package com.lansatec.cardnumberone.data.repository

import com.lansatec.cardnumberone.api.datasources.BonusCardsRepository
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.entity.cardnumberone.BonusCards
import com.torletor.platform.netclient.mappers.networkCall
import com.torletor.platform.netcliententity.NetworkResult
import java.util.Date
import kotlinx.coroutines.withContext
import org.openapitools.client.apis.BonusCardsApi
import org.openapitools.client.infrastructure.ApiOptions
import org.openapitools.client.models.Badge
import org.openapitools.client.models.BonusCard
import org.openapitools.client.models.BonusCardsResponse

internal class BonusCardsRepositoryImpl(
    private val bonusCardsApi: BonusCardsApi,
    private val dispatchers: AppDispatchers,
    private val logger: LentaLogger,
) : BonusCardsRepository {

    /**
     * withContext moves both the HTTP request and the mapping onto dispatchers.io, so callers can
     * invoke this from the main thread and simply suspend until the NetworkResult is ready.
     */
    override suspend fun getBonusCards(): NetworkResult<BonusCards, BaseNetworkError> = withContext(dispatchers.io) {
        networkCall(
            {
                // Each request is scoped to the loyalty category through ApiOptions, using the
                // constant below.
                bonusCardsApi.getBonusCards(ApiOptions(LOYALTY_CATEGORY_ID))
            },
            {
                // The timestamp is the device time when mapping runs, not a server time.
                // timeInterval is parsed from text, so "30" becomes 30, while a non-numeric value
                // becomes null instead of throwing.
                BonusCards(
                    timestamp = Date(),
                    timeInterval = it.timeInterval.toIntOrNull(),
                    subscriptionStatus = when (it.subscriptionStatus) {
                        BonusCardsResponse.SubscriptionStatus.ACTIVATED -> {
                            BonusCards.SubscriptionStatus.ACTIVATED
                        }

                        BonusCardsResponse.SubscriptionStatus.IN_PROGRESS -> {
                            BonusCards.SubscriptionStatus.IN_PROGRESS
                        }

                        BonusCardsResponse.SubscriptionStatus.NO_SUBSCRIPTION -> {
                            BonusCards.SubscriptionStatus.NO_SUBSCRIPTION
                        }

                        else -> {
                            // Any subscription status not matched above, such as a value added to
                            // the API later, maps to UNKNOWN.
                            BonusCards.SubscriptionStatus.UNKNOWN
                        }
                    },
                    cards = it.cards.orEmpty().map { card ->
                        BonusCards.Card(
                            number = card.cardCode,
                            type = when (card.cardType) {
                                BonusCard.CardType.NEWREGULAR -> {
                                    BonusCards.Card.BonusCardType.NEW_REGULAR
                                }

                                BonusCard.CardType.COBRANDED -> {
                                    BonusCards.Card.BonusCardType.COBRANDED
                                }

                                BonusCard.CardType.REGULAR -> {
                                    BonusCards.Card.BonusCardType.REGULAR
                                }

                                BonusCard.CardType.PRO -> {
                                    BonusCards.Card.BonusCardType.PRO
                                }

                                else -> {
                                    // Unlisted card types default to NEW_REGULAR rather than to a
                                    // separate unknown type.
                                    BonusCards.Card.BonusCardType.NEW_REGULAR
                                }
                            },
                            status = when (card.cardStatus) {
                                // Only ACTIVE stays active and every other status becomes
                                // INACTIVE. In this mapping, number is filled from cardCode and
                                // code from cardNumber.
                                BonusCard.CardStatus.ACTIVE -> BonusCards.CardStatus.ACTIVE
                                else -> BonusCards.CardStatus.INACTIVE
                            },
                            code = card.cardNumber
                        )
                    },
                    badges = it.badges.orEmpty().map { badge ->
                        BonusCards.Badge(
                            label = badge.label,
                            labelColor = badge.labelColor,
                            title = badge.title,
                            description = badge.description,
                            promoCode = badge.promocode,
                            promoCodeTerms = badge.promoCodeTerms,
                            type = when (badge.type) {
                                Badge.Type.EMPLOYEE -> {
                                    BonusCards.Badge.BadgeType.EMPLOYEE
                                }

                                Badge.Type.PENSIONER -> {
                                    BonusCards.Badge.BadgeType.PENSIONER
                                }

                                // This when has no else branch, so it must cover every Badge.Type
                                // value plus null to compile, and a missing badge type stays null.
                                null -> null
                            }
                        )
                    }
                )
            },
            logger,
            null
        )
    }

    private companion object {
        /**
         * Sent as the ApiOptions category on every bonus-card request.
         */
        const val LOYALTY_CATEGORY_ID = "LOY"
    }
}
