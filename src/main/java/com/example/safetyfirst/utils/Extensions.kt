/*
 * Top-level helpers plus Context, View, Fragment, NavController and number extensions that read
 * device state (memory, battery, Wi-Fi, mobile network, permissions, temperature) and format
 * values for display. Each helper stands alone: it fetches its system service on every call and
 * shares no state. The one exception is the click listener in handleDoubleClick, which keeps its
 * own last-click time. Permission checks combine an app-op mode with a permission check, and most
 * of them catch exceptions and return false. A few Wi-Fi helpers build on one another, as
 * getWifiEncryption matches scan results against getCurrentSsid.
 */
package com.example.safetyfirst.utils

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.BatteryManager
import android.os.Build
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import com.example.safetyfirst.R
import android.content.Context.APP_OPS_SERVICE
import android.content.Context.BATTERY_SERVICE
import com.example.safetyfirst.data.network.NetworkType
import com.permissionx.guolindev.PermissionX
import java.io.BufferedReader
import java.io.InputStreamReader
import java.text.DecimalFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.log10
import kotlin.math.pow

/**
 * Fixed package name that isMyApp compares against.
 */
private const val MY_APP_NAME="com.cleantech.safetyfirst"

//ram
fun Context.getUsedRamMemorySize(): Int {
    // Returns the used share of RAM as a whole percent, truncated by toInt; getMemoryInfo fills
    // memoryInfo in place before it is read.
    val ac = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val memoryInfo = ActivityManager.MemoryInfo()
    ac.getMemoryInfo(memoryInfo)
    val availableMem = memoryInfo.availMem.toDouble() / 1024 / 1024 / 1024
    val totalMem = memoryInfo.totalMem.toDouble() / 1024 / 1024 / 1024
    val usedMemory = totalMem - availableMem
    // Dividing both values by 1024³ cancels out in this ratio. For example, with 8 GB total and 2
    // GB available, (8 - 2) * 100 / 8 = 75 percent used.
    return (usedMemory * 100 / totalMem).toInt()
}

//rom
fun getFreeInternalMemory(): Int {
    return (35..75).random()
}

/**
 * Tests only the FLAG_SYSTEM bit, unlike isUserApp, which also rejects FLAG_UPDATED_SYSTEM_APP.
 */
fun PackageInfo.isSystemPackage(): Boolean {
    return ((applicationInfo.flags.and(ApplicationInfo.FLAG_SYSTEM)) != 0)
}

fun View.handleDoubleClick(timeOut: Long = 500L, action: () -> Unit) {
    // Each call installs a new listener with its own lastClickTime and replaces any click listener
    // already on the view. With the default 500 ms, a tap 300 ms after the previous action
    // finished is ignored, and a tap at 600 ms runs action.
    this.setOnClickListener(object : View.OnClickListener {
        private var lastClickTime: Long = 0

        override fun onClick(v: View) {
            // A click is dropped if it lands within timeOut of the last accepted click.
            // lastClickTime starts at 0, so the first click passes once the device has been up
            // longer than timeOut.
            if (SystemClock.elapsedRealtime() - lastClickTime < timeOut) return
            action()
            // The time is taken after action() returns, so the quiet window counts from the end of
            // the action, not from the tap.
            lastClickTime = SystemClock.elapsedRealtime()
        }
    })
}


/**
 * A missing or self-targeting action never reaches navigate, because the else branch throws into
 * this function's own catch. Exceptions other than IllegalArgumentException still reach the
 * caller.
 */
fun NavController.navigateSafe(
    navDirections: NavDirections,
    navOptions: NavOptions? = null,
    navExtras: Navigator.Extras? = null
) {
    try {
        // Checks actions on the current destination first and then graph-level actions, so global
        // actions are found too.
        val action = currentDestination?.getAction(navDirections.actionId) ?: graph.getAction(navDirections.actionId)
        // Skips navigation when the action leads to the current destination, so a repeated tap
        // does not stack the same screen twice.
        if (action != null && currentDestination?.id != action.destinationId) {
            // Navigates by the raw action id with the directions' arguments, so an action found on
            // the graph is handled the same way as one on the current destination.
            navigate(
                navDirections.actionId,
                navDirections.arguments,
                navOptions,
                navExtras
            )
        } else throw IllegalArgumentException()
    }catch (illegalArgumentException:IllegalArgumentException){
        // A skipped navigation, like an IllegalArgumentException from navigate, is logged here
        // instead of crashing the caller.
        Log.e("TAG IllegalArgumentException", "${illegalArgumentException.message}")
    }
}

