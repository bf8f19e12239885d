/*
 * Lets one resume race with the suspending caller's check, using a single volatile result field
 * changed only by compare-and-set. If resumeWith runs first, the value is parked, and getOrThrow
 * returns it or throws its failure without suspending. If getOrThrow runs first, it marks the
 * field suspended, and the later resumeWith forwards to delegate. Any further resume throws;
 * context comes from delegate.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.CoroutineStackFrame as StackFrame

/**
 * Continuation that may be resumed only once: the result is either handed to [delegate]
 * or returned from [getOrThrow].
 */
class SafeContinuation<T>(
    @JvmField val delegate: Continuation<T>
) : Continuation<T> by delegate, StackFrame {

    /**
     * Holds UNDECIDED, COROUTINE_SUSPENDED, RESUMED, or the parked value, which may be a
     * Result.Failure.
     */
    @Volatile
    private var result: Any? = UNDECIDED

    private companion object {
        private inline val UNDECIDED: Any get() = CoroutineSingletons.UNDECIDED
        private inline val RESUMED: Any get() = CoroutineSingletons.RESUMED

        /**
         * Finds the field by the name "result", so renaming that field makes the updater fail when
         * this companion is initialized.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val RESULT_UPDATER = AtomicReferenceFieldUpdater.newUpdater(
            SafeContinuation::class.java, Any::class.java, "result"
        ) as AtomicReferenceFieldUpdater<SafeContinuation<*>, Any?>
    }

    @PublishedApi
    internal fun getOrThrow(): Any? {
        var result = this.result // atomic read
        if (result == UNDECIDED) {
            if (RESULT_UPDATER.compareAndSet(this, UNDECIDED, COROUTINE_SUSPENDED)) return COROUTINE_SUSPENDED
            // The compare-and-set lost to a concurrent resumeWith, so the parked value is read
            // again.
            result = this.result // reread volatile var
        }
        when {
            result === RESUMED -> return COROUTINE_SUSPENDED // already called continuation, indicate SUSPENDED upstream
            result is Result.Failure -> throw result.exception
            else -> return result // either COROUTINE_SUSPENDED or data
        }
    }

    public override fun resumeWith(result: Result<T>) {
        // Retries when a compare-and-set fails because getOrThrow changed the state in between.
        while (true) { // lock-free loop
            val cur = this.result // atomic read
            when {
                // For example, resumeWith(Result.success(5)) before getOrThrow stores 5, and
                // getOrThrow then returns 5 directly.
                cur === UNDECIDED -> if (RESULT_UPDATER.compareAndSet(this, UNDECIDED, result.value)) return
                cur === COROUTINE_SUSPENDED -> if (RESULT_UPDATER.compareAndSet(this, COROUTINE_SUSPENDED, RESUMED)) {
                    delegate.resumeWith(result)
                    return
                }
                else -> throw IllegalStateException("Already resumed")
            }
        }
    }

    override val callerFrame: StackFrame? get() = delegate as? StackFrame

    override fun getStackTraceElement(): StackTraceElement? = null

    override fun toString(): String = "SafeContinuation for $delegate"
}
