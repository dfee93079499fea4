/*
 * Holds a category's id, name and sort key, all kept as strings.
 */
package com.torletor.platform.entity.main

data class Category(val id: String, val category: String, val sort: String)
