package com.dorsaza.tanuki.core.model

/** How many items the basket holds: the amounts of its lines, gifts left out. */
fun BasketHandler.getItemsInBasket(): Int = getOrderItems.orEmpty().filterNotNull().filter { it.isGift != true }.sumOf { it.amount }
