/*
 * Part of the gateway server stand-in (GatewayServer): the calls of signing in by phone, the signed-in user's passport tokens and profile
 * (for the lookups its service has left; a newcomer until an order is bought), and the counts of the user's orders not cancelled, picked up and delivered.
 */
package gateway.server

import com.gateway.api.v1.AuthCodeJwt
import com.gateway.api.v1.GetPassportTokenResponse
import com.gateway.api.v1.SendAuthCodeRequest
import com.gateway.api.v1.SendAuthCodeResponse
import com.gateway.api.v1.UserConsentPreferences
import com.gateway.api.v1.UserOrderPurchaseStatistics
import com.gateway.api.v1.UserOrderStatistics
import com.gateway.api.v1.UserProfile
import com.gateway.api.v1.UserProfileConsent
import com.gateway.api.v1.VerifyAuthCodeRequest
import com.gateway.api.v1.VerifyAuthCodeResponse
import java.security.SecureRandom
import java.util.Base64
import java.util.Collections
import java.util.UUID
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.serialization.json.JsonObject

class GatewayUser(val phone: String, val buyerId: Int) {
    val passportId: String = UUID.randomUUID().toString()
    @Volatile var firstName = ""
    @Volatile var lastName = ""
    @Volatile var email = ""
    @Volatile var emailConfirmed = false
    @Volatile var sex = ""
    @Volatile var birthDate = ""
    @Volatile var consents = UserProfileConsent()
    @Volatile var hasChildren: Boolean? = null
    @Volatile var hasPet: Boolean? = null
}

class GatewayAccounts {
    /** The profile lookups that its service answers before it is down. */
    val profileLookupsLeft = AtomicInteger(Int.MAX_VALUE)
    private val codes = ConcurrentHashMap<String, String>()
    private val users = ConcurrentHashMap<String, GatewayUser>()
    private val bySession = ConcurrentHashMap<String, GatewayUser>()
    private val byPassport = ConcurrentHashMap<String, GatewayUser>()
    private val buyerIds = AtomicInteger(700000)
    private val random = SecureRandom()

    fun lastCode(phone: String): String? = codes[phone]

    fun user(phone: String): GatewayUser? = users[phone]

    fun userOf(sessionToken: String?): GatewayUser? = sessionToken?.let(bySession::get)

    fun userOfPassport(accessToken: String): GatewayUser? = byPassport[accessToken]

    fun sendCode(phone: String): String = "%04d".format(random.nextInt(10000)).also { codes[phone] = it }

    @Synchronized
    fun verify(phone: String, code: String): Pair<GatewayUser, Boolean>? {
        if (codes[phone] != code) return null
        codes.remove(phone)
        return signUp(phone)
    }

    @Synchronized
    fun signUp(phone: String): Pair<GatewayUser, Boolean> {
        val known = users[phone]
        return (known ?: GatewayUser(phone, buyerIds.incrementAndGet()).also { users[phone] = it }) to (known == null)
    }

    fun bind(sessionToken: String, user: GatewayUser) {
        bySession[sessionToken] = user
    }

    fun unbind(sessionToken: String) {
        bySession.remove(sessionToken)
    }

    fun sessionsOf(user: GatewayUser): List<String> = bySession.filterValues { it === user }.keys.toList()

    fun passport(user: GatewayUser): AuthCodeJwt {
        val claims = """{"sub":"${user.passportId}","jti":"${UUID.randomUUID()}","exp":${System.currentTimeMillis() / 1000 + PASSPORT_LIFETIME}}"""
        val access = listOf("""{"alg":"none"}""", claims).joinToString(".", postfix = ".") { Base64.getUrlEncoder().withoutPadding().encodeToString(it.toByteArray()) }
        return AuthCodeJwt(access, UUID.randomUUID().toString()).also { byPassport[it.access] = user }
    }
}

private const val PASSPORT_LIFETIME = 3600

private val accountsOf = Collections.synchronizedMap(WeakHashMap<GatewayServer, GatewayAccounts>())

val GatewayServer.accounts: GatewayAccounts get() = accountsOf.getOrPut(this) { GatewayAccounts() }

fun GatewayServer.smsInbox(phone: String): String? = accounts.lastCode(phone)

private val phoneForm = Regex("7\\d{10}")

internal fun GatewayServer.signedIn(call: GatewayCall): GatewayUser =
    accounts.userOf(sessions.require(call).token) ?: throw GatewayException(401, "unauthorized", "The session is not signed in")

