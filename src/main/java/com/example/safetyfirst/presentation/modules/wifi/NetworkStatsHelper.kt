/*
 * Reports Wi-Fi and mobile byte counts from NetworkStatsManager, either for the whole device over
 * the past seven days or for one uid from a given start time until now. Each public method picks a
 * network type and a lambda that reads rxBytes or txBytes from a bucket. deviceSummary reads a
 * single summary bucket, while uidSum walks every bucket and adds them up. Uid queries default to
 * packageUid, which is 0 unless the constructor gets another value.
 */
package com.example.safetyfirst.presentation.modules.wifi

import android.app.usage.NetworkStats
import android.app.usage.NetworkStatsManager
import android.net.ConnectivityManager

/**
 * Byte counts from the system's network statistics. Every query gives 0 when the system refuses
 * it (no usage access) or has nothing recorded.
 */
class NetworkStatsHelper(
    private val networkStatsManager: NetworkStatsManager,
    private val packageUid: Int = 0
) {

    fun getAllRxBytesWifiForWeek(): Long = deviceSummary(ConnectivityManager.TYPE_WIFI, weekAgo()) { it.rxBytes }

    fun getAllTxBytesWifiForWeek(): Long = deviceSummary(ConnectivityManager.TYPE_WIFI, weekAgo()) { it.txBytes }

    fun getAllRxBytesWifiByUid(startTime: Long, uid: Int = packageUid): Long =
        uidSum(ConnectivityManager.TYPE_WIFI, startTime, uid) { it.rxBytes }

    fun getAllTxBytesWifiByUid(startTime: Long, uid: Int = packageUid): Long =
        uidSum(ConnectivityManager.TYPE_WIFI, startTime, uid) { it.txBytes }

    fun getPackageRxBytesMobileByUid(startTime: Long, uid: Int = packageUid): Long =
        uidSum(ConnectivityManager.TYPE_MOBILE, startTime, uid) { it.rxBytes }

    fun getPackageTxBytesMobileByUid(startTime: Long, uid: Int = packageUid): Long =
        uidSum(ConnectivityManager.TYPE_MOBILE, startTime, uid) { it.txBytes }

    /**
     * 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms, so this is exactly one week before the current
     * time.
     */
    private fun weekAgo() = System.currentTimeMillis() - 7L * 24 * 60 * 60 * 1000

    private fun deviceSummary(networkType: Int, startTime: Long, bytes: (NetworkStats.Bucket) -> Long): Long =
        try {
            networkStatsManager.querySummaryForDevice(networkType, null, startTime, System.currentTimeMillis())
                ?.let(bytes) ?: 0L
        } catch (e: Exception) {
            0L
        }

    // Sums every bucket the system keeps for the uid from startTime until now.
    private fun uidSum(networkType: Int, startTime: Long, uid: Int, bytes: (NetworkStats.Bucket) -> Long): Long =
        try {
            val stats = networkStatsManager.queryDetailsForUid(
                networkType, null, startTime, System.currentTimeMillis(), uid
            )
            // One Bucket is reused for every getNextBucket call, so bytes must read it before the
            // next iteration overwrites it.
            val bucket = NetworkStats.Bucket()
            var total = 0L
            while (stats.hasNextBucket()) {
                stats.getNextBucket(bucket)
                total += bytes(bucket)
            }
            stats.close()
            total
        } catch (e: Exception) {
            0L
        }
}
