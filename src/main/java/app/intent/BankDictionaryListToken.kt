package app.intent

import com.google.gson.reflect.TypeToken

internal class BankDictionaryListToken : TypeToken<List<String>>()
