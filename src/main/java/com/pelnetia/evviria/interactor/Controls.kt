/*
 * Checks connectivity through the system ConnectivityManager. With no active network, the
 * null-aware call yields null, which is not equal to true, so the result is false.
 */
package com.pelnetia.evviria.interactor

import android.content.Context
import android.net.ConnectivityManager

object Controls {

    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return connectivityManager.activeNetworkInfo?.isConnected == true
    }
}
