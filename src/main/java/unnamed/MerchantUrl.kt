/*
 * Holds one string value and prints it as MerchantUrl(value=...).
 */
package unnamed

data class MerchantUrl(val value: String) {

    override fun toString(): String {
        return "MerchantUrl(value=$value)"
    }
}
