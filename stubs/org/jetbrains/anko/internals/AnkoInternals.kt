// Stand-in for Anko, which no registry serves: only the member that this app calls.
package org.jetbrains.anko.internals

import android.content.Context
import android.content.Intent
import java.io.Serializable

object AnkoInternals {
    /** Starts the activity with each pair as an extra; the app passes Ints, Strings and lists. */
    fun internalStartActivity(ctx: Context, activity: Class<*>, params: Array<out Pair<String, Any?>>) {
        val intent = Intent(ctx, activity)
        params.forEach { (name, value) -> intent.putExtra(name, value as Serializable?) }
        ctx.startActivity(intent)
    }
}
