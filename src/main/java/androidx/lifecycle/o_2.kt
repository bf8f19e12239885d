/*
 * Standalone helpers with no shared state: a thread-safe lazy creator for a lifecycle's coroutine
 * scope, view lookup and positioning, hex encoding and decoding, a lenient %s formatter, a
 * transport-stream clock reader, precondition checks, a Binder identity retry, naming helpers for
 * continuations and classes, and a connectivity test. Only r calls another helper here, using l
 * for its identity suffix.
 */
@file:JvmName("o_2")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.lifecycle

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.net.ConnectivityManager
import android.os.Binder
import android.view.View
import com.calralia.base.model.SpinAdapterModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import androidx.fragment.app.FragmentContainerView as ContainerView
import com.google.android.exoplayer2.util.ParsableByteArray
import kotlinx.coroutines.internal.DispatchedContinuation
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.reflect.KClass

/**
 * Returns the scope stored in the lifecycle's atomic reference and creates it at most once. If
 * compareAndSet loses to another thread, the loop repeats and the next get returns the winner's
 * scope, so register runs only for the scope that was installed.
 */
fun k(lifecycle: Lifecycle): LifecycleCoroutineScope {
    while (true) {
        val existing = lifecycle.mInternalScopeRef.get() as LifecycleCoroutineScopeImpl?
        if (existing !== null) return existing
        // SupervisorJob keeps one failed child from cancelling its siblings, and
        // Dispatchers.Main.immediate runs launched work at once when already on the main thread.
        val newScope = LifecycleCoroutineScopeImpl(lifecycle, SupervisorJob() + Dispatchers.Main.immediate)
        if (lifecycle.mInternalScopeRef.compareAndSet(null, newScope)) {
            newScope.register()
            return newScope
        }
    }
}

/**
 * Returns the index of the first element whose bankId, as a string, equals bankID ignoring case. A
 * null bankID, no match and a match at index 0 all return 0. Every element visited must be a
 * SpinAdapterModel, or the cast throws ClassCastException.
 */
fun n(bankID: String?, bankList: java.util.ArrayList<*>): Int {
    var position = 0
    if (bankID == null) {
        return position
    } else {
        for (i in bankList.indices) {
            val spinAdapterModel = bankList[i] as SpinAdapterModel
            val bankId = spinAdapterModel.bankId
            if (bankID.equals(bankId.toString(), ignoreCase = true)) {
                position = i
                return position
            }
        }
        return position
    }
}

/**
 * Walks up from view through its parents, counting view itself, and returns the nearest
 * FragmentContainerView, or null once a view has no parent.
 */
fun o(view: View): ContainerView? {
    var view1 = view
    while (view1 !is ContainerView) {
        val parent = view1.parent ?: return null
        // check throws IllegalStateException when a parent is a ViewParent that is not a View.
        check(parent is View)
        view1 = parent
    }
    return view1
}

/**
 * Converts the view's position in its window to coordinates relative to the window's visible
 * display frame. For example, window location (100, 300) with frame left 0 and top 72 gives
 * Point(100, 228).
 */
fun p(view: View): Point {
    val outputXY = intArrayOf(0, 0)
    view.getLocationInWindow(outputXY)
    // Window offset from the top of the screen
    val windowVisibleDisplayFrame = Rect()
    view.getWindowVisibleDisplayFrame(windowVisibleDisplayFrame)
    outputXY[0] -= windowVisibleDisplayFrame.left
    outputXY[1] -= windowVisibleDisplayFrame.top
    return Point(outputXY[0], outputXY[1])
}

/**
 * Decodes hex into bytes, two characters per byte, accepting either letter case. "0aFF" gives [10,
 * -1], and an empty string gives an empty array.
 */
fun g(s: String): ByteArray {
    val len = s.length
    if (len % 2 != 0) {
        throw IllegalArgumentException("purported base16 string has odd number of characters")
    }

    val data = ByteArray(len / 2)

    var i = 0
    while (i < len) {
        val first = Character.digit(s[i], 16)
        val second = Character.digit(s[i + 1], 16)
        if (first == -1 || second == -1) {
            throw IllegalArgumentException("purported base16 string has illegal char")
        }

        // The first digit fills the top nibble, and toByte wraps 128 to 255 into negatives, so FF
        // becomes -1.
        data[i / 2] = ((first shl 4) + second).toByte()
        i += 2
    }
    return data
}

