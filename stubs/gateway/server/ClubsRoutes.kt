/*
 * Part of the gateway server stand-in (GatewayServer): the calls of the signed-in user's clubs: which the user belongs to, joining and leaving them.
 */
package gateway.server

import com.gateway.api.v1.ClubsResponse
import com.gateway.api.v1.JoinBarClubRequest
import com.gateway.api.v1.SuccessResult
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap

/** The clubs a user belongs to. */
class GatewayMemberships {
    @Volatile var bar = false
    @Volatile var discovery = false
}

/** The club memberships by phone, each made on its first call. */
class GatewayClubs {
    private val members = ConcurrentHashMap<String, GatewayMemberships>()

    fun of(phone: String): GatewayMemberships = members.getOrPut(phone) { GatewayMemberships() }
}

private val clubsOf = Collections.synchronizedMap(WeakHashMap<GatewayServer, GatewayClubs>())

val GatewayServer.clubs: GatewayClubs get() = clubsOf.getOrPut(this) { GatewayClubs() }

private const val discoveryClubUrl = "https://discovery.club.test/"

fun GatewayServer.clubsRoutes() {
    on("GET", "/v1/users/clubs") { call ->
        val member = clubs.of(signedIn(call).phone)
        GatewayReply.json(
            ClubsResponse.serializer(),
            ClubsResponse(
                isHappyClubMember = false,
                happyClubMemberTeaser = "",
                isLentaBarClubMember = member.bar,
                lentaBarClubTeaser = "",
                isInChildhoodClub = false,
                isChildrenConfirmed = false,
                children = emptyList(),
                isDiscoveryClubMember = member.discovery,
                discoveryClubUrl = discoveryClubUrl,
                isZooClubMember = false,
                isZooClubAvailable = false,
            ),
        )
    }
    on("POST", "/v1/users/clubs/bar") { call ->
        val member = clubs.of(signedIn(call).phone)
        val ofAge = call.body(JoinBarClubRequest.serializer()).isUserInLegalAge
        if (ofAge) member.bar = true
        GatewayReply.json(SuccessResult.serializer(), SuccessResult(ofAge))
    }
    on("POST", "/v1/users/clubs/bar/leave") { call ->
        clubs.of(signedIn(call).phone).bar = false
        GatewayReply.json(SuccessResult.serializer(), SuccessResult(true))
    }
    on("POST", "/v1/users/clubs/discovery") { call ->
        clubs.of(signedIn(call).phone).discovery = true
        GatewayReply.json(SuccessResult.serializer(), SuccessResult(true))
    }
}
