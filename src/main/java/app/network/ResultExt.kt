package app.network

import app.mapper.Mapper
import result.Failure
import result.ResultSuccess

/** The repository outcome as a kotlin.Result: its data on success, its exception on failure. */
fun <T> result.Result<T>.toResult(): Result<T> = when (this) {
    is ResultSuccess -> Result.success(data)
    is Failure -> Result.failure(exception)
}

/** Like [toResult], with the data turned into its model by [mapper]. */
fun result.Result<*>.toMappedResult(mapper: Mapper): Result<Any?> = when (this) {
    is ResultSuccess -> Result.success(mapper.map(data))
    is Failure -> Result.failure(exception)
}
