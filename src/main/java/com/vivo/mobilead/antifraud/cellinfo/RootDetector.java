/*
 * Builds a root-detection fingerprint string. buildFingerprint runs its checks in a fixed order:
 * su binary paths, a keyword in a readable file, root paths, a placeholder, a name match, Build
 * property matches, and a lowercase comparison of the tags argument. It appends one decoded flag
 * token per check. The helper checks catch their own exceptions and report false. The constant
 * arrays are the only shared state.
 */
package com.vivo.mobilead.antifraud.cellinfo;

import app.codec.XorStringDecoder;
import app.codec.StringDecryptor;
import com.vivo.mobilead.antifraud.encoding.DataEncoder;

import android.os.Build;

import java.io.File;
import java.io.FileInputStream;

/**
 * Root检测类，用于检测设备是否被Root
 * 通过多种方式检测，包括Build信息、文件存在性、文件内容关键字等
 */
public final class RootDetector {

	private static final String[] suPaths = {};
	private static final String[] fileKeywords = {};
	private static final String[] rootPaths = {
			};
	private static final String[] knownNames = {};

	/**
	 * 构建Root检测指纹
	 * 
	 * @param deviceModel 与已知名称比对的值
	 * @param buildTags   转为小写后比对的值
	 * @return Root检测指纹字符串
	 */
	public static String buildFingerprint(String deviceModel, String buildTags) {
		// The append order fixes what each position in the result means, so reordering or
		// inserting checks changes how the fingerprint reads.
		StringBuilder result = new StringBuilder();
		result.append(flagToString(hasSuBinary()));
		result.append(flagToString(containsRootKeyword()));
		result.append(flagToString(hasRootPaths()));
		// 固定为false的占位项
		result.append(flagToString(isUnsupported()));
		result.append(flagToString(matchesKnownName(deviceModel)));
		// 逐项比对Build属性
		result.append(flagToString(XorStringDecoder.decodeXor(new byte[] {}, 24).equals(Build.BOARD)
				|| StringDecryptor.decodeAndDecrypt(new byte[] {}, 28).equals(Build.BOOTLOADER)
				|| XorStringDecoder.decodeXor(new byte[] {}, 90).equals(Build.BRAND)
				|| XorStringDecoder.decodeXor(new byte[] {}, 184).equals(Build.DEVICE)
				|| XorStringDecoder.decodeXor(new byte[] {}, 246).equals(Build.MODEL)
				|| StringDecryptor.decodeAndDecrypt(new byte[] {}, 44).equals(Build.PRODUCT)
				|| XorStringDecoder.decodeXor(new byte[] {}, 71).equals(Build.HARDWARE)));
		result.append(flagToString(matchesLowerCase(buildTags)));
		return result.toString();
	}

	/**
	 * Maps a boolean to one of two decoded tokens, so the fingerprint is seven such tokens
	 * concatenated.
	 */
	private static String flagToString(boolean value) {
		return value
				? StringDecryptor.decodeAndDecrypt(new byte[] {}, 23)
				: StringDecryptor.decodeAndDecrypt(new byte[] {}, 165);
	}

	private static boolean matchesBuildProperties() {
		return XorStringDecoder.decodeXor(new byte[] {}, 105).equals(Build.BOARD)
				|| StringDecryptor.decodeAndDecrypt(new byte[] {}, 17).equals(Build.BOOTLOADER)
				|| XorStringDecoder.decodeXor(new byte[] {}, 7).equals(Build.BRAND)
				|| XorStringDecoder.decodeXor(new byte[] {}, 108).equals(Build.DEVICE)
				|| XorStringDecoder.decodeXor(new byte[] {}, 4).equals(Build.MODEL)
				|| XorStringDecoder.decodeXor(new byte[] {}, 160).equals(Build.PRODUCT)
				|| StringDecryptor.decodeAndDecrypt(new byte[] {}, 200).equals(Build.HARDWARE);
	}

	private static boolean containsRootKeyword() {
		try {
			File file = new File(XorStringDecoder.decodeXor(new byte[] {}, 141));
			if (file.exists() && file.canRead()) {
				// The buffer is sized from the file length, and a single read fills it, so the
				// match sees only what that one call returned.
				byte[] buffer = new byte[(int) file.length()];
				FileInputStream fis = null;
				try {
					fis = new FileInputStream(file);
					fis.read(buffer);
					String content = new String(buffer);
					// 只比对第一个关键字
					if (content.contains(fileKeywords[0])) {
						return true;
					}
				} catch (Exception e) {
				} finally {
					// Runs whether the read and match succeed or throw, so a stream opened above
					// is handed back for closing on every path.
					DataEncoder.closeQuietly(fis);
				}
			}
		} catch (Throwable t) {
		}
		return false;
	}

	private static boolean hasSuBinary() {
		try {
			// Only the first two entries are probed, returning true at the first existing path;
			// any exception, including an index past the array's end, yields false.
			for (int i = 0; i < 2; i++) {
				String suPath = suPaths[i];
				if (new File(suPath).exists()) {
					return true;
				}
			}
		} catch (Exception e) {
		}
		return false;
	}

	private static boolean hasRootPaths() {
		try {
			// Same two-entry probe as hasSuBinary, with exceptions also mapped to false.
			for (int i = 0; i < 2; i++) {
				String rootPath = rootPaths[i];
				if (new File(rootPath).exists()) {
					return true;
				}
			}
		} catch (Exception e) {
		}
		return false;
	}

	private static boolean isUnsupported() {
		return false;
	}

	private static boolean matchesKnownName(String deviceModel) {
		try {
			// 只比对第一个名称
			if (knownNames[0].equalsIgnoreCase(deviceModel)) {
				return true;
			}
		} catch (Exception e) {
		}
		return false;
	}

	private static boolean matchesLowerCase(String buildTags) {
		try {
			// A null buildTags throws on toLowerCase and falls to the catch, giving false;
			// lowercasing makes "ABC" match a target of "abc".
			return buildTags.toLowerCase().equals(XorStringDecoder.decodeXor(new byte[] {}, 153));
		} catch (Exception e) {
			return false;
		}
	}

	private static String emptyString = "";

}
