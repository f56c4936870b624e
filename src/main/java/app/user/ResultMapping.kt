package app.user

import app.mapper.Mapper
import result.Failure
import result.ResultSuccess

/** The account call's outcome as a kotlin.Result, its data turned into the model by [mapper]. */
@Suppress("UNCHECKED_CAST")
fun <O> result.Result<*>.mapToResult(mapper: Mapper): Result<O> = when (this) {
    is ResultSuccess -> Result.success(mapper.map(data) as O)
    is Failure -> Result.failure(exception)
}

/** Like the single form, for a list: each element is turned into its model by [mapper]. */
@JvmName("mapListToResult")
@Suppress("UNCHECKED_CAST")
fun <O> result.Result<List<*>>.mapToResult(mapper: Mapper): Result<List<O>> = when (this) {
    is ResultSuccess -> Result.success(data.map { mapper.map(it) as O })
    is Failure -> Result.failure(exception)
}
