/*
 * Runs the file-cleaning modules end to end in Robolectric. Each test lays out real files under
 * the shadow external storage root, opens MainActivity and walks the navigation graph to a module
 * screen. It then reads what the module listed, selects rows, confirms the delete dialog, and
 * checks both the disk and the loader destination the flow ends on. Time moves two ways: idle
 * advances the main looper's fake clock for the timed loaders, while waitFor also sleeps in real
 * time because the finders work on background dispatchers. TrafficStandIn replaces the system
 * network-stats binder so that the per-app cache module has a known byte count to show.
 */
package com.example.safetyfirst

import android.Manifest
import android.app.AppOpsManager
import android.content.Context
import android.content.DialogInterface
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.INetworkStatsService
import android.net.INetworkStatsSession
import android.net.NetworkStatsHistory
import android.net.NetworkTemplate
import android.os.Environment
import android.os.Looper
import android.os.Process
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.example.safetyfirst.databinding.FragmentBigFileModuleBinding
import com.example.safetyfirst.databinding.FragmentDeepCleaningDetailsBinding
import com.example.safetyfirst.databinding.FragmentTikTokDetailsBinding
import com.example.safetyfirst.databinding.FragmentWhatsAppDetailsBinding
import com.example.safetyfirst.presentation.modules.common.SplashDestination
import com.example.safetyfirst.presentation.modules.common.adapter.ItemWithCheckboxAdapter
import com.example.safetyfirst.presentation.modules.common.adapter.MultiItemsWithCheckboxAdapter
import com.example.safetyfirst.presentation.modules.common.model.FoundItemEmptyList
import com.example.safetyfirst.presentation.modules.common.model.FoundItemModel
import com.example.safetyfirst.presentation.modules.common.model.FoundItemTitle
import com.google.android.gms.ads.interstitial.InterstitialAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowServiceManager
import java.io.File
import java.io.RandomAccessFile
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit

/** J24-J30: the file cleaners on files put under the emulated external storage. */
@RunWith(RobolectricTestRunner::class)
class FileModulesTest {
    /**
     * The application cast to App. The tests write to the same "user_prefs" file the app reads, so
     * the flags and timestamps set here steer the app's routing.
     */
    private val app = RuntimeEnvironment.getApplication() as App
    private val prefs get() = app.getSharedPreferences("user_prefs", Context.MODE_PRIVATE)
    /**
     * Read again on each use; this is the shadow external storage directory that every file() and
     * folder() path is resolved against.
     */
    private val root get() = Environment.getExternalStorageDirectory()
    /**
     * Set by openMain, or by each round of the interstitial test; click, nav and screen all read
     * whichever activity was built last.
     */
    private lateinit var activity: MainActivity

    @Before fun allFilesAccess() {
        // Empties what earlier tests left under the same root, so each test sees only its own
        // files; otherwise empty-folder, duplicate and ad counts could pick up stale entries.
        root.listFiles()?.forEach { it.deleteRecursively() }
        // Keeps "/ad" out of the root's own path, so no file's full path carries that text just
        // through the storage root.
        assertFalse(root.path.contains("/ad"))
        ShadowEnvironment.addExternalDir("emulated") // Environment.isExternalStorageManager() reads the first one
        // Allowing the manage-external-storage app op gives the app all-files access, which the
        // file modules need before they scan instead of asking through the permission dialog.
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
    }

    /**
     * Makes a file of exactly size bytes through setLength without writing any content. The
     * duplicate cases count on two files made here with one size matching in content, and
     * writeText afterwards gives a same-length file different content. Example: 51L shl 20 is
     * 53,477,376 bytes, just over 50 MiB.
     */
    private fun file(path: String, size: Long) = File(root, path).apply {
        // The parent is never null because path is resolved against root; mkdirs creates any
        // folders still missing.
        parentFile!!.mkdirs()
        RandomAccessFile(this, "rw").use { it.setLength(size) }
    }

    /**
     * Returns the folder itself; it stays empty unless a later file() call writes into it.
     */
    private fun folder(path: String) = File(root, path).apply { mkdirs() }

