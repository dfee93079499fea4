/*
 * Part of the gateway server stand-in (GatewayServer): the call of the support chat: the address of the help desk's
 * chat page for the caller's session, with the name and e-mail of the user signed in to it.
 */
package gateway.server

import org.openapitools.client.models.WebviewResponse

fun GatewayServer.helpdeskRoutes() {
    on("GET", "/v1/helpdesk/webview") { call ->
        val session = sessions.require(call)
        val user = accounts.userOf(session.token)
        GatewayReply.json(
            WebviewResponse.serializer(),
            WebviewResponse(
                reference = "${url}helpdesk/chat?session=${session.token}",
                name = user?.let { "${it.firstName} ${it.lastName}".trim() },
                email = user?.email,
            ),
        )
    }
}
