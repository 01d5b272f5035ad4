/*
 * Finds the AppCompatActivity behind a possibly wrapped Context, or returns null if there is none.
 */
package com.pelnetia.evviria.ui.Extension

import android.content.Context
import android.content.ContextWrapper

import androidx.appcompat.app.AppCompatActivity

fun Context.getActivity(): AppCompatActivity? {

    var currentContext = this

    while (currentContext is ContextWrapper) {

        if (currentContext is AppCompatActivity) {

            return currentContext

        }

        // Unwrap one layer; reaching a base context that is not a ContextWrapper ends the loop
        // with null.
        currentContext = currentContext.baseContext

    }

    return null

}
