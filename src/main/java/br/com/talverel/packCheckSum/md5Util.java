/*
 * Computes MD5 digests of files or streams and renders them as lowercase hex text.
 * md5StringFromFile opens the file, hashes it through md5ArrayFromInputStream and formats the 16
 * digest bytes with md5ArrayToString, turning any failure into null.
 */
package br.com.talverel.packCheckSum;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * Utilitários gerais para MD5.
 */
public class md5Util
{
 public static final String TAG = "MD5";
 public static final boolean is_Log = false;

 public static String md5StringFromFile(String fileName)
 {
  try
  {
   InputStream is;
   try
   {
    is = new FileInputStream(fileName);
   } catch (FileNotFoundException e)
   {
    return null;
   }
   // A read failure returns null here, and that null is passed on to the caller.
   byte[] digest = md5ArrayFromInputStream(is);
   is.close();
   return digest == null ? null : md5ArrayToString(digest);
  } catch (Exception e)
  {
  }

  return null;
 }

 ////////////////////////////////////////////////// Dígitos para converter array em string ////////////////////////////////////////////////
 private static char[] hexDigits = "0123456789abcdef".toCharArray();

 public static String md5ArrayToString(byte[] bytes)
 {
  if (bytes == null || bytes.length == 0) return "";
  StringBuilder s = new StringBuilder(32);
  for (int i = 0; i < bytes.length; i++)
  {
   byte b = bytes[i];
   // Masking with 0xf drops the sign extension of negative bytes, so byte -1 becomes "ff", high
   // nibble first.
   s.append(hexDigits[(b >> 4) & 0xf]);
   s.append(hexDigits[b & 0xf]);
  }
  return s.toString();
 }
 /////////////////////////////////////////////// Calcula o MD5 de um InputStream ////////////////////////////////////////////////
 public static byte[] md5ArrayFromInputStream(InputStream fis) throws IOException
 {
  try
  {
   byte[] buffer = new byte[4096];
   MessageDigest md = MessageDigest.getInstance("MD5");

   while (true)
   {
    // Reads in 4096-byte chunks until the end of the stream, and leaves the stream open for the
    // caller to close.
    int bytesRead = fis.read(buffer);
    if (bytesRead == -1) break;
    md.update(buffer, 0, bytesRead);
   }

   return md.digest();
  } catch (Exception e)
  {
   // Any failure, including a read error, ends here and returns null instead of throwing.
   e.printStackTrace();
   return null;
  }
 }
}
