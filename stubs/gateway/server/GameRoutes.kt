/*
 * Part of the gateway server stand-in (GatewayServer): the bonus game's rounds. A signed-in user starts a round of a
 * game with the code of the link that invited them, once for each code; the round is played on the page whose
 * address the start answers with.
 */
package gateway.server

import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.CopyOnWriteArrayList
import org.openapitools.client.models.StartGameRequestDeprecated
import org.openapitools.client.models.StartResponseDeprecated

/** A round of [gameCode] that the user with [phone] started with the invitation code [refCode]. */
class GatewayGameRound(val number: Int, val phone: String, val gameCode: String, val refCode: String?)

private val roundsOf = Collections.synchronizedMap(WeakHashMap<GatewayServer, MutableList<GatewayGameRound>>())

/** The game rounds started, in the order started. */
val GatewayServer.gameRounds: MutableList<GatewayGameRound> get() = roundsOf.getOrPut(this) { CopyOnWriteArrayList() }

fun GatewayServer.gameRoutes() {
    on("POST", "/v1/game/start") { call ->
        val user = signedIn(call)
        val request = call.body(StartGameRequestDeprecated.serializer())
        val round = synchronized(gameRounds) {
            if (gameRounds.any { it.phone == user.phone && it.gameCode == request.gameCode && it.refCode == request.refCode }) {
                throw GatewayException(400, "GAME_USED", "This game has already been played")
            }
            GatewayGameRound(gameRounds.size + 1, user.phone, request.gameCode, request.refCode).also { gameRounds += it }
        }
        pagesReply(StartResponseDeprecated.serializer(), StartResponseDeprecated("${url}game/${round.gameCode}/rounds/${round.number}"))
    }
}
