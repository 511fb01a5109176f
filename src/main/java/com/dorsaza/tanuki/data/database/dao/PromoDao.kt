package com.dorsaza.tanuki.data.database.dao

/** The stored promos; AutoPromoRepository (still in pending/) reads them as a flow. */
interface PromoDao
