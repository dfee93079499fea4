/*
 * Part of the gateway server stand-in (GatewayServer): the server with every call it answers.
 */
package gateway.server

fun gatewayServer(): GatewayServer = GatewayServer().apply {
    sessionRoutes()
    catalogRoutes()
    cartRoutes()
    homeRoutes()
    authRoutes()
    checkoutRoutes()
    articlesRoutes()
    messagesRoutes()
    helpdeskRoutes()
}
