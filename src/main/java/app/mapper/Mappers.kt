@file:JvmName("Mappers")

package app.mapper

/** [Mapper.mapList] for Java callers: each element of [list] mapped by [mapper], in order. */
fun <O> mapList(mapper: Mapper, list: List<*>): List<O> = mapper.mapList(list)
