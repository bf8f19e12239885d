package app.functional

/**
 * Transforms a value of type [ValueType] into one of type [ResultType].
 */
interface ValueTransform<ValueType, ResultType> : ValueCallable<ResultType>, Function1<ValueType, ResultType> {

    /**
     * Returns the step that performs this transform.
     */
    fun createInvoker(): Step<ValueType, ResultType>

    /**
     * A callable step that takes a [T] and returns a [V].
     */
    interface Step<T, V> : ResultCallable<V>, Function1<T, V>
}
