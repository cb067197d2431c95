/*
 * Declares one pause call for an ad object's owner to make.
 */
package app.ads

interface AdLifecycle {
    fun pause()
}
