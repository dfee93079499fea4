/*
 * Part of the gateway server stand-in (GatewayServer): the zoo club of the signed-in user and the pets added to it.
 * A user is a member from joining (ClubsRoutes) or the first pet added on, until leaving.
 */
package gateway.server

import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong
import org.openapitools.client.models.AddPetRequest
import org.openapitools.client.models.AddPetResponse
import org.openapitools.client.models.Pet
import org.openapitools.client.models.ZooClubPet
import org.openapitools.client.models.ZooClubStatusResponse

class GatewayPets {
    private val pets = ConcurrentHashMap<String, MutableList<Pet>>()
    private val ids = AtomicLong()

    fun of(phone: String): List<Pet> = pets[phone].orEmpty().toList()

    internal fun add(phone: String, request: AddPetRequest): List<Pet> {
        val pet = Pet(ids.incrementAndGet().toString(), request.name, Pet.Type.valueOf(request.type), request.avatar)
        return pets.getOrPut(phone) { CopyOnWriteArrayList() }.apply { add(pet) }.toList()
    }
}

private val petsOf = Collections.synchronizedMap(WeakHashMap<GatewayServer, GatewayPets>())

val GatewayServer.pets: GatewayPets get() = petsOf.getOrPut(this) { GatewayPets() }

fun GatewayServer.petsRoutes() {
    on("GET", "/v1/users/clubs/zoo") { call ->
        val phone = signedIn(call).phone
        val pets = pets.of(phone)
        pagesReply(
            ZooClubStatusResponse.serializer(),
            ZooClubStatusResponse(clubs.of(phone).zoo, true, pets.map { ZooClubPet(it.id, it.name, it.type.value, it.avatar) }, emptyList(), ""),
        )
    }
    on("POST", "/v1/users/pet") { call ->
        val phone = signedIn(call).phone
        val request = call.body(AddPetRequest.serializer())
        if (request.name.isBlank()) throw GatewayException(400, "PET_NAME_EMPTY", "The pet has no name")
        clubs.of(phone).zoo = true
        pagesReply(AddPetResponse.serializer(), AddPetResponse(pets.add(phone, request)))
    }
}
