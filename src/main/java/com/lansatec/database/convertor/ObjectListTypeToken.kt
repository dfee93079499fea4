/*
 * Captures the generic type List<Object> so Gson can read JSON arrays into it.
 */
package com.lansatec.database.convertor

import com.google.gson.reflect.TypeToken

class ObjectListTypeToken :
    TypeToken<List<Object>>()