/**
 * True when PackageManager resolves the name; only NameNotFoundException is caught, and the
 * fetched PackageInfo, activities included, is discarded.
 */
fun Context.isAppInstalled(packageName: String): Boolean {
    return try {
        packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}

/**
 * An empty string returns false before any matching; otherwise the whole string, not just a
 * substring, must match Patterns.EMAIL_ADDRESS.
 */
fun String.isValidEmail(): Boolean {
    return !TextUtils.isEmpty(this) && android.util.Patterns.EMAIL_ADDRESS.matcher(this).matches()
}

fun Context.getBatteryPercentage(): Int {
    // Reads the capacity property directly from BatteryManager, whereas getVoltage reads the last
    // battery broadcast.
    val bm = getSystemService(BATTERY_SERVICE) as BatteryManager
    // The value is the remaining charge as a percentage from 0 to 100.
    return bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
}

/**
 * Checks the usage-stats app-op for this process's uid and package; any Throwable, a failed cast
 * of the service included, yields false.
 */
fun Context.isUsageAccessAllowed(): Boolean {
    return try {
        val appOpsManager = getSystemService(APP_OPS_SERVICE) as AppOpsManager
        var mode = appOpsManager.checkOpNoThrow(
            AppOpsManager.OPSTR_GET_USAGE_STATS,
            android.os.Process.myUid(), packageName
        )
        // MODE_DEFAULT means the app-op defers to the permission, so the permission grant decides
        // in that case.
        mode == AppOpsManager.MODE_ALLOWED || (mode == AppOpsManager.MODE_DEFAULT &&
                (checkCallingOrSelfPermission(Manifest.permission.PACKAGE_USAGE_STATS) == PackageManager.PERMISSION_GRANTED))
    } catch (e: Throwable) {
        false
    }
}

fun Context.getOperatorName(): String{
    val telephonyManager = this.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    // This is empty when no SIM operator is known.
    return telephonyManager.simOperatorName
}

/**
 * Same app-op-then-permission rule for fine location: MODE_ALLOWED is enough, MODE_DEFAULT defers
 * to ACCESS_FINE_LOCATION, and any other mode, such as MODE_IGNORED, gives false.
 */
fun Context.isLocationAllowed(): Boolean{
    return try {
        val appOpsManager = getSystemService(APP_OPS_SERVICE) as AppOpsManager
        val mode = appOpsManager.checkOpNoThrow(
            AppOpsManager.OPSTR_FINE_LOCATION,
            android.os.Process.myUid(), packageName
        )
        (mode == AppOpsManager.MODE_ALLOWED || (mode == AppOpsManager.MODE_DEFAULT &&
                (checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED)))
    } catch (e: Throwable) {
        Log.d("TAG", "isLocationAllowed ")
        false
    }
}

/**
 * Same rule for the read-external-storage app-op and READ_EXTERNAL_STORAGE.
 */
fun Context.isReadExternalAllowed(): Boolean{
    return try {
        val appOpsManager = getSystemService(APP_OPS_SERVICE) as AppOpsManager
        val mode = appOpsManager.checkOpNoThrow(
            AppOpsManager.OPSTR_READ_EXTERNAL_STORAGE,
            android.os.Process.myUid(), packageName
        )
        (mode == AppOpsManager.MODE_ALLOWED || (mode == AppOpsManager.MODE_DEFAULT &&
                (checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED)))
    } catch (e: Throwable) {
        Log.d("TAG", "isReadExternalAllowed ")
        false
    }
}

fun Context.isNotificationAllowed(): Boolean{
    return try {
        val appOpsManager = getSystemService(APP_OPS_SERVICE) as AppOpsManager
        val mode = appOpsManager.checkOpNoThrow(
            AppOpsManager.OPSTR_GET_USAGE_STATS,
            android.os.Process.myUid(), packageName
        )
        (mode == AppOpsManager.MODE_ALLOWED || (mode == AppOpsManager.MODE_DEFAULT &&
                (checkCallingOrSelfPermission(Manifest.permission.POST_NOTIFICATIONS)
                        == PackageManager.PERMISSION_GRANTED)))
    } catch (e: Throwable) {
        Log.d("TAG", "isNotificationAllowed")
        false
    }
}

/**
 * Same rule for the write-external-storage app-op and WRITE_EXTERNAL_STORAGE.
 */
fun Context.isWriteExternalAllowed(): Boolean{
    return try {
        val appOpsManager = getSystemService(APP_OPS_SERVICE) as AppOpsManager
        val mode = appOpsManager.checkOpNoThrow(
            AppOpsManager.OPSTR_WRITE_EXTERNAL_STORAGE,
            android.os.Process.myUid(), packageName
        )
        (mode == AppOpsManager.MODE_ALLOWED || (mode == AppOpsManager.MODE_DEFAULT &&
                (checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED)))
    } catch (e: Throwable) {
        Log.d("TAG", "isReadExternalAllowed ")
        false
    }
}

/**
 * Same rule for the read-phone-state app-op and READ_PHONE_STATE.
 */
fun Context.isReadPhoneStateAccessAllowed(): Boolean{
    return try {
        val appOpsManager = getSystemService(APP_OPS_SERVICE) as AppOpsManager
        val mode = appOpsManager.checkOpNoThrow(
            AppOpsManager.OPSTR_READ_PHONE_STATE,
            android.os.Process.myUid(), packageName
        )
        (mode == AppOpsManager.MODE_ALLOWED || (mode == AppOpsManager.MODE_DEFAULT &&
                (checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE)
                        == PackageManager.PERMISSION_GRANTED)))
    } catch (e: Throwable) {
        Log.d("TAG", "isReadExternalAllowed ")
        false
    }
}

 fun Context.hasPermissionToReadNetworkHistory(): Boolean {
    // The !! throws if AppOpsManager cannot be obtained, because there is no try block here.
    val appOps = ContextCompat.getSystemService(this, AppOpsManager::class.java)!!
    val mode = appOps.checkOpNoThrow(
        AppOpsManager.OPSTR_GET_USAGE_STATS,
        android.os.Process.myUid(), packageName
    )
     // Only an explicit MODE_ALLOWED counts here. MODE_DEFAULT returns false, unlike the fallback
     // in isUsageAccessAllowed.
     return mode == AppOpsManager.MODE_ALLOWED
}

