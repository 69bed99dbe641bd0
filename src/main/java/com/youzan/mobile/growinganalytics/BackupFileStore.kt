/*
 * Stores, reads and deletes backup copies of prefs data as Base64 text, one file per prefs name.
 * The files live in a folder under the app's files directory, which getBackupFile() creates on
 * demand before each access.
 */
package com.youzan.mobile.growinganalytics

import android.content.Context
import android.util.Base64
import okio.Okio
import java.io.File

/**
 * Keeps a Base64 encoded copy of prefs data in a file in the app's private files folder.
 */
class BackupFileStore(val context: Context, val backFileDirPath: String) {

    fun write(prefsName: String, data: String) {
        val fileDir = getBackupFile()
        val file = File(fileDir, prefsName)
        // If a folder already has the prefs name, nothing is written; otherwise any existing file
        // is overwritten.
        if (!file.isDirectory) {
            val content = encode(data)
            Okio.buffer(Okio.sink(file)).use { it.write(content) }
        }
    }

    /**
     * Base64.DEFAULT inserts line breaks, which decode() with the same flag accepts.
     */
    private fun encode(content: String) = Base64.encode(content.toByteArray(Charsets.UTF_8), Base64.DEFAULT)

    fun read(prefsName: String): String? {
        val fileDir = getBackupFile()
        val file = File(fileDir, prefsName)
        var result: String? = null
        // A missing file, or a folder with that name, yields null.
        if (file.exists() && file.isFile) {
            result = Okio.buffer(Okio.source(file)).use { it.readUtf8() }
            result = decode(result)
        }
        return result
    }

    private fun decode(content: String) = String(Base64.decode(content, Base64.DEFAULT), Charsets.UTF_8)

    fun delete(prefsName: String): Boolean {
        val fileDir = getBackupFile()
        val file = File(fileDir, prefsName)
        return file.delete()
    }

    fun getBackupFile(): File {
        val fileDir = File(context.filesDir, backFileDirPath)
        if (!fileDir.exists() || !fileDir.isDirectory) {
            fileDir.mkdirs()
        }
        return fileDir
    }
}
