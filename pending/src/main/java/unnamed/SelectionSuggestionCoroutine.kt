/*
 * Asks a TextClassifier to suggest a selection around the range packed in inputRange and returns
 * the suggested range. The request carries the helper's locales, and on API 31 and above it also
 * gets type hints. On API 31 and above, when the suggestion includes a classification, that result
 * is stored in the helper's state under its mutex. Otherwise the helper's fallback runs with the
 * new range.
 */
package unnamed

import android.os.Build
import android.view.textclassifier.TextClassifier

class SelectionSuggestionCoroutine(private val sourceText: CharSequence, private val inputRange: Long, private val localeProvider: TextClassifierHelper) {

    suspend operator fun invoke(classifier: TextClassifier): CursorMath {
        TextClassificationRequests.prepare()
        val selectionRequest = TextClassificationRequests.newRequest(sourceText, CursorMath.start(inputRange), CursorMath.end(inputRange))
                .setDefaultLocales(localeProvider.locales())
        if (Build.VERSION.SDK_INT >= 31) {
            TextSelectionHelper2.applyTypeHints(selectionRequest)
        }
        val suggestion = classifier.suggestSelection(selectionRequest.build())
        // Packs the suggested start and end indices into one value, the same form inputRange is
        // read from.
        val newSelection = FlowUtils.pack(suggestion.selectionStartIndex, suggestion.selectionEndIndex)
        if (Build.VERSION.SDK_INT >= 31 && suggestion.textClassification != null) {
            localeProvider.mutex.withLock(null) {
                val result = TextClassificationWrapper(sourceText, newSelection, suggestion.textClassification!!)
                localeProvider.state.value = result
            }
        } else {
            TextClassifierHelper.runFallback(localeProvider, sourceText, newSelection, classifier)
        }
        return CursorMath(newSelection)
    }
}
