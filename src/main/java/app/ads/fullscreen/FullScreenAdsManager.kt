/*
 * Keeps one shared interstitial ad loaded and shows it behind a loading alert when a per-key
 * counter allows it. The companion holds a single lazily created instance and a retry delay that
 * every instance shares. Construction builds the ad, makes this object its listener and starts
 * loading; each failed load schedules another load after a growing delay. showAds stores the
 * caller's tag and request code, and onAdClosed posts them on EventBus as a TagHolder.
 * initLoadingAlert must run first, since without a ready alert nothing is shown.
 */
package app.ads.fullscreen

import android.content.Context
import android.os.Handler
import android.util.Log
import app.ads.AdsCounter
import app.ads.AdsManager
import app.ui.tag.TagHolder
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import org.greenrobot.eventbus.EventBus

class FullScreenAdsManager(private val context: Context) : AdListener() {
    companion object {
        private const val retryStart = 15
        private const val retryLimit = 20
        private const val initialRetryCount = 0
        private val logTag: String = "FullScreenAdsManager"
        /**
         * Seconds to wait before the next reload; from 0 successive failures give 5, 10, 15, 20,
         * then alternate 15 and 20.
         */
        private var retryCount = initialRetryCount
        private var instance: FullScreenAdsManager? = null

        fun setRetryCount(retryCount: Int) {
            Companion.retryCount = retryCount
        }

        fun getRetryStart(): Int {
            return retryStart
        }

        fun getRetryLimit(): Int {
            return retryLimit
        }

        fun getInitialRetryCount(): Int {
            return initialRetryCount
        }

        fun getRetryCount(): Int {
            return retryCount
        }

        fun getLogTag(): String {
            return logTag
        }

        @JvmStatic
        fun preloadAds(context: Context) {
            // Only the first call creates the instance; the context passed on later calls is
            // ignored.
            if (instance == null) instance = FullScreenAdsManager(context)
        }

        @JvmStatic
        fun getOrCreate(context: Context): FullScreenAdsManager {
            if (instance == null) instance = FullScreenAdsManager(context)
            return instance as FullScreenAdsManager
        }
    }

    private var googleAds: InterstitialAd
    private var requestTag = ""
    private var requestCode = 0
    private var alert: AdsLoadingAlert? = null

    init {
        this.googleAds = InterstitialAd(this.context)
        this.googleAds.adUnitId = getAdUnitId()
        this.googleAds.adListener = this@FullScreenAdsManager
        // Each new instance restarts the shared retry delay from zero.
        Companion.retryCount = initialRetryCount
        loadIfNeeded()
    }

    fun initLoadingAlert(context: Context) {
        this@FullScreenAdsManager.alert = AdsLoadingAlert(context)
    }

    fun showAds(counterKey: String, maxCount: Int, tag: String, requestCode: Int): Boolean {
        this.requestTag = tag
        this.requestCode = requestCode
        // When the counter refuses, false is returned without touching the ad, but the tag and
        // code above are still overwritten.
        val mayShow = AdsCounter.INSTANCE.checkAndIncrement(this@FullScreenAdsManager.context, counterKey, maxCount)!!
        return if (mayShow) showGoogle() else false
    }

    /**
     * True means the alert was shown; the ad itself is shown only when the user dismisses the
     * alert.
     */
    private fun showGoogle(): Boolean = if (this@FullScreenAdsManager.googleAds.isLoaded) {
        if (alert != null && alert!!.isReady()) {
            alert?.show()
            alert?.setOnDismissListener { googleAds.show() }
            Log.d(Companion.logTag, ": showGoogle true")
            true

        } else false
    } else {
        // Starts a load when none is loaded or loading, then checks isLoaded once more before
        // giving up.
        loadGoogle()
        if (this.googleAds.isLoaded) {
            if (alert != null && alert!!.isReady()) {
                alert?.show()
                alert?.setOnDismissListener { googleAds.show() }
                Log.d(Companion.logTag, ": showGoogle true")
                true
            }
            else false
        } else {
            Log.d(Companion.logTag, ": showGoogle false > not load")
            false
        }
    }

    fun loadIfNeeded() =
            if (!this.googleAds.isLoaded && !this.googleAds.isLoading) loadGoogle() else Unit

    private fun loadGoogle() {
        if (this@FullScreenAdsManager.googleAds.isLoading || this@FullScreenAdsManager.googleAds.isLoaded) {
            Log.d(Companion.logTag, ":Google ignore load")
        } else {
            val request = AdRequest.Builder().build()
            val adUnitId = getAdUnitId()
            // When AdsManager now reports a different unit id, a new InterstitialAd with this
            // listener replaces the old one instead of the id being changed in place.
            if (adUnitId != this@FullScreenAdsManager.googleAds.adUnitId) {
                this@FullScreenAdsManager.googleAds = InterstitialAd(this@FullScreenAdsManager.context)
                this@FullScreenAdsManager.googleAds.adUnitId = adUnitId
                this@FullScreenAdsManager.googleAds.adListener = this@FullScreenAdsManager
            }
            this@FullScreenAdsManager.googleAds.loadAd(request)
            Log.d(Companion.logTag, ":load google with ID ->> $adUnitId")
        }
    }

    private fun getAdUnitId(): String = AdsManager.getInstance().getInterstitialId()

    private fun resetRequest() {
        requestTag = ""
        requestCode = 0
    }

    override fun onAdClosed() {
        super.onAdClosed()
        // The stored tag and code are not cleared here, so they stay until the next showAds call
        // replaces them.
        EventBus.getDefault().post(TagHolder(this@FullScreenAdsManager.requestTag, this@FullScreenAdsManager.requestCode))
    }

    fun scheduleReload() {
        // Delay grows by 5 s per call and falls back to retryStart once retryLimit is reached
        Companion.retryCount = if (Companion.retryCount >= retryLimit) {
            retryStart
        } else {
            Companion.retryCount + 5
        }
        Log.d(Companion.logTag, "onAdFailedToLoad: " + Companion.retryCount)
        // Handler() binds to the calling thread's Looper, so this must run on a thread that has
        // one.
        val mainHandler = Handler()
        mainHandler.postDelayed(
                {
                    loadGoogle()
                },
                (Companion.retryCount * 1000).toLong()
        )
    }

    override fun onAdFailedToLoad(errorCode: Int) {
        super.onAdFailedToLoad(errorCode)
        // Every failure schedules exactly one reload, whatever the error code.
        scheduleReload()
    }

}
