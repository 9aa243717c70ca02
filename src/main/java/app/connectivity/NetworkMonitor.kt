package app.connectivity

/** Watches whether a network is connected; register answers whether watching could start. */
interface NetworkMonitor {
    fun register(): Boolean
    fun unregister()
}

/** The platform's default-network callback under its short name. */
typealias DefaultNetworkCallback = android.net.ConnectivityManager.NetworkCallback
