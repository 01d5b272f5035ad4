/*
 * Starts the app's screen by registering the activity in Constants, reading the stored password
 * once, starting ad setup on an IO coroutine and then setting Compose content. That content hides
 * Greeting behind a password dialog, which appears only when a non-blank password exists. A match
 * flips Compose state to show Greeting and run the backup check, while dismissing or cancelling
 * finishes the activity. Back presses go through a yes/no confirmation first.
 */
package com.pelnetia.evviria

import android.app.AlertDialog
import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.pelnetia.evviria.R
import com.pelnetia.evviria.model.Constants
import com.pelnetia.evviria.presenter.Presenter
import com.pelnetia.evviria.ui.theme.EvviRiaTheme
import com.pelnetia.evviria.ui.View.components.ComPasswordDialog
import com.google.android.gms.ads.MobileAds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Stores this activity in the shared Constants object before anything else runs.
        Constants.mainActivity = this

        // Read once here, and the dialog compares every entry against this captured value.
        val passwordName = Presenter.sifreGetir()

        // Ad setup runs off the main thread and drops any exception. Below API level P it is
        // skipped, and loadAd is left unchanged.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    Constants.loadAd = true
                    MobileAds.initialize(
                        this@MainActivity
                    ) { Constants.loadAd = true }
                }
            } catch (ignored: Exception) {
            }
        }

        enableEdgeToEdge()
        setContent {
            EvviRiaTheme {
                Scaffold(modifier = Modifier.fillMaxSize()) { innerPadding ->
                    var checkPassword by remember { mutableStateOf(!passwordName.isNullOrBlank()) }
                    var showWrongPasswordWarning by remember { mutableStateOf(false) }

                    if (checkPassword) {
                        ComPasswordDialog(showWrongPasswordWarning,
                            onDismiss = {
                                // Kullanıcı şifreyi atlamak isterse çıkış.
                                finish()
                            },
                            onPassword = { txtPassword ->
                                showWrongPasswordWarning = false
                                if (txtPassword != passwordName) {
                                    // The flag is cleared at the start of each submit, so a wrong
                                    // entry raises it again and a correct one leaves it off.
                                    showWrongPasswordWarning = true
                                } else {
                                    // Flipping this state recomposes into the else branch, which
                                    // replaces the dialog with Greeting.
                                    checkPassword = false
                                }
                            },
                            onCancelButton = {
                                // İptal düğmesine basıldığında çıkış.
                                finish()
                            },
                            null
                        )
                    } else {
                        Greeting(
                            modifier = Modifier.padding(innerPadding),
                            context = applicationContext,
                        )
                        // Called from the composable body, so it runs again on every recomposition
                        // of this branch, not just once.
                        setDefaults()
                    }
                }
            }
        }

        try {
            // Looks up the StrictMode method by reflection and invokes it statically with a null
            // receiver. If either step throws, the stack trace is printed and startup continues.
            val m = StrictMode::class.java.getMethod("disableDeathOnFileUriExposure")
            m.invoke(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Varsayılan değerleri oluşturma yöntemi.  */
    internal fun setDefaults() {
        yedeklemeKontrol()
    }

    /** Yedekleme gecikmişse kullanıcıyı uyarır.  */
    private fun yedeklemeKontrol() {
        if (Presenter.isBackupDelayed()) {
            Toast.makeText(applicationContext, R.string.yedeklemelisiniz, Toast.LENGTH_LONG).show()
        }
    }

    /** Çıkış için geri düğmesi işlevini geçersiz kılma.  */
    override fun onBackPressed() {
        val alert: AlertDialog.Builder = AlertDialog.Builder(this)
        alert.setTitle(resources.getString(R.string.cikis))
        alert.setMessage(resources.getString(R.string.uygulamadan_cikmak_istiyor_musunuz))
        // Hayır düğmesi için tıklama işleyicisi yok.
        alert.setNegativeButton(resources.getString(R.string.hayir), null)
        // Only Yes finishes the activity. No has no handler, so that button just closes the
        // dialog.
        alert.setPositiveButton(resources.getString(R.string.evet)) { _, _ -> finish() }

        val dialog: AlertDialog = alert.create()
        dialog.show()
    }
}
