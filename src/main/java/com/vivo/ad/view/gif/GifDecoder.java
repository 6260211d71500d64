package com.vivo.ad.view.gif;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * Parses the header, logical screen and frame descriptors of GIF data held in a byte array.
 * A non-zero {@code error} in the returned {@link GifHeader} marks a failed parse.
 */
public class GifDecoder {

	private final byte[] block = new byte[256]; // current data block
	private int blockSize = 0; // block size

	private ByteBuffer buffer;
	private GifHeader state;
	private int readByte() {
		int currByte;
		try {
			currByte = buffer.get() & 0xFF;
		} catch (Exception e) {
			currByte = 0;
			state.error = 1;
		}
		return currByte;
	}

	private void readImage() {

		state.currentFrame.x = readShort();
		state.currentFrame.y = readShort();
		state.currentFrame.width = readShort();
		state.currentFrame.height = readShort();
		int packed = readByte();
		boolean localColorTableFlag = (packed & 0x80) != 0; // 1 - local color table
		// 3 - sort flag
		// 4-5 - reserved
		int localColorTableSize = (int) Math.pow(2, (packed & 0x07) + 1);
		state.currentFrame.interlace = (packed & 0x40) != 0; // 2 - interlace flag
		if (localColorTableFlag) {
			state.currentFrame.localColorTable = readColorTable(localColorTableSize);
		} else {
			state.currentFrame.localColorTable = null;
		}
		state.currentFrame.dataStart = buffer.position(); // data start
		skipSubBlock();
		if(hasError())
			return;
		state.frameCount++;
		state.frames.add(state.currentFrame);
	}

	private int readBlock() {
		int count;
		blockSize = readByte();
		count = 0;
		if (blockSize > 0) {
			try {
				while (count < blockSize) {
					final int j = blockSize - count;
					buffer.get(block, count, j);
					count += j;
				}
			} catch (Exception e) {
				state.error = 1;
			}
		}
		return count;
	}

	private void readContents() {
		boolean done = false;
		while (!(done || hasError())) {
			int code = readByte();
			switch (code) {
				case 0x3B: // terminator
					done = true;
					break;
				case 0x21: // extension introducer
					code = readByte();
					switch (code) {
						case 0xF9: // graphics control extension
							state.currentFrame = new GifFrame();
							readGraphicControl();
							break;
						case 0xFF: //application extension
							readBlock();
							String app = "";
							for (int i = 0; i < 11; i++) { // read app data
								app += (char) block[i];
							}
							if (app.equals(StringDecryptor.decodeAndDecrypt(new byte[] {}, 99))) {
								readApplicationExtension();
							} else {
								skipBlocks();
							}
							break;
						case 0xFE: // comment extension
							skipBlocks();
							break;
						case 0x01: // plain text extension
							skipBlocks();
							break;
						default: // uninteresting extension
							skipBlocks();
					}
					break;
				case 0x2C: // image separator
					if (state.currentFrame == null) {
						state.currentFrame = new GifFrame();
					}
					readImage();
					break;
				default: // invalid or not handled
					state.error = 1;
			}
		}
	}

	private void readGraphicControl() {
		readByte(); // block size
		int packed = readByte(); // packed fields
		state.currentFrame.disposal = (packed & 0x1C) >> 2; // disposal method
		if (state.currentFrame.disposal == 0) {
			state.currentFrame.disposal = 1;
		}
		state.currentFrame.hasTransparency = (packed & 1) != 0;
		int delayInHundredthsOfSecond = readShort();
		if (delayInHundredthsOfSecond < 3) {
			delayInHundredthsOfSecond = 10;
		}
		state.currentFrame.delay = delayInHundredthsOfSecond * 10;
		//set transparent index
		state.currentFrame.transparentIndex = readByte();
		readByte(); // block terminator
	}

	private void readHeader() {
		String id = "";
		for (int i = 0; i < 6; i++) {
			id += (char) readByte();
		}
		if (!id.startsWith(XorStringDecoder.decodeXor(new byte[] {}, 21))) {
			state.error = 1;
			return;
		}
		readLogicalScreen();
		if (state.hasGlobalColorTable && !hasError()) {
			//read global color table
			state.globalColorTable = readColorTable(state.globalColorTableSize);
			if (state.globalColorTable != null) {
				state.bgColor = state.globalColorTable[state.bgIndex];
			}
		}
	}

	private void readLogicalScreen() {
		state.width = readShort(); // logical screen size
		state.height = readShort();
		int packed = readByte();
		state.hasGlobalColorTable = (packed & 0x80) != 0; // global color table flag
		// 2-4 : color resolution
		// 5 : gct sort flag
		state.globalColorTableSize = 2 << (packed & 7); // 6-8 : gct size
		state.bgIndex = readByte(); // background color index
		state.pixelAspectRatio = readByte(); // pixel aspect ratio
	}

	private void readApplicationExtension() {
		do {
			readBlock();
			if (block[0] == 1) {
				//loop count sub-block
				int b1 = ((int) block[1]) & 0xff;
				int b2 = ((int) block[2]) & 0xff;
				state.loopCount = (b2 << 8) | b1;
			}
		} while ((blockSize > 0) && !hasError());
	}

	private void reset() {
		buffer = null;
		Arrays.fill(block, (byte) 0);
		state = new GifHeader();
		blockSize = 0;
	}


	private void skipBlocks() {
		int blockSize;
		do {
			blockSize = readByte();
			if (blockSize > buffer.remaining()) {
				state.error = 1;
				break;
			}
			buffer.position(buffer.position()+blockSize);
		} while (blockSize > 0 && !hasError());
	}

	/**
	 * Skips one byte, then variable length blocks up to and including next zero length block
	 */
	private void skipSubBlock() {
		readByte();
		//Skip rest, like we do in skipBlocks()
		skipBlocks();
	}

	public GifDecoder setData(byte[] bytes) {
		reset();
		if (bytes != null) {
			buffer = ByteBuffer.wrap(bytes);
			buffer.rewind();
			buffer.order(ByteOrder.LITTLE_ENDIAN);
		} else {
			buffer = null;
			state.error = 2;
		}
		return this;
	}

	public GifHeader parse() {
		if (buffer == null) {
			return state;
		}
		if (hasError()) {
			return state;
		}
		readHeader();
		if (!hasError()) {
			readContents();
			if (state.frameCount < 0) {
				state.error = 1;
			}
		}
		return state;
	}

	/**
	 * Reads color table as 256 RGB integer values
	 *
	 * @param ncolors int number of colors to read
	 * @return int array of 256 entries, or null if the buffer holds too few bytes.
	 */
	private int[] readColorTable(int ncolors) {
		final int nbytes = 3 * ncolors;
		int[] tab = null;
		byte[] c = new byte[nbytes];
		try {
			buffer.get(c);
			int i = 0;
			int j = 0;
			tab = new int[256]; // always 256 entries
			int b;
			while (i < ncolors) {
				try {
					b = ((int) c[j++]) & 0xff;
					tab[i++] = 0xff000000 | (b << 16) | ((((int) c[j++]) & 0xff) << 8) | (((int) c[j++]) & 0xff);
				} catch (BufferUnderflowException ignored) {
					state.error = 1;
					break;
				}
			}
		} catch (BufferUnderflowException e) {
			state.error = 1;
			tab = null;
		}
		return tab;
	}

	private boolean hasError() {
		return state.error != 0;
	}

	private int readShort() {
		// read 16-bit value, LSB first
		try {
			return buffer.getShort();
		} catch (BufferUnderflowException e) {
			state.error = 1;
			return 0;
		}
	}
}
