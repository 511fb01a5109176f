/*
 * Turns a possibly missing delivery period payload into a model whose periods are never null or
 * zero.
 */
@file:JvmName("DeliveryPeriodResponseKt")

package com.dorsaza.tanuki.data.network.model.response

import com.dorsaza.tanuki.core.model.DeliveryPeriodModel

/**
 * A null receiver, a null value or exactly 0.0 each fall back to 5.0, so beforePeriod = 0.0 and
 * afterPeriod = 12.5 yield 5.0 and 12.5.
 */
fun DeliveryPeriodResponse?.toModel() = DeliveryPeriodModel(
    beforePeriod = if (this?.beforePeriod == null || this.beforePeriod == 0.0) 5.0 else this.beforePeriod,
    afterPeriod = if (this?.afterPeriod == null || this.afterPeriod == 0.0) 5.0 else this.afterPeriod
)
