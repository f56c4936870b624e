package ui.decoration

/**
 * Spacing of a list decoration in pixels: [edge] before the first and after the last item,
 * [between] between neighbours, [side] on both sides across the list.
 */
interface ItemSpacing {
    val edge: Int
    val between: Int
    val side: Int
}
