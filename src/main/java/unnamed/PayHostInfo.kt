/*
 * Value holder describing an app that can host payment: its start intent, package name, pay SDK
 * version and priority. Equality compares all four fields, and hashCode combines them in the same
 * order with multiplier 31.
 */
package unnamed

import android.content.Intent

class PayHostInfo(val packageStartIntent: Intent, val packageName: String, val paySdkVersion: Int, val priority: Int) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PayHostInfo) return false
        // Intent does not override equals or hashCode, so two infos built from separate but
        // identical intents differ here.
        if (this.packageStartIntent != other.packageStartIntent) return false
        if (this.packageName != other.packageName) return false
        if (this.paySdkVersion != other.paySdkVersion) return false
        if (this.priority != other.priority) return false
        return true
    }

    override fun hashCode(): Int {
        var result = packageStartIntent.hashCode()
        result = 31 * result + packageName.hashCode()
        result = 31 * result + paySdkVersion.hashCode()
        result = 31 * result + priority.hashCode()
        return result
    }

    override fun toString(): String {
        return "PayHostInfo(packageStartIntent=$packageStartIntent, packageName=$packageName, paySdkVersion=$paySdkVersion, priority=$priority)"
    }
}
