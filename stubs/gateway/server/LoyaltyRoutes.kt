/*
 * Part of the gateway server stand-in (GatewayServer): the calls of the signed-in user's loyalty card: its profile, program status and the cards.
 */
package gateway.server

import com.gateway.api.v1.BonusCard
import com.gateway.api.v1.BonusCardsResponse
import com.gateway.api.v1.LoyaltyProfileBonus
import com.gateway.api.v1.LoyaltyProfileResponse
import com.gateway.api.v1.LoyaltyProfileStamps
import com.gateway.api.v1.LoyaltyProgramStatusResponse
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import kotlin.time.Instant

/** A user's loyalty card: its number and the bonus points and stamps on it. */
class GatewayLoyaltyCard(val number: String) {
    @Volatile var points = 0f
    @Volatile var stamps = 0
}

/** The loyalty cards by phone, each made on its first call. */
class GatewayLoyalty {
    private val cards = ConcurrentHashMap<String, GatewayLoyaltyCard>()
    private val numbers = AtomicLong(2770000000000)

    fun of(phone: String): GatewayLoyaltyCard = cards.getOrPut(phone) { GatewayLoyaltyCard(numbers.incrementAndGet().toString()) }
}

private val loyaltyOf = Collections.synchronizedMap(WeakHashMap<GatewayServer, GatewayLoyalty>())

val GatewayServer.loyalty: GatewayLoyalty get() = loyaltyOf.getOrPut(this) { GatewayLoyalty() }

private const val stampsDailyLimit = 10
private const val stampsTotalLimit = 100

/** How long, in seconds, the app may keep the cards it was sent before it asks again. */
private const val bonusCardsInterval = 60

fun GatewayServer.loyaltyRoutes() {
    on("GET", "/v1/users/loyalty/profile") { call ->
        val user = signedIn(call)
        val card = loyalty.of(user.phone)
        GatewayReply.json(
            LoyaltyProfileResponse.serializer(),
            LoyaltyProfileResponse(
                firstName = user.firstName,
                lastName = user.lastName,
                patronymic = "",
                dateOfBirth = user.birthDate.takeIf { it.isNotEmpty() }?.let { Instant.parse("${it}T00:00:00Z") } ?: Instant.fromEpochSeconds(0),
                emailAddress = user.email,
                isNewLoyaltyProgramMember = true,
                isBirthdayEditAvaliable = user.birthDate.isEmpty(),
                isUserPro = false,
                isBonusGameChoice = false,
                bonus = LoyaltyProfileBonus(card.points, null, 0f),
                stamps = LoyaltyProfileStamps(card.stamps, stampsDailyLimit, stampsTotalLimit, 1),
            ),
        )
    }
    on("GET", "/v1/users/loyalty/program/status") { call ->
        signedIn(call)
        GatewayReply.json(
            LoyaltyProgramStatusResponse.serializer(),
            LoyaltyProgramStatusResponse(true, false, false, false, false, false, false, false, false),
        )
    }
    on("GET", "/v1/users/bonuscards") { call ->
        val card = loyalty.of(signedIn(call).phone)
        GatewayReply.json(
            BonusCardsResponse.serializer(),
            BonusCardsResponse(
                bonusCardsInterval.toString(),
                BonusCardsResponse.SubscriptionStatus.NO_SUBSCRIPTION,
                listOf(BonusCard(card.number, card.number, BonusCard.CardType.REGULAR, BonusCard.CardStatus.ACTIVE)),
            ),
        )
    }
}
