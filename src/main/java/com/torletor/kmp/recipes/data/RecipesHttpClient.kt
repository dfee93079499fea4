/*
 * Sends recipe searches and single-recipe detail requests as "RecipeSearch" operations through a
 * MonolithClient and turns every call outcome into a RecipesResult. Both public methods build a
 * JSON request body and pass it, with a parse lambda, to callRecipeSearch. That helper encodes the
 * body, makes the call and maps each MonolithCallResult variant to a success or to a RecipesError
 * of a specific kind. The only shared state is the client wrapped around the given transport and
 * the lenient JSON configuration.
 */
package com.torletor.kmp.recipes.data

import com.torletor.kmp.monolith.MonolithEnvelope
import com.torletor.kmp.monolith.MonolithRequest
import com.torletor.kmp.monolith.MonolithTransport
import com.torletor.kmp.monolith.client.MonolithCallResult
import com.torletor.kmp.monolith.client.MonolithClient
import com.torletor.kmp.recipes.common.data.RecipeCategory
import com.torletor.kmp.recipes.common.data.RecipeCookingStep
import com.torletor.kmp.recipes.common.data.RecipeDetailsData
import com.torletor.kmp.recipes.common.data.RecipeGoodsRef
import com.torletor.kmp.recipes.common.data.RecipeIngredientLine
import com.torletor.kmp.recipes.common.data.RecipesError
import com.torletor.kmp.recipes.common.data.RecipesErrorKind
import com.torletor.kmp.recipes.common.data.RecipesPage
import com.torletor.kmp.recipes.common.data.RecipesResult
import com.torletor.kmp.recipes.repository.RecipesClient
import java.util.concurrent.CancellationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Number of recipes asked for per search page, sent as Count on every search call.
 */
private const val PAGE_SIZE = 26

/**
 * Lenient JSON used for RecipeSearch requests and responses over Monolith.
 */
private val RECIPES_MONOLITH_JSON = Json {
    ignoreUnknownKeys = true
    isLenient = true
    // When encoding DTO classes, null properties are left out, and when decoding, absent keys give
    // null for nullable properties.
    explicitNulls = false
}

class RecipesHttpClient(transport: MonolithTransport) : RecipesClient {

    private val client = MonolithClient(transport)
    private val json = RECIPES_MONOLITH_JSON

    /**
     * Requests one page starting at offset; if the response has no category list, categories stays
     * null rather than becoming an empty list.
     */
    override suspend fun search(
        categoryId: String?,
        offset: Int,
    ): RecipesResult<RecipesPage> {
        val body = buildJsonObject {
            // Without a category the key is still sent, as an explicit JSON null.
            if (categoryId == null) put("CategoryId", JsonNull) else put("CategoryId", categoryId)
            put("Offset", offset)
            put("Count", PAGE_SIZE)
        }
        return callRecipeSearch(body) { raw ->
            val dto = json.decodeFromString(RecipesSearchBodyDto.serializer(), raw)
            RecipesPage(
                recipes = dto.recipesList.map { it.toDomain() },
                categories = dto.categories?.map { RecipeCategory(it.id, it.category, it.sort) },
                totalCount = dto.totalCount,
            )
        }
    }

    /**
     * Asks for exactly one recipe by id, and through the Return flags also asks for its cooking
     * steps, goods and ingredients.
     */
    override suspend fun getDetails(id: String): RecipesResult<RecipeDetailsData> {
        // A response without any recipe is treated as an error.
        val body = buildJsonObject {
            put("Count", 1)
            put("Id", id)
            put("Return", buildJsonObject {
                put("Cooking", true)
                put("Goods", true)
                put("Ingredient", true)
            })
        }
        return callRecipeSearch(body) { raw ->
            val dto = json.decodeFromString(RecipeDetailsBodyDto.serializer(), raw)
            // Only the first recipe is used, and any further entries in the list are ignored.
            val recipe = dto.recipesList.firstOrNull()
            val data = if (recipe != null) {
                RecipeDetailsData(
                    recipe = recipe.toDomain(),
                    cooking = dto.cookingList.map {
                        RecipeCookingStep(it.id, it.recipeId, it.image, it.imageNewUi, it.description, it.position)
                    },
                    ingredients = dto.ingredientList.map {
                        RecipeIngredientLine(it.id, it.recipeId, it.name, it.howMany, it.howManyUnit, it.position)
                    },
                    goods = dto.goods.map { RecipeGoodsRef(it.id) },
                )
            } else {
                null
            }
            // The IllegalStateException is thrown from inside parse; if it escapes client.call,
            // the Throwable catch in callRecipeSearch reports it as a CONNECTION failure.
            data ?: error("RecipeSearch details response without RecipeList")
        }
    }

    /**
     * Shared by both public methods: it encodes body to a JSON string and runs the call with
     * parse. Cancellation is rethrown, and any other exception is returned as a failure instead of
     * propagating.
     */
    private suspend fun <T> callRecipeSearch(
        body: JsonObject,
        parse: (String) -> T,
    ): RecipesResult<T> = try {
        val result = client.call(
            MonolithRequest(
                operation = "RecipeSearch",
                envelope = MonolithEnvelope.REST,
                body = json.encodeToString(JsonObject.serializer(), body),
            ),
            parse,
        )
        // An empty Rejected message becomes null. WAF blocks and expired sessions are reported as
        // HTTP errors with fixed messages. Failed is classified by the reason's name, so CANCELLED
        // and NO_CONNECTION map to CONNECTION, TIMEOUT maps to TIMEOUT, and any other name maps to
        // UNKNOWN.
        when (result) {
            is MonolithCallResult.Success -> RecipesResult.Success(result.value)
            is MonolithCallResult.Empty -> RecipesResult.Failure(
                RecipesError(RecipesErrorKind.EMPTY, "Empty body"),
            )
            is MonolithCallResult.Rejected -> RecipesResult.Failure(
                RecipesError(
                    RecipesErrorKind.HTTP,
                    result.error.message?.takeIf { it.isNotEmpty() },
                ),
            )
            is MonolithCallResult.Undecodable -> RecipesResult.Failure(
                RecipesError(RecipesErrorKind.SERIALIZATION, result.cause.message),
            )
            is MonolithCallResult.Malformed -> RecipesResult.Failure(
                RecipesError(RecipesErrorKind.SERIALIZATION, "Malformed body"),
            )
            is MonolithCallResult.BlockedByWaf -> RecipesResult.Failure(
                RecipesError(RecipesErrorKind.HTTP, "WAF block"),
            )
            is MonolithCallResult.SessionExpired -> RecipesResult.Failure(
                RecipesError(RecipesErrorKind.HTTP, "Session expired"),
            )
            is MonolithCallResult.Failed -> RecipesResult.Failure(
                RecipesError(
                    when (result.reason.name) {
                        "CANCELLED", "NO_CONNECTION" -> RecipesErrorKind.CONNECTION
                        "TIMEOUT" -> RecipesErrorKind.TIMEOUT
                        else -> RecipesErrorKind.UNKNOWN
                    },
                    result.cause?.message,
                ),
            )
        }
    } catch (cancellation: CancellationException) {
        // Rethrown so that coroutine cancellation keeps propagating instead of being turned into a
        // failure result by the catch below.
        throw cancellation
    } catch (t: Throwable) {
        // Any other throwable, whatever its source, is reported as a CONNECTION error carrying its
        // message.
        RecipesResult.Failure(RecipesError(RecipesErrorKind.CONNECTION, t.message))
    }
}
