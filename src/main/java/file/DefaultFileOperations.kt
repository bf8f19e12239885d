package file

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import okio.Sink
import okio.Source
import okio.appendingSink
import okio.sink
import okio.source

/**
 * FileOperations.DEFAULT: the device's file system through java.io and okio (as OkHttp's
 * FileSystem.SYSTEM). A missing parent directory is made before a sink opens.
 */
internal class DefaultFileOperations : FileOperations {
    @Throws(IOException::class)
    override fun delete(file: File) {
        if (!file.delete() && file.exists()) {
            throw IOException("failed to delete $file")
        }
    }

    override fun exists(file: File): Boolean = file.exists()

    @Throws(IOException::class)
    override fun move(source: File, target: File) {
        delete(target)
        if (!source.renameTo(target)) {
            throw IOException("failed to rename $source to $target")
        }
    }

    @Throws(FileNotFoundException::class)
    override fun openSource(file: File): Source = file.source()

    @Throws(FileNotFoundException::class)
    override fun openSink(file: File): Sink = try {
        file.sink()
    } catch (_: FileNotFoundException) {
        file.parentFile?.mkdirs()
        file.sink()
    }

    @Throws(FileNotFoundException::class)
    override fun openAppendSink(file: File): Sink = try {
        file.appendingSink()
    } catch (_: FileNotFoundException) {
        file.parentFile?.mkdirs()
        file.appendingSink()
    }

    override fun length(file: File): Long = file.length()

    @Throws(IOException::class)
    override fun createDirectories(file: File) {
        if (!file.isDirectory && !file.mkdirs()) {
            throw IOException("not a readable directory: $file")
        }
    }
}
