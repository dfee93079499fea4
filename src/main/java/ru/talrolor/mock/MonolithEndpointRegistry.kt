/*
 * Defines a fixed catalogue of monolith endpoints as ApiEndpointInfo values built by two helper
 * functions: rest() prefixes the path with "rest/" and fixes the method to GET, while jrpc()
 * prefixes "jrpc/" and fixes POST. restEndpoints (27 entries) and jrpcEndpoints (31 entries) are
 * built eagerly, in source order, when the object is first touched. allEndpoints joins them once,
 * REST first, for callers that need the whole set. Nothing checks for duplicate paths or
 * operationIds, and an endpoint name may itself contain slashes, as with
 * "loyaltycard/code/request".
 */
package ru.talrolor.mock

import com.torletor.platform.mockinterceptor.ApiEndpointInfo

/**
 * Реестр всех известных REST/JRPC эндпоинтов монолита.
 * Каждая запись содержит группу, путь, HTTP-метод и operationId.
 */
object MonolithEndpointRegistry {

    /**
     * Builds a GET entry whose path is "rest/" plus endpoint; for example rest("CartRest",
     * "CartLookup", "cartLookup") gives group "CartRest", path "rest/CartLookup", method "GET",
     * operationId "cartLookup". The endpoint string is inserted as-is, so its case and any slashes
     * pass straight into the path.
     */
    fun rest(group: String, endpoint: String, operationId: String) =
        ApiEndpointInfo(group, "rest/$endpoint", "GET", operationId)

    /**
     * Builds a POST entry the same way with a "jrpc/" prefix; jrpc("AuthJrpc",
     * "loyaltycard/code/verify", "loyaltyCardCodeVerify") yields path
     * "jrpc/loyaltycard/code/verify", while the operationId stays the separately supplied
     * camel-case name.
     */
    fun jrpc(group: String, endpoint: String, operationId: String) =
        ApiEndpointInfo(group, "jrpc/$endpoint", "POST", operationId)

    /**
     * Entries keep source order; the operationId is passed explicitly, usually the endpoint with a
     * lower-case first letter, so both strings must be kept in step when adding or renaming an
     * entry.
     */
    val restEndpoints: List<ApiEndpointInfo> = listOf(
        // CartRest — корзина
        rest("CartRest", "CartItemAdd", "cartItemAdd"),
        rest("CartRest", "CartItemModify", "cartItemModify"),
        rest("CartRest", "CartItemDelete", "cartItemDelete"),
        rest("CartRest", "CartItemClearAdd", "cartItemClearAdd"),
        rest("CartRest", "CartModify", "cartModify"),
        rest("CartRest", "CartLookup", "cartLookup"),
        rest("CartRest", "CartPromocodeAdd", "cartPromocodeAdd"),
        rest("CartRest", "CartPromocodeDelete", "cartPromocodeDelete"),
        rest("CartRest", "CartFromOrderAdd", "cartFromOrderAdd"),
        rest("CartRest", "CartChangeRecipe", "cartChangeRecipe"),

        // OrderRest — заказы
        rest("OrderRest", "OrderAdd", "orderAdd"),
        rest("OrderRest", "OrderSearch", "orderSearch"),
        rest("OrderRest", "OrderLookup", "orderLookup"),
        rest("OrderRest", "OrderVisibilityUpdate", "orderVisibilityUpdate"),
        rest("OrderRest", "OrderBuyerNoteSaveCart", "orderBuyerNoteSaveCart"),

        // PaymentRest — оплата
        rest("PaymentRest", "PaymentBindingAdd", "paymentBindingAdd"),
        rest("PaymentRest", "PaymentTypeSearch", "paymentTypeSearch"),
        rest("PaymentRest", "PaymentTypeSaveDefault", "paymentTypeSaveDefault"),

        // MainRest — главная страница
        rest("MainRest", "MainPageRequest", "mainPageRequest"),
        rest("MainRest", "PromoactionSearch", "promoactionSearch"),
        rest("MainRest", "RecipeSearch", "recipeSearch"),
        rest("MainRest", "RecipeDetails", "recipeDetails"),
        rest("MainRest", "RecipeAddIngredientsToCart", "recipeAddIngredientsToCart"),

        // ListingRest — избранное
        rest("ListingRest", "FavoriteCategorySearch", "favoriteCategorySearch"),

        // DeliveryRest — доставка
        rest("DeliveryRest", "UserAddressDeliveryIntervalSearchsynced", "userAddressDeliveryIntervalSearchsynced"),

        // UserRest
        rest("UserRest", "SessionDelete", "sessionDelete"),

        // MiscRest
        rest("MiscRest", "ResponseLookup", "responseLookup"),
    )

