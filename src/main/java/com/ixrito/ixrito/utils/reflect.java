/*
 * Computes CRC checksums with a 256-entry lookup table. A constructor fills the table through
 * init, ComputeHash folds each byte through it, and Dump prints it as rows of eight hex literals.
 */
package com.ixrito.ixrito.utils;

public class reflect {
    int[] _crc;

 static void dump(int[] crc) {
      for (int i=0; i<256; i++) {
        if (i%8 == 0) System.out.print("    ");
        System.out.print(String.format("%08X, ", crc[i]));
        if (i%8 == 7) System.out.print(String.format(" // %3d [ 0x%02X ]\n", i-7, i-7));
      }
      System.out.println();
    }
    
    // builds the CRC-32 lookup table for a reflected polynomial
    void init(int polynominal) {
      _crc = new int[256];
      int c, k;
      for (int i=0; i<256; i++) {
        c = i;
        for (k=0; k<8; k++) {
          // Masking after >> clears the copied sign bit, which gives the unsigned shift the table
          // needs. Entry 0 stays 0 because no bit is ever set.
          if ((c & 1) == 1)
            c = polynominal ^ (int)(c >>1 & 0x7fffffff);
          else
            c = (int)(c >>1 & 0x7fffffff);
        }
        _crc[i] = c;
      }
    }
    
    public reflect() {
      init(0xEDB88320);
    }

    public reflect( int polynominal) {
      init(polynominal);
    }
    
    public void Dump() {
      dump(_crc);
    }
    
    public int ComputeHash(final byte[] a) {
      int crc = 0xFFFFFFFF;
          // The low byte of the register, xored with the input byte, picks the table entry; the
          // mask again stands in for an unsigned shift.
          for (byte x:a) 
            crc = (int)(crc >>8 & 0x00ffffff) ^ _crc[(x ^ crc) & 0xff];
          // The register starts at all ones and is complemented here, so an empty array returns
          // ~0xFFFFFFFF, which is 0.
          return ~crc; 
      }
}
