package app.text.matching

import kotlin.ranges.IntRange
import java.util.NoSuchElementException

/**
 * Iterator that lazily computes successive IntRange values
 * covering the parts of a String between matches.
 */
internal class MatchRangeIterator(private val source: MatchSource) : Iterator<IntRange> {

    /**
     * -1 means the next range is not computed yet, 0 means exhausted, 1 means currentRange holds a
     * range.
     */
    private var state: Int = -1
    private var currentRange: IntRange? = null
    private var searchStart: Int = 0
    private var segmentStart: Int = 0
    private var matchCount: Int = 0

    init {
        // Clamping to the input bounds lets an out-of-range startIndex produce no match and one
        // final range.
        val startAt = source.startIndex.coerceIn(0, source.input.length)
        searchStart = startAt
        segmentStart = startAt
    }

    override fun hasNext(): Boolean {
        if (state == -1) {
            computeNext()
        }
        return state == 1
    }

    override fun next(): IntRange {
        if (state == -1) {
            computeNext()
        }
        if (state == 0) {
            throw NoSuchElementException()
        }
        val result = currentRange as IntRange
        currentRange = null
        state = -1
        return result
    }

    private fun computeNext() {
        if (searchStart < 0) {
            // All done
            state = 0
            currentRange = null
            return
        }

        // && binds before ||. With limit n, at most n ranges are produced. For "a,b,c" with limit
        // 2, the second call gives 2..4.
        if (source.limit > 0 && ++matchCount >= source.limit || searchStart > source.input.length) {
            // Last portion of the string
            currentRange = IntRange(segmentStart, source.input.lastIndex)
            searchStart = -1
        } else {
            val match = source.finder(source.input, searchStart)
            if (match == null) {
                // No more matches — last portion
                currentRange = IntRange(segmentStart, source.input.lastIndex)
                searchStart = -1
            } else {
                val (matchIndex, matchLength) = match

                // Found a match of matchLength characters at matchIndex
                currentRange = segmentStart until matchIndex
                // Next search start: after this match
                // +1 to avoid empty-match infinite loop
                searchStart = matchIndex + matchLength + if (matchLength == 0) 1 else 0
                segmentStart = matchIndex + matchLength
            }
        }
        state = 1
    }
}
