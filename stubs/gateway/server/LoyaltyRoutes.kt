/*
 * Part of the gateway server stand-in (GatewayServer): the calls of the signed-in user's loyalty card: its profile, bonus balance, program
 * status (with the bonus game played, the clubs joined and the paid subscriptions active), the cards (with the state of
 * the user's payment-service accounts) and the history of the bonus points and stamps earned and spent on it, each move
 * made for an order with that order's online receipt.
 */
package gateway.server

import com.gateway.api.v1.BonusCard
import com.gateway.api.v1.BonusCardsResponse
import com.gateway.api.v1.LoyaltyBonusBalanceResponse
import com.gateway.api.v1.LoyaltyBonusHistoryResponse
import com.gateway.api.v1.LoyaltyBonusOperation
import com.gateway.api.v1.LoyaltyBonusSummary
import com.gateway.api.v1.LoyaltyBonusValue
import com.gateway.api.v1.LoyaltyProfileBonus
import com.gateway.api.v1.LoyaltyProfileResponse
import com.gateway.api.v1.LoyaltyProfileStamps
import com.gateway.api.v1.LoyaltyProgramStatusResponse
import com.gateway.api.v1.LoyaltyStampsHistoryResponse
import com.gateway.api.v1.LoyaltyStampsOperation
import com.gateway.api.v1.LoyaltyStampsSummary
import java.time.LocalDateTime
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong
import kotlin.time.Instant
import org.openapitools.client.models.Subscription
import org.openapitools.client.models.UserSubscription

class GatewayBonusOperation(val type: LoyaltyBonusOperation.OperationType, val points: Double, val comment: String, val at: LocalDateTime, val order: GatewayOrder? = null)

class GatewayLoyaltyCard(val number: String) {
    @Volatile var points = 0f
    @Volatile var stamps = 0
    val operations = CopyOnWriteArrayList<GatewayBonusOperation>()
    val stampOperations = CopyOnWriteArrayList<GatewayBonusOperation>()

    fun move(type: LoyaltyBonusOperation.OperationType, points: Double, comment: String, order: GatewayOrder? = null) {
        operations += GatewayBonusOperation(type, points, comment, LocalDateTime.now().withNano(0), order)
        this.points += points.toFloat()
    }

    fun moveStamps(type: LoyaltyBonusOperation.OperationType, stamps: Int, comment: String, order: GatewayOrder? = null) {
        stampOperations += GatewayBonusOperation(type, stamps.toDouble(), comment, LocalDateTime.now().withNano(0), order)
        this.stamps += stamps
    }
}

class GatewayLoyalty {
    private val cards = ConcurrentHashMap<String, GatewayLoyaltyCard>()
    private val numbers = AtomicLong(2770000000000)

    fun of(phone: String): GatewayLoyaltyCard = cards.getOrPut(phone) { GatewayLoyaltyCard(numbers.incrementAndGet().toString()) }
}

private val loyaltyOf = Collections.synchronizedMap(WeakHashMap<GatewayServer, GatewayLoyalty>())

val GatewayServer.loyalty: GatewayLoyalty get() = loyaltyOf.getOrPut(this) { GatewayLoyalty() }

internal const val stampsDailyLimit = 10
internal const val stampsTotalLimit = 100

private const val bonusCardsInterval = 60

private fun Double.bonusValue(): LoyaltyBonusValue {
    val cents = Math.round(Math.abs(this) * 100)
    return LoyaltyBonusValue(this, (cents / 100).toString(), "%02d".format(cents % 100))
}

private val income = setOf(LoyaltyBonusOperation.OperationType.ADD, LoyaltyBonusOperation.OperationType.RETURN)

private fun GatewayBonusOperation.receipt(): String? = order?.let { "orders/online/${it.number}/${it.id}" }

private fun GatewayCall.shown(operations: List<GatewayBonusOperation>): List<GatewayBonusOperation> {
    val newest = operations.reversed()
    return when (val type = query["operationType"] ?: "all") {
        "all" -> newest
        "allIncome" -> newest.filter { it.type in income }
        "allWithdrawal" -> newest.filter { it.type !in income }
        else -> newest.filter { it.type.value == type }
    }
}

