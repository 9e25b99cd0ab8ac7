/*
 * Rewrites the creation and modification times in the mvhd and tkhd boxes of an MP4 file in place.
 * It does not parse the box tree: patchAtoms scans the raw bytes in chunks of about 1 MiB for the
 * four-character box type and overwrites the time fields that follow. The version byte chooses
 * between 32-bit and 64-bit fields. createPatchedCopy copies the source into a temporary file
 * beside it and patches that copy, and patchTimestamps runs one full scan per box type.
 */
package com.hp.torderio.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;

public final class VideoTimestampFixer {

    private static void copyFile(File source, File dest) throws IOException {
        FileInputStream in = null;
        FileOutputStream out = null;
        try {
            in = new FileInputStream(source);
            out = new FileOutputStream(dest);
            FileChannel inChannel = in.getChannel();
            FileChannel outChannel = out.getChannel();
            outChannel.transferFrom(inChannel, 0, inChannel.size());
        } finally {
            if (in != null) in.close();
            if (out != null) out.close();
        }
    }

    /**
     * The caller must keep pos plus the pattern length inside data; patchAtoms calls this only
     * where 24 bytes remain in the buffer.
     */
    private static boolean matchesAt(byte[] data, int pos, byte[] pattern) {
        for (int i = 0; i < pattern.length; i++) {
            if (data[pos + i] != pattern[i]) return false;
        }
        return true;
    }

    @SuppressWarnings("resource")
    private static int patchAtoms(RandomAccessFile raf, byte[] atomType, long appleEpoch) throws IOException {
        // Each pass reads 1 MiB plus 32 bytes, and the next pass starts 32 bytes before the
        // previous end, so a box type split across a chunk boundary is still found.
        final int CHUNK_SIZE = 1024 * 1024;
        long fileSize = raf.length();
        byte[] buf = new byte[CHUNK_SIZE + 32];
        int i = 0;
        // Scanning starts at byte 4 because a box type is preceded by its 4-byte size.
        // lastScannedEnd of 3 lets every position from 4 be checked in the first chunk.
        long offset = 4;
        long lastScannedEnd = 3;
        int overlap = 0;
        int patched = 0;

        while (offset < fileSize) {
            long readStart = offset - overlap;
            raf.seek(readStart);
            int bytesRead = raf.read(buf, 0, CHUNK_SIZE + 32);
            if (bytesRead <= 0) break;

            // A candidate needs 24 bytes from its type onward, enough for the version 1 layout, so
            // the last 23 bytes of the file are never checked.
            for (; i + 24 <= bytesRead; i++) {
                long filePos = readStart + i;
                // positions up to lastScannedEnd were already checked in the previous chunk
                if (filePos > lastScannedEnd && matchesAt(buf, i, atomType)) {
                    // The version byte follows the type. The creation time starts 8 bytes after
                    // the type, and the modification time follows it 4 bytes later for version 0
                    // and 8 bytes later for version 1.
                    int version = buf[i + 4] & 0xFF;
                    long dataStart = filePos + 8;
                    if (version == 0 && filePos + 16 <= fileSize) {
                        writeInt32(raf, dataStart, appleEpoch);
                        writeInt32(raf, filePos + 12, appleEpoch);
                        patched++;
                    } else if (version == 1 && filePos + 24 <= fileSize) {
                        writeInt64(raf, dataStart, appleEpoch);
                        writeInt64(raf, filePos + 16, appleEpoch);
                        patched++;
                    }
                }
            }

            // This is the file position of the last i tested. Example: the first full chunk starts
            // at 4 with 1048608 bytes, so lastScannedEnd is 1048588. The next read starts at
            // 1048548, and positions up to 1048588 are skipped there.
            lastScannedEnd = readStart + bytesRead - 24;
            // A short read means the end of the file was reached.
            if (bytesRead < CHUNK_SIZE + 32) break;
            offset += CHUNK_SIZE;
            overlap = 32;
            i = 0;
        }
        return patched;
    }

    /**
     * Overwrites the creation and modification times of the mvhd and tkhd atoms in the given MP4 file.
     *
     * @param file      the MP4 file to patch
     * @param timestampMs target timestamp in milliseconds since Unix epoch
     * @return total number of atoms patched
     */
    @SuppressWarnings("resource")
    public static int patchTimestamps(File file, long timestampMs) throws IOException {
        long timeSeconds = timestampMs / 1000;
        // Shifts Unix seconds to the MP4 time base, whose zero lies 2082844800 seconds before the
        // Unix epoch; 1000 ms becomes 2082844801.
        long appleEpoch = timeSeconds + 2082844800L;

        RandomAccessFile raf = new RandomAccessFile(file, "rw");
        int totalPatched = 0;

        try {
            byte[] mvhd = "mvhd".getBytes();
            totalPatched += patchAtoms(raf, mvhd, appleEpoch);

            byte[] tkhd = "tkhd".getBytes();
            totalPatched += patchAtoms(raf, tkhd, appleEpoch);
        } finally {
            raf.close();
        }
        return totalPatched;
    }

    /**
     * Create a patched copy of a video in the source file's directory,
     * modifying timestamps so the file appears to have been taken at timestampMs.
     * Callers should delete the returned copy after use.
     */
    public static File createPatchedCopy(File source, long timestampMs) throws IOException {
        // The copy is created in the source's directory, so that directory must be writable. On
        // any failure the copy is deleted before the exception propagates.
        File tmpFile = File.createTempFile("album_video_", ".mp4", source.getParentFile());
        try {
            copyFile(source, tmpFile);
            patchTimestamps(tmpFile, timestampMs);
        } catch (IOException e) {
            tmpFile.delete();
            throw e;
        }
        return tmpFile;
    }

    /**
     * Writes the low 32 bits of value in big-endian order, so values up to 2^32 - 1 fit as
     * unsigned.
     */
    private static void writeInt32(RandomAccessFile raf, long pos, long value) throws IOException {
        raf.seek(pos);
        raf.write((byte) ((value >> 24) & 0xFF));
        raf.write((byte) ((value >> 16) & 0xFF));
        raf.write((byte) ((value >> 8) & 0xFF));
        raf.write((byte) (value & 0xFF));
    }

    private static void writeInt64(RandomAccessFile raf, long pos, long value) throws IOException {
        // The 64-bit field gets zero in its high half and value in its low half, so value must fit
        // in 32 bits.
        writeInt32(raf, pos, 0);
        writeInt32(raf, pos + 4, value);
    }
}
