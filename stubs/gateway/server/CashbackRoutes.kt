/*
 * Part of the gateway server stand-in (GatewayServer): the loyalty calls of the cashback categories a buyer
 * picks each month (from the catalogue's categories), of the monthly purchase sums of the loyalty levels and of
 * the buyer's achievements (the level reached by this month's purchases, congratulated once when it rises, the cashback
 * earned in each category, answered only while the cashback service is up).
 */
package gateway.server

import java.time.LocalDate
import java.time.YearMonth
import java.time.format.TextStyle
import java.util.Collections
import java.util.Locale
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import org.openapitools.client.models.LoyaltyAchievementsResponse
import org.openapitools.client.models.LoyaltyCategoriesResponse
import org.openapitools.client.models.LoyaltyCategory
import org.openapitools.client.models.LoyaltyCategoryWithStatus
import org.openapitools.client.models.LoyaltyLimit
import org.openapitools.client.models.LoyaltyLimitsResponse
import org.openapitools.client.models.LoyaltySetCategoriesRequest
import org.openapitools.client.models.SubmitUserLoyaltyCategories200Response

class GatewayCashback {
    @Volatile var up = true
    private val chosen = ConcurrentHashMap<Pair<String, YearMonth>, List<String>>()
    private val spent = ConcurrentHashMap<Pair<String, String>, Float>()
    private val levels = ConcurrentHashMap<String, Int>()

    val levelSums = listOf(5000, 10000, 15000, 25000)

    fun percentOf(category: GatewayCategory): Float = 3f + category.id % 5

    fun chosen(buyer: String, month: YearMonth): List<String> = chosen[buyer to month].orEmpty()

    fun choose(buyer: String, month: YearMonth, ids: List<String>) {
        chosen[buyer to month] = ids
    }

    fun spent(buyer: String, categoryId: String): Float = spent[buyer to categoryId] ?: 0f

    fun spend(buyer: String, categoryId: String, sum: Float) {
        spent.merge(buyer to categoryId, sum, Float::plus)
    }

    fun spent(buyer: String): Float = spent.filterKeys { it.first == buyer }.values.sum()

    fun levelRose(buyer: String, level: Int): Boolean = (levels.put(buyer, level) ?: 0) < level

    fun popular(month: YearMonth): List<String> =
        chosen.filterKeys { it.second == month }.values.flatten().groupingBy { it }.eachCount()
            .entries.sortedByDescending { it.value }.map { it.key }
}

private val cashbackOf = Collections.synchronizedMap(WeakHashMap<GatewayServer, GatewayCashback>())

val GatewayServer.cashback: GatewayCashback get() = cashbackOf.getOrPut(this) { GatewayCashback() }

internal fun GatewayServer.buyer(call: GatewayCall): String {
    val session = sessions.require(call)
    return accounts.userOf(session.token)?.passportId ?: session.token
}

fun GatewayServer.cashbackRoutes() {
    val cashback = cashback
    fun category(id: String): LoyaltyCategory? = GatewayCatalog.categories.firstOrNull { it.id.toString() == id }?.let {
        LoyaltyCategory(it.id.toString(), it.name, "${url}images/categories/${it.id}.png", it.id.toString(), cashback.percentOf(it))
    }
    on("GET", "/v1/users/loyalty/categories") { call ->
        val buyer = buyer(call)
        val month = YearMonth.now()
        val selected = cashback.chosen(buyer, month)
        GatewayReply.json(
            LoyaltyCategoriesResponse.serializer(),
            LoyaltyCategoriesResponse(
                year = month.year,
                month = month.monthValue,
                monthName = month.month.getDisplayName(TextStyle.FULL_STANDALONE, Locale.ENGLISH),
                availableCategories = GatewayCatalog.categories.mapNotNull { category(it.id.toString()) },
                selectedCategories = selected.mapNotNull(::category),
                previousCategories = cashback.chosen(buyer, month.minusMonths(1)).mapNotNull(::category),
                popularCategories = cashback.popular(month).mapNotNull(::category),
            ),
        )
    }
    on("POST", "/v1/users/loyalty/categories") { call ->
        val request = call.body(LoyaltySetCategoriesRequest.serializer())
        request.selectedCategoryIds.firstOrNull { category(it) == null }?.let {
            throw GatewayException(400, "UNKNOWN_CATEGORY", "No category $it")
        }
        val month = YearMonth.from(LocalDate.now()).let { now -> request.month?.let { now.withMonth(it) } ?: now }
        cashback.choose(buyer(call), month, request.selectedCategoryIds)
        GatewayReply.json(SubmitUserLoyaltyCategories200Response.serializer(), SubmitUserLoyaltyCategories200Response(true, ""))
    }
    on("GET", "/v1/users/loyalty/achievements") { call ->
        if (!cashback.up) throw GatewayException(503, "SERVICE_UNAVAILABLE", "The cashback service is down")
        val buyer = buyer(call)
        val month = YearMonth.now()
        val spent = cashback.spent(buyer)
        val level = cashback.levelSums.count { it <= spent }
        val nextSum = cashback.levelSums.getOrElse(level) { cashback.levelSums.last() }.toFloat()
        fun name(month: YearMonth) = month.month.getDisplayName(TextStyle.FULL_STANDALONE, Locale.ENGLISH)
        GatewayReply.json(
            LoyaltyAchievementsResponse.serializer(),
            LoyaltyAchievementsResponse(
                month = month.monthValue,
                monthName = name(month),
                selectCategoriesForMonth = month.plusMonths(1).monthValue,
                selectCategoriesForMonthName = name(month.plusMonths(1)),
                currentMonthLoyaltyLevel = level,
                nextLoyaltyLevel = minOf(level + 1, cashback.levelSums.size),
                levelSpentMoney = spent,
                levelNeedToSpendMoney = maxOf(nextSum - spent, 0f),
                nextLevelMoney = nextSum,
                showLoyaltyCongratulation = cashback.levelRose(buyer, level),
                loyaltyBonusLevelReceived = 0f,
                categories = cashback.chosen(buyer, month).mapNotNull { id ->
                    category(id)?.let {
                        val bonuses = cashback.spent(buyer, id) * (it.loyaltyCashback ?: 0f) / 100
                        LoyaltyCategoryWithStatus(it, bonuses, bonuses > 0)
                    }
                },
                nextMonthCategories = cashback.chosen(buyer, month.plusMonths(1)).mapNotNull(::category),
            ),
        )
    }
    on("GET", "/v1/users/loyalty/limits") { _ ->
        GatewayReply.json(LoyaltyLimitsResponse.serializer(), LoyaltyLimitsResponse(cashback.levelSums.map(::LoyaltyLimit)))
    }
}