internal fun GatewayServer.ordersBoughtBy(user: GatewayUser): List<GatewayOrder> =
    accounts.sessionsOf(user).let { tokens -> orders.all.filter { it.session in tokens && it.status != "cancelled" } }

private fun GatewayUser.profile(bought: List<GatewayOrder>) = UserProfile(
    lastName = lastName,
    firstName = firstName,
    email = email,
    emailConfirmed = emailConfirmed,
    sex = sex,
    cellularPhone = "+${phone[0]}(${phone.substring(1, 4)})${phone.substring(4, 7)}-${phone.substring(7, 9)}-${phone.substring(9)}",
    cellularPhoneConfirmed = true,
    birthDate = birthDate,
    buyerId = buyerId,
    crmClientNumber = buyerId.toString(),
    consentPreferences = UserConsentPreferences(),
    communicationConsents = consents,
    passportId = passportId,
    isNewcomer = bought.isEmpty(),
)

fun GatewayServer.authRoutes() {
    val accounts = accounts
    on("POST", "/v1/auth/code/send") { call ->
        val phone = call.body(SendAuthCodeRequest.serializer()).phone
        if (!phoneForm.matches(phone)) throw GatewayException(400, "INVALID_PHONE", "Wrong phone number")
        accounts.sendCode(phone)
        GatewayReply.json(SendAuthCodeResponse.serializer(), SendAuthCodeResponse(sent = true, timeout = 60, provider = "sms"))
    }
    on("POST", "/v1/auth/code/verify") { call ->
        val request = call.body(VerifyAuthCodeRequest.serializer())
        val (user, isNew) = accounts.verify(request.phone, request.code)
            ?: throw GatewayException(400, "INVALID_CODE", "Wrong code")
        val guest = sessions.of(call)
        val session = sessions.issue().apply {
            guest?.let { type = it.type; storeId = it.storeId; addressId = it.addressId }
        }
        accounts.bind(session.token, user)
        GatewayReply.json(
            VerifyAuthCodeResponse.serializer(),
            VerifyAuthCodeResponse(session.token, isNew, user.passportId, isB2B = false, jwt = accounts.passport(user)),
        )
    }
    on("GET", "/v1/auth/passport/token") { call ->
        val user = accounts.userOf(sessions.require(call).token)
            ?: throw GatewayException(409, "USER_NOT_FOUND", "The session is not signed in")
        val jwt = accounts.passport(user)
        GatewayReply.json(GetPassportTokenResponse.serializer(), GetPassportTokenResponse(PASSPORT_LIFETIME, jwt.access, jwt.refresh))
    }
    on("GET", "/v1/users/profile") { call ->
        val user = signedIn(call)
        if (accounts.profileLookupsLeft.getAndDecrement() <= 0) throw GatewayException(503, "SERVICE_UNAVAILABLE", "The profile service is down")
        GatewayReply.json(UserProfile.serializer(), user.profile(ordersBoughtBy(user)))
    }
    on("PATCH", "/v1/users/profile") { call ->
        val user = signedIn(call)
        val update = call.json
        update.text("firstName")?.let { user.firstName = it }
        update.text("lastName")?.let { user.lastName = it }
        update.text("email")?.let { user.email = it }
        update.text("sex")?.let { user.sex = it }
        update.text("birthDate")?.let { user.birthDate = it }
        update.text("hasChildren")?.let { user.hasChildren = it.toBoolean() }
        update.text("hasPet")?.let { user.hasPet = it.toBoolean() }
        update["communicationConsents"]?.let { sent ->
            val given = GatewayJson.decodeFromJsonElement(UserProfileConsent.serializer(), sent)
            val held = user.consents
            user.consents = UserProfileConsent(
                given.advertising ?: held.advertising,
                given.service ?: held.service,
                given.surveys ?: held.surveys,
                given.paperReceipt ?: held.paperReceipt,
                given.paperCoupon ?: held.paperCoupon,
            )
        }
        GatewayReply.json(UserProfile.serializer(), user.profile(ordersBoughtBy(user)))
    }
    on("GET", "/v1/users/orders/statistics") { call ->
        val bought = ordersBoughtBy(signedIn(call))
        GatewayReply.json(
            UserOrderStatistics.serializer(),
            UserOrderStatistics(UserOrderPurchaseStatistics(pickup = bought.count { it.pickup }, delivery = bought.count { !it.pickup })),
        )
    }
}
