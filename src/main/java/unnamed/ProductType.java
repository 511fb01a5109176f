/*
 * Three product kinds, INAPP, SUBS and UNKNOWN, in that ordinal order.
 */
package unnamed;

public enum ProductType {
   INAPP,
   SUBS,
   UNKNOWN;
}