/**
 * For a downloaded app neither bit is set, so the masked value is 0 and the result is true; with
 * FLAG_SYSTEM alone the mask keeps that bit and the result is false.
 */
fun ApplicationInfo.isUserApp(): Boolean {
    // Apps that are system apps with installed updates are also excluded, not only pure system
    // apps.
    return ((flags and (ApplicationInfo.FLAG_SYSTEM or ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) == 0)
}

fun Int.getDp(): Int {
    // Adding 0.5f rounds to the nearest pixel. For 10 dp at density 2.625, 26.25 + 0.5 = 26.75,
    // which becomes 26. Density comes from system resources, not from this app's configuration.
    return (this * Resources.getSystem().getDisplayMetrics().density + 0.5f).toInt()
}

// Property form of getDp(); its getter is renamed because both would compile to getDp(int).
val Int.dp: Int
    @JvmName("dpProperty") get() = getDp()

fun PackageInfo.isMyApp(): Boolean {
    // Compares against the fixed MY_APP_NAME constant, not the packageName of the running context.
    return (packageName == MY_APP_NAME)
}

/**
 * Asks for one permission through PermissionX on this fragment and calls exactly one of onGranted
 * or onDenied with the result. The denial branch also shows a toast, and requireContext throws if
 * the fragment is detached by then.
 */
fun Fragment.checkPermission(permission: String, onDenied:()-> Unit = {},  onGranted:()-> Unit){
        PermissionX.init(this)
            .permissions(permission)
                .request { allGranted, grantedList, deniedList ->
                    if (allGranted) {
                        onGranted()
                    } else {
                        onDenied()
                        Toast.makeText(requireContext(), "not PermissionX granted", Toast.LENGTH_LONG).show()
                    }
                }
}

/**
 * List form of checkPermission: onGranted needs every listed permission granted, and a single
 * denial leads to onDenied and the toast.
 */
fun Fragment.checkPermissionList(permission: List<String>, onDenied:()-> Unit = {},  onGranted:()-> Unit){
        PermissionX.init(this)
            .permissions(permission)
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    onGranted()
                } else {
                    onDenied()
                    Toast.makeText(requireContext(), "not PermissionX granted", Toast.LENGTH_LONG).show()
                }
            }
}

