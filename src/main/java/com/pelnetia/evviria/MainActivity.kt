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
import androidx.compose.runtime.LaunchedEffect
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
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pelnetia.evviria.model.BottomNavItem
import com.pelnetia.evviria.model.NotEntity
import com.pelnetia.evviria.ui.View.components.CustomNavigationBar
import com.pelnetia.evviria.ui.View.screens.NewNote
import com.pelnetia.evviria.ui.View.screens.Notes
import com.pelnetia.evviria.ui.View.screens.Operations

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Stores this activity in the shared Constants object before anything else runs.
        Constants.mainActivity = this

        // Read once here, and the dialog compares every entry against this captured value.
        val appPassword = Presenter.sifreGetir()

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
                    var checkPassword by remember { mutableStateOf(!appPassword.isNullOrBlank()) }
                    var showWrongPasswordWarning by remember { mutableStateOf(false) }

                    if (checkPassword) {
                        ComPasswordDialog(showWrongPasswordWarning,
                            onDismissRequest = {
                                // Kullanıcı şifreyi atlamak isterse çıkış.
                                finish()
                            },
                            applyAction = { txtPassword ->
                                showWrongPasswordWarning = false
                                if (txtPassword != appPassword) {
                                    // The flag is cleared at the start of each submit, so a wrong
                                    // entry raises it again and a correct one leaves it off.
                                    showWrongPasswordWarning = true
                                } else {
                                    // Flipping this state recomposes into the else branch, which
                                    // replaces the dialog with Greeting.
                                    checkPassword = false
                                }
                            },
                            cancelAction = {
                                // İptal düğmesine basıldığında çıkış.
                                finish()
                            },
                            resetAction = null
                        )
                    } else {
                        Greeting(
                            modifier = Modifier.padding(innerPadding),
                            context = applicationContext,
                        )
                        // Runs once each time this branch enters the composition, not on every
                        // recomposition.
                        LaunchedEffect(Unit) { setDefaults() }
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

@Composable
fun Greeting(
    modifier: Modifier = Modifier,
    context: Context
) {
    val infoDialogState = remember { mutableStateOf(false) }
    val infoDialogTitle = remember { mutableStateOf("") }
    val infoDialogText = remember { mutableStateOf("") }

    val bottomNavItems = listOf(
        BottomNavItem(
            selectedIcon = painterResource(R.drawable.bn_notes),
            unSelectedIcon = painterResource(R.drawable.bn_notes)
        ),
        BottomNavItem(
            selectedIcon = painterResource(R.drawable.bn_newnote),
            unSelectedIcon = painterResource(R.drawable.bn_newnote)
        ),
        BottomNavItem(
            selectedIcon = painterResource(R.drawable.bn_operations),
            unSelectedIcon = painterResource(R.drawable.bn_operations)
        )
    )

    val selectetItemIndex = remember { mutableIntStateOf(0) }
    val newNote = remember { mutableStateOf<NotEntity?>(null) }

    Scaffold(
        bottomBar = {
            val navigationTopPadding = 20.dp
            val bottomNavigationHeight = 60.dp
            // Non-selected icons shrink by the top padding so they sit lower than the selected one
            val bottomIconSize = bottomNavigationHeight - navigationTopPadding
            val menuBackgroundColor = colorResource(R.color.ayarlar_menu_arkaplan)

            val selectedItemModifier = Modifier
                .size(bottomNavigationHeight)
                .clip(shape = RoundedCornerShape(30.dp))
                .background(menuBackgroundColor)

            val notSelectedIconModifier = Modifier
                .size(bottomIconSize)
                .background(colorResource(R.color.transparent))
                .padding(top = navigationTopPadding)

            CustomNavigationBar(
                topPadding = navigationTopPadding,
                backgroundColor = colorResource(R.color.transparent),
                indicatorColor = menuBackgroundColor
            ) {
                bottomNavItems.forEachIndexed { index, item ->
                    NavigationBarItem(
                        selected = selectetItemIndex.intValue == index,
                        onClick = { selectetItemIndex.intValue = index },
                        icon = {
                            NavIconContent(
                                index = index,
                                centerIconHeight = bottomNavigationHeight,
                                otherIconHeight = bottomIconSize,
                                navItem = item,
                                selectedIndex = selectetItemIndex
                            )
                        },
                        modifier = if (selectetItemIndex.intValue == index) selectedItemModifier
                        else notSelectedIconModifier
                    )
                }
            }
        },
        content = { pad ->
            when(selectetItemIndex.intValue){
                0->{
                    newNote.value = null

                    Notes(pad) {
                        newNote.value = it
                        selectetItemIndex.intValue = 1
                    }
                }
                1->{
                    NewNote(pad, newNote.value){
                        selectetItemIndex.intValue = 0
                    }
                }
                2->{
                    newNote.value = null

                    Operations(pad)
                }
            }
        }
    )

    if (infoDialogState.value) {
        AlertDialog(
            onDismissRequest = { infoDialogState.value = false },
            confirmButton = {
                Button(onClick = { infoDialogState.value = false}) { Text("Corfirm") } },
            title = { Text(text = infoDialogTitle.value) },
            text = { Text(text = infoDialogText.value) }
        )
    }
}


@Preview(showBackground = true)
@Composable
fun GreetingPreview() {
    EvviRiaTheme {
        Greeting(context = MainActivity())
    }
}
