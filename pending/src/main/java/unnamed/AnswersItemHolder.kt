/*
 * Wraps one AnswersItem so it can be used as a ListItem.
 */
package unnamed

import com.dorsaza.tanuki.core.model.AnswersItem

class AnswersItemHolder(val data: AnswersItem) : ListItem
