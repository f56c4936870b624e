@file:JvmName("Mappers")

package app.mapper

/** Maps each element of [list] with this mapper, keeping the order. */
fun <I, O> Mapper<I, O>.mapList(list: List<I>): List<O> = list.map { map(it) }
