/*
 * Finds entries on shared external storage for a cleanup screen, gives them icons, finds duplicate
 * and ad-named entries, and deletes a chosen set once the user confirms in a dialog. Every search
 * lists only the direct children of fixed folders built from the external storage root and skips
 * folders that are missing or unreadable, so subfolders appear as entries but are not entered.
 * findDuplicateFiles and the type checks work on whatever list or path they are given. The delete
 * dialog takes FoundItemModel items, deletes on the IO dispatcher of the given lifecycle scope and
 * then calls back on the main thread.
 */
package com.example.safetyfirst.presentation.modules.common.files

import android.content.Context
import android.os.Build
import android.os.Environment
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleCoroutineScope
import com.example.safetyfirst.R
import com.example.safetyfirst.presentation.modules.common.model.FoundItemModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds the context used for the dialog and string lookups and the scope that runs deletions. The
 * searches use neither and run on whatever thread calls them.
 */
class BaseFilesFinder(val context: Context, private val lifeCycleScope: LifecycleCoroutineScope) {

    /**
     * True when any listed extension occurs anywhere in the lowercased path, not only at its end,
     * so "Notes.TXT", "report.docx" and "song.mp3.part" all match, as does a path whose folder
     * name holds such a substring.
     */
    fun defineFileType(path: String) = path.lowercase().let {
        it.contains(".ovpn") || it.contains(".pdf") || it.contains(".jpg") || it.contains(".jpeg") ||
        it.contains(".png") || it.contains(".mp4") || it.contains(".mp3") || it.contains(".mov") ||
        it.contains(".webm") || it.contains(".apk") || it.contains(".xapk") || it.contains(".apkm") ||
        it.contains(".gif") || it.contains(".fb2") || it.contains(".rtf") || it.contains(".docx") ||
        it.contains(".doc") || it.contains(".txt") || it.contains(".fb2") || it.contains(".wav") ||
        it.contains(".aac") || it.contains(".mkv") || it.contains(".3gp") || it.contains(".djvu") ||
        it.contains(".xps") || it.contains(".avi") || it.contains(".epub") || it.contains(".zip") ||
        it.contains(".rar")
    }

    fun searchFiles(): List<File> {
        val foundedFiles = arrayListOf<File>()
        val sdCard = Environment.getExternalStorageDirectory().toString()
        // Camera and ScreenRecorder both sit under DCIM, while the Telegram folder is a fixed name
        // under the root rather than an Environment constant.
        val camera = sdCard + "/" + Environment.DIRECTORY_DCIM + "/Camera/"
        val documents = sdCard + "/" + Environment.DIRECTORY_DOCUMENTS + "/"
        val downloads = sdCard + "/" + Environment.DIRECTORY_DOWNLOADS + "/"
        val videos = sdCard + "/" + Environment.DIRECTORY_MOVIES + "/"
        val screenRecorder = sdCard + "/" + Environment.DIRECTORY_DCIM + "/ScreenRecorder/"
        val videosTelegram = sdCard + "/Telegram/Telegram Video/"
        val images = sdCard + "/" + Environment.DIRECTORY_PICTURES + "/"
        // DIRECTORY_SCREENSHOTS exists only from Android Q (API 29), so on older versions this
        // stays null and the screenshots folder is skipped.
        val screenshots = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) sdCard + "/" + Environment.DIRECTORY_DCIM + "/" + Environment.DIRECTORY_SCREENSHOTS + "/" else null

        // listFiles is not recursive and returns null for a missing or unreadable folder, which
        // then adds nothing. Results keep this order: camera, documents, downloads, movies,
        // Telegram video, pictures, screen recorder, screenshots.
        File(camera).listFiles()?.let {
            foundedFiles.addAll(it)
        }
        File(documents).listFiles()?.let {
            foundedFiles.addAll(it)
        }
        File(downloads).listFiles()?.let {
            foundedFiles.addAll(it)
        }
        File(videos).listFiles()?.let {
            foundedFiles.addAll(it)
        }
        File(videosTelegram).listFiles()?.let {
            foundedFiles.addAll(it)
        }
        File(images).listFiles()?.let {
            foundedFiles.addAll(it)
        }
        File(screenRecorder).listFiles()?.let {
            foundedFiles.addAll(it)
        }
        screenshots?.let {
            File(screenshots).listFiles()?.let {
                foundedFiles.addAll(it)
            }
        }

