/*
 * Shows an AdMob banner in Compose by hosting an AdView inside AndroidView, and only when the
 * global Constants.loadAd flag is set. The view is built, sized and asked to load inside the
 * factory.
 */
package com.pelnetia.evviria.ui.View.components

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

import com.pelnetia.evviria.model.Constants
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

@Composable
fun admobBanner(modifier: Modifier = Modifier, adId: String, useTestAd: Boolean = false) {
    if (Constants.loadAd) {
        // Keyed on useTestAd and adId, so a change to either gives a new factory lambda.
        val ads = remember(useTestAd, adId) {
            { context: Context ->
                AdView(context).apply {
                    setAdSize(AdSize.BANNER)
                    // Google's public test banner unit when test ads are requested
                    adUnitId = if (useTestAd) {
                        "ca-app-pub-3940256099942544/6300978111"
                    } else {
                        adId
                    }
                    // The request is sent inside the factory, so loading starts as soon as the
                    // view is created.
                    loadAd(AdRequest.Builder().build())
                }
            }
        }
        AndroidView(
            factory = ads,
            modifier = modifier
        )
    }
}
