/*
 * Abstracts file-system calls: deleting, checking existence, moving, measuring length and creating
 * directories. It also opens okio sources and sinks for reading, overwriting or appending. DEFAULT
 * gives one shared implementation held by the companion.
 */
package file

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import okio.Sink
import okio.Source

interface FileOperations {
    @Throws(IOException::class)
    abstract fun delete(file: File)
    abstract fun exists(file: File): Boolean
    @Throws(IOException::class)
    abstract fun move(source: File, target: File)
    @Throws(FileNotFoundException::class)
    abstract fun openSource(file: File): Source
    @Throws(FileNotFoundException::class)
    abstract fun openSink(file: File): Sink
    @Throws(FileNotFoundException::class)
    abstract fun openAppendSink(file: File): Sink
    abstract fun length(file: File): Long
    @Throws(IOException::class)
    fun createDirectories(file: File)

    companion object {
        @JvmField
        val DEFAULT: FileOperations = DefaultFileOperations()
    }
}