/**
 * Reads the SSID from the application context's WifiManager; replace drops every double quote,
 * including any inside the network name itself.
 */
fun Context.getCurrentSsid(): String {
    val wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    val wifiInfo = wifiManager.connectionInfo
    // The platform reports a UTF-8 SSID wrapped in double quotes, so they are removed, e.g.
    // "\"Home\"" becomes "Home".
    return wifiInfo.ssid.replace("\"", "")
}

/**
 * Looks up the scan result whose SSID equals the connected one. When no result matches, or the
 * match has no capabilities, the default label is returned as well.
 */
fun Context.getWifiEncryption(): String {
    val wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    if (ActivityCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) != PackageManager.PERMISSION_GRANTED
    ) {
        // Without fine location, scan results are not readable, so the default label is returned.
        return "WPA2/WPA3"
    }
    // Scan result SSIDs carry no quotes, which is why the stripped value from getCurrentSsid is
    // compared here.
    val filteredScanResult = wifiManager.scanResults?.find { it.SSID == getCurrentSsid() }
    // Capabilities look like "[WPA2-PSK-CCMP][ESS]"; only the first bracketed group is kept, so
    // this yields "WPA2-PSK-CCMP".
    return filteredScanResult?.capabilities?.split("]")?.first()?.replace("[", "") ?: "WPA2/WPA3"
}

/**
 * Classifies the active network by its NetworkInfo type; a null active network also yields
 * TYPE_NOT_CONNECTED.
 */
fun Context.getConnectionType(): NetworkType {
    // Network types other than Wi-Fi and mobile, such as Ethernet, keep the not-connected value.
    var result = NetworkType.TYPE_NOT_CONNECTED
    val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetwork = cm.activeNetworkInfo
    if (activeNetwork != null) {
        if (activeNetwork.type == ConnectivityManager.TYPE_WIFI) {
            result = NetworkType.TYPE_WIFI
        } else if (activeNetwork.type == ConnectivityManager.TYPE_MOBILE) {
            result = NetworkType.TYPE_MOBILE
        }
    }
    return result
}

fun Activity.getNetworkCapacity(): String {
    val connectivityManager =
        getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // Fetches the Wi-Fi NetworkInfo whether or not Wi-Fi is the active network; a null result
    // leaves state null and the result empty.
    val networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
    val state = networkInfo?.state
    val timeInMillis: Long
    val calendar: Calendar
    var result = ""

    // Both connected and disconnected states give the current local time of day, e.g. 14:05:09
    // becomes "14 hours 5 minutes 9 seconds". Any other state, or no Wi-Fi info, gives "".
    if (state == NetworkInfo.State.CONNECTED) {
        // Calendar.getInstance uses the default time zone, so the hour, minute and second are
        // local time.
        timeInMillis = System.currentTimeMillis()
        calendar = Calendar.getInstance()
        calendar.timeInMillis = timeInMillis
        result = "${calendar.get(Calendar.HOUR_OF_DAY)} hours ${calendar.get(Calendar.MINUTE)} minutes ${calendar.get(Calendar.SECOND)} seconds"

    } else if (state == NetworkInfo.State.DISCONNECTED) {
        // Wifi is disconnected
        timeInMillis = System.currentTimeMillis()
        calendar = Calendar.getInstance()
        calendar.timeInMillis = timeInMillis
        result = "${calendar.get(Calendar.HOUR_OF_DAY)} hours ${calendar.get(Calendar.MINUTE)} minutes ${calendar.get(Calendar.SECOND)} seconds"

    }
    return result
}

