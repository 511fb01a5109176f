/*
 * Runs a suspend block with a TextClassifier as receiver, returning null without running it when
 * the classifier is null.
 */
package unnamed

import android.view.textclassifier.TextClassification
import android.view.textclassifier.TextClassifier

class ClassifierSuspendLambda(
    val classifier: TextClassifier?,
    val block: suspend TextClassifier.() -> TextClassification?
) {
    suspend operator fun invoke(): TextClassification? = classifier?.let { block(it) }
}
