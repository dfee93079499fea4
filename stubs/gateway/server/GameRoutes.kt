/*
 * Part of the gateway server stand-in (GatewayServer): the games held and the bonus game's rounds. A signed-in user
 * is shown each game held, active while it runs, with its banner and the page it is played on; they start a round
 * of a game with the code of the link that invited them, once for each code; the round is played on the page whose
 * address the start answers with.
 */
package gateway.server

import com.gateway.api.v1.GameBanner
import com.gateway.api.v1.GameMainReward
import com.gateway.api.v1.GamesActivity
import com.gateway.api.v1.GamesResponseInner
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.time.Clock
import kotlin.time.Instant
import kotlinx.serialization.builtins.ListSerializer
import org.openapitools.client.models.StartGameRequestDeprecated
import org.openapitools.client.models.StartResponseDeprecated

class GatewayGameRound(val number: Int, val phone: String, val gameCode: String, val refCode: String?)

class GatewayGame(val code: String, val name: String, val reward: String, val start: Instant, val stop: Instant)

private val gamesOf = Collections.synchronizedMap(WeakHashMap<GatewayServer, MutableList<GatewayGame>>())

val GatewayServer.games: MutableList<GatewayGame> get() = gamesOf.getOrPut(this) { CopyOnWriteArrayList() }

private val roundsOf = Collections.synchronizedMap(WeakHashMap<GatewayServer, MutableList<GatewayGameRound>>())

val GatewayServer.gameRounds: MutableList<GatewayGameRound> get() = roundsOf.getOrPut(this) { CopyOnWriteArrayList() }

fun GatewayServer.gameRoutes() {
    on("GET", "/v1/customer/games") { call ->
        signedIn(call)
        val now = Clock.System.now()
        GatewayReply.json(
            ListSerializer(GamesResponseInner.serializer()),
            games.map {
                GamesResponseInner(
                    it.name,
                    it.code,
                    GamesActivity(now >= it.start && now < it.stop, it.start, it.stop),
                    GameBanner(it.name, it.reward, "${url}game/${it.code}/banner.png", "${url}game/${it.code}/icon.png", "#FFFFFF", "${url}game/${it.code}"),
                    GameMainReward(it.reward, it.reward),
                )
            },
        )
    }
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
