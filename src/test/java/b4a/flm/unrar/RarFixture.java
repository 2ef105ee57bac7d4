package b4a.flm.unrar;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.CRC32;

/** Writes small RAR 4.x archives with stored (method 0x30) entries for the tests. */
public final class RarFixture {
    /** DOS time of every entry: 2020-03-15 10:30:20. */
    public static final int DOS_TIME = 0x506F53CA;

    private RarFixture() {}

    /** Writes the entries (name to bytes, '/' separated; a name ending in '/' is a folder) to file. */
    public static void write(File file, Map<String, byte[]> entries) throws IOException {
        write(file, entries, false);
    }

    /** As write, with the password flag (0x04) set on every file header when encrypted is true. */
    public static void write(File file, Map<String, byte[]> entries, boolean encrypted) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {0x52, 0x61, 0x72, 0x21, 0x1A, 0x07, 0x00});
        block(out, 0x73, 0, new byte[6], null);
        for (Map.Entry<String, byte[]> e : entries.entrySet()) {
            boolean dir = e.getKey().endsWith("/");
            String name = dir ? e.getKey().substring(0, e.getKey().length() - 1) : e.getKey();
            byte[] data = dir || e.getValue() == null ? new byte[0] : e.getValue();
            byte[] nm = name.getBytes(StandardCharsets.UTF_8);
            boolean ascii = nm.length == name.length();
            CRC32 crc = new CRC32();
            crc.update(data);
            ByteArrayOutputStream h = new ByteArrayOutputStream();
            le(h, data.length, 4);              // PACK_SIZE
            le(h, data.length, 4);              // UNP_SIZE
            h.write(3);                         // HOST_OS: Unix
            le(h, (int) crc.getValue(), 4);     // FILE_CRC
            le(h, DOS_TIME, 4);                 // FTIME
            h.write(29);                        // UNP_VER
            h.write(0x30);                      // METHOD: stored
            le(h, nm.length, 2);                // NAME_SIZE
            le(h, dir ? 040755 : 0100644, 4);   // ATTR
            h.write(nm);                        // a Unicode name without a zero byte is UTF-8
            int flags = 0x8000 | (dir ? 0xE0 : 0) | (encrypted && !dir ? 0x04 : 0) | (ascii ? 0 : 0x200);
            block(out, 0x74, flags, h.toByteArray(), data);
        }
        block(out, 0x7B, 0x4000, new byte[0], null);
        try (FileOutputStream f = new FileOutputStream(file)) {
            out.writeTo(f);
        }
    }

    private static void block(ByteArrayOutputStream out, int type, int flags, byte[] rest, byte[] data)
            throws IOException {
        ByteArrayOutputStream h = new ByteArrayOutputStream();
        h.write(type);
        le(h, flags, 2);
        le(h, 7 + rest.length, 2);
        h.write(rest, 0, rest.length);
        CRC32 crc = new CRC32();
        crc.update(h.toByteArray());
        le(out, (int) crc.getValue(), 2);   // HEAD_CRC: low 16 bits of the CRC32 of the rest
        h.writeTo(out);
        if (data != null) out.write(data, 0, data.length);
    }

    private static void le(ByteArrayOutputStream out, int v, int n) {
        for (int i = 0; i < n; i++) out.write(v >>> (8 * i));
    }
}
