package app.util

import android.content.Context
import android.content.Intent

/**
 * The extension form of AppExtensionsKt.checkActivityAvailable, for Kotlin callers.
 */
fun Intent.checkActivityAvailable(context: Context): Intent? = AppExtensionsKt.checkActivityAvailable(this, context)
