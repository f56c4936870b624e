package decoration

import ui.decoration.ItemSpacing

/** Spacing for a DpadRecyclerView list: [edge] at both ends, [between] items, [side] across. */
class SpacingItemDecoration(
    override val edge: Int,
    override val between: Int,
    override val side: Int
) : ui.decoration.SpacingItemDecoration(), ItemSpacing