    /**
     * Advances the main looper's clock by ms and runs every task that comes due, which is how the
     * timed loaders and delayed navigation move on without real waiting.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS)

    /**
     * Polls for up to ten seconds of wall time. Each pass sleeps 20 ms so background work can
     * finish, then idles 20 ms so its results posted to the main thread run. The closing
     * assertTrue fails the test if the time ran out.
     */
    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!what() && System.currentTimeMillis() < end) { Thread.sleep(20); idle(20) }
        assertTrue(what())
    }

    private fun installed(pkg: String) = shadowOf(app.packageManager).installPackage(PackageInfo().apply {
        packageName = pkg; applicationInfo = ApplicationInfo().apply { packageName = pkg; uid = 10_321 }
    })

    private fun openMain() {
        // setup() takes the activity through create, start, resume and visible; the idle then runs
        // the start destination's delayed posts.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(1000)
    }

    /**
     * Gives the navigation started by the click a second of looper time.
     */
    private fun click(id: Int) { activity.findViewById<View>(id).performClick(); idle(1000) }

    /** Services tab, then a module card. */
    private fun service(card: Int) { click(R.id.services); click(card) }

    /**
     * Looked up on each use, so it always follows the current activity.
     */
    private val nav get() = Navigation.findNavController(activity, R.id.nav_host_fragment_activity_main)

    /**
     * Asserts the current destination and, when module is given, the back-stack entry's "module"
     * argument; a null module skips the argument check.
     */
    private fun routedTo(destination: Int, module: SplashDestination? = null) {
        assertEquals(destination, nav.currentDestination!!.id)
        module?.let { assertEquals(it, nav.currentBackStackEntry!!.arguments!!.getSerializable("module")) }
    }

    /** Loaders are timed; lets them run until the screen after them opens. */
    private fun arrive(destination: Int, module: SplashDestination? = null) {
        // Up to 300 passes of 100 ms, which is 30 s of looper time. Passes after arrival do
        // nothing, and routedTo then fails if the screen never came.
        repeat(300) { if (nav.currentDestination!!.id != destination) idle(100) }
        routedTo(destination, module)
    }

    /**
     * The primary navigation fragment of the host's child manager is the destination now shown;
     * requireView throws if its view has not been created yet.
     */
    private fun screen(): View = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main)
        as NavHostFragment).childFragmentManager.primaryNavigationFragment!!.requireView()

    /** The list, select-all label, selected count and action button every file screen has. */
    private class Files(v: View) {
        // Some screens name their list recycler_view_file and others recycler_view_files;
        // findViewById returns null for the absent id, so the elvis picks the one present.
        val list: RecyclerView = v.findViewById(R.id.recycler_view_file) ?: v.findViewById(R.id.recycler_view_files)
        val selectAll: View = v.findViewById(R.id.select_all_layout)
        val selectAllText: TextView = v.findViewById(R.id.text_view_select_all)
        val count: TextView = v.findViewById(R.id.text_view_count)
        // The shared action button; the tests read isEnabled as the sign that at least one row is
        // selected.
        val button: View = v.findViewById(R.id.button)
    }

    /**
     * Names of a single-section list's rows; the cast fails for screens whose adapter is of
     * another type, such as the deep-cleaning one.
     */
    private fun listed(list: RecyclerView): List<String> {
        waitFor { list.adapter != null } // the finders fill the list from Dispatchers.IO
        return (list.adapter as ItemWithCheckboxAdapter).appModels.map { it.name }
    }

    /**
     * Checks the latest dialog's message and presses its positive button. With n, the message is
     * the delete-files text followed by the count in brackets, e.g. "(5)". Without n, it is the
     * cache-clearing text.
     */
    private fun confirmDelete(n: Int? = null) {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val message = dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
        assertEquals(n?.let { app.getString(R.string.confident_delete_files) + "($it)" } ?: app.getString(R.string.are_you_really_cleans_cache), message)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /**
     * For example, selectAllLabel(5) is the select_all text followed by "(5)".
     */
    private fun selectAllLabel(n: Int) = app.getString(R.string.select_all) + "($n)"

    private fun startScanning() {
        // The scan button sits inside start_scanning_button_layout on home. No idle follows, so
        // the caller decides how far to advance.
        activity.findViewById<View>(R.id.start_scanning_button_layout).findViewById<View>(R.id.button).performClick()
    }

    @Test fun deepCleaningListsFourSectionsAndDeletesTheSelection() {
        // 51 MiB is over the big-file limit.
        val big = file("DCIM/Camera/trip.mp4", 51L shl 20)
        // Two files of 1000 bytes from file() form the duplicate pair.
        val photos = listOf(file("Pictures/a.jpg", 1000), file("Pictures/b.jpg", 1000))
        val sameLength = file("Pictures/c.jpg", 0).apply { writeText("c".repeat(1000)) }
        val ads = listOf(file("Download/ads.txt", 300), file("Download/ad.cache", 400))
        val empty = folder("Documents/Empty")
        // No section claims this note, so it must survive.
        val kept = file("Documents/notes.txt", 10)
        openMain()
        startScanning()
        // The scan first opens the deep_cleaning loader; arrive waits for its timed run to hand
        // over to the details.
        routedTo(R.id.deep_cleaning)
        arrive(R.id.cleaning_details)
        val b = FragmentDeepCleaningDetailsBinding.bind(screen())
        waitFor { b.recyclerViewFiles.adapter != null }
        val adapter = b.recyclerViewFiles.adapter as MultiItemsWithCheckboxAdapter
        // The adapter is attached before its rows arrive, so the count is waited for separately.
        waitFor { adapter.itemCount > 0 }
        assertEquals(listOf(R.string.big_file_title, R.string.similar_photo_title, R.string.advertising_junk_title,
            R.string.empty_folders).map(app::getString), adapter.items.filterIsInstance<FoundItemTitle>().map { it.text })
        // Big file; one of the two equal photos (c.jpg only shares their length); each ad file; the folder.
        val rows = adapter.items.filterIsInstance<FoundItemModel>().map { it.file!! }
        // The models come in section order: index 0 is the big file, 1 the photo, 2 and 3 the ad
        // files, and 4 the empty folder. The sets ignore order within a section.
        assertEquals(listOf(listOf(big), ads, listOf(empty)).map { it.toSet() },
            listOf(rows.take(1), rows.subList(2, 4), rows.drop(4)).map { it.toSet() })
        assertTrue(rows[1] in photos)
        val files = Files(b.root)
        // Five selectable rows, with the button off until something is selected.
        assertEquals(selectAllLabel(5), files.selectAllText.text.toString())
        assertFalse(files.button.isEnabled)

        files.selectAll.performClick()
        // Waited for, since the count and button may change through a post.
        waitFor { files.button.isEnabled }
        assertEquals("5", files.count.text.toString())
        files.button.performClick()
        confirmDelete(5)
        waitFor { nav.currentDestination!!.id == R.id.splash_module }
        // Every selected row is deleted, the empty folder included.
        assertTrue((ads + big + empty).none { it.exists() })
        assertEquals(1, photos.count { it.exists() })
        // The unclaimed note and the same-length photo stay untouched.
        assertTrue(kept.exists() && sameLength.exists())
        routedTo(R.id.splash_module, SplashDestination.DEEP_CLEANING_END)
    }

    /** Away and back before a list's first scan ends: only the new view's scan fills it, once. */
    @Test fun fileListsLeftAndReopenedWhileScanningAreBuiltOnce() {
        // One file for each list screen, so that each scan has at least one row.
        file("Movies/film.mkv", 51L shl 20)
        listOf("Pictures/a.jpg", "Pictures/b.jpg", "Download/ads.txt").forEach { file(it, 1000) }
        file("Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Images/IMG-1.jpg", 100)
        openMain()
        val fragments = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main)
            as NavHostFragment).childFragmentManager
        // For each screen: open it, move to the language screen before its first scan can end,
        // then pop back so a new view is made while that scan may still run.
        // executePendingTransactions applies each step at once, so no looper time passes between
        // them.
        listOf(R.id.cleaning_details, R.id.big_file, R.id.similar_photo, R.id.advertising_junk, R.id.whats_app_details).forEach {
            listOf({ nav.navigate(it) }, { nav.navigate(R.id.language) }, { nav.popBackStack() })
                .forEach { step -> step(); fragments.executePendingTransactions() }
            val list = Files(screen()).list
            waitFor { (list.adapter?.itemCount ?: 0) > 0 }
            // The extra second lets any late scan result land. The assertion then takes a single
            // item decoration as the sign of a single build.
            idle(1000)
            assertEquals(1, list.itemDecorationCount)
            // Leaves the screen before trying the next destination.
            nav.popBackStack()
        }
    }

    @Test fun bigFilesListOnlyFilesOverFiftyMebibytes() {
        val big = file("Movies/film.mkv", 51L shl 20)
        // Exactly 50 MiB, 52,428,800 bytes, is not listed, so the limit is strictly greater than
        // 50 MiB.
        val fifty = file("Download/clip.mp4", 50L shl 20)
        // At 60 MiB yet unlisted, so size alone does not qualify a file.
        val unknownType = file("Documents/blob.bin", 60L shl 20)
        openMain()
        service(R.id.module_big_file)
        // The card first opens the loader with BIG_FILE_START.
        routedTo(R.id.splash_module, SplashDestination.BIG_FILE_START)
        arrive(R.id.big_file)
        val files = Files(screen())
        waitFor { files.list.adapter != null }
        // The short idle lets the adapter bind its rows before they are read.
        idle(100)
        assertEquals(listOf("film.mkv"), listed(files.list))
        assertEquals(selectAllLabel(1), files.selectAllText.text.toString())

        // Tapping the first row toggles its check, so the count becomes 1 and the button turns on.
        files.list.getChildAt(0).performClick()
        assertEquals("1", files.count.text.toString())
        assertTrue(files.button.isEnabled)
        files.button.performClick()
        confirmDelete(1)
        // Deletion finishes off the main thread, hence the wait.
        waitFor { !big.exists() }
        assertTrue(fifty.exists() && unknownType.exists())
        waitFor { nav.currentDestination!!.id == R.id.splash_module }
        routedTo(R.id.splash_module, SplashDestination.BIG_FILE_END)
    }

    @Test fun duplicatesAreLaterCopiesOfOneContentAndSelectAllToggles() {
        // Three 2000-byte files from file(), in different folders and with different extensions,
        // so only their content ties them.
        val copies = listOf(file("Pictures/one.jpg", 2000), file("Download/two.pdf", 2000), file("Movies/three.mp4", 2000))
        // Same length as the copies but different content.
        val other = file("Documents/other.txt", 0).apply { writeText("o".repeat(2000)) }
        openMain()
        service(R.id.module_similar_photos)
        arrive(R.id.similar_photo)
        val files = Files(screen())
        waitFor { files.list.adapter != null }
        idle(100)
        // Two of the three copies: one copy is kept out of the list; other.txt only shares their length.
        assertTrue(listed(files.list).size == 2 && copies.map { it.name }.containsAll(listed(files.list)))
        assertEquals(selectAllLabel(2), files.selectAllText.text.toString())

        files.selectAll.performClick()
        assertEquals("2", files.count.text.toString())
        assertTrue(files.button.isEnabled)
        // A second select-all tap with every row checked clears them all and turns the button off.
        files.selectAll.performClick()
        assertEquals("0", files.count.text.toString())
        assertFalse(files.button.isEnabled)
        // One row by hand, then select all checks every row rather than clearing.
        files.list.getChildAt(0).performClick()
        assertEquals("1", files.count.text.toString())
        files.selectAll.performClick()
        assertEquals("2", files.count.text.toString())

        files.button.performClick()
        confirmDelete(2)
        // Two of the three are deleted and one copy is kept.
        waitFor { copies.count { it.exists() } == 1 }
        assertTrue(other.exists())
        waitFor { nav.currentDestination!!.id == R.id.splash_module }
        routedTo(R.id.splash_module, SplashDestination.DUPLICATE_FILES_END)
    }

    @Test fun emptyFoldersIncludeFoldersOfEmptyFilesAndAreDeleted() {
        val empty = folder("Documents/Empty")
        // A folder holding only a zero-length file, which the listing counts as empty.
        val zeroOnly = file("Pictures/Zero/nothing.txt", 0).parentFile!!
        // Full holds sub, which holds a 1-byte file, so neither is listed. The expected set also
        // leaves out Documents and Pictures, whose only content is an empty folder.
        val full = file("Download/Full/sub/data.txt", 1).parentFile!!.parentFile!!
        openMain()
        service(R.id.module_empty_folders)
        arrive(R.id.empty_folder)
        val files = Files(screen())
        idle(100)
        assertEquals(setOf("Empty", "Zero"), listed(files.list).toSet())

        files.selectAll.performClick()
        files.button.performClick()
        confirmDelete(2)
        waitFor { nav.currentDestination!!.id == R.id.splash_module }
        // Deleting Zero also removes the zero-length file inside it.
        assertFalse(empty.exists() || zeroOnly.exists())
        assertTrue(full.exists())
        routedTo(R.id.splash_module, SplashDestination.EMPTY_FOLDER_END)
    }

    @Test fun advertisingJunkInDownloadIsDeletedAndTheFlowEndsOnSuccess() {
        val ads = listOf(file("Download/ads.txt", 50), file("Download/advertisement.cache", 60))
        // Same folder as the ad files but an ordinary name, so it is kept.
        val report = file("Download/report.pdf", 50)
        openMain()
        service(R.id.module_advertising_junk)
        arrive(R.id.advertising_junk)
        val files = Files(screen())
        waitFor { files.list.adapter != null }
        idle(100)
        assertEquals(setOf("ads.txt", "advertisement.cache"), listed(files.list).toSet())

        files.selectAll.performClick()
        files.button.performClick()
        confirmDelete(2)
        waitFor { nav.currentDestination!!.id == R.id.splash_module }
        assertTrue(ads.none { it.exists() } && report.exists())
        routedTo(R.id.splash_module, SplashDestination.ADVERTISING_JUNK_END)
        // After that loader, the flow lands on success with the same module argument.
        arrive(R.id.success, SplashDestination.ADVERTISING_JUNK_END)
    }

    /** TikTok installed, its card on, the permissions it asks for, and 8.4 MB of traffic for [uid]. */
    private fun tikTokReady(uid: Int) {
        prefs.edit().putBoolean("remote_config_tiktok", true).commit()
        installed("com.zhiliaoapp.musically")
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        // The details show this traffic in whole megabytes as "8 Mb".
        TrafficStandIn.serve(uid = uid, rxBytes = 8_000_000, txBytes = 400_000)
    }

    @Test fun tikTokDetailsShowTheCacheFigureAndCleaningResetsIt() {
        tikTokReady(uid = 10_321)
        openMain()
        service(R.id.module_tiktok_cleaning)
        routedTo(R.id.tik_tok)
        arrive(R.id.tik_tok_details)
        val b = FragmentTikTokDetailsBinding.bind(screen())
        assertEquals("8 Mb", b.cacheLayout.findViewById<TextView>(R.id.text_view_description).text.toString())
        assertFalse(b.deleteOrBackButtonLayout.button.isEnabled)

        // Tapping the cache row selects it: the button turns on, and the selected figure shows the
        // same 8 Mb.
        b.cacheLayout.performClick()
        assertTrue(b.deleteOrBackButtonLayout.button.isEnabled)
        assertEquals("8 Mb", b.moduleDescriptionLayout.textViewCount.text.toString())
        b.deleteOrBackButtonLayout.button.performClick()
        // No count is passed, so the cache-clearing message is expected.
        confirmDelete()
        waitFor { nav.currentDestination!!.id == R.id.splash_module }
        // Cleaning stores a positive last-clean time in the prefs.
        assertTrue(prefs.getLong("last_time_clean_tiktok", 0) > 0)
        routedTo(R.id.splash_module, SplashDestination.TIKTOK_CLEANING_END)
        arrive(R.id.success, SplashDestination.TIKTOK_CLEANING_END)
    }

    @Test fun tikTokRemovedDuringTheLoaderCountsNoTraffic() {
        tikTokReady(uid = 0) // the system's own traffic
        openMain()
        service(R.id.module_tiktok_cleaning)
        routedTo(R.id.tik_tok)
        shadowOf(app.packageManager).removePackage("com.zhiliaoapp.musically")
        arrive(R.id.tik_tok_details)
        val b = FragmentTikTokDetailsBinding.bind(screen())
        assertEquals("0 Mb", b.cacheLayout.findViewById<TextView>(R.id.text_view_description).text.toString())
    }

    /** An interstitial at a loader's end covers the screen; once it is closed the loader opens its details. */
    @Test fun loadersOpenTheirDetailsAfterTheirInterstitial() {
        tikTokReady(uid = 10_321)
        // Lets the media module's card reach its loader.
        installed("com.whatsapp")
        val looper = shadowOf(Looper.getMainLooper())
        // Each pair opens one loader flow and names the details screen that should follow its ad.
        listOf<Pair<() -> Unit, Int>>({ startScanning() } to R.id.cleaning_details,
            { service(R.id.module_tiktok_cleaning) } to R.id.tik_tok_details,
            { service(R.id.module_whatsapp_cleaning) } to R.id.whats_app_details
        ).forEach { (open, details) ->
            val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
            activity = controller.get()
            idle(1000)
            // A new ad object placed where App looks for a ready interstitial.
            val ad = InterstitialAd().also { App.localInterstitialAd = it }
            // Zeroing the last-shown time makes an ad due again in each round.
            prefs.edit().putLong("fullscreen_ad_showed", 0).commit()
            open()
            // Runs the main looper one task at a time and stops once the app sets the ad's
            // full-screen callback, the point where it shows the ad. The 100,000 cap bounds the
            // loop.
            repeat(100_000) { if (ad.fullScreenContentCallback == null) looper.runOneTask() }
            // Cleared so later rounds and tests start with no ready ad.
            App.localInterstitialAd = null
            controller.pause().resume() // the ad's screen, then back to the loader
            idle(1000)
            routedTo(details)
        }
    }

    @Test fun whatsAppMediaAreListedAndDeleted() {
        installed("com.whatsapp")
        val media = "Android/media/com.whatsapp/WhatsApp/Media"
        val image = file("$media/WhatsApp Images/IMG-1.jpg", 100)
        // This video sits one folder deeper, in Sent.
        val video = file("$media/WhatsApp Video/Sent/VID-1.mp4", 200)
        openMain()
        service(R.id.module_whatsapp_cleaning)
        routedTo(R.id.whats_app)
        arrive(R.id.whats_app_details)
        val b = FragmentWhatsAppDetailsBinding.bind(screen())
        val files = Files(b.root)
        // The screen hides its progress bar when loading ends.
        waitFor { b.loadProgressBar.visibility == View.GONE }
        idle(100)
        // The Sent folder is listed as an entry of its parent folder too.
        assertEquals(setOf("IMG-1.jpg", "VID-1.mp4", "Sent"), listed(files.list).toSet())
        // Three rows, the Sent folder included.
        assertEquals(selectAllLabel(3), files.selectAllText.text.toString())

        files.selectAll.performClick()
        files.button.performClick()
        confirmDelete(3)
        waitFor { nav.currentDestination!!.id == R.id.splash_module }
        assertFalse(image.exists() || video.exists())
        routedTo(R.id.splash_module, SplashDestination.WHATSAPP_CLEANING_END)
    }

    @Test fun eachModuleShowsItsEmptyStateAndItsButtonGoesBack() {
        // Lets the media module open its details screen, whose empty state is checked below.
        installed("com.whatsapp")
        file("Download/address.pdf", 70) // a name that only starts with "ad" is no ad file
        // Five bytes: alone in its size, far under the big-file limit, and in a folder that is not
        // empty, so no list claims it.
        file("Pictures/photo.jpg", 5)
        openMain()
        // Each triple is a card, the screen it leads to, and the empty-state text expected there.
        listOf(Triple(R.id.module_big_file, R.id.big_file, R.string.does_not_find_big_files),
            Triple(R.id.module_similar_photos, R.id.similar_photo, R.string.does_not_find_duplicate_files),
            Triple(R.id.module_empty_folders, R.id.empty_folder, R.string.does_not_find_empty_folders),
            Triple(R.id.module_advertising_junk, R.id.advertising_junk, R.string.does_not_find_advertising_junk),
            Triple(R.id.module_whatsapp_cleaning, R.id.whats_app_details, R.string.does_not_find_in_whatsapp)
        ).forEach { (card, destination, text) ->
            service(card)
            arrive(destination)
            // The big-file binding is bound to every screen; bind works because they share these
            // view ids.
            val b = FragmentBigFileModuleBinding.bind(screen())
            waitFor { b.emptyListLayout.visibility == View.VISIBLE }
            assertEquals(app.getString(text), b.textViewEmptyDescription.text.toString())
            // On an empty list the action button reads back and returns home.
            assertEquals(app.getString(R.string.back), b.deleteOrBackButtonLayout.textViewButtonTitle.text.toString())
            b.deleteOrBackButtonLayout.button.performClick()
            idle(1000)
            routedTo(R.id.home)
        }
        // Back to the home tab, where the scan button lives.
        click(R.id.home)
        activity.findViewById<View>(R.id.start_scanning_button_layout).findViewById<View>(R.id.button).performClick()
        arrive(R.id.cleaning_details)
        val details = FragmentDeepCleaningDetailsBinding.bind(screen()).recyclerViewFiles
        waitFor { details.adapter != null }
        val adapter = details.adapter as MultiItemsWithCheckboxAdapter
        waitFor { adapter.itemCount > 0 }
        // All four sections are empty, so there are 8 items: four titles plus four empty rows.
        assertEquals(4, adapter.items.filterIsInstance<FoundItemEmptyList>().size)
        assertEquals(8, adapter.itemCount)
    }
}

