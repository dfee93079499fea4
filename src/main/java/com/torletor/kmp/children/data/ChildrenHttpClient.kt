package com.torletor.kmp.children.data

import com.gateway.api.v1.AddChildRequest
import com.gateway.api.v1.EditUserChildAtHappyClubRequest
import com.torletor.kmp.children.repository.ChildrenRepository
import com.torletor.kmp.gateway.GatewayTransport
import com.torletor.kmp.gateway.client.GatewayClient
import com.torletor.kmp.gateway.v1.UsersApi
import com.torletor.kmp.gateway.v1.UsersClubsApi

/**
 * Gateway v1: POST /users/children, POST/DELETE /users/clubs/happy/children/{id} → список детей.
 */
class ChildrenHttpClient(
    transport: GatewayTransport,
) : ChildrenRepository {
    /**
     * One gateway client is shared by both API wrappers below.
     */
    private val client = GatewayClient(transport, CHILDREN_GATEWAY_JSON)
    private val usersClubsApi = UsersClubsApi(client)
    private val usersApi = UsersApi(client)

    override suspend fun addChild(
        name: String,
        dateOfBirth: String,
        gender: Gender,
    ): ChildrenResult<List<Child>> {
        val sex = when (gender) {
            Gender.MALE -> AddChildRequest.Gender.MALE
            Gender.FEMALE -> AddChildRequest.Gender.FEMALE
            // Adding rejects an unspecified gender before any network call, unlike editChild,
            // which sends UNKNOWN instead.
            Gender.NOT_SPECIFIED -> return ChildrenResult(
                error = ChildrenError("Gender must be specified to add a child")
            )
        }
        return mapChildren(
            usersApi.addChild(
                AddChildRequest(
                    fullName = name,
                    gender = sex,
                    dateOfBirth = dateOfBirth,
                ),
            ),
        ) { response ->
            response.children.map { child ->
                Child(
                    id = child.id,
                    name = child.name,
                    dateOfBirth = child.dateOfBirth.toString(),
                    gender = when (child.gender) {
                        // The add response's gender has only these two values, so this when is
                        // exhaustive without an unknown branch.
                        com.gateway.api.v1.Child.Gender.MALE -> Gender.MALE
                        com.gateway.api.v1.Child.Gender.FEMALE -> Gender.FEMALE
                    },
                )
            }
        }
    }

    /**
     * A null children list in the response becomes an empty list in the converter.
     */
    override suspend fun deleteChild(id: String): ChildrenResult<List<Child>> =
        mapChildren(usersClubsApi.removeUserChildFromHappyClub(id)) { response ->
            response.children.orEmpty().map(::toDomainChild)
        }

    override suspend fun editChild(child: Child): ChildrenResult<List<Child>> {
        val sex = when (child.gender) {
            Gender.MALE -> EditUserChildAtHappyClubRequest.Gender.MALE
            Gender.FEMALE -> EditUserChildAtHappyClubRequest.Gender.FEMALE
            Gender.NOT_SPECIFIED -> EditUserChildAtHappyClubRequest.Gender.UNKNOWN
        }
        // Only gender is sent, with child.id selecting the record; the child's name and date of
        // birth are not part of this request.
        return mapChildren(
            usersClubsApi.editUserChildAtHappyClub(
                child.id,
                EditUserChildAtHappyClubRequest(gender = sex),
            ),
        ) { response -> response.children.orEmpty().map(::toDomainChild) }
    }
}
