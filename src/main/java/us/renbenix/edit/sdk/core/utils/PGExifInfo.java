/*
 * Parses IFD0 of an EXIF payload into a tag-sorted map, lets the setters replace or add entries,
 * and writes the map back as a new payload with one directory. The constructor's read fixes
 * mOrder, the byte order of the kept values and of every setter's new bytes, so getExifData copies
 * all values unchanged. Offsets count from the first TIFF byte, after the six header bytes, both
 * in reading and in writing.
 */
package us.renbenix.edit.sdk.core.utils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * The main EXIF directory (IFD0) of a JPEG, read from and written to the payload of its APP1
 * segment ("Exif\0\0" followed by the TIFF data). Links to sub-directories are not kept.
 */
public class PGExifInfo {
    private static final byte[] EXIF_HEADER = {'E', 'x', 'i', 'f', 0, 0};
    /**
     * Bytes per value for each TIFF field type code. Code 0 and codes past the end give size 0, so
     * read drops such entries.
     */
    private static final int[] TYPE_SIZES = {0, 1, 1, 2, 4, 8, 1, 1, 2, 4, 8, 4, 8};
    private static final int TYPE_ASCII = 2;
    private static final int TYPE_SHORT = 3;
    private static final int TYPE_LONG = 4;

    private static final class Entry {
        int type;
        int count;
        byte[] value;
    }

    private ByteOrder mOrder = ByteOrder.BIG_ENDIAN;
    /**
     * A TreeMap keeps tags ascending, the order getExifData writes them in. Putting a tag again
     * replaces its entry.
     */
    private final Map<Integer, Entry> mEntries = new TreeMap<Integer, Entry>();

    /**
     * Starts from the entries of exifData; null, data that is not EXIF or broken data starts
     * empty.
     */
    public PGExifInfo(byte[] exifData) {
        try {
            read(exifData);
        } catch (IndexOutOfBoundsException e) {
            mEntries.clear();
        }
    }

    private void read(byte[] exifData) {
        if (exifData == null || exifData.length < EXIF_HEADER.length + 8) {
            return;
        }
        for (int i = 0; i < EXIF_HEADER.length; i++) {
            if (exifData[i] != EXIF_HEADER[i]) {
                return;
            }
        }
        // slice() makes index 0 the first TIFF byte, so the offsets stored in the data index it
        // directly.
        ByteBuffer tiff = ByteBuffer.wrap(exifData, EXIF_HEADER.length, exifData.length - EXIF_HEADER.length).slice();
        mOrder = tiff.get(0) == 'I' ? ByteOrder.LITTLE_ENDIAN : ByteOrder.BIG_ENDIAN;
        tiff.order(mOrder);
        // Bytes 4 to 7 of the TIFF header hold IFD0's offset. After its 2-byte count, each entry
        // takes 12 bytes: tag, type, count, then the value or its offset.
        int ifd = tiff.getInt(4);
        int count = tiff.getShort(ifd) & 0xffff;
        for (int i = 0; i < count; i++) {
            int pos = ifd + 2 + i * 12;
            int tag = tiff.getShort(pos) & 0xffff;
            Entry entry = new Entry();
            entry.type = tiff.getShort(pos + 2) & 0xffff;
            entry.count = tiff.getInt(pos + 4);
            int size = entry.type < TYPE_SIZES.length ? TYPE_SIZES[entry.type] * entry.count : 0;
            // 0x8769, 0x8825 and 0xA005 point to sub-directories whose offsets would not hold.
            if (size == 0 || tag == 0x8769 || tag == 0x8825 || tag == 0xA005) {
                continue;
            }
            // Values of up to four bytes sit in the entry itself. Longer values are at the stored
            // offset: a 6-byte text is fetched from elsewhere, while a single SHORT is read
            // inline.
            int valuePos = size <= 4 ? pos + 8 : tiff.getInt(pos + 8);
            entry.value = new byte[size];
            for (int b = 0; b < size; b++) {
                entry.value[b] = tiff.get(valuePos + b);
            }
            mEntries.put(tag, entry);
        }
    }

