/*
 * Part of the gateway server stand-in (GatewayServer): the server with every call it answers.
 */
package gateway.server

fun gatewayServer(): GatewayServer = GatewayServer().apply {
    sessionRoutes()
    barcodeRoutes()
    catalogRoutes()
    cartRoutes()
    homeRoutes()
    authRoutes()
    checkoutRoutes()
    cashbackRoutes()
    placesRoutes()
    loyaltyRoutes()
    articlesRoutes()
    userRoutes()
    clubsRoutes()
    orderRoutes()
    storeRoutes()
    pushRoutes()
    aiSearchRoutes()
    messagesRoutes()
    helpdeskRoutes()
    recipesRoutes()
    lentaPayRoutes()
}
