/*
 * Helpers to write bytes to a file, read one text line from a pushback stream, and drain a stream
 * into a byte array.
 */
package com.zc.hubei_news.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;

public class StreamTool {

	/*
	 * 将二进制数据写入文件
	 */
	public static void save(File file, byte[] data) throws Exception {
		FileOutputStream outStream = new FileOutputStream(file);
		try {
			outStream.write(data);
		} finally {
			outStream.close();
		}
	}

	/*
	 * 从流中读取一行数据
	 */
	public static String readLine(PushbackInputStream in) throws IOException {

		return readLine(in, 128);
	}

	/*
	 * 从流中读取一行数据
	 */
	public static String readLine(PushbackInputStream in, int size) throws IOException {

		char[] buf = new char[size];
		int room = buf.length;
		int offset = 0;
		int c;
		try {
			loop: while (true) {
				c = in.read();
				switch (c) {
					case -1:
					case '\n':
						break loop;
					// A '\r' also ends the line; the next byte is pushed back unless it is '\n' or
					// end of stream, so "\r\n" counts as one terminator.
					case '\r':
						int c2 = in.read();
						if ((c2 != '\n') && (c2 != -1)) in.unread(c2);
						break loop;
					default:
						// A full buffer grows to offset+128, with room set one short for the char
						// stored next; e.g. at offset 128 the new length is 256 and room is 127.
						if (--room < 0) {
							char[] lineBuffer = buf;
							buf = new char[offset + 128];
							room = buf.length - offset - 1;
							System.arraycopy(lineBuffer, 0, buf, 0, offset);
						}
						buf[offset++] = (char) c;
						break;
				}
			}
			// Null means end of stream with nothing read; an unterminated last line is still
			// returned.
			if ((c == -1) && (offset == 0)) return null;
		} catch (Exception e) {
			if (e instanceof IOException) throw (IOException) e;
			e.printStackTrace();
		}
		return String.copyValueOf(buf, 0, offset);
	}

	/*
	 * 将输入流读取为二进制
	 */
	public static byte[] readStream(InputStream inStream) throws Exception {
		ByteArrayOutputStream outSteam = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = -1;
		while ((len = inStream.read(buffer)) != -1) {
			outSteam.write(buffer, 0, len);
		}
		// Closes both streams, so callers must not reuse inStream afterwards.
		outSteam.close();
		inStream.close();
		return outSteam.toByteArray();
	}
}