/**
 * Encodes bytes as uppercase hex, two characters per byte.
 */
fun h(bytes: ByteArray): String {
    val buf = StringBuilder()

    for (b in bytes) {
        // Bytes 0 to 15 print as one hex digit, so a leading zero is added first: 10 gives "0"
        // plus "a", which becomes "0A".
        if ((b.toInt() and 0xF0) == 0) {
            buf.append("0")
        }
        // Masking with 0xFF undoes sign extension, so -1 prints as "ff" rather than eight digits.
        buf.append(Integer.toHexString(0xFF and b.toInt()))
    }

    // Locale.ENGLISH keeps the uppercasing of a to f independent of the device locale.
    return buf.toString().uppercase(Locale.ENGLISH)
}

/**
 * Returns true if this byte is a UTF-8 lead byte or an ASCII character,
 * i.e. not a continuation byte.
 */
fun Byte.u() = this > -0x41

/**
 * Replaces each "%s" in order with the next argument. Unused "%s" stay literal, and leftover
 * arguments are appended in square brackets. For example, i("a %s b %s", 1) gives "a 1 b %s", and
 * i("x %s", 1, 2, 3) gives "x 1 [2, 3]".
 */
fun i(format: String, vararg args: Any?): String {
    val sb = StringBuilder(format.length + 16 * args.size)
    var argIndex = 0
    var templateStart = 0
    while (argIndex < args.size) {
        val placeholderStart = format.indexOf("%s", templateStart)
        if (placeholderStart == -1) {
            break
        }
        sb.append(format.substring(templateStart, placeholderStart))
        sb.append(args[argIndex])
        templateStart = placeholderStart + 2
        argIndex++
    }
    sb.append(format.substring(templateStart))
    if (argIndex < args.size) {
        sb.append(" [")
        sb.append(args[argIndex++])
        while (argIndex < args.size) {
            sb.append(", ")
            sb.append(args[argIndex++])
        }
        sb.append(']')
    }
    return sb.toString()
}

/**
 * Reads the 33-bit PCR base from the transport stream packet at position, provided its PID equals
 * pcrPid. Every failing test returns -9223372036854775807 instead.
 */
fun q(input: ParsableByteArray, position: Int, pcrPid: Int): Long {
    input.setPosition(position)

    // The four header bytes plus the adaptation field length byte must be available.
    if (input.bytesLeft() < 5) {
        return -9223372036854775807L
    }

    val tsPacketHeader: Int = input.readInt()
    if ((tsPacketHeader and 0x800000) != 0) {
        // Transport Error Indicator set, TS packet is corrupted.
        return -9223372036854775807L
    }
    // Bits 8 to 20 of the header word hold the 13-bit PID. and and shr bind equally and apply left
    // to right, so the mask is applied before the shift.
    val pid = tsPacketHeader and 0x1fff00 shr 8
    if (pid != pcrPid) {
        return -9223372036854775807L
    }
    // Bit 5 of the last header byte flags an adaptation field, and without one there is no PCR.
    val adaptationFieldExists = (tsPacketHeader and 0x20) != 0
    if (!adaptationFieldExists) {
        return -9223372036854775807L
    }

    val adaptationFieldLength: Int = input.readUnsignedByte()
    val pcrFlagMask = 0x10
    // The field length must cover the flags byte plus six PCR bytes. The flags byte is read only
    // when the first two tests pass, and its bit 4 flags a PCR.
    if (adaptationFieldLength >= 7 && input.bytesLeft() >= 7 && (input.readUnsignedByte() and pcrFlagMask) == pcrFlagMask) {
        val pcrBuffer = ByteArray(6)
        input.readBytes(pcrBuffer, 0, 6)
        val pcrBaseLastBit: Long = pcrBuffer[0].toLong() and 0xFF
        val pcrBaseMiddleBits: Long = pcrBuffer[1].toLong() and 0xFF
        val pcrBaseFirstBits: Long = pcrBuffer[2].toLong() and 0xFF
        val pcrBaseLastBits: Long = pcrBuffer[3].toLong() and 0xFF
        val pcrBaseBit: Int = pcrBuffer[4].toInt() and 0xFF
        // Bytes 0 to 3 give the top 32 bits and the top bit of byte 4 gives the lowest bit. For
        // example, bytes 00 00 00 01 80 give (1 shl 1) or 1 = 3.
        val pcrBase = (pcrBaseLastBit shl 25) or
                (pcrBaseMiddleBits shl 17) or
                (pcrBaseFirstBits shl 9) or
                (pcrBaseLastBits shl 1) or
                (pcrBaseBit.toLong() shr 7)
        return pcrBase
    } else {
        return -9223372036854775807L
    }
}

