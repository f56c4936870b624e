package app.mapper

/** Turns one response or entity of type [I] into the model of type [O]. */
interface Mapper<I, O> {
    fun map(input: I): O
}
