/*
 * Compresses and decompresses whole byte arrays in memory with the JDK GZIP streams. Neither
 * method throws: on any failure it returns null, and every exception, including those from closing
 * streams, goes to ErrorReporter.log. Streams are closed in a finally block, each close in its own
 * try, so a failing close does not skip the closes after it.
 */
package com.getui.gtc.compression;

import com.getui.gtc.internal.log.ErrorReporter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class GzipUtils {
    /**
     * Returns the GZIP bytes of bArr, or null if any step fails; a null bArr makes write throw,
     * which is caught, so the result is null.
     */
    public static byte[] compress(byte[] bArr) {
        byte[] bArr2 = null;
        GZIPOutputStream gZIPOutputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            gZIPOutputStream = new GZIPOutputStream(byteArrayOutputStream);
            gZIPOutputStream.write(bArr);
            // finish writes the remaining deflated data and the trailer into the buffer before
            // toByteArray copies it; without it the copy would be incomplete and could not be
            // decompressed.
            gZIPOutputStream.finish();
            bArr2 = byteArrayOutputStream.toByteArray();
        } catch (Exception e) {
            ErrorReporter.log(e);
        } finally {
            if (gZIPOutputStream != null) {
                try {
                    gZIPOutputStream.close();
                } catch (Exception e3) {
                    ErrorReporter.log(e3);
                }
            }
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (Exception e4) {
                    ErrorReporter.log(e4);
                }
            }
        }
        return bArr2;
    }

    /**
     * Returns the inflated bytes, or null when bArr is null, not in GZIP format or truncated,
     * because the GZIPInputStream constructor reads and checks the header and read throws on
     * corrupt data.
     */
    public static byte[] decompress(byte[] bArr) {
        byte[] bArr2 = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        GZIPInputStream gZIPInputStream = null;
        ByteArrayInputStream byteArrayInputStream = null;
        try {
            byteArrayInputStream = new ByteArrayInputStream(bArr);
            gZIPInputStream = new GZIPInputStream(byteArrayInputStream);
            byteArrayOutputStream = new ByteArrayOutputStream();
            while (true) {
                // Reads one byte per call until -1 marks the end of the compressed data, so the
                // output buffer grows to the full inflated size.
                int read = gZIPInputStream.read();
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(read);
            }
            bArr2 = byteArrayOutputStream.toByteArray();
        } catch (Exception e) {
            ErrorReporter.log(e);
        } finally {
            if (gZIPInputStream != null) {
                try {
                    gZIPInputStream.close();
                } catch (Exception e3) {
                    ErrorReporter.log(e3);
                }
            }
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (Exception e4) {
                    ErrorReporter.log(e4);
                }
            }
            if (byteArrayInputStream != null) {
                try {
                    byteArrayInputStream.close();
                } catch (Exception e5) {
                    ErrorReporter.log(e5);
                }
            }
        }
        return bArr2;
    }
}