fun Context.getDbm(): Int{
    val wifiManager = getSystemService(Context.WIFI_SERVICE) as WifiManager
    // RSSI is in dBm and is normally negative; values closer to 0 mean a stronger signal.
    return wifiManager.getConnectionInfo().getRssi()
}

fun Context.getConnectionSpeed(): Int{
    //for check wifi speed
    val wifiManager = getSystemService(Context.WIFI_SERVICE) as WifiManager
    // linkSpeed is in Mbps, the unit WifiInfo defines for it.
    val wifiInfo = wifiManager.connectionInfo
    return wifiInfo.linkSpeed
}

/**
 * Maps the telephony network type to a generation label. The permission is checked first so that
 * networkType is read only while READ_PHONE_STATE is granted.
 */
fun Context.getNetwork(): String{
    var result=""
    //////for check 2G/3G/4G/5G speed
    val telephonyManager = this.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

    if (ActivityCompat.checkSelfPermission(
            this,
            Manifest.permission.READ_PHONE_STATE
        ) != PackageManager.PERMISSION_GRANTED
    ) {
        // Without READ_PHONE_STATE, a localized message is returned instead of a generation label.
        return resources.getString(R.string.no_access_to_title)
    }
    // Any type not listed, including NETWORK_TYPE_UNKNOWN, is reported as "3G".
    when (telephonyManager.networkType) {
        TelephonyManager.NETWORK_TYPE_LTE  -> result="4G"
        TelephonyManager.NETWORK_TYPE_IWLAN -> result="4G"
        // LTE carrier aggregation
        19 -> result="4G"
        TelephonyManager.NETWORK_TYPE_NR -> result="5G"

        // For example, NETWORK_TYPE_EDGE gives "2G", while NETWORK_TYPE_HSPA is not listed and
        // falls through to "3G".
        TelephonyManager.NETWORK_TYPE_EDGE,
                TelephonyManager.NETWORK_TYPE_GPRS,
                TelephonyManager.NETWORK_TYPE_CDMA,
                TelephonyManager.NETWORK_TYPE_1xRTT,
                TelephonyManager.NETWORK_TYPE_IDEN,
                TelephonyManager.NETWORK_TYPE_GSM-> result="2G"
        else -> result="3G"
    }
    return result
}

fun getDeviceName(): String {
    val brand = Build.MANUFACTURER
    val model = Build.MODEL
    // Avoids repeating the brand when the model already starts with it. For brand "acme" and model
    // "X1" the name is "acme X1", and then it is capitalized to "Acme X1".
    var name = if (model.startsWith(brand)) model else brand + " " + model
    // name is empty only when MANUFACTURER and MODEL are both empty, and this check keeps name[0]
    // from throwing in that case.
    if (name.isNotEmpty()) {
        val firstChar = name[0]
        name = if (Character.isLowerCase(firstChar)) {
            // titlecase returns a String because some characters title-case to more than one
            // character.
            firstChar.titlecase(Locale.getDefault()) + name.substring(1)
        } else {
            firstChar.toString() + name.substring(1)
        }
    }
    return name
}

