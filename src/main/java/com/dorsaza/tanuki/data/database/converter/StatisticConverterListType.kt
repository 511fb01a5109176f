/*
 * Keeps the List<OrdersCounterItem> generic type at runtime for Gson deserialization.
 */
package com.dorsaza.tanuki.data.database.converter

import com.google.gson.reflect.TypeToken
import com.dorsaza.tanuki.core.model.OrdersCounterItem

class StatisticConverterListType : TypeToken<List<OrdersCounterItem>>()
