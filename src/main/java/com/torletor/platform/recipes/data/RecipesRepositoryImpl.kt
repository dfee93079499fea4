/*
 * Implements the recipes repository over a REST endpoint that takes the whole request as a JSON
 * string in a query parameter. Each call wraps a body in a DTO with a header that
 * RestHeaderFactory builds from a method name, the client config and the toggles. The DTO is
 * encoded with kotlinx.serialization and sent through RecipesRestApi. getDetails maps the response
 * to a domain object and reports failure as a result value, while addIngredientsToCart lets
 * failures propagate as exceptions.
 */
package com.torletor.platform.recipes.data

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.entity.receipe.RecipeDetails
import com.torletor.platform.netclient.NetClientConfig
import com.torletor.platform.netclient.mappers.toInternetError
import com.torletor.platform.netclient.wrapper.RestHeaderFactory
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.recipes.data.dto.RecipeAddIngredientsToCartRequestDto
import com.torletor.platform.recipes.data.dto.RecipeDetailsRequestDto
import com.torletor.platform.recipes.data.dto.toDomain
import com.torletor.platform.recipes.repository.RecipesRepository
import com.torletor.platform.toggle.TogglesRepository

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

internal class RecipesRepositoryImpl(
    private val dispatchers: AppDispatchers,
    private val api: RecipesRestApi,
    private val netClientConfig: NetClientConfig,
    private val togglesRepository: TogglesRepository,
    private val logger: LentaLogger
) : RecipesRepository {

    override suspend fun getDetails(
        recipeId: String
    ): NetworkResult<RecipeDetails, BaseNetworkError> {

        // Any failure in building, encoding, sending or mapping is logged and returned as
        // NetworkResult.Error rather than thrown; cancellation is rethrown.
        return try {
            // The request asks for cooking steps, ingredients and goods for exactly one recipe,
            // selected by id.
            val body = RecipeDetailsRequestDto(
                body = RecipeDetailsRequestDto.RecipeDetailsRequestBodyDto(
                    returnDto = RecipeDetailsRequestDto.RecipeDetailsRequestBodyDto.ReturnDto(
                        cooking = true,
                        ingredient = true,
                        goods = true
                    ),
                    count = 1,
                    id = recipeId
                ),
                head = RestHeaderFactory.buildRestHeader(
                    methodName = "RecipeSearch",
                    netClientConfig = netClientConfig,
                    togglesRepository = togglesRepository
                )
            )

            val result = api.getDetails(
                Json.encodeToString(
                    serializer = RecipeDetailsRequestDto.serializer(),
                    value = body
                )
            ).body.toDomain()

            NetworkResult.Success(result, null)
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Throwable) {
            logger.logError(ex)
            NetworkResult.Error(ex.toInternetError(), ex)
        }
    }

    /**
     * Runs on dispatchers.io with no try/catch, unlike getDetails, and returns the API call's
     * Unit.
     */
    override suspend fun addIngredientsToCart(
        recipeId: String
    ) = withContext(dispatchers.io) {
        // The body carries only the recipe id, and the header names the CartChangeRecipe method.
        val body = RecipeAddIngredientsToCartRequestDto(
            body = RecipeAddIngredientsToCartRequestDto.RecipeAddIngredientsToCartRequestBodyDto(
                recipeId = recipeId
            ),
            head = RestHeaderFactory.buildRestHeader(
                methodName = "CartChangeRecipe",
                netClientConfig = netClientConfig,
                togglesRepository = togglesRepository
            )
        )
        api.addIngredientsToCart(
            Json.encodeToString(
                RecipeAddIngredientsToCartRequestDto.serializer(),
                body
            )
        )
        // мы полагаемся на экспешены или их отсутствие, чтобы узнать успех операции
    }
}
