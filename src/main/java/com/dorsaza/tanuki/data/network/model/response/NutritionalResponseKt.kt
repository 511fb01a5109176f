/*
 * Maps a NutritionalResponse onto the core NutritionalModel field for field, copying each of the
 * eight per-100 and per-unit values unchanged.
 */
package com.dorsaza.tanuki.data.network.model.response

import com.dorsaza.tanuki.core.model.NutritionalModel

fun NutritionalResponse.toModel() = NutritionalModel(
    fatPer100 = fatPer100,
    fatPerUnit = fatPerUnit,
    proteinsPer100 = proteinsPer100,
    proteinsPerUnit = proteinsPerUnit,
    carbohydratesPer100 = carbohydratesPer100,
    carbohydratesPerUnit = carbohydratesPerUnit,
    caloriesPer100 = caloriesPer100,
    caloriesPerUnit = caloriesPerUnit
)
