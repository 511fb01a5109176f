/*
 * Names an initial state and the three deflate block kinds: stored, dynamic codes and fixed codes.
 */
package unnamed;

public enum DeflateBlockType {


      INITIAL,

      STORED,

      DYNAMIC_CODES,

      FIXED_CODES
}