/** The system's traffic accounting service, reporting Wi-Fi bytes for one app and none for the rest. */
private object TrafficStandIn {
    /**
     * Builds a dynamic proxy for interface T that sends every call to answer with the method name
     * and its arguments, or an empty array for a call without any.
     */
    private inline fun <reified T> answering(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args -> answer(m.name, args ?: emptyArray()) } as T

    fun serve(uid: Int, rxBytes: Long, txBytes: Long) {
        val hour = 3_600_000L
        // One one-hour bucket holding a single entry that starts an hour ago, with the given
        // received and sent bytes and one packet each way.
        val used = NetworkStatsHistory.Builder(hour, 1)
            .addEntry(NetworkStatsHistory.Entry(System.currentTimeMillis() - hour, 0, rxBytes, 1, txBytes, 1, 0)).build()
        val session = answering<INetworkStatsSession> { name, args ->
            when {
                // Every other session call returns null.
                name != "getHistoryIntervalForUid" -> null
                // Only the per-uid interval query for the given uid on a Wi-Fi template gets the
                // bytes; the code reads the template from the first argument and the uid from the
                // second.
                args[1] == uid && (args[0] as NetworkTemplate).matchRule == NetworkTemplate.MATCH_WIFI -> used
                else -> NetworkStatsHistory.Builder(hour, 0).build()
            }
        }
        // Opening a usage-stats session returns the session proxy; any other call returns null.
        val service = answering<INetworkStatsService> { name, _ -> if (name == "openSessionForUsageStats") session else null }
        // Registered under NETWORK_STATS_SERVICE so that lookups of that service reach the proxy.
        ShadowServiceManager.addBinderService(Context.NETWORK_STATS_SERVICE, INetworkStatsService::class.java, service)
    }
}
