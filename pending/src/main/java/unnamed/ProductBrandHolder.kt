package unnamed

/**
 * Holds the product and brand repositories together; it has no behaviour.
 */
class ProductBrandHolder(val productRepository: ApiProvider2, val brandRepository: BrandRepository)
