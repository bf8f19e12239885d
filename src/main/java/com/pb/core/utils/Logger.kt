package com.pb.core.utils

import android.util.Log
import java.io.PrintWriter
import java.io.StringWriter

/**
 * Callers log through logTreeBroadcaster, which forwards each call to every tree in treeArray;
 * with treeArray empty, every message is dropped.
 */
object Logger {
    val logTreeBroadcaster: BroadcastLogTree = BroadcastLogTree()
    val trees = arrayListOf<LogTree>()
    fun logError(e: Throwable) {
        logTreeBroadcaster.error(e)
    }

    class BroadcastLogTree : LogTree() {
        /**
         * Every public method is overridden to forward to the trees, so the formatting path that
         * would call this is never used here.
         */
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            throw AssertionError()
        }

        override fun debug(message: String, vararg args: Any) {
            for (t in treeArray) {
                t.debug(message, *args)
            }
        }

        override fun debug(t: Throwable) {
            for (tree in treeArray) {
                tree.debug(t)
            }
        }

        override fun error(message: String, vararg args: Any) {
            for (tree in treeArray) {
                tree.error(message, *args)
            }
        }

        override fun error(t: Throwable) {
            for (tree in treeArray) {
                tree.error(t)
            }
        }

        override fun error(t: Throwable?, message: String, vararg args: Any) {
            for (tree in treeArray) {
                tree.error(t, message, *args)
            }
        }

        override fun info(message: String, vararg args: Any) {
            for (tree in treeArray) {
                tree.info(message, *args)
            }
        }

        override fun verbose(message: String, vararg args: Any) {
            for (tree in treeArray) {
                tree.verbose(message, *args)
            }
        }

        override fun warnDynamicLinkFailure(vararg args: Any) {
            for (t in treeArray) {
                t.warnDynamicLinkFailure(*args)
            }
        }

        override fun wtf(message: String, vararg args: Any) {
            for (tree in treeArray) {
                tree.wtf(message, *args)
            }
        }

        override fun wtf(t: Throwable) {
            for (tree in treeArray) {
                tree.wtf(t)
            }
        }
    }

    /**
     * A [android.util.Log] API wrapper with tagging and formatting.
     */
    abstract class LogTree {
        /**
         * A per-thread one-shot tag, consumed by the next log call made on that thread.
         */
        val explicitTag = ThreadLocal<String?>()

        /**
         * Captures the full trace text, including causes, as printStackTrace writes it.
         */
        private fun stackTraceToString(e: Throwable): String {
            val writer = StringWriter(256)
            val pw = PrintWriter(writer, false)
            e.printStackTrace(pw)
            pw.flush()
            return writer.toString()
        }

        /** Log a message at level [debug][Log.DEBUG].  */
        open fun debug(message: String, vararg args: Any) {
            log(Log.DEBUG, null, message, *args)
        }

        /** Log an exception at level [debug][Log.DEBUG].  */
        open fun debug(t: Throwable) {
            log(Log.DEBUG, t, null)
        }

        /** Log a message at level [error][Log.ERROR].  */
        open fun error(message: String, vararg args: Any) {
            log(Log.ERROR, null, message, *args)
        }

        /** Log an exception at level [error][Log.ERROR].  */
        open fun error(t: Throwable) {
            log(Log.ERROR, t, null)
        }

        /** Log a message and exception at level [error][Log.ERROR].  */
        open fun error(t: Throwable?, message: String, vararg args: Any) {
            log(Log.ERROR, t, message, *args)
        }


        /** Log a message at level [info][Log.INFO].  */
        open fun info(message: String, vararg args: Any) {
            log(Log.INFO, null, message, *args)
        }


        /** Log a message at level [verbose][Log.VERBOSE].  */
        open fun verbose(message: String, vararg args: Any) {
            log(Log.VERBOSE, null, message, *args)
        }

        /**
         * The fixed message has no format specifiers, so String.format ignores args.
         */
        open fun warnDynamicLinkFailure(vararg args: Any) {
            log(
                Log.WARN,
                null, "getDynamicLink:onFailure", *args
            )
        }

        /** Log a message at level [.ASSERT].  */
        open fun wtf(message: String, vararg args: Any) {
            log(Log.ASSERT, null, message, *args)
        }

        /** Log an exception at level [.ASSERT].  */
        open fun wtf(t: Throwable) {
            log(Log.ASSERT, t, null)
        }


        /**
         * Write a log message to its destination. Called for all level-specific methods by default.
         *
         * @param priority Log level. See [Log] for constants.
         * @param tag Explicit or inferred tag. May be `null`.
         * @param message Formatted log message.
         * @param t Accompanying exceptions. May be `null`.
         */
        protected abstract fun log(priority: Int, tag: String?, message: String, t: Throwable?)


        /** Format the message, append the stack trace of the given exception and pass the result on.  */
        protected fun log(priority: Int, t: Throwable?, message: String?, vararg args: Any) {
            // Consume tag even when message is not logged so that next message is correctly tagged.
            val tag = explicitTag.get()
            if (tag != null) {
                explicitTag.remove()
            }

            var loggedMessage: String
            // An empty message is treated like null: only the stack trace is logged, and nothing
            // is logged when there is no throwable either.
            if (message == null || message.isEmpty()) {
                if (t == null) {
                    return // Swallow message if it's null and there's no throwable.
                }
                loggedMessage = stackTraceToString(t)
            } else {
                // Formatting is skipped without args so a literal % in a plain message is not
                // parsed as a specifier.
                if (args.isNotEmpty()) {
                    // For example, "id=%d" with 7 gives "id=7"; a specifier that does not match
                    // its arg throws IllegalFormatException.
                    loggedMessage = String.format(message, *args)
                } else {
                    loggedMessage =message
                }
                if (t != null) {
                    loggedMessage += "\n" + stackTraceToString(t)
                }
            }

            // The throwable is passed on even though its trace is already appended to the message.
            log(priority, tag, loggedMessage, t)
        }
    }

    /**
     * Volatile so a newly assigned array is seen by all threads; each loop reads it once and
     * iterates that array.
     */
    @Volatile
    private var treeArray: Array<LogTree> = emptyArray()
}
