/*
 * Room type converter that reads a stored JSON string back into a list of strings through Gson. If
 * full parsing fails, it reads the array element by element, and it returns an empty list as a
 * last resort.
 */
package com.lansatec.database.entity.promo

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonPrimitive
import com.google.gson.reflect.TypeToken
import javax.inject.Inject

class RelatedSkuCodesConverter {
  @Inject
  var gson: Gson = Gson()

  @TypeConverter
  fun stringToSomeObjectList(data: String?): List<String> {
    if (data == null) return emptyList()
    return try {
      gson.fromJson(
        data,
        object : TypeToken<List<String>>() {}.type
      )
    } catch (e: Exception) {
      // Если список не прочитался целиком, берём строковые элементы массива по одному
      return try {
        val oldData = gson.fromJson(data, JsonArray::class.java)
          ?: return emptyList()

        // Objects, nested arrays and JSON nulls are dropped, while numbers and booleans keep their
        // text form, so a stored ["a", 1, {}] becomes ["a", "1"].
        oldData.mapNotNull { element ->
          if (element is JsonPrimitive) element.asString else null
        }
      } catch (e: Exception) {
        emptyList()
      }
    }
  }
}