private fun GatewayCall.page(shown: List<GatewayBonusOperation>): List<GatewayBonusOperation> =
    shown.drop(query["offset"]?.toIntOrNull() ?: 0).take(query["limit"]?.toIntOrNull() ?: shown.size)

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
                dateOfBirth = user.birthDate.takeIf { it.isNotEmpty() }?.let { Instant.parse("${it}T00:00:00Z") } ?: Instant.parse("0001-01-01T00:00:00Z"),
                emailAddress = user.email,
                isNewLoyaltyProgramMember = true,
                isBirthdayEditAvaliable = user.birthDate.isEmpty(),
                isUserPro = false,
                isBonusGameChoice = gameRounds.any { it.phone == user.phone },
                bonus = LoyaltyProfileBonus(card.points, null, 0f),
                stamps = LoyaltyProfileStamps(card.stamps, stampsDailyLimit, stampsTotalLimit, stampsCourse),
            ),
        )
    }
    on("GET", "/v1/users/loyalty/program/status") { call ->
        val phone = signedIn(call).phone
        val member = clubs.of(phone)
        val actual = subscriptions.of(phone).values.filter { it.status == UserSubscription.Status.ACTIVE }
        GatewayReply.json(
            LoyaltyProgramStatusResponse.serializer(),
            LoyaltyProgramStatusResponse(
                true, false, gameRounds.any { it.phone == phone }, member.bar, false,
                actual.isNotEmpty(), actual.any { it.autoProlongation }, member.discovery, member.zoo,
            ),
        )
    }
    on("GET", "/v1/users/bonuscards") { call ->
        val phone = signedIn(call).phone
        val card = loyalty.of(phone)
        val accounts = paymentServices.of(phone).accounts.map { it.status }
        GatewayReply.json(
            BonusCardsResponse.serializer(),
            BonusCardsResponse(
                bonusCardsInterval.toString(),
                when {
                    Subscription.Status.ACTIVATED in accounts -> BonusCardsResponse.SubscriptionStatus.ACTIVATED
                    Subscription.Status.IN_PROGRESS in accounts -> BonusCardsResponse.SubscriptionStatus.IN_PROGRESS
                    else -> BonusCardsResponse.SubscriptionStatus.NO_SUBSCRIPTION
                },
                listOf(BonusCard(card.number, card.number, BonusCard.CardType.REGULAR, BonusCard.CardStatus.ACTIVE)),
            ),
        )
    }
    on("GET", "/v1/users/loyalty/bonus/balance") { call ->
        val card = loyalty.of(signedIn(call).phone)
        GatewayReply.json(LoyaltyBonusBalanceResponse.serializer(), LoyaltyBonusBalanceResponse(card.points, 0f, null, POINTS_PERCENT))
    }
    on("GET", "/v1/users/loyalty/bonus/history") { call ->
        val operations = loyalty.of(signedIn(call).phone).operations
        val shown = call.shown(operations)
        GatewayReply.json(
            LoyaltyBonusHistoryResponse.serializer(),
            LoyaltyBonusHistoryResponse(
                LoyaltyBonusSummary(
                    operations.filter { it.type in income }.sumOf { it.points }.bonusValue(),
                    operations.filter { it.type !in income }.sumOf { -it.points }.bonusValue(),
                ),
                call.page(shown).map {
                    LoyaltyBonusOperation(it.type, it.comment, it.at.toString(), Math.abs(it.points).bonusValue(), true, it.receipt())
                },
                shown.size,
            ),
        )
    }
    on("GET", "/v1/users/loyalty/stamps/history") { call ->
        val operations = loyalty.of(signedIn(call).phone).stampOperations
        val shown = call.shown(operations)
        GatewayReply.json(
            LoyaltyStampsHistoryResponse.serializer(),
            LoyaltyStampsHistoryResponse(
                LoyaltyStampsSummary(
                    operations.filter { it.type in income }.sumOf { it.points.toInt() },
                    operations.filter { it.type !in income }.sumOf { -it.points.toInt() },
                ),
                call.page(shown).map {
                    LoyaltyStampsOperation(LoyaltyStampsOperation.OperationType.valueOf(it.type.name), it.comment, it.at.toString(), Math.abs(it.points.toInt()), true, it.receipt())
                },
                shown.size,
            ),
        )
    }
}
