/*
 * Computes message digests of files and strings and renders digest bytes as text through a
 * 16-entry lookup table. digestFile streams a file into the digest, and digestString digests the
 * encoded bytes of a string. Both pass the digest bytes to toHex, which calls byteToHex for each
 * byte.
 */
package ad.viewcapture;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

public class Hasher
{
	/**
	 * Exactly 16 entries are required, since byteToHex indexes this table with values 0 to 15.
	 */
	public static final String[] hexDigits=
		{
			XorStringDecoder.decodeXor(new byte[]{},69),
			StringDecryptor.decodeAndDecrypt(new byte[]{},59),
			StringDecryptor.decodeAndDecrypt(new byte[]{},97),
			StringDecryptor.decodeAndDecrypt(new byte[]{},122),
			XorStringDecoder.decodeXor(new byte[]{},254),
			XorStringDecoder.decodeXor(new byte[]{},178),
			StringDecryptor.decodeAndDecrypt(new byte[]{},70),
			XorStringDecoder.decodeXor(new byte[]{},102),
			StringDecryptor.decodeAndDecrypt(new byte[]{},195),
			XorStringDecoder.decodeXor(new byte[]{},126),
			XorStringDecoder.decodeXor(new byte[]{},141),
			XorStringDecoder.decodeXor(new byte[]{},187),
			StringDecryptor.decodeAndDecrypt(new byte[]{},114),
			StringDecryptor.decodeAndDecrypt(new byte[]{},53),
			StringDecryptor.decodeAndDecrypt(new byte[]{},173),
			XorStringDecoder.decodeXor(new byte[]{},24)
		};
	
	
	/**
	 * Returns "" for a null or missing file and for any failure while reading or hashing, so
	 * callers cannot tell an error from an empty result.
	 */
	public static String digestFile(File f)
	{
		if ((f == null) || (!f.exists()))
		{
			return "";
		}
		FileInputStream in = null;
		try
		{
			MessageDigest messagedigest = MessageDigest.getInstance(XorStringDecoder.decodeXor(new byte[]{},243));
			in = new FileInputStream(f);
			byte[] buffer = new byte[16384];
			int len;
			
			// Reads in 16 KiB chunks, and the loop ends when read returns -1 at end of file.
			while ((len = in.read(buffer)) > 0)
			{
				messagedigest.update(buffer, 0, len);
			}
			return toHex(messagedigest.digest());
		}
		catch (Exception e)
		{
			return "";
		}
		finally
		{
			// The stream is closed on every path, and a close failure is ignored so it cannot
			// replace the returned value.
			if (in != null)
			{
				try
				{
					in.close();
				}
				catch (Exception e)
				{
				}
			}
		}
	}
	
	
	public static String toHex(byte[] data)
	{
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < data.length; i++)
		{
			sb.append(byteToHex(data[i]));
		}
		return sb.toString();
	}
	
	
	/**
	 * Maps a signed byte to 0..255 and then to two table entries. For example, byte -1 becomes
	 * 255, which gives indexes 255/16 = 15 and 255%16 = 15.
	 */
	public static String byteToHex(byte b)
	{
		int n = b;
		if (n < 0)
		{
			n += 256;
		}
		return hexDigits[(n / 16)] + hexDigits[(n % 16)];
	}
	
	
	/**
	 * A null input returns null, because copying it throws before result is assigned and the
	 * exception is swallowed.
	 */
	public static String digestString(String str)
	{
		String result = null;
		try
		{
			// If hashing fails, the copy of the input is returned
			result = new String(str);
			MessageDigest messagedigest = MessageDigest.getInstance(StringDecryptor.decodeAndDecrypt(new byte[]{},110));
			result = toHex(messagedigest.digest(result.getBytes(StringDecryptor.decodeAndDecrypt(new byte[]{},91))));
		}
		catch (Exception localException)
		{
		}
		return result;
	}
}
