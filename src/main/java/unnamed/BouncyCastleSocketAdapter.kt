/*
 * Lets OkHttp's Android platform code drive ALPN negotiation on BouncyCastle JSSE sockets.
 * DeferredSocketAdapter uses FACTORY to recognize BCSSLSocket instances and creates an adapter for
 * them. The adapter writes the ALPN protocol names into the socket parameters before the handshake
 * and reads back the negotiated protocol afterwards.
 */
package unnamed

import javax.net.ssl.SSLSocket

import okhttp3.Protocol
import okhttp3.internal.platform.BouncyCastlePlatform
import okhttp3.internal.platform.Platform
import okhttp3.internal.platform.android.DeferredSocketAdapter
import okhttp3.internal.platform.android.SocketAdapter

import org.bouncycastle.jsse.BCSSLParameters
import org.bouncycastle.jsse.BCSSLSocket

class BouncyCastleSocketAdapter : SocketAdapter {

    override fun matchesSocket(sslSocket: SSLSocket): Boolean {
        return sslSocket is BCSSLSocket
    }

    override fun isSupported(): Boolean {
        return BouncyCastlePlatform.isSupported
    }

    /**
     * Callers must pass a socket for which matchesSocket is true, or the cast throws
     * ClassCastException.
     */
    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        val selectedProtocol = (sslSocket as BCSSLSocket).applicationProtocol
        // A missing or empty protocol string is reported as null.
        return if (!selectedProtocol.isNullOrEmpty()) selectedProtocol else null
    }

    /**
     * Non-BouncyCastle sockets are left untouched. The parameters are set back on the socket after
     * editing so the ALPN list takes effect. The hostname is not used.
     */
    override fun configureTlsExtensions(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        if (matchesSocket(sslSocket)) {
            val socket = sslSocket as BCSSLSocket
            val params: BCSSLParameters = socket.parameters
            val protocolsArray = Platform.alpnProtocolNames(protocols).toTypedArray()

            params.applicationProtocols = protocolsArray
            socket.parameters = params
        }
    }

    companion object {
        @JvmStatic
        fun getFactory(): DeferredSocketAdapter.Factory {
            return FACTORY
        }

        @JvmStatic
        val FACTORY: DeferredSocketAdapter.Factory = object : DeferredSocketAdapter.Factory {
            override fun matchesSocket(sslSocket: SSLSocket): Boolean {
                // Applies only when BouncyCastle is supported and the socket is a BCSSLSocket.
                return BouncyCastlePlatform.isSupported && sslSocket is BCSSLSocket
            }

            override fun create(sslSocket: SSLSocket): SocketAdapter {
                return BouncyCastleSocketAdapter()
            }
        }
    }

}
