/*
 * Declaration order fixes the ordinals: ROUNDED_RECTANGLE is 0 and SQUARE is 1.
 */
package model

/** Shape of the More sheet's grid tiles; none given means a circle. */
enum class TileShapeKind {
    ROUNDED_RECTANGLE,
    SQUARE
}
