/*
 * Holds fat, protein, carbohydrate and calorie values, each as a Double both per 100 and per unit.
 */
package com.dorsaza.tanuki.data.network.model.response

data class NutritionalResponse(
    val fatPer100: Double,
    val fatPerUnit: Double,

    val proteinsPer100: Double,
    val proteinsPerUnit: Double,

    val carbohydratesPer100: Double,
    val carbohydratesPerUnit: Double,

    val caloriesPer100: Double,
    val caloriesPerUnit: Double
)
