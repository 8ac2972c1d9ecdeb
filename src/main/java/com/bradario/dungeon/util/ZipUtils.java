package com.bradario.dungeon.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public class ZipUtils {
    /**
     * Decompresses zlib data fully into memory. Input that never reaches the end of the stream, or
     * that needs a dictionary, can make the loop spin because inflate keeps returning 0.
     */
    public static byte[] inflate(byte[] bytes) throws IOException, DataFormatException {
        Inflater decompresser = new Inflater();
        decompresser.setInput(bytes);
        // The output buffer starts at the input size and grows as needed.
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream(bytes.length);
        byte[] buf = new byte[1024];
        while (!decompresser.finished()) {
            int count = decompresser.inflate(buf);
            outputStream.write(buf, 0, count);
        }

        outputStream.close();
        return outputStream.toByteArray();
    }
}
