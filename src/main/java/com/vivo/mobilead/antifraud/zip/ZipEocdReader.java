/*
 * Finds a ZIP archive's end-of-central-directory record at the tail of a file and reads the
 * central directory's size and offset from it. findEndOfCentralDirectory reads the file's tail
 * into a little-endian buffer and scans backwards for the record. It returns a slice that starts
 * at the record, paired with the record's absolute file offset. The size and offset getters read
 * relative to that slice's position. hasSigningBlockFooter separately checks for a magic int 20
 * bytes before a given file position.
 */
package com.vivo.mobilead.antifraud.zip;

import app.codec.XorStringDecoder;

import android.util.Pair;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Locates the ZIP end of central directory record and reads its fields.
 */
final class ZipEocdReader {
   private static final int CENTRAL_DIR_SIZE_OFFSET = 12;
   private static final int CENTRAL_DIR_OFFSET_OFFSET = 16;
   private static final int COMMENT_LENGTH_OFFSET = 20;
   /**
    * The fixed part of the record is 22 bytes; the comment length is its last field, at offset 20.
    */
   private static final int EOCD_MIN_SIZE = 22;
   private static final int EOCD_SIGNATURE = 101010256;
   private static final int FOOTER_SIZE = 20;
   private static final int MAX_COMMENT_LENGTH = 65535;
   private static final int SIGNING_BLOCK_FOOTER_MAGIC = 1347094023;

   public ZipEocdReader() {
   }

   /**
    * Reads the unsigned 4-byte field 16 bytes past the buffer's position; for a slice from
    * findEndOfCentralDirectory that position is the record start.
    */
   public static long getCentralDirectoryOffset(ByteBuffer eocd) {
      checkLittleEndian(eocd);
      return readUnsignedInt(eocd, eocd.position() + 16);
   }

   public static long getCentralDirectorySize(ByteBuffer eocd) {
      checkLittleEndian(eocd);
      return readUnsignedInt(eocd, eocd.position() + 12);
   }

   /**
    * The mask widens without a sign, so bytes FF FF give 65535 instead of -1.
    */
   private static int readUnsignedShort(ByteBuffer buffer, int offset) {
      return buffer.getShort(offset) & '\uffff';
   }

   /**
    * The mask maps a stored -1 to 4294967295, so offsets above 2 GiB stay positive.
    */
   private static long readUnsignedInt(ByteBuffer buffer, int offset) {
      return (long)buffer.getInt(offset) & 4294967295L;
   }

   public static Pair<ByteBuffer, Long> findEndOfCentralDirectory(RandomAccessFile file) throws IOException {
      if (file.length() < 22L) {
         return null;
      } else {
         // First try without an archive comment, then allow the largest possible comment.
         Pair<ByteBuffer, Long> result = searchEndOfCentralDirectory(file, 0);
         // The first pass reads only the last 22 bytes, which is cheap for archives without a
         // comment. The second pass reads up to 65557 bytes.
         return result != null ? result : searchEndOfCentralDirectory(file, 65535);
      }
   }

   private static Pair<ByteBuffer, Long> searchEndOfCentralDirectory(RandomAccessFile file, int maxCommentLength) throws IOException {
      StringBuilder message;
      if (maxCommentLength >= 0 && maxCommentLength <= 65535) {
         long fileLength = file.length();
         if (fileLength < 22L) {
            return null;
         } else {
            // For a 100-byte file asked for 65535 comment bytes, the length becomes 78, the buffer
            // is 100 bytes, and reading starts at offset 0.
            maxCommentLength = (int)Math.min((long)maxCommentLength, fileLength - 22L);
            ByteBuffer buffer = ByteBuffer.allocate(22 + maxCommentLength);
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            long bufferOffset = fileLength - (long)buffer.capacity();
            file.seek(bufferOffset);
            file.readFully(buffer.array(), buffer.arrayOffset(), buffer.capacity());
            int eocdOffset = findEocdOffset(buffer);
            if (eocdOffset == -1) {
               return null;
            } else {
               ((Buffer) buffer).position(eocdOffset);
               ByteBuffer eocd = buffer.slice();
               // A slice does not keep the parent's byte order and starts big-endian, so
               // little-endian order is set again.
               eocd.order(ByteOrder.LITTLE_ENDIAN);
               // The absolute offset is the tail's file offset plus the record's offset in the
               // buffer.
               return Pair.create(eocd, bufferOffset + (long)eocdOffset);
            }
         }
      } else {
         message = new StringBuilder();
         message.append(XorStringDecoder.decodeXor(new byte[0], 168));
         message.append(maxCommentLength);
         throw new IllegalArgumentException(message.toString());
      }
   }

   /**
    * RandomAccessFile.readInt reads big-endian. A position below 20 returns false without seeking.
    */
   public static final boolean hasSigningBlockFooter(RandomAccessFile file, long position) throws IOException {
      position -= 20L;
      if (position < 0L) {
         return false;
      } else {
         file.seek(position);
         return file.readInt() == 1347094023;
      }
   }

   /**
    * Scans backwards for the EOCD signature whose comment length field matches
    * the number of bytes that follow the record.
    */
   private static int findEocdOffset(ByteBuffer buffer) {
      checkLittleEndian(buffer);
      int capacity = buffer.capacity();
      if (capacity < 22) {
         return -1;
      } else {
         // capacity now holds the latest offset at which a 22-byte record can still fit.
         capacity -= 22;
         int maxCommentLength = Math.min(capacity, 65535);

         // Starting at commentLength 0 tries the record flush with the end, then one byte earlier
         // each step. In a 30-byte buffer, a match at offset 0 needs a comment-length field of 8.
         for(int commentLength = 0; commentLength <= maxCommentLength; ++commentLength) {
            int offset = capacity - commentLength;
            if (buffer.getInt(offset) == 101010256 && readUnsignedShort(buffer, offset + 20) == commentLength) {
               return offset;
            }
         }

         return -1;
      }
   }

   /**
    * All field reads assume little-endian order, as ZIP stores them; any other order is rejected.
    */
   private static void checkLittleEndian(ByteBuffer buffer) {
      if (buffer.order() != ByteOrder.LITTLE_ENDIAN) {
         throw new IllegalArgumentException(XorStringDecoder.decodeXor(new byte[0], 91));
      }
   }
}
