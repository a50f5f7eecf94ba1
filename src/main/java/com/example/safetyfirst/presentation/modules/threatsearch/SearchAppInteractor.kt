/*
 * Scans the installed packages on the IO dispatcher and returns a HashMap from each PackageInfo to
 * the part of its requested permissions that appears in a fixed list. Packages without requested
 * permissions are dropped first, and packages with no match are never added. After each package,
 * the map is swept to remove entries for which isSystemPackage or isMyApp is true, whose name is
 * "android", or whose name starts with "com.google." or "com.android.". The function suspends, so
 * it must be called from a coroutine, and the order of the returned map is not defined.
 */
package com.example.safetyfirst.presentation.modules.threatsearch

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import com.example.safetyfirst.presentation.modules.common.UserPermission
import com.example.safetyfirst.utils.isMyApp
import com.example.safetyfirst.utils.isSystemPackage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object SearchAppInteractor {

    suspend fun searchInstalledApp(context: Context) =
        withContext(Dispatchers.IO) {
            val hashMap = HashMap<PackageInfo, List<String>>()
            val pm: PackageManager = context.packageManager
            // GET_PERMISSIONS is what fills requestedPermissions, and without it every package
            // would have null there and be dropped by the filter below.
            val packs = pm.getInstalledPackages(PackageManager.GET_PERMISSIONS)
            val processedPacks =
                packs.filter { it.requestedPermissions != null }
                    .toList()
            // Permissions considered sensitive when requested by an installed app
            val userPermissions = listOf(
                UserPermission.BODY_SENSORS.value,
                UserPermission.BODY_SENSORS_BACKGROUND.value,
                UserPermission.READ_CALENDAR.value,
                UserPermission.WRITE_CALENDAR.value,
                UserPermission.WRITE_CALL_LOG.value,
                UserPermission.CAMERA.value,
                UserPermission.READ_CONTACTS.value,
                UserPermission.WRITE_CONTACTS.value,
                UserPermission.WRITE_EXTERNAL_STORAGE.value,
                UserPermission.READ_EXTERNAL_STORAGE.value,
                UserPermission.ACCESS_FINE_LOCATION.value,
                UserPermission.ACCESS_COARSE_LOCATION.value,
                UserPermission.FOREGROUND_SERVICE_MICROPHONE.value,
                UserPermission.RECORD_AUDIO.value,
                UserPermission.READ_MEDIA_AUDIO.value,
                UserPermission.BLUETOOTH.value,
                UserPermission.BLUETOOTH_SCAN.value,
                UserPermission.BLUETOOTH_PRIVILEGED.value,
                UserPermission.BLUETOOTH_CONNECT.value,
                UserPermission.BLUETOOTH_ADVERTISE.value,
                UserPermission.BLUETOOTH_ADMIN.value,
                UserPermission.POST_NOTIFICATIONS.value,
                UserPermission.READ_BASIC_PHONE_STATE.value,
                UserPermission.READ_MEDIA_IMAGES.value,
                UserPermission.READ_MEDIA_VIDEO.value,
                UserPermission.ACTIVITY_RECOGNITION.value,
                UserPermission.BROADCAST_SMS.value,
                UserPermission.READ_SMS.value,
                UserPermission.RECEIVE_SMS.value,
                UserPermission.SEND_SMS.value,
                UserPermission.NEARBY_WIFI_DEVICES.value
            )
            processedPacks.forEach {
                val listOfPermissions = it.requestedPermissions.toList()
                // The inner it is a permission string and shadows the package. The filter keeps
                // the requested order, so a package that requests the CAMERA value and one
                // unlisted permission maps to a one-item list.
                val listOfFoundPermissions = listOfPermissions.filter { it in userPermissions }
                if (listOfFoundPermissions.isNotEmpty()) hashMap[it] = listOfFoundPermissions
                // Removal goes through the iterator, because removing from the HashMap directly
                // while iterating over it throws ConcurrentModificationException. The sweep covers
                // the whole map after every package, so each entry added so far is checked again.
                val iterator = hashMap.iterator()
                while (iterator.hasNext()) {
                    val entry = iterator.next()
                    if (
                        entry.key.isSystemPackage() ||
                        entry.key.isMyApp() ||
                        entry.key.packageName.startsWith("com.google.") ||
                        entry.key.packageName.startsWith("com.android.") ||
                        entry.key.packageName == "android"
                    ) {
                        iterator.remove()
                    }
                }
            }
            // This map is the value of withContext and so the function's result, keyed by
            // PackageInfo objects rather than by package name.
            hashMap
        }
}
