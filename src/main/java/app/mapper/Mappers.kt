@file:JvmName("Mappers")

package app.mapper

/**
 * [Mapper.mapList] for Java callers: each element of [list] mapped by [mapper], in order; a list
 * the response leaves out (null, such as a home row's filters) maps to an empty one.
 */
fun <O> mapList(mapper: Mapper, list: List<*>?): List<O> = if (list == null) emptyList() else mapper.mapList(list)
