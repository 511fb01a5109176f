/*
 * Suspending extension that passes the text, timestamp and classifier unchanged to
 * runClassification on the helper.
 */
package unnamed

import android.view.textclassifier.TextClassifier

suspend fun TextClassifierHelper.classifyText(
    text: String,
    timestamp: Long,
    classifier: TextClassifier,
) {
    runClassification(text, timestamp, classifier)
}