        // Returns a read-only copy of the working list.
        return foundedFiles.toList()
    }

    fun searchFolders(): List<File> {
        val foundedFolders = arrayListOf<File>()

        // Runs the whole searchFiles scan again and keeps only its directory entries, so only
        // folders lying directly inside the scanned folders are returned, and the list is empty
        // when there are none.
        searchFiles().forEach {
            if (it.isDirectory) {
                foundedFolders.add(it)
            }
        }

        return foundedFolders.toList()
    }

    /**
     * Only the top level of Downloads is scanned, and only entries whose lowercased name is one of
     * the ad names below count, so "address.pdf" or "leads.txt" is not an ad file.
     */
    fun searchAdFiles(): List<File> {
        val foundedFiles = arrayListOf<File>()
        val ads = arrayListOf<File>()

        val sdCard = Environment.getExternalStorageDirectory().toString()
        val downloads = sdCard + "/" + Environment.DIRECTORY_DOWNLOADS + "/"
        //Files in Downloads are checked for ad-like names
        File(downloads).listFiles()?.let {
            foundedFiles.addAll(it)
        }
        // The check looks at the path only, so a folder named "Ads" matches as well as a file, and
        // the leading slash makes the name match whole, so "my_ads" fails.
        foundedFiles.forEach {
            it.path.lowercase().let { path ->
                if (path.endsWith("/advertisement") || path.endsWith("/ads") || path.endsWith("/ad") ||
                    path.endsWith("/ad.cache") || path.endsWith("/ads.cache") ||
                    path.endsWith("/advertisement.cache") || path.endsWith("/ads.txt")
                ) {
                    ads.add(it)
                }
            }
        }
        return ads.toList()
    }

    fun showAlertToDeleteFiles(files: List<FoundItemModel>?, onSuccessNavigate: () -> Unit) {
        val alertDialog = AlertDialog.Builder(context)

        // A null list shows the cache prompt. Its Yes button then deletes nothing but still calls
        // onSuccessNavigate.
        if (files == null) {
            alertDialog.setMessage(
                context.getString(R.string.are_you_really_cleans_cache)
            )
        } else {
            // The count goes straight after the confident_delete_files text, so three items add
            // "(3)".
            alertDialog.setMessage(
                context.getString(R.string.confident_delete_files) + "(${files.size})"
            )
        }

        alertDialog.setPositiveButton(context.getString(R.string.yes)) { _, _ ->
            lifeCycleScope.launch(Dispatchers.IO) {
                // Each item must carry a non-null file, because the !! throws otherwise. A path
                // that no longer exists is skipped, a folder is removed with all it holds, and the
                // Boolean results of the delete calls are ignored, so a failed delete is not
                // reported.
                files?.forEach {
                    File(it.file!!.path).let { deletingFile ->
                        if (deletingFile.exists()) {
                            if (deletingFile.isDirectory) {
                                deletingFile.deleteRecursively()
                            } else {
                                deletingFile.delete()
                            }
                        }
                    }

                }

                // Navigation runs on the main thread only after the whole loop, whether or not
                // each delete succeeded.
                withContext(Dispatchers.Main.immediate) {
                    onSuccessNavigate()
                }
            }
        }
        // No only closes the dialog: nothing is deleted and the callback is not run.
        alertDialog.setNegativeButton(context.getString(R.string.no)) { dialog, _ ->
            dialog.dismiss()
        }
        alertDialog.create()
        alertDialog.show()
    }

    /**
     * Files with the same bytes are duplicates. They are grouped by byte length, and a group keeps
     * only the files whose bytes match an earlier file of it, so the first copy stays unlisted and
     * deleting every listed file keeps one copy. For example, three equal 10-byte files keep the
     * last two, keyed by 10; a file that only shares the length, and folders, are dropped.
     */
    fun findDuplicateFiles(files: List<File>): Map<Long, List<File>> =
        files.groupBy { it.length() }
            .mapValues { (_, group) ->
                group.filterIndexed { i, file -> group.take(i).any { isSameContent(it, file) } }
            }
            .filter { it.value.isNotEmpty() }

    /**
     * True when both are files holding the same bytes; folders and unreadable files never match.
     * The files are read through buffers, so large videos are never held in memory whole.
     */
    private fun isSameContent(file: File, other: File): Boolean = file.isFile && other.isFile &&
        file.length() == other.length() && runCatching {
            // Both streams are closed by use even when a read throws, and runCatching turns any
            // read error into false.
            file.inputStream().buffered().use { a ->
                other.inputStream().buffered().use { b ->
                    var byte = a.read()
                    // Reads one byte from each stream per step and stops at the end of the first
                    // file or at the first mismatch. For example, bytes 1,2 against 1,3 stop at
                    // the second step with 2 left in byte.
                    while (byte != -1 && byte == b.read()) byte = a.read()
                    // The files are equal only if the first one reached its end. The length check
                    // above means the second one ended at the same point.
                    byte == -1
                }
            }
        }.getOrDefault(false)

    /**
     * Branches are tried in order and use the same anywhere-in-path matching as defineFileType, so
     * "clip.mp4.zip" gets the video icon before the archive branch is reached. ".3gp" counts as
     * audio here.
     */
    fun setFileIcon(path: String): Int = path.lowercase().let {
        when {
            it.contains(".pdf") || it.contains(".docx") || it.contains(".fb2") || it.contains(".rtf") || it.contains(".doc") ||
                    it.contains(".txt") || it.contains(".djvu") || it.contains(".xps") ||
                    it.contains(".epub") -> {
                R.drawable.ic_document
            }
            it.contains(".jpg") || it.contains(".jpeg") || it.contains(".png") -> {
                R.drawable.ic_image
            }
            it.contains(".mp4") || it.contains(".mov") || it.contains(".webm") || it.contains(".avi") || it.contains(".mkv") -> {
                R.drawable.ic_video
            }
            it.contains(".mp3") || it.contains(".3gp") || it.contains(".wav") || it.contains(".aac") -> {
                R.drawable.ic_audio
            }
            it.contains(".zip") || it.contains(".apk") || it.contains(".xapk") || it.contains(".apkm") || it.contains(".rar") -> {
                R.drawable.ic_archive
            }
            else -> {
                // Types that defineFileType accepts but no branch names, such as .gif and .ovpn,
                // also get this icon.
                R.drawable.ic_other
            }
        }
    }

    fun searchWhatsAppFiles(): List<File> {
        val foundedFiles = arrayListOf<File>()
        val sdCard = Environment.getExternalStorageDirectory().toString()
        // Joined with the root, these pieces give folders such as
        // <root>/Android/media/com.whatsapp/WhatsApp/.Shared/.
        val waDirectory = "/WhatsApp/"
        //WhatsApp files are searched under the app's Android/media directory
        val dbDirectory = "/Android/media/"
        val whatsAppFolder = "com.whatsapp"

        val whatsAppShared = sdCard + dbDirectory + whatsAppFolder + waDirectory + ".Shared/"
        val whatsAppThumbs = sdCard + dbDirectory + whatsAppFolder + waDirectory + ".Thumbs/"

        val audio = sdCard + dbDirectory + whatsAppFolder + waDirectory + "Media/WhatsApp Audio/"
        val audioSent = sdCard + dbDirectory + whatsAppFolder + waDirectory + "Media/WhatsApp Audio/Sent/"
        val audioPrivate = sdCard + dbDirectory + whatsAppFolder + waDirectory + "Media/WhatsApp Audio/Private/"

        val documents = sdCard + dbDirectory + whatsAppFolder + waDirectory + "Media/WhatsApp Documents/"
        val documentsSent = sdCard + dbDirectory + whatsAppFolder + waDirectory + "Media/WhatsApp Documents/Sent/"
        val documentsPrivate = sdCard + dbDirectory + whatsAppFolder + waDirectory + "Media/WhatsApp Documents/Private/"

        val images = sdCard + dbDirectory + whatsAppFolder + waDirectory + "Media/WhatsApp Images/"
        val imagesSent = sdCard + dbDirectory + whatsAppFolder + waDirectory + "Media/WhatsApp Images/Sent/"
        val imagesPrivate = sdCard + dbDirectory + whatsAppFolder + waDirectory + "Media/WhatsApp Images/Private/"

        val video = sdCard + dbDirectory + whatsAppFolder + waDirectory + "Media/WhatsApp Video/"
        val videoSent = sdCard + dbDirectory + whatsAppFolder + waDirectory + "Media/WhatsApp Video/Sent/"
        val videoPrivate = sdCard + dbDirectory + whatsAppFolder + waDirectory + "Media/WhatsApp Video/Private/"

        // Each folder is listed one level deep. A parent such as WhatsApp Audio lists its Sent and
        // Private subfolders as entries, while their contents come from their own listings.
        // Missing folders are skipped.
        File(whatsAppShared).listFiles()?.let {
            foundedFiles.addAll(it)
        }
        File(whatsAppThumbs).listFiles()?.let {
            foundedFiles.addAll(it)
        }
        File(audio).listFiles()?.let {
            foundedFiles.addAll(it)
        }
        File(audioPrivate).listFiles()?.let {
            foundedFiles.addAll(it)
        }
        File(audioSent).listFiles()?.let {
            foundedFiles.addAll(it)
        }
        File(videoPrivate).listFiles()?.let {
            foundedFiles.addAll(it)
        }
        File(videoSent).listFiles()?.let {
            foundedFiles.addAll(it)
        }
        File(video).listFiles()?.let {
            foundedFiles.addAll(it)
        }
        File(images).listFiles()?.let {
            foundedFiles.addAll(it)
        }
        File(imagesPrivate).listFiles()?.let {
            foundedFiles.addAll(it)
        }
        File(imagesSent).listFiles()?.let {
            foundedFiles.addAll(it)
        }
        File(documents).listFiles()?.let {
            foundedFiles.addAll(it)
        }
        File(documentsPrivate).listFiles()?.let {
            foundedFiles.addAll(it)
        }
        File(documentsSent).listFiles()?.let {
            foundedFiles.addAll(it)
        }

        // The working ArrayList is returned as it is, not copied.
        return foundedFiles
    }
}
