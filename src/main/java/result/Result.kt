package result

/** Outcome of a repository call: [ResultSuccess] with its data or [Failure] with the error. */
sealed class Result<out T>

class ResultSuccess<out T>(@JvmField val data: T) : Result<T>()

class Failure(@JvmField val exception: Throwable) : Result<Nothing>()
