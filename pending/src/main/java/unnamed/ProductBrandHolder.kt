/*
 * Holds a product repository and a brand repository together, with no behaviour.
 */
package unnamed

class ProductBrandHolder(val productRepository: ProductRepository, val brandRepository: BrandRepository)