    /**
     * Endpoint case varies here (authCodeSend against OtpBasedAuth) and the path keeps that case,
     * while every operationId in both lists starts lower-case.
     */
    val jrpcEndpoints: List<ApiEndpointInfo> = listOf(
        // AuthJrpc
        jrpc("AuthJrpc", "authCodeSend", "authCodeSend"),
        jrpc("AuthJrpc", "OtpBasedAuth", "otpBasedAuth"),
        jrpc("AuthJrpc", "OtpBasedAuthConfirmation", "otpBasedAuthConfirmation"),
        jrpc("AuthJrpc", "loyaltycard/code/request", "loyaltyCardCodeRequest"),
        jrpc("AuthJrpc", "loyaltycard/code/verify", "loyaltyCardCodeVerify"),

        // CartJrpc
        jrpc("CartJrpc", "loyaltyGetAppliablePoints", "loyaltyGetAppliablePoints"),
        jrpc("CartJrpc", "loyaltyApplyPointsToOrder", "loyaltyApplyPointsToOrder"),
        jrpc("CartJrpc", "loyaltyApplyPointsToOrderCancel", "loyaltyApplyPointsToOrderCancel"),
        jrpc("CartJrpc", "paymentBindingCard", "paymentBindingCard"),
        jrpc("CartJrpc", "PaymentBindingTaldavel", "paymentBindingTaldavel"),
        jrpc("CartJrpc", "paymentOrder", "paymentOrder"),
        jrpc("CartJrpc", "DeliveryIntervalListForEdit", "deliveryIntervalListForEdit"),
        jrpc("CartJrpc", "orderUpdateGetLimit", "orderUpdateGetLimit"),
        jrpc("CartJrpc", "orderUpdateItems", "orderUpdateItems"),
        jrpc("CartJrpc", "OrderEdit", "orderEdit"),
        jrpc("CartJrpc", "OrderPickupTake", "orderPickupTake"),
        jrpc("CartJrpc", "UserSentTips", "userSentTips"),
        jrpc("CartJrpc", "noproductactions", "noproductactions"),

        // RateJrpc
        jrpc("RateJrpc", "feedbackSend", "feedbackSend"),
        jrpc("RateJrpc", "feedbackOptions", "feedbackOptions"),

        // SearchJrpc
        jrpc("SearchJrpc", "searchSuggestionText", "searchSuggestionText"),
        jrpc("SearchJrpc", "SearchSuggestions", "searchSuggestions"),
        jrpc("SearchJrpc", "searchSuggestionCategories", "searchSuggestionCategories"),
        jrpc("SearchJrpc", "searchItems", "searchItems"),
        jrpc("SearchJrpc", "searchFilterValues", "searchFilterValues"),

        // UserJrpc
        jrpc("UserJrpc", "partnerPromoList", "partnerPromoList"),
        jrpc("UserJrpc", "refferalPromocode", "refferalPromocode"),

        // StoriesJrpc
        jrpc("StoriesJrpc", "fullscreenGetList", "fullscreenGetList"),
        jrpc("StoriesJrpc", "fullscreenMarkWatched", "fullscreenMarkWatched"),
        jrpc("StoriesJrpc", "fullscreenMarkClicked", "fullscreenMarkClicked"),
        jrpc("StoriesJrpc", "fullscreenMarkClosed", "fullscreenMarkClosed"),
    )

    /**
     * lazy computes the concatenation on first access and reuses that same list afterwards; its
     * default synchronized mode means concurrent first reads get one instance.
     */
    val allEndpoints: List<ApiEndpointInfo> by lazy {
        restEndpoints + jrpcEndpoints
    }
}
