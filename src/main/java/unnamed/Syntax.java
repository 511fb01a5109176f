/*
 * Lists three syntax values; their ordinals are 0, 1 and 2 in order.
 */
package unnamed;

public enum Syntax {
   PROTO2,
   PROTO3,
   EDITIONS
}
