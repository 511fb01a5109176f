/*
 * Holds a single `UrlValueTemplate` as an `ApiResultBase` result.
 */
package unnamed

class WrappedValue5(@JvmField val value: UrlValueTemplate) : ApiResultBase()
