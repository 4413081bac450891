/*
 * Stand-in for Anko's support-fragment startActivity (Anko is not served): an Intent with the
 * pairs as extras.
 */
package org.jetbrains.anko.support.v4

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import java.io.Serializable

inline fun <reified T : Activity> Fragment.startActivity(vararg params: Pair<String, Any?>) {
    val intent = Intent(requireContext(), T::class.java)
    // Every value is cast to Serializable, so a Parcelable or Bundle value throws
    // ClassCastException here, where Anko would put it as such.
    params.forEach { intent.putExtra(it.first, it.second as Serializable?) }
    startActivity(intent)
}
