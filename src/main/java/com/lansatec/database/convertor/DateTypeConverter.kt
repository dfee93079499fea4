package com.lansatec.database.convertor

/**
 * Declares an empty class with no members or conversion methods.
 */
class DateTypeConverter
