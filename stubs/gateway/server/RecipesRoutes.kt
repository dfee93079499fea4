/*
 * Part of the gateway server stand-in (GatewayServer): the calls of the recipes: the recipes it holds by category
 * and page, answered only while the recipes service is up, one recipe with its ingredients, cooking steps and goods,
 * and adding a recipe's goods to the cart.
 */
package gateway.server

import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray

data class GatewayIngredient(val name: String, val howMany: String, val unit: String)

data class GatewayRecipe(
    val id: String,
    val name: String,
    val category: String,
    val ingredients: List<GatewayIngredient>,
    val steps: List<String>,
    val goodsIds: List<String>,
)

class GatewayRecipes {
    @Volatile var up = true
    val all = CopyOnWriteArrayList<GatewayRecipe>()

    fun add(recipe: GatewayRecipe) {
        all.add(recipe)
    }

    fun categories(): List<String> = all.map { it.category }.distinct()

    fun of(id: String): GatewayRecipe = all.firstOrNull { it.id == id } ?: throw RestRefusal("RecipeNotFoundException", "No recipe $id")
}

private val recipesOf = Collections.synchronizedMap(WeakHashMap<GatewayServer, GatewayRecipes>())

val GatewayServer.recipes: GatewayRecipes get() = recipesOf.getOrPut(this) { GatewayRecipes() }

fun GatewayServer.recipesRoutes() {
    onCartRest("RecipeSearch") { call, body ->
        val id = body["Id"]?.jsonPrimitive?.content
        if (id != null) {
            val recipe = recipes.of(id)
            restReply(call) {
                put("Total", 1)
                putJsonArray("RecipeList") { addJsonObject { recipeJson(recipe) } }
                putJsonArray("RecipeCookingList") {
                    recipe.steps.forEachIndexed { index, step ->
                        addJsonObject {
                            put("Id", "${recipe.id}-step-${index + 1}")
                            put("RecipeId", recipe.id)
                            put("Image", "")
                            put("ImageNewUI", "")
                            put("Description", step)
                            put("Position", "${index + 1}")
                        }
                    }
                }
                putJsonArray("RecipeIngredientList") {
                    recipe.ingredients.forEachIndexed { index, ingredient ->
                        addJsonObject {
                            put("Id", "${recipe.id}-ingredient-${index + 1}")
                            put("RecipeId", recipe.id)
                            put("Name", ingredient.name)
                            put("HowMany", ingredient.howMany)
                            put("HowManyUnit", ingredient.unit)
                            put("Position", "${index + 1}")
                        }
                    }
                }
                putJsonArray("GoodsItemList") { recipe.goodsIds.forEach { add(goodsJson(it, carts.lines(call.session)[it] ?: 0, call.session)) } }
            }
        } else {
            if (!recipes.up) throw GatewayException(503, "SERVICE_UNAVAILABLE", "The recipes service is down")
            val categories = recipes.categories()
            val category = body["CategoryId"]?.jsonPrimitive?.contentOrNull?.toIntOrNull()?.let(categories::getOrNull)
            val found = recipes.all.filter { category == null || it.category == category }
            val offset = body["Offset"]?.jsonPrimitive?.int ?: 0
            val count = body["Count"]?.jsonPrimitive?.int ?: found.size
            restReply(call) {
                put("Total", found.size)
                putJsonArray("RecipeList") { found.drop(offset).take(count).forEach { recipe -> addJsonObject { recipeJson(recipe) } } }
                putJsonArray("Category") {
                    categories.forEachIndexed { index, name ->
                        addJsonObject {
                            put("Id", "$index")
                            put("Category", name)
                            put("Sort", "$index")
                        }
                    }
                }
            }
        }
    }
    onCartRest("CartChangeRecipe") { call, body ->
        val recipe = recipes.of(body["RecipeId"]?.jsonPrimitive?.content.orEmpty())
        recipe.goodsIds.forEach { id -> carts.change(call.session, id) { it + 1 } }
        restReply(call) {}
    }
}

private fun JsonObjectBuilder.recipeJson(recipe: GatewayRecipe) {
    put("Id", recipe.id)
    put("Url", "")
    put("Name", recipe.name)
    put("Complexity", "1")
    put("NumberPersons", "2")
    put("Image", "")
    put("ViewImage", "")
    put("ImageNewUI", "")
    put("Description", recipe.steps.firstOrNull().orEmpty())
}
