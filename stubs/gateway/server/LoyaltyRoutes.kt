/*
 * Part of the gateway server stand-in (GatewayServer): the calls of the signed-in user's loyalty card: its profile, program status, the cards
 * and the history of the bonus points earned and spent on it, each move made for an order with that order's online receipt.
 */
package gateway.server

import com.gateway.api.v1.BonusCard
import com.gateway.api.v1.BonusCardsResponse
import com.gateway.api.v1.LoyaltyBonusHistoryResponse
import com.gateway.api.v1.LoyaltyBonusOperation
import com.gateway.api.v1.LoyaltyBonusSummary
import com.gateway.api.v1.LoyaltyBonusValue
import com.gateway.api.v1.LoyaltyProfileBonus
import com.gateway.api.v1.LoyaltyProfileResponse
import com.gateway.api.v1.LoyaltyProfileStamps
import com.gateway.api.v1.LoyaltyProgramStatusResponse
import java.time.LocalDateTime
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong
import kotlin.time.Instant

/** A move of bonus points: earned ([type] add or return, [points] above zero) or spent (payment or expiration, below zero), for [order] if made for one. */
class GatewayBonusOperation(val type: LoyaltyBonusOperation.OperationType, val points: Double, val comment: String, val at: LocalDateTime, val order: GatewayOrder? = null)

/** A user's loyalty card: its number, the bonus points and stamps on it, and the moves of its points, newest last. */
class GatewayLoyaltyCard(val number: String) {
    @Volatile var points = 0f
    @Volatile var stamps = 0
    val operations = CopyOnWriteArrayList<GatewayBonusOperation>()

    /** Adds [points] (spends them when below zero) for [comment], and for [order] if given, as the till does. */
    fun move(type: LoyaltyBonusOperation.OperationType, points: Double, comment: String, order: GatewayOrder? = null) {
        operations += GatewayBonusOperation(type, points, comment, LocalDateTime.now().withNano(0), order)
        this.points += points.toFloat()
    }
}

/** The loyalty cards by phone, each made on its first call. */
class GatewayLoyalty {
    private val cards = ConcurrentHashMap<String, GatewayLoyaltyCard>()
    private val numbers = AtomicLong(2770000000000)

    fun of(phone: String): GatewayLoyaltyCard = cards.getOrPut(phone) { GatewayLoyaltyCard(numbers.incrementAndGet().toString()) }
}

private val loyaltyOf = Collections.synchronizedMap(WeakHashMap<GatewayServer, GatewayLoyalty>())

val GatewayServer.loyalty: GatewayLoyalty get() = loyaltyOf.getOrPut(this) { GatewayLoyalty() }

internal const val stampsDailyLimit = 10
internal const val stampsTotalLimit = 100

/** How long, in seconds, the app may keep the cards it was sent before it asks again. */
private const val bonusCardsInterval = 60

private fun Double.bonusValue(): LoyaltyBonusValue {
    val cents = Math.round(Math.abs(this) * 100)
    return LoyaltyBonusValue(this, (cents / 100).toString(), "%02d".format(cents % 100))
}

private val income = setOf(LoyaltyBonusOperation.OperationType.ADD, LoyaltyBonusOperation.OperationType.RETURN)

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
                isBonusGameChoice = gameRounds.any { it.phone == user.phone },
                bonus = LoyaltyProfileBonus(card.points, null, 0f),
                stamps = LoyaltyProfileStamps(card.stamps, stampsDailyLimit, stampsTotalLimit, 1),
            ),
        )
    }
    on("GET", "/v1/users/loyalty/program/status") { call ->
        val member = clubs.of(signedIn(call).phone)
        GatewayReply.json(
            LoyaltyProgramStatusResponse.serializer(),
            LoyaltyProgramStatusResponse(true, false, false, member.bar, false, false, false, member.discovery, member.zoo),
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
    on("GET", "/v1/users/loyalty/bonus/history") { call ->
        val operations = loyalty.of(signedIn(call).phone).operations.reversed()
        val shown = when (val type = call.query["operationType"] ?: "all") {
            "all" -> operations
            "allIncome" -> operations.filter { it.type in income }
            "allWithdrawal" -> operations.filter { it.type !in income }
            else -> operations.filter { it.type.value == type }
        }
        val offset = call.query["offset"]?.toIntOrNull() ?: 0
        val limit = call.query["limit"]?.toIntOrNull() ?: shown.size
        GatewayReply.json(
            LoyaltyBonusHistoryResponse.serializer(),
            LoyaltyBonusHistoryResponse(
                LoyaltyBonusSummary(
                    operations.filter { it.type in income }.sumOf { it.points }.bonusValue(),
                    operations.filter { it.type !in income }.sumOf { -it.points }.bonusValue(),
                ),
                shown.drop(offset).take(limit).map {
                    LoyaltyBonusOperation(it.type, it.comment, it.at.toString(), Math.abs(it.points).bonusValue(), true, it.order?.let { order -> "orders/online/${order.number}/${order.id}" })
                },
                shown.size,
            ),
        )
    }
}
