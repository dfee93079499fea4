package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @param id Идентификатор рецепта
 * @param url URL рецепта
 * @param complexity Сложность рецепта
 * @param name Название рецепта
 * @param numberPersons Рецепт расчитан на кол-во человек:
 * @param image Ссылка на картинку рецепта
 * @param imageNewUi Ссылка на картинку рецепта в новом интерфейсе
 * @param description Аннотация рецепта (описание)
 * @param comment Комментарии
 */
@Serializable

data class RecipesTypeWidgetItem (

    /* Идентификатор рецепта */
    @SerialName(value = "id") 
    val id: Long,

    /* URL рецепта */
    @SerialName(value = "url") 
    val url: String,

    /* Сложность рецепта */
    @SerialName(value = "complexity") 
    val complexity: Long,

    /* Название рецепта */
    @SerialName(value = "name") 
    val name: String,

    /* Рецепт расчитан на кол-во человек: */
    @SerialName(value = "numberPersons") 
    val numberPersons: Long,

    /* Ссылка на картинку рецепта */
    @SerialName(value = "image") 
    val image: String,

    /* Ссылка на картинку рецепта в новом интерфейсе */
    @SerialName(value = "imageNewUi") 
    val imageNewUi: String,

    /* Аннотация рецепта (описание) */
    @SerialName(value = "description") 
    val description: String,

    /* Комментарии */
    @SerialName(value = "comment") 
    val comment: List<String>?,

    @SerialName(value = "rating") 
    val rating: RecipesTypeWidgetItemRating
    
)
