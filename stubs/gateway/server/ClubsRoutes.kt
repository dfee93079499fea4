/*
 * Part of the gateway server stand-in (GatewayServer): the calls of the signed-in user's clubs: which the user belongs to, joining and leaving them
 * (the zoo club by the user's segment), and the children the user adds to the happy club, edits and deletes.
 */
package gateway.server

import com.gateway.api.v1.AddChildRequest
import com.gateway.api.v1.AddChildResponse
import com.gateway.api.v1.Child
import com.gateway.api.v1.ClubsHappyChildren
import com.gateway.api.v1.EditUserChildAtHappyClub200Response
import com.gateway.api.v1.EditUserChildAtHappyClubRequest
import com.gateway.api.v1.ClubsResponse
import com.gateway.api.v1.JoinBarClubRequest
import com.gateway.api.v1.SuccessResult
import com.gateway.api.v1.UpdateSegment
import com.gateway.api.v1.UpdateSegments
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong
import kotlinx.datetime.LocalDate

class GatewayChild(val id: String, val name: String, @Volatile var gender: String, val born: String)

class GatewayMemberships {
    @Volatile var bar = false
    @Volatile var discovery = false
    @Volatile var zoo = false
    val children = CopyOnWriteArrayList<GatewayChild>()
}

class GatewayClubs {
    private val members = ConcurrentHashMap<String, GatewayMemberships>()

    private val childIds = AtomicLong()

    fun of(phone: String): GatewayMemberships = members.getOrPut(phone) { GatewayMemberships() }

    internal fun nextChildId(): String = childIds.incrementAndGet().toString()
}

private val clubsOf = Collections.synchronizedMap(WeakHashMap<GatewayServer, GatewayClubs>())

val GatewayServer.clubs: GatewayClubs get() = clubsOf.getOrPut(this) { GatewayClubs() }

private const val discoveryClubUrl = "https://discovery.club.test/"

private val zooClubSegments = setOf("87215063", "666718")

private fun GatewayMemberships.happyChildren() =
    children.map { ClubsHappyChildren(it.name, it.born, ClubsHappyChildren.Gender.entries.first { g -> g.value == it.gender }, it.id) }

private fun GatewayMemberships.child(id: String) = children.firstOrNull { it.id == id } ?: throw GatewayException(404, "CHILD_NOT_FOUND", "No child $id")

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
                isInChildhoodClub = member.children.isNotEmpty(),
                isChildrenConfirmed = member.children.isNotEmpty(),
                children = member.happyChildren(),
                isDiscoveryClubMember = member.discovery,
                discoveryClubUrl = discoveryClubUrl,
                isZooClubMember = member.zoo,
                isZooClubAvailable = true,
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
    on("POST", "/v1/users/segment") { call ->
        val member = clubs.of(signedIn(call).phone)
        call.body(UpdateSegments.serializer()).segments.filter { it.id in zooClubSegments }.forEach { member.zoo = it.type == UpdateSegment.Type.ADD }
        GatewayReply.json(SuccessResult.serializer(), SuccessResult(true))
    }
    on("POST", "/v1/users/children") { call ->
        val member = clubs.of(signedIn(call).phone)
        val request = call.body(AddChildRequest.serializer())
        if (request.fullName.isBlank()) throw GatewayException(400, "INVALID_NAME", "No name")
        member.children += GatewayChild(clubs.nextChildId(), request.fullName, request.gender.value, request.dateOfBirth.substringBefore('T'))
        val shown = member.children.map { Child(it.id, it.name, Child.Gender.entries.first { g -> g.value == it.gender }, LocalDate.parse(it.born)) }
        GatewayReply.json(AddChildResponse.serializer(), AddChildResponse(shown))
    }
    on("POST", "/v1/users/clubs/happy/children/{id}") { call ->
        val member = clubs.of(signedIn(call).phone)
        member.child(call.param("id")).gender = call.body(EditUserChildAtHappyClubRequest.serializer()).gender.value
        GatewayReply.json(EditUserChildAtHappyClub200Response.serializer(), EditUserChildAtHappyClub200Response(member.happyChildren()))
    }
    on("DELETE", "/v1/users/clubs/happy/children/{id}") { call ->
        val member = clubs.of(signedIn(call).phone)
        member.children -= member.child(call.param("id"))
        GatewayReply.json(EditUserChildAtHappyClub200Response.serializer(), EditUserChildAtHappyClub200Response(member.happyChildren()))
    }
}