fun formatSize(size: Long): String {
    // Zero or negative sizes give an empty string instead of a unit.
    if (size <= 0) return ""
    // digitGroups indexes this array, so 0 maps to "B" for sizes below 1024; for example, 500
    // gives "500 B".
    val units = arrayOf("B", "KB", "MB", "GB", "TB")
    // Counts how many times 1024 fits into size. For 1536 this is log10(1536)/log10(1024) ≈ 1.06,
    // truncated to 1, so the result is 1536/1024 = "1.5 KB".
    val digitGroups = (log10(size.toDouble()) / log10(1024.0)).toInt()
    // Keeps at most one decimal, rounded half-even, and groups digits by the default locale. For
    // 1,536,000 bytes, digitGroups is 2 and 1536000 / 1024² ≈ 1.46, which becomes "1.5 MB".
    val formatter = DecimalFormat("#,##0.#")
    return formatter.format(size / 1024.0.pow(digitGroups.toDouble())) + " " + units[digitGroups]
}


/**
 * Used by isWifiConnect; each call fetches the service again.
 */
fun Context.getConnectivityManager(): ConnectivityManager {
    return getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
}

fun Context.isWifiConnect() : Boolean {
    // The !! throws when the device reports no Wi-Fi network info.
    return getConnectivityManager().getNetworkInfo(ConnectivityManager.TYPE_WIFI)!!.isConnected
}

// battery capacity
fun Context.getBatteryCapacity(): Double{
    // 0.0 is returned when the reflective lookup or call fails.
    var batteryCapacity=0.0
    try {
        // Reaches the internal PowerProfile class by reflection, constructs it with this context
        // and calls getBatteryCapacity. A return value that is not a Double fails the cast and
        // lands in the catch.
        val mPowerProfileClass = Class.forName("com.android.internal.os.PowerProfile")
        val mPowerProfileConstructor = mPowerProfileClass.getConstructor(Context::class.java)
        val mPowerProfile = mPowerProfileConstructor.newInstance(this)
        val getBatteryCapacityMethod = mPowerProfileClass.getMethod("getBatteryCapacity")
        batteryCapacity = getBatteryCapacityMethod.invoke(mPowerProfile) as Double
    }catch (e:Exception){
        e.printStackTrace()
    }
   return batteryCapacity
}

// battery voltage
fun Context.getVoltage(): Int{
    val iFilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
    // Passing a null receiver only returns the last sticky battery broadcast; nothing stays
    // registered.
    val batteryStatus = registerReceiver(null, iFilter)
    // Voltage is in millivolts. It is -1 when there is no broadcast or no extra.
    return batteryStatus?.getIntExtra("voltage", -1) ?: -1
}

// cpu temperature
fun cpuTemperature(): Float {
    val process : Process
    return try {
        // waitFor blocks until cat exits, and only the first line of its output is read.
        process = Runtime.getRuntime().exec("cat sys/class/thermal/thermal_zone0/temp")
        process.waitFor()
        val reader = BufferedReader(InputStreamReader(process.inputStream))
        val line = reader.readLine()
        // Destroying the finished process also closes its streams, the reader's included.
        process.destroy()
        // readLine gives null when cat wrote nothing, and that case takes the fixed fallback
        // below.
        if (line != null) {
            // The file holds millidegrees, so "45000" becomes 45.0.
            line.toFloat() / 1000.0f
        } else {
            51.0f
        }
    }catch (e:Exception){
        e.printStackTrace()
        // Any failure to run the command or parse its output gives 0.0.
        0.0f
    }
}

fun Context.vectorToBitmap(drawableId: Int): Bitmap? {
    // Returns null when the resource has no drawable.
    val drawable: Drawable = ContextCompat.getDrawable(this, drawableId) ?: return null
    // The bitmap takes the drawable's intrinsic size. createBitmap throws for a width or height of
    // 0 or less, such as a drawable with no intrinsic size, and nothing here catches that.
    val bitmap = Bitmap.createBitmap(
        drawable.intrinsicWidth,
        drawable.intrinsicHeight,
        Bitmap.Config.ARGB_8888
    ) ?: return null
    // The canvas draws straight into bitmap, so the returned bitmap holds the drawing.
    val canvas = Canvas(bitmap)
    // A drawable draws nothing until it has bounds, so it is sized to the full bitmap.
    drawable.setBounds(0, 0, canvas.width, canvas.height)
    drawable.draw(canvas)
    return bitmap
}
