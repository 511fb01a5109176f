package unnamed

/** A promo's button as the promos table keeps it (PromoEntity.appBtn). */
data class PromoBtnEntity(
    val address: String?,
    val background: String?,
    val color: String?,
    val href: String?,
    val title: String?
)
