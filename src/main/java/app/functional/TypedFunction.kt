package app.functional

/**
 * A [ValueTransform] that is also a [ValueCallable] of its result type.
 */
interface TypedFunction<ValueType, ResultType> : ValueTransform<ValueType, ResultType>, ValueCallable<ResultType>
