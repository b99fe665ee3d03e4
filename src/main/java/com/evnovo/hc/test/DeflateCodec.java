/*
 * Converts strings to and from zlib-format deflate data. compress encodes the text as UTF-8 and
 * deflates it, and decompress inflates the bytes and decodes them as UTF-8. Any IOException is
 * rethrown as an AssertionError.
 */
package com.evnovo.hc.test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

class DeflateCodec
{
	public static byte[] compress(String data)
	{
		ByteArrayOutputStream bos = new ByteArrayOutputStream();

		try
		{
			DeflaterOutputStream compressor = new DeflaterOutputStream(bos);
			compressor.write(data.getBytes("UTF-8"));
			// close finishes the deflate stream, so reading bos before this would return truncated
			// output.
			compressor.close();
		}
		catch (IOException ex)
		{
			throw new AssertionError(ex);
		}

		return bos.toByteArray();
	}

	public static String decompress(byte[] data)
	{
		InputStream in = new InflaterInputStream(new ByteArrayInputStream(data));
		ByteArrayOutputStream bos = new ByteArrayOutputStream();

		try
		{
			byte[] buffer = new byte[8192];
			int len;

			while ((len = in.read(buffer)) > 0)
			{
				bos.write(buffer, 0, len);
			}
			in.close();

			return new String(bos.toByteArray(), "UTF-8");
		}
		catch (IOException ex)
		{
			throw new AssertionError(ex);
		}
	}
}
