// Stand-in for the music service's JSON API (a small working replacement): the tracks' audio (a WAV tone) and the items' art (a PNG).
package musicservice;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.imageio.ImageIO;

final class Media {
	static final int SAMPLE_RATE = 16000;
	static final int ART_SIZE = 32;

	private Media() {
	}

	/**
	 * Mono 16-bit PCM: a sine tone lasting the track's duration (kept within 3 to 5 seconds),
	 * two semitones higher for each later track, with short fades so it starts and ends cleanly.
	 */
	static byte[] wav(Catalogue.Track track, int index) {
		int seconds = Math.max(3, Math.min(5, track.duration));
		double frequency = 220.0 * Math.pow(2, index * 2 / 12.0);
		int samples = SAMPLE_RATE * seconds;
		int fade = SAMPLE_RATE / 20;
		int dataLength = samples * 2;

		ByteBuffer buffer = ByteBuffer.allocate(44 + dataLength).order(ByteOrder.LITTLE_ENDIAN);
		buffer.put("RIFF".getBytes()).putInt(36 + dataLength).put("WAVE".getBytes());
		buffer.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
				.putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2).putShort((short) 2).putShort((short) 16);
		buffer.put("data".getBytes()).putInt(dataLength);
		for (int i = 0; i < samples; i++) {
			double envelope = Math.min(1.0, Math.min(i, samples - 1 - i) / (double) fade);
			double value = Math.sin(2 * Math.PI * frequency * i / SAMPLE_RATE) * envelope * 0.3;
			buffer.putShort((short) Math.round(value * Short.MAX_VALUE));
		}
		return buffer.array();
	}

	/** A square image filled with the colour given as 6 hex digits. */
	static byte[] png(String color) {
		BufferedImage image = new BufferedImage(ART_SIZE, ART_SIZE, BufferedImage.TYPE_INT_RGB);
		int rgb = 0xFF000000 | Integer.parseInt(color, 16);
		for (int y = 0; y < ART_SIZE; y++) {
			for (int x = 0; x < ART_SIZE; x++) image.setRGB(x, y, rgb);
		}
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(image, "png", out);
			return out.toByteArray();
		} catch (IOException ex) {
			throw new UncheckedIOException(ex);
		}
	}
}
