/*
 * Part of the gateway server stand-in (GatewayServer): the calls of the signed-in user's shopping preferences (the answers
 * they gave in the preferences survey, which the survey's page changes) and of the check that the user is of age.
 */
package gateway.server

import com.gateway.api.v1.UserPreferenceItem
import com.gateway.api.v1.UserPreferencesResponse
import com.gateway.api.v1.UserProfileAgeValidate
import java.time.LocalDate
import java.time.Period
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap

class GatewayPreferences {
    private val answers = ConcurrentHashMap<String, MutableMap<String, List<String>>>()

    fun answer(phone: String, question: String, vararg given: String) {
        answers.getOrPut(phone) { Collections.synchronizedMap(LinkedHashMap()) }[question] = given.toList()
    }

    fun of(phone: String): Map<String, List<String>> = answers[phone].orEmpty().toMap()
}

private val preferencesOf = Collections.synchronizedMap(WeakHashMap<GatewayServer, GatewayPreferences>())

val GatewayServer.preferences: GatewayPreferences get() = preferencesOf.getOrPut(this) { GatewayPreferences() }

private const val adultAge = 18

fun GatewayServer.preferencesRoutes() {
    on("GET", "/v1/users/preferences") { call ->
        val user = signedIn(call)
        val shown = preferences.of(user.phone).map { (question, answers) -> UserPreferenceItem(question, answers) }
        GatewayReply.json(UserPreferencesResponse.serializer(), UserPreferencesResponse("${url}survey/preferences?buyer=${user.buyerId}", shown))
    }
    on("POST", "/v1/users/profile/age/validate") { call ->
        val user = signedIn(call)
        val born = user.birthDate.takeIf { it.isNotEmpty() }?.let { LocalDate.parse(it.substringBefore('T')) }
        val ofAge = born != null && Period.between(born, LocalDate.now()).years >= adultAge
        GatewayReply.json(UserProfileAgeValidate.serializer(), UserProfileAgeValidate(ofAge))
    }
}
