/*
 * Copies all eight nutritional values one to one into a NutritionalModel, with no rounding or unit
 * conversion.
 */
package com.dorsaza.tanuki.core.network.model.response

import com.dorsaza.tanuki.core.model.NutritionalModel

fun NutritionalResponse.toModel(): NutritionalModel = NutritionalModel(
    fatPer100 = fatPer100,
    fatPerUnit = fatPerUnit,
    proteinsPer100 = proteinsPer100,
    proteinsPerUnit = proteinsPerUnit,
    carbohydratesPer100 = carbohydratesPer100,
    carbohydratesPerUnit = carbohydratesPerUnit,
    caloriesPer100 = caloriesPer100,
    caloriesPerUnit = caloriesPerUnit
)
