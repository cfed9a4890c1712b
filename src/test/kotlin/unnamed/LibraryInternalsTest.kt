/*
 * Exercises three pieces wired into third-party libraries, without any screen. The first is a
 * runner that resumes a coroutine from a Guava ListenableFuture. The second is a socket adapter
 * that hands OkHttp's protocol list to a BouncyCastle TLS socket as ALPN values. The third is a
 * FLAC reader fed an Ogg stream built byte by byte. Each test builds its input in memory and
 * checks what the library-facing code produced.
 */
package unnamed

import androidx.media2.exoplayer.external.extractor.ExtractorInput
import androidx.media2.exoplayer.external.extractor.ogg.StreamReader
import com.google.common.util.concurrent.ListenableFuture
import java.io.ByteArrayOutputStream
import java.io.EOFException
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.FutureTask
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Protocol
import org.bouncycastle.jsse.BCSSLSocket
import org.bouncycastle.jsse.provider.BouncyCastleJsseProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket

class LibraryInternalsTest {
    /**
     * A FutureTask that also satisfies ListenableFuture. addListener runs the listener straight
     * away on the given executor, so calling run() first leaves the future complete before any
     * listener is added.
     */
    private class Future(task: () -> Any?) : FutureTask<Any?>(Callable(task)), ListenableFuture<Any?> {
        override fun addListener(listener: Runnable, executor: Executor) = executor.execute(listener)
    }

    @Test
    fun continuationRunnerResumesWithTheFutureOutcome() {
        // run() executes the task on this thread, so both futures are already done: one with a
        // value, one with a failure.
        val done = Future { "value" }.apply { run() }
        val failed = Future { throw IllegalStateException("boom") }.apply { run() }

        // suspendCancellableCoroutine hands the continuation to the runner, and runBlocking
        // returns whatever the runner resumed it with.
        val value = runBlocking { suspendCancellableCoroutine<Any?> { ContinuationRunner(it, done).run() } }
        val error = runCatching {
            runBlocking { suspendCancellableCoroutine<Any?> { ContinuationRunner(it, failed).run() } }
        }.exceptionOrNull()

        assertEquals("value", value)
        // FutureTask.get wraps a task failure in ExecutionException. The test expects the original
        // IllegalStateException, so the runner must pass on the cause rather than the wrapper.
        assertTrue(error is IllegalStateException && error.message == "boom")
    }

    @Test
    fun bouncyCastleAdapterSetsTheAlpnProtocols() {
        val context = SSLContext.getInstance("TLS", BouncyCastleJsseProvider())
        // Null managers make the context use the provider's defaults. The socket below is created
        // unconnected, so no handshake runs.
        context.init(null, null, null)
        val socket = context.socketFactory.createSocket() as SSLSocket
        val adapter = BouncyCastleSocketAdapter()

        // OkHttp's Protocol values are passed in order and expected back as their ALPN names, h2
        // before http/1.1.
        adapter.configureTlsExtensions(socket, "example.test", listOf(Protocol.HTTP_2, Protocol.HTTP_1_1))

        assertTrue(adapter.matchesSocket(socket))
        assertEquals(listOf("h2", "http/1.1"), (socket as BCSSLSocket).parameters.applicationProtocols.toList())
        // Without a handshake no protocol has been negotiated, so the adapter reports null.
        assertNull(adapter.getSelectedProtocol(socket))
    }

    @Test
    fun flacReaderReadsAnOggFlacStream() {
        // Builds a 34-byte block: 10 leading bytes, the 8 bytes of the packed long written high
        // byte first, then 16 zero bytes. This matches the length 34 declared in the header below.
        val streamInfo = ByteArrayOutputStream().apply {
            write(byteArrayOf(0x10, 0x00, 0x10, 0x00, 0, 0, 0, 0, 0x03, 0xE8.toByte()))
            // Fields sit at fixed bit offsets inside one long: 44100 lands at bit 44 and 8192 in
            // the low bits. The sample-rate and granule assertions read these back.
            val packed = (44100L shl 44) or (1L shl 41) or (15L shl 36) or 8192L
            for (shift in 56 downTo 0 step 8) write((packed shr shift).toInt())
            write(ByteArray(16))
        }.toByteArray()
        // Header packet: 9 leading bytes, the fLaC marker, a 4-byte block header giving length 34,
        // then the block, 51 bytes in all.
        val header = byteArrayOf(0x7F, 'F'.code.toByte(), 'L'.code.toByte(), 'A'.code.toByte(), 'C'.code.toByte(),
            1, 0, 0, 1) + "fLaC".toByteArray() + byteArrayOf(0, 0, 0, 34) + streamInfo
        // Second packet: a 4-byte block header, 16 zero bytes and two trailing bytes, 22 bytes in
        // all.
        val seekTable = byteArrayOf(3, 0, 0, 18) + ByteArray(16) + byteArrayOf(0x10, 0)
        val frame = byteArrayOf(0xFF.toByte(), 0xF8.toByte(), 0xC9.toByte(), 0x18, 0, 0)
        val ogg = ByteArrayOutputStream()
        // Each packet gets its own page, so the stream is a header page, a seek-table page, then
        // two frame pages of 34 bytes each.
        listOf(header, seekTable, frame, frame).forEach { ogg.write(oggPage(it)) }
        val bytes = ogg.toByteArray()
        val input = object : ExtractorInput {
            var pos = 0
            // Reading exactly at the end returns false only when end of input is allowed. A read
            // that would run past the end throws EOFException, as a truncated stream would.
            override fun readFully(target: ByteArray, offset: Int, length: Int, allowEndOfInput: Boolean): Boolean {
                if (pos == bytes.size && allowEndOfInput) return false
                if (pos + length > bytes.size) throw EOFException()
                System.arraycopy(bytes, pos, target, offset, length)
                pos += length
                return true
            }
            override fun getPosition() = pos.toLong()
        }
        val reader = FlacReader()

        // read is called repeatedly until it reports end of input; the empty body is intended.
        while (reader.read(input) != StreamReader.RESULT_END_OF_INPUT) {
        }

        val format = reader.setupData.format
        assertEquals(listOf("audio/flac", 2, 44100, 1000), listOf(format.sampleMimeType, format.channelCount, format.sampleRate, format.maxInputSize))
        assertEquals(0x80.toByte(), format.initializationData[0][4])
        // 8192 is the value packed into the low bits of the block above.
        assertEquals(8192L, reader.currentGranule)
        val seeker = reader.setupData.oggSeeker as FlacReader.FlacSeeker
        // Integer division: 8192 * 1_000_000 / 44100 = 185759 microseconds.
        assertEquals((8192L * 1_000_000) / 44100, seeker.durationUs)
        // A seek to 50_000 µs, inside that span, is expected at the page holding the first frame:
        // the total size minus the two 34-byte frame pages.
        assertEquals(bytes.size - 2L * oggPage(frame).size, seeker.getSeekPoints(50_000).first.position)
    }

    /**
     * Minimal page: the OggS pattern, 22 zero bytes, one segment whose lacing value is the packet
     * length, then the packet, so 28 header bytes plus the packet. The packet must be shorter than
     * 256 bytes so its length fits one lacing byte.
     */
    private fun oggPage(packet: ByteArray): ByteArray =
        "OggS".toByteArray() + ByteArray(22) + byteArrayOf(1, packet.size.toByte()) + packet
}
