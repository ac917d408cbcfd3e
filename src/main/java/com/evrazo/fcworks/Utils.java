/*
 * File helpers built on two package-level primitives: readAll drains a stream into memory, and
 * copy writes those bytes to a path after creating its parent folders. Reads and the MD5 give null
 * on failure, while writes and copies log the error and return nothing, so a caller cannot tell
 * that a write failed.
 */
package com.evrazo.fcworks;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

public class Utils
{
	// 读取文件内容，文件不存在或读取失败时返回null
	public static String readFileData(String path)
	{
		try(InputStream in = new FileInputStream(path))
		{
			return new String(readAll(in), "UTF-8");
		}
		catch(IOException e)
		{
			return null;
		}
	}

	public static void writeFileData(String path, String content)
	{
		try
		{
			// Replaces any existing content, since copy opens the file without append.
			copy(new ByteArrayInputStream(content.getBytes("UTF-8")), path);
		}
		catch(IOException e)
		{
			Log.e("sgcards", "write " + path + ": " + e);
		}
	}

	public static void copyFile(String from, String to)
	{
		try(InputStream in = new FileInputStream(from))
		{
			copy(in, to);
		}
		catch(IOException e)
		{
			Log.e("sgcards", "copy " + from + ": " + e);
		}
	}

	// 从Assets的dir目录拷贝name到destDir
	public static void copyBaseFile(Context context, String destDir, String dir, String name)
	{
		try(InputStream in = context.getAssets().open(dir + "/" + name))
		{
			// destDir is joined to name with no separator, so it must already end in one.
			copy(in, destDir + name);
		}
		catch(IOException e)
		{
			Log.e("sgcards", "copy asset " + name + ": " + e);
		}
	}

	// 删除文件或整个目录
	public static void deleteFiles(String path)
	{
		File file = new File(path);
		// listFiles gives null for a plain file or a missing path, so the recursion stops there
		// and only delete runs.
		File[] children = file.listFiles();
		if(children != null)
		{
			for(File child : children)
				deleteFiles(child.getPath());
		}
		file.delete();
	}

	// 文件的md5，小写十六进制；文件不存在时返回null
	public static String getFileMD5(File file)
	{
		try(InputStream in = new FileInputStream(file))
		{
			byte[] digest = MessageDigest.getInstance("MD5").digest(readAll(in));
			// Signum 1 keeps the number positive, and %032x pads to 32 hex digits, so a digest
			// that starts with zero bytes keeps its full width.
			return String.format("%032x", new BigInteger(1, digest));
		}
		catch(Exception e)
		{
			return null;
		}
	}

	// 写入文件，目录不存在时先创建
	static void copy(InputStream in, String to) throws IOException
	{
		File dest = new File(to);
		dest.getParentFile().mkdirs();
		try(OutputStream out = new FileOutputStream(dest))
		{
			out.write(readAll(in));
		}
	}

	private static byte[] readAll(InputStream in) throws IOException
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for(int n; (n = in.read(buf)) > 0; )
			out.write(buf, 0, n);
		return out.toByteArray();
	}
}
