/*
 * Lets callers request an ad from an ordered list of networks, returning whether one was shown.
 */
package app.ads

interface AdShower {
    fun show(isFree: Boolean, ads: Array<AdNetwork>, callback: () -> Unit): Boolean
}
