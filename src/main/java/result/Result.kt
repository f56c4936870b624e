package result

/** Outcome of a repository call: [ResultSuccess] with its value or [Failure] with the error. */
sealed class Result<out T>

class ResultSuccess<out T>(@JvmField val value: T) : Result<T>()

class Failure(@JvmField val error: Throwable) : Result<Nothing>()
