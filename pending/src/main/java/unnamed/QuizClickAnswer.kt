/*
 * A quiz click event carrying a question ID and its answer response.
 */
package unnamed

import com.dorsaza.tanuki.data.network.model.response.QuizAnswerResponse

data class QuizClickAnswer(
    val questID: Int,
    val answer: QuizAnswerResponse
) : QuizClickEvent