    public void setMake(String make) {
        putAscii(0x010F, make);
    }

    public void setModel(String model) {
        putAscii(0x0110, model);
    }

    /**
     * The EXIF orientation code, 1 for upright.
     */
    public void setOrientation(int orientation) {
        put(0x0112, TYPE_SHORT, 1, ByteBuffer.allocate(2).order(mOrder).putShort((short) orientation).array());
    }

    public void setSize(int width, int height) {
        put(0x0100, TYPE_LONG, 1, ByteBuffer.allocate(4).order(mOrder).putInt(width).array());
        put(0x0101, TYPE_LONG, 1, ByteBuffer.allocate(4).order(mOrder).putInt(height).array());
    }

    /**
     * Written as the EXIF date and time, e.g. "2017:05:01 12:30:00".
     */
    public void setTimestamp(long timeMillis) {
        // Locale.US keeps the digits ASCII. The time is shown in the default time zone.
        putAscii(0x0132, new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US).format(new Date(timeMillis)));
    }

    /**
     * The APP1 payload: the header, then the TIFF header, IFD0 and the values too long to sit in
     * their entries.
     */
    public byte[] getExifData() {
        // The table takes 8 bytes of TIFF header, the 2-byte count, 12 bytes per entry and a
        // 4-byte next-directory offset. Three entries give 50, and one 20-byte value after them
        // makes length 70 and the result 76.
        int dataStart = 8 + 2 + mEntries.size() * 12 + 4;
        int length = dataStart;
        for (Entry entry : mEntries.values()) {
            length += entry.value.length > 4 ? entry.value.length : 0;
        }
        ByteBuffer tiff = ByteBuffer.allocate(length).order(mOrder);
        byte orderMark = mOrder == ByteOrder.LITTLE_ENDIAN ? (byte) 'I' : (byte) 'M';
        tiff.put(orderMark).put(orderMark).putShort((short) 42).putInt(8).putShort((short) mEntries.size());
        int dataPos = dataStart;
        for (Map.Entry<Integer, Entry> item : mEntries.entrySet()) {
            Entry entry = item.getValue();
            tiff.putShort(item.getKey().shortValue()).putShort((short) entry.type).putInt(entry.count);
            if (entry.value.length > 4) {
                // The entry holds the offset, while the bytes go in by absolute index, leaving the
                // buffer position on the entry table.
                tiff.putInt(dataPos);
                for (int b = 0; b < entry.value.length; b++) {
                    tiff.put(dataPos + b, entry.value[b]);
                }
                dataPos += entry.value.length;
            } else {
                tiff.put(entry.value);
                // Short values are left-aligned in the 4-byte field. The skipped bytes stay zero
                // from allocate.
                tiff.position(tiff.position() + 4 - entry.value.length);
            }
        }
        // A next-directory offset of 0 ends the chain, so IFD0 is the only directory written.
        tiff.putInt(0);
        byte[] result = new byte[EXIF_HEADER.length + length];
        System.arraycopy(EXIF_HEADER, 0, result, 0, EXIF_HEADER.length);
        System.arraycopy(tiff.array(), 0, result, EXIF_HEADER.length, length);
        return result;
    }

    /**
     * A null text removes the entry.
     */
    private void putAscii(int tag, String text) {
        if (text == null) {
            mEntries.remove(tag);
            return;
        }
        // EXIF text counts its closing NUL, so "ABCDE" becomes 6 bytes with count 6. Characters
        // outside US-ASCII become '?'.
        byte[] bytes = (text + "\0").getBytes(Charset.forName("US-ASCII"));
        put(tag, TYPE_ASCII, bytes.length, bytes);
    }

    private void put(int tag, int type, int count, byte[] value) {
        Entry entry = new Entry();
        entry.type = type;
        entry.count = count;
        entry.value = value;
        mEntries.put(tag, entry);
    }
}
