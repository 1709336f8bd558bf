/*
 * Texture identifiers for the GUI images, each built under the mod's namespace by
 * textureIdentifier. They are static constants, so PandoraMC.MOD_ID is read once, when this class
 * first loads.
 */
package talsario.pandoramc.constants;

import talsario.pandoramc.PandoraMC;

import net.minecraft.class_2960;

public class Identifiers {

	public static final class_2960 PANDORA = textureIdentifier("logo", "pandora");
	public static final class_2960 BACK = textureIdentifier("gui", "back2");
	public static final class_2960 ADD = textureIdentifier("gui", "add2");
	public static final class_2960 PLAY = textureIdentifier("gui", "play");
	public static final class_2960 PAUSE = textureIdentifier("gui", "pause");
	public static final class_2960 MUSIC_DEFAULT = textureIdentifier("gui", "music_default");
	public static final class_2960 SETTINGS = textureIdentifier("gui", "settings");
	public static final class_2960 INFO = textureIdentifier("gui", "info");
	public static final class_2960 LOVE = textureIdentifier("gui", "love");
	public static final class_2960 HATE = textureIdentifier("gui", "hate");
	public static final class_2960 SKIP = textureIdentifier("gui", "skip");
	public static final class_2960 LOVED = textureIdentifier("gui", "loved");
	public static final class_2960 HATED = textureIdentifier("gui", "hated");

	///
	/// Utils ///
	///

	private static class_2960 textureIdentifier(String type, String name) {
		// For ("gui", "play") the path is "textures/gui/play.png" in the MOD_ID namespace.
		return new class_2960(PandoraMC.MOD_ID, String.format("textures/%s/%s.png", type, name));
	}

}
