/*
 * Recipe summary; difficulty is an enum, while person count and images stay raw strings.
 */
package com.torletor.platform.entity.receipe

data class Recipe(
    val id: String,
    val url: String,
    val name: String,
    val difficult: RecipeDifficultType,
    val numberPersons: String,
    val image: String,
    val viewImage: String,
    val imageNewUI: String,
    val description: String,
    val comment: List<Any>
)
