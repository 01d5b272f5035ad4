/*
 * Reports whether an active network exists and is connected. Returns false when the system reports
 * no active network.
 */
package app.evviria;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Controls {

	public static boolean internet_kontol(ConnectivityManager connectivityManager) {
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		return networkInfo != null && networkInfo.isConnected();
	}
}
