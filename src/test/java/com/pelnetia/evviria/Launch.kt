/*
 * The texts come from every window that WindowManagerGlobal holds, so open dialogs and popups are
 * printed along with the activity. printTexts handles Compose hosts, text views and view groups.
 * printNode walks the unmerged semantics tree, so each text node is printed once, and editable
 * text appears in brackets. Only the activity's decor view is drawn into the picture.
 */
package com.pelnetia.evviria

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.node.RootForTest
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * Starts the app in its host here, Robolectric (not part of the test run; see README):
 * launches MainActivity through its launcher intent, or the Activity named by -Dlaunch=,
 * lets it settle, prints the texts on screen and saves target/screenshot.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launch {

    @Test
    fun start() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // An unset property gives an empty name, which selects the launcher intent.
        val name = System.getProperty("launch").orEmpty()
        val intent = if (name.isBlank()) context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        else Intent().setClassName(context, name)
        @Suppress("UNCHECKED_CAST")
        val activity: Activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent)
            .setup().get()
        // Twenty idle steps of 100 ms move the main looper's clock forward two seconds, so posts
        // delayed up to that time run before the screen is read.
        repeat(20) { shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        val root = activity.window.decorView
        println("== ${activity.javaClass.name}")
        // Every window on screen: the activity's and its dialogs' or popups'.
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        // mViews is read by reflection, and its elements are the root views of the open windows.
        val views = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<*>
        views.filterIsInstance<View>().forEach { printTexts(it) }
        // coerceAtLeast(1) keeps createBitmap from failing when the root has not been laid out and
        // has a size of zero.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory of the test run, and the target directory
        // must already exist for the stream to open.
        File("target/screenshot.png").also { FileOutputStream(it).use { out -> bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) } }
        println("== screenshot: target/screenshot.png")
    }

    private fun printTexts(view: View) {
        // RootForTest is checked first because a Compose host is also a ViewGroup, and its texts
        // live in semantics rather than in child views.
        when (view) {
            is RootForTest -> printNode(view.semanticsOwner.unmergedRootSemanticsNode)
            is TextView -> if (view.isShown && view.text.isNotBlank()) println(view.text)
            is ViewGroup -> for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
        }
    }

    private fun printNode(node: SemanticsNode) {
        // A node can hold several text parts, and each is printed on its own line.
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { println(it.text) }
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { println("[${it.text}]") }
        node.children.forEach { printNode(it) }
    }
}
