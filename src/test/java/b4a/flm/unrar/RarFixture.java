/*
 * Builds exact RAR archives in memory and writes them to disk in one step. write emits the RAR 4.x
 * marker, a main header, one stored file header per map entry in the map's iteration order, and an
 * end block. writeRar5 emits the RAR 5 signature and blocks framed with vints. block and block5
 * each put a header behind its CRC and append any data after it; le writes little-endian integers
 * and vint writes RAR 5 variable-length ones. Since entries are stored, packed and unpacked sizes
 * both equal the data length.
 */
package b4a.flm.unrar;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.CRC32;

/** Writes small RAR 4.x and RAR 5 archives with stored entries for the tests. */
public final class RarFixture {
    /** DOS time of every entry: 2020-03-15 10:30:20. */
    public static final int DOS_TIME = 0x506F53CA;

    /**
     * Static helpers only; never instantiated.
     */
    private RarFixture() {}

    /**
     * Writes the entries (name to bytes, '/' separated; a name ending in '/' is a folder, one ending
     * in '@' a symbolic link to the target its bytes name) to file.
     */
    public static void write(File file, Map<String, byte[]> entries) throws IOException {
        write(file, entries, false);
    }

    /** As write, with the password flag (0x04) set on every file header but a folder's when encrypted is true. */
    public static void write(File file, Map<String, byte[]> entries, boolean encrypted) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The seven-byte RAR 4.x marker block that readers look for first.
        out.write(new byte[] {0x52, 0x61, 0x72, 0x21, 0x1A, 0x07, 0x00});
        // Main archive header, type 0x73, with its six reserved bytes zeroed: 7 + 6 = 13 bytes in
        // all.
        block(out, 0x73, 0, new byte[6], null);
        for (Map.Entry<String, byte[]> e : entries.entrySet()) {
            // The suffix only marks the kind; it is stripped from the stored name below.
            boolean dir = e.getKey().endsWith("/"), link = e.getKey().endsWith("@");
            String name = dir || link ? e.getKey().substring(0, e.getKey().length() - 1) : e.getKey();
            // A folder always stores no data, and so does a null value, as with "Docs/" in the
            // tests.
            byte[] data = dir || e.getValue() == null ? new byte[0] : e.getValue();
            byte[] nm = name.getBytes(StandardCharsets.UTF_8);
            // The UTF-8 byte count equals the char count only when every char is ASCII;
            // "Docs/c.txt" gives 10 and 10, so no Unicode flag is set.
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
            // Octal Unix modes: 040755 is a directory with rwxr-xr-x, 0120777 a symbolic link, and
            // 0100644 a regular file with rw-r--r--.
            le(h, dir ? 040755 : link ? 0120777 : 0100644, 4); // ATTR
            h.write(nm);                        // a Unicode name without a zero byte is UTF-8
            // 0x8000 marks a long block whose data size is PACK_SIZE, 0xE0 the directory bits,
            // 0x04 the password flag, and 0x200 a Unicode name. An encrypted "b.txt" gives 0x8004;
            // the folder "Docs" gives 0x80E0 even when encrypted.
            int flags = 0x8000 | (dir ? 0xE0 : 0) | (encrypted && !dir ? 0x04 : 0) | (ascii ? 0 : 0x200);
            block(out, 0x74, flags, h.toByteArray(), data);
        }
        // End of archive block with no fields, 7 bytes long.
        block(out, 0x7B, 0x4000, new byte[0], null);
        try (FileOutputStream f = new FileOutputStream(file)) {
            out.writeTo(f);
        }
    }

    /**
     * Writes a RAR 5 archive of one stored file whose header has a file time record in its extra
     * area; with encryptedHeaders, an archive encryption header comes first.
     */
    public static void writeRar5(File file, String name, byte[] data, boolean encryptedHeaders) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The eight-byte RAR 5 signature; it differs from the RAR 4.x marker in its last bytes.
        out.write(new byte[] {0x52, 0x61, 0x72, 0x21, 0x1A, 0x07, 0x01, 0x00});
        if (encryptedHeaders)
            block5(out, 4, new byte[19], null, null); // version, flags, KDF count, salt
        block5(out, 1, new byte[1], null, null);     // main header: no archive flags
        byte[] nm = name.getBytes(StandardCharsets.UTF_8);
        CRC32 crc = new CRC32();
        crc.update(data);
        ByteArrayOutputStream h = new ByteArrayOutputStream();
        h.write(4);                         // file flags: CRC32 present
        vint(h, data.length);               // unpacked size
        // Octal 0644 as a vint, which fits in two bytes.
        vint(h, 0644);                      // attributes
        le(h, (int) crc.getValue(), 4);     // CRC32
        h.write(0);                         // compression: stored
        h.write(1);                         // host OS: Unix
        vint(h, nm.length);
        h.write(nm);
        // one record: size 6, type 3 (file time), flags 3 (Unix time, modification time), the time
        block5(out, 2, h.toByteArray(), new byte[] {6, 3, 3, 0, 0x10, 0x6E, 0x5E}, data);
        block5(out, 5, new byte[1], null, null);     // end of archive
        try (FileOutputStream f = new FileOutputStream(file)) {
            out.writeTo(f);
        }
    }

    /**
     * Builds type, flags (1 means an extra area, 2 a data area), the optional extra size and data
     * size, then the fields and extra bytes. It prefixes the header size as a vint and writes the
     * CRC32 of size plus header before it. A main header with fields {0} gives h = 01 00 00, so
     * the CRC covers 03 01 00 00.
     */
    private static void block5(ByteArrayOutputStream out, int type, byte[] fields, byte[] extra, byte[] data)
            throws IOException {
        ByteArrayOutputStream h = new ByteArrayOutputStream();
        vint(h, type);
        vint(h, (extra != null ? 1 : 0) | (data != null ? 2 : 0));
        if (extra != null) vint(h, extra.length);
        if (data != null) vint(h, data.length);
        h.write(fields);
        if (extra != null) h.write(extra);
        ByteArrayOutputStream sized = new ByteArrayOutputStream();
        vint(sized, h.size());
        h.writeTo(sized);
        CRC32 crc = new CRC32();
        crc.update(sized.toByteArray());
        le(out, (int) crc.getValue(), 4);
        sized.writeTo(out);
        if (data != null) out.write(data);
    }

    /**
     * Seven bits per byte, low bits first, with 0x80 on every byte but the last; 300 becomes AC
     * 02. Used only for non-negative sizes and codes.
     */
    private static void vint(ByteArrayOutputStream out, int v) {
        for (; v > 0x7F; v >>>= 7) out.write(v & 0x7F | 0x80);
        out.write(v);
    }

    /**
     * A RAR 4 block: 2-byte header CRC, type, 2-byte flags, 2-byte HEAD_SIZE, then the rest.
     * HEAD_SIZE counts those 7 bytes plus the rest, so the main header's is 13.
     */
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
        // Data follows the header outside its CRC; readers skip it by the PACK_SIZE in the header.
        if (data != null) out.write(data, 0, data.length);
    }

    /**
     * Writes the n low bytes, least significant first; write(int) keeps only the low 8 bits, so
     * le(h, 0x506F53CA, 4) writes CA 53 6F 50.
     */
    private static void le(ByteArrayOutputStream out, int v, int n) {
        for (int i = 0; i < n; i++) out.write(v >>> (8 * i));
    }
}
