/*
 * Part of the gateway server stand-in (GatewayServer): the calls of goods reviews: the reviews of a goods by page and
 * sort, with each user's vote and own reviews, writing one, voting on one, complaints about one and the reasons a
 * low rating may give.
 */
package gateway.server

import com.gateway.api.v1.AddReviewComplaintResponse
import com.gateway.api.v1.AddReviewRequest
import com.gateway.api.v1.AddReviewResponse
import com.gateway.api.v1.AddReviewsComplaintRequest
import com.gateway.api.v1.CatalogItemReview
import com.gateway.api.v1.ItemsReviewsResponse
import com.gateway.api.v1.NegativeReasonsResponse
import com.gateway.api.v1.NegativeReasonsResponseReasonsInner
import com.gateway.api.v1.VoteRequest
import com.gateway.api.v1.VoteResponse
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

class GatewayReview(val id: Long, val itemId: Long, val phone: String, val userName: String, val rating: Int, val text: String) {
    val votes = ConcurrentHashMap<String, Int>()
}

class GatewayReviews {
    private val ids = AtomicLong(500)
    val all = CopyOnWriteArrayList<GatewayReview>()
    val complaints = CopyOnWriteArrayList<Pair<Long, String>>()
    val negativeReasons = listOf(
        NegativeReasonsResponseReasonsInner(1, "Taste", true),
        NegativeReasonsResponseReasonsInner(2, "Price", true),
        NegativeReasonsResponseReasonsInner(3, "Packaging", false),
    )

    fun add(itemId: Long, phone: String, userName: String, rating: Int, text: String): GatewayReview =
        GatewayReview(ids.incrementAndGet(), itemId, phone, userName, rating, text).also { all.add(0, it) }

    fun of(itemId: Long): List<GatewayReview> = all.filter { it.itemId == itemId }
}

private val reviewsOf = Collections.synchronizedMap(WeakHashMap<GatewayServer, GatewayReviews>())

val GatewayServer.reviews: GatewayReviews get() = reviewsOf.getOrPut(this) { GatewayReviews() }

private fun GatewayReview.toDto(phone: String?) = CatalogItemReview(
    id = id,
    text = text,
    userName = userName,
    rating = rating.toLong(),
    upvote = votes.values.count { it == 1 }.toLong(),
    downvote = votes.values.count { it == 2 }.toLong(),
    userRating = phone?.let(votes::get)?.toLong(),
    isReviewOwner = phone == this.phone,
)

fun GatewayServer.reviewsRoutes() {
    on("GET", "/v1/reviews/list") { call ->
        val itemId = call.query["itemId"]?.toLongOrNull() ?: throw GatewayException(400, "bad_request", "No itemId")
        val page = call.query["page"]?.toIntOrNull() ?: 1
        val pageSize = call.query["pageSize"]?.toIntOrNull() ?: 20
        val phone = accounts.userOf(sessions.of(call)?.token)?.phone
        val found = reviews.of(itemId).let { held ->
            when (call.query["sortType"]) {
                "positive" -> held.sortedByDescending { it.rating }
                "negative" -> held.sortedBy { it.rating }
                else -> held
            }
        }
        val shown = found.drop((page - 1) * pageSize).take(pageSize).map { it.toDto(phone) }
        GatewayReply.json(ItemsReviewsResponse.serializer(), ItemsReviewsResponse(shown, found.size.toLong()))
    }
    on("GET", "/v1/reviews/negative/reasons") { call ->
        val visible = call.query["visible"]?.toBooleanStrictOrNull()
        val reasons = reviews.negativeReasons.filter { visible == null || it.visible == visible }
        GatewayReply.json(NegativeReasonsResponse.serializer(), NegativeReasonsResponse(reasons))
    }
    on("POST", "/v1/reviews/add") { call ->
        val user = signedIn(call)
        val request = call.body(AddReviewRequest.serializer())
        if (GatewayCatalog.goods(request.itemId.toString()) == null || request.rating !in 1..5) {
            return@on GatewayReply.json(AddReviewResponse.serializer(), AddReviewResponse(false))
        }
        reviews.add(request.itemId.toLong(), user.phone, user.firstName, request.rating, request.text.orEmpty())
        GatewayReply.json(AddReviewResponse.serializer(), AddReviewResponse(true))
    }
    on("POST", "/v1/reviews/vote") { call ->
        val user = signedIn(call)
        val request = call.body(VoteRequest.serializer())
        val review = reviews.all.firstOrNull { it.id == request.reviewId.toLong() && it.phone != user.phone }
            ?: return@on GatewayReply.json(VoteResponse.serializer(), VoteResponse(false))
        when (request.action) {
            VoteRequest.Action._2 -> review.votes[user.phone] = 1
            VoteRequest.Action._1 -> review.votes[user.phone] = 2
            VoteRequest.Action._3 -> review.votes.remove(user.phone)
        }
        GatewayReply.json(VoteResponse.serializer(), VoteResponse(true))
    }
    on("POST", "/v1/reviews/complaint/add") { call ->
        signedIn(call)
        val request = call.body(AddReviewsComplaintRequest.serializer())
        val review = reviews.all.firstOrNull { it.id == request.reviewId?.toLong() }
        if (review != null) reviews.complaints += review.id to request.text.orEmpty()
        GatewayReply.json(AddReviewComplaintResponse.serializer(), AddReviewComplaintResponse(review != null))
    }
}
