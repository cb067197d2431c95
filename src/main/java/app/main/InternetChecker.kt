/*
 * Resolves a fixed host name as a connectivity probe and returns its address, or null when
 * resolution throws UnknownHostException. AdBaseActivity submits the one shared instance to an
 * executor.
 */
package app.main

import java.net.InetAddress
import java.net.UnknownHostException
import java.util.concurrent.Callable

class InternetChecker : Callable<InetAddress> {
    override fun call(): InetAddress? {
        return try {
            InetAddress.getByName("google.com")
        } catch (e: UnknownHostException) {
            null
        }
    }

    companion object {
        val instance = InternetChecker()
    }
}
