package com.torletor.platform.netclient.interceptors.healtsmetrics

import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import kotlin.coroutines.Continuation
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeProjection
import okhttp3.HttpUrl.Companion.toHttpUrl
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT

internal fun findApiMethodInfo(serviceClass: Class<*>?, method: String, url: String): ApiMethodInfo? {
    val segments = url.toHttpUrl().pathSegments.filter { it.isNotEmpty() }
    var best: Pair<MatchScoreInfo, ApiMethodInfo>? = null
    serviceClass?.declaredMethods?.forEach { function ->
        val path = function.httpPath(method) ?: return@forEach
        val score = path.matchScore(segments) ?: return@forEach
        val current = best
        if (current == null || compareValuesBy(score, current.first, { it.pathLength }, { it.staticBlocksMatches }) > 0) {
            best = score to ApiMethodInfo(path, function.bodyType().toKType())
        }
    }
    return best?.second
}

private fun Method.httpPath(method: String): String? = when (method.uppercase()) {
    "GET" -> getAnnotation(GET::class.java)?.value
    "POST" -> getAnnotation(POST::class.java)?.value
    "PUT" -> getAnnotation(PUT::class.java)?.value
    "PATCH" -> getAnnotation(PATCH::class.java)?.value
    "DELETE" -> getAnnotation(DELETE::class.java)?.value
    else -> null
} ?: getAnnotation(HTTP::class.java)?.takeIf { it.method.equals(method, ignoreCase = true) }?.path

private fun String.matchScore(segments: List<String>): MatchScoreInfo? {
    val blocks = substringBefore('?').split("/").filter { it.isNotEmpty() }
    if (blocks.size > segments.size) return null
    var staticBlocks = 0
    var paramBlocks = 0
    blocks.zip(segments.takeLast(blocks.size)).forEach { (block, segment) ->
        when {
            block.startsWith("{") && block.endsWith("}") -> paramBlocks++
            block == segment -> staticBlocks++
            else -> return null
        }
    }
    return MatchScoreInfo(staticBlocks, paramBlocks, blocks.size)
}

private fun Method.bodyType(): Type {
    val continuation = genericParameterTypes.lastOrNull() as? ParameterizedType
    val type = if (continuation?.rawType == Continuation::class.java) {
        continuation.actualTypeArguments.first()
    } else {
        genericReturnType
    }.let { if (it is WildcardType) it.lowerBounds.firstOrNull() ?: it.upperBounds.first() else it }
    return if (type is ParameterizedType && type.rawType == Response::class.java) type.actualTypeArguments.first() else type
}

private fun Type.toKType(): KType = when (this) {
    is ParameterizedType -> JavaKType(
        (rawType as Class<*>).kotlin,
        actualTypeArguments.map { KTypeProjection.invariant(it.toKType()) },
    )
    is WildcardType -> (lowerBounds.firstOrNull() ?: upperBounds.first()).toKType()
    is Class<*> -> JavaKType(kotlin, emptyList())
    else -> JavaKType(Any::class, emptyList())
}

private class JavaKType(
    override val classifier: KClassifier,
    override val arguments: List<KTypeProjection>,
) : KType {
    override val isMarkedNullable: Boolean get() = false
    override val annotations: List<Annotation> get() = emptyList()
}
