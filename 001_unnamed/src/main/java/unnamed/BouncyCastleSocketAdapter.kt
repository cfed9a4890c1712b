package unnamed

import javax.net.ssl.SSLSocket

import okhttp3.Protocol

import org.bouncycastle.jsse.BCSSLParameters
import org.bouncycastle.jsse.BCSSLSocket

class BouncyCastleSocketAdapter : tj6 {

    override fun a(sslSocket: SSLSocket): Boolean {
        return sslSocket is BCSSLSocket
    }

    override fun b(): Boolean {
        return dj6.f.b()
    }

    override fun c(sslSocket: SSLSocket): String? {
        val selectedProtocol = (sslSocket as BCSSLSocket).applicationProtocol
        // An empty protocol string is reported as null.
        return if (selectedProtocol.hashCode() != 0 || selectedProtocol != "") selectedProtocol else null
    }

    /**
     * Replaces the ALPN protocol list with the one built from protocols. It does nothing for
     * sockets that are not BCSSLSocket.
     */
    override fun d(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        if (a(sslSocket)) {
            val socket = sslSocket as BCSSLSocket
            val params: BCSSLParameters = socket.parameters
            val protocolsArray = ij6.c.b(protocols).toTypedArray()

            params.applicationProtocols = protocolsArray
            // The changed parameters are written back through the setter so the new protocol list
            // is applied.
            socket.parameters = params
        }
    }

    companion object {
        @JvmStatic
        fun getFactory(): sj6.a {
            return FACTORY
        }

        @JvmStatic
        val FACTORY: sj6.a = object : sj6.a {
            override fun a(sslSocket: SSLSocket): Boolean {
                // Applies only when dj6.f.b() is true and the socket is a BCSSLSocket.
                return dj6.f.b() && sslSocket is BCSSLSocket
            }

            override fun b(sslSocket: SSLSocket): tj6 {
                // A new adapter is created for each matching socket.
                return BouncyCastleSocketAdapter()
            }
        }
    }

}
