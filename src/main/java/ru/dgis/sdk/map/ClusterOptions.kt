package ru.dgis.sdk.map

import kotlin.collections.Map

/**
 * Параметры кластера
 *
 * @param attributes Набор свойств, по которым проводить кластеризацию.
 * Значения в наборе - представление значений свойств:
 * для атрибута категории - [AttributeValue.Category]
 * для атрибута логического типа - [AttributeValue.Bool]
 * для атрибута целого числа - [AttributeValue.Int]
 * для атрибута вещественного числа - [AttributeValue.Double]
 */
data class ClusterOptions(
    val attributes: Map<String, AttributeValue>,
    val userData: Any? = null
) {
    /**
     * Data class equality compares the attributes map by content and userData by its own equals.
     */
    companion object
}
