@file:JvmName("Mappers")

package app.mapper

/** Maps each element of [list] with this mapper, keeping the order. */
@Suppress("UNCHECKED_CAST")
fun <O> Mapper.mapList(list: List<*>): List<O> = list.map { map(it) as O }
