/*
 * Part of the gateway server stand-in (GatewayServer): the calls of the signed-in user's e-mail confirmation, of the devices signed in to the account (each with the time of its last call)
 * and of the user's registration in the loyalty program (the name, birth date and e-mail it fills in).
 */
package gateway.server

import com.gateway.api.v1.DeleteUserDeviceSessionResponse
import com.gateway.api.v1.Email
import com.gateway.api.v1.RegistrationRequest
import com.gateway.api.v1.RegistrationResponse
import com.gateway.api.v1.SendEmailCodeResponse
import com.gateway.api.v1.UserSession
import com.gateway.api.v1.UserSessionsResponse
import com.gateway.api.v1.VerifyEmailRequest
import com.gateway.api.v1.VerifyEmailResponse
import java.security.SecureRandom
import java.util.Collections
import java.util.UUID
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import kotlin.time.Clock
import kotlin.time.Duration.Companion.seconds
import kotlin.time.Instant

class GatewayDevice(val id: Long, val device: String, val created: Instant) {
    val guid: String = UUID.randomUUID().toString()
}

class GatewayUserData {
    private val emailCodes = ConcurrentHashMap<String, String>()
    private val devices = ConcurrentHashMap<String, GatewayDevice>()
    private val ids = AtomicLong()
    private val random = SecureRandom()

    fun emailInbox(email: String): String? = emailCodes[email]

    internal fun sendEmailCode(email: String): String = "%06d".format(random.nextInt(1000000)).also { emailCodes[email] = it }

    internal fun useEmailCode(email: String, code: String): Boolean = emailCodes.remove(email, code)

    fun device(token: String, device: String = ""): GatewayDevice =
        devices.getOrPut(token) { GatewayDevice(ids.incrementAndGet(), device, Clock.System.now()) }

    internal fun tokenOf(guid: String): String? = devices.entries.firstOrNull { it.value.guid == guid }?.key
}

private val userDataOf = Collections.synchronizedMap(WeakHashMap<GatewayServer, GatewayUserData>())

val GatewayServer.userData: GatewayUserData get() = userDataOf.getOrPut(this) { GatewayUserData() }

private const val emailCodeDelaySeconds = 60

fun GatewayServer.userRoutes() {
    on("POST", "/v1/users/emails/code/send") { call ->
        signedIn(call)
        val email = call.body(Email.serializer()).email
        if ('@' !in email) throw GatewayException(400, "INVALID_EMAIL", "Wrong e-mail")
        userData.sendEmailCode(email)
        GatewayReply.json(SendEmailCodeResponse.serializer(), SendEmailCodeResponse((Clock.System.now() + emailCodeDelaySeconds.seconds).toString()))
    }
    on("POST", "/v1/users/emails/code/verify") { call ->
        val user = signedIn(call)
        val request = call.body(VerifyEmailRequest.serializer())
        val verified = userData.useEmailCode(request.newEmail, request.verificationCode)
        if (verified) {
            user.email = request.newEmail
            user.emailConfirmed = true
        }
        GatewayReply.json(VerifyEmailResponse.serializer(), VerifyEmailResponse(verified))
    }
    on("POST", "/v1/users/registration") { call ->
        val user = signedIn(call)
        val request = call.body(RegistrationRequest.serializer())
        if (request.firstName.isBlank()) throw GatewayException(400, "INVALID_NAME", "No name")
        user.firstName = request.firstName
        user.lastName = request.lastName
        user.birthDate = request.birthDate.substringBefore('T')
        request.email?.let { user.email = it }
        GatewayReply.json(RegistrationResponse.serializer(), RegistrationResponse(user.passportId, user.buyerId.toString(), user.buyerId.toString()))
    }
    on("GET", "/v1/users/sessions") { call ->
        val user = signedIn(call)
        userData.device(sessions.require(call).token, call.headers["deviceid"].orEmpty())
        val shown = accounts.sessionsOf(user).map { token ->
            val device = userData.device(token)
            UserSession(device.id, device.created, sessions.issued.firstOrNull { it.token == token }?.lastCall ?: device.created, UserSession.DeviceType._7, device.device, device.guid, "127.0.0.1")
        }
        GatewayReply.json(UserSessionsResponse.serializer(), UserSessionsResponse(shown.sortedBy { it.id }))
    }
    on("DELETE", "/v1/users/sessions/{sessionGuid}") { call ->
        val user = signedIn(call)
        val token = userData.tokenOf(call.param("sessionGuid"))?.takeIf { it in accounts.sessionsOf(user) }
        token?.let(accounts::unbind)
        GatewayReply.json(DeleteUserDeviceSessionResponse.serializer(), DeleteUserDeviceSessionResponse(token != null))
    }
}

fun GatewayServer.signInElsewhere(phone: String, device: String): String {
    val (user, _) = checkNotNull(accounts.verify(phone, accounts.sendCode(phone)))
    return sessions.issue().token.also { token ->
        accounts.bind(token, user)
        userData.device(token, device)
    }
}
