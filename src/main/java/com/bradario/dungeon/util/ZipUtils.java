package com.bradario.dungeon.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public class ZipUtils {
    /**
     * Decompresses zlib data fully into memory. Input that ends before the end of the stream, or
     * that needs a dictionary, fails with a DataFormatException.
     */
    public static byte[] inflate(byte[] bytes) throws IOException, DataFormatException {
        Inflater decompresser = new Inflater();
        decompresser.setInput(bytes);
        // The output buffer starts at the input size and grows as needed.
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream(bytes.length);
        byte[] buf = new byte[1024];
        try {
            while (!decompresser.finished()) {
                int count = decompresser.inflate(buf);
                if (count == 0 && (decompresser.needsInput() || decompresser.needsDictionary())) {
                    throw new DataFormatException("incomplete zlib data");
                }
                outputStream.write(buf, 0, count);
            }
        } finally {
            decompresser.end();
        }

        outputStream.close();
        return outputStream.toByteArray();
    }
}
