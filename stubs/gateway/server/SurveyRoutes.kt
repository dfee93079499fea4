/*
 * Part of the gateway server stand-in (GatewayServer): the service survey (NPS): the survey a signed-in user has not
 * answered yet, and the answer sent.
 */
package gateway.server

import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import org.openapitools.client.models.GetSurveyNpsToShowResponse
import org.openapitools.client.models.SendSurveyNPSRequest
import org.openapitools.client.models.SendSurveyNPSResponse
import org.openapitools.client.models.SurveyNps

class GatewaySurveyAnswer(val score: Int)

class GatewaySurveys {
    val answers = ConcurrentHashMap<String, GatewaySurveyAnswer>()
}

private val surveysOf = Collections.synchronizedMap(WeakHashMap<GatewayServer, GatewaySurveys>())

val GatewayServer.surveys: GatewaySurveys get() = surveysOf.getOrPut(this) { GatewaySurveys() }

private val survey = SurveyNps(1, "How likely are you to recommend us?", "What went wrong?", "What could be better?", "What did you like?")

fun GatewayServer.surveyRoutes() {
    on("GET", "/v1/survey/nps") { call ->
        if (surveys.answers.containsKey(signedIn(call).phone)) throw GatewayException(404, "survey_not_found", "No survey to show")
        GatewayReply.json(GetSurveyNpsToShowResponse.serializer(), GetSurveyNpsToShowResponse(survey))
    }
    on("POST", "/v1/survey/nps") { call ->
        val phone = signedIn(call).phone
        val answer = call.body(SendSurveyNPSRequest.serializer())
        if (answer.score !in 0..10) throw GatewayException(400, "score_invalid", "A score is 0 to 10")
        if (surveys.answers.putIfAbsent(phone, GatewaySurveyAnswer(answer.score)) != null) {
            throw GatewayException(409, "survey_answered", "The survey is answered already")
        }
        GatewayReply.json(SendSurveyNPSResponse.serializer(), SendSurveyNPSResponse(true, "Thank you"))
    }
}