@Suppress("NOTHING_TO_INLINE")
inline fun Any.l(): String = Integer.toHexString(System.identityHashCode(this))

@Suppress("NOTHING_TO_INLINE")
inline fun Any.j(): String = this.javaClass.simpleName

/**
 * Throws IllegalArgumentException only for false; null passes like true.
 */
fun a(value: Boolean?) {
    if (value != null && !value) {
        throw IllegalArgumentException()
    }
}

/**
 * Null-tolerant equality: the same reference or two nulls give true, a null first value against a
 * non-null second gives false, and otherwise equals decides.
 */
fun t(value: Any?, otherValue: Any?): Boolean {
    if (value === otherValue) {
        return true
    }
    if (value == null) {
        return false
    }
    return value == otherValue
}

/**
 * Runs callable, and on SecurityException runs it again with the Binder calling identity cleared,
 * so the second call uses this process's identity. The identity is restored in finally even if the
 * retry throws. The callable may therefore run twice, and any other exception from the first call
 * propagates.
 */
fun s(callable: java.util.concurrent.Callable<*>): Any? {
    var result: Any? = null
    try {
        result = callable.call()
    } catch (x: SecurityException) {
        val token = Binder.clearCallingIdentity()
        try {
            result = callable.call()
        } finally {
            Binder.restoreCallingIdentity(token)
        }
    }
    return result
}

/**
 * Ensures the truth of an expression involving one or more parameters to the calling method.
 *
 * @param expression a boolean expression
 * @throws IllegalArgumentException if `expression` is false
 */
fun b(expression: Boolean, errorMessage: Any?) {
    if (!expression) {
        // A null errorMessage becomes the message "null".
        throw IllegalArgumentException(errorMessage.toString())
    }
}

/**
 * Ensures that an object reference passed as a parameter to the calling method is not null.
 *
 * @param reference an object reference
 * @return the non-null reference that was validated
 * @throws NullPointerException if `reference` is null
 */
fun <T> d(reference: T?, errorMessage: Any?): T {
    return reference ?: throw NullPointerException(errorMessage.toString())
}

fun e(expression: Boolean) {
    if (!expression) {
        throw IllegalStateException()
    }
}

/**
 * Builds a debug name. A DispatchedContinuation uses its own toString. Others get toString plus
 * "@" and the identity hash, or the class name in place of toString if toString throws.
 */
fun r(continuation: Continuation<*>): String {
    if (continuation is DispatchedContinuation) return continuation.toString()
    return runCatching {
        "${continuation}@${continuation.l()}"
    }.getOrElse {
        "${continuation.javaClass.name}@${continuation.l()}"
    }
}

/**
 * Maps a primitive class to its boxed Java type, so Int::class gives java.lang.Integer and void
 * gives Void. Other classes are returned unchanged.
 */
fun m(kClass: KClass<*>): Class<*> {
    val clazz = kClass.java

    if (clazz.isPrimitive) {
        return when (clazz.name) {
            "boolean" -> Boolean::class.javaObjectType
            "char" -> Char::class.javaObjectType
            "byte" -> Byte::class.javaObjectType
            "short" -> Short::class.javaObjectType
            "int" -> Int::class.javaObjectType
            "float" -> Float::class.javaObjectType
            "long" -> Long::class.javaObjectType
            "double" -> Double::class.javaObjectType
            "void" -> Void::class.java
            else -> clazz
        }
    }

    return clazz
}

/**
 * Throws IllegalStateException with lazyMessage's string form when value is false.
 */
fun f(value: Boolean, lazyMessage: Any?) {
    if (!value) {
        throw IllegalStateException(lazyMessage.toString())
    }
}

/**
 * Reports whether the active network is connected. A null context, a missing ConnectivityManager
 * or no active network each give false.
 */
fun c(context: Context?): Boolean {
    if (context == null) return false
    val conMgr = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    val netInfo = conMgr?.activeNetworkInfo
    if (netInfo != null && netInfo.isConnected) {
        return true
    }
    return false
}
