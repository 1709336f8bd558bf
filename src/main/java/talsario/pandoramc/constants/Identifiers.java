package talsario.pandoramc.constants;

import talsario.pandoramc.PandoraMC;

import net.minecraft.class_2960;

public class Identifiers {

	public static final class_2960 PANDORA = registerTexture("logo", "pandora");
	public static final class_2960 BACK = registerTexture("gui", "back2");
	public static final class_2960 ADD = registerTexture("gui", "add2");
	public static final class_2960 PLAY = registerTexture("gui", "play");
	public static final class_2960 PAUSE = registerTexture("gui", "pause");
	public static final class_2960 MUSIC_DEFAULT = registerTexture("gui", "music_default");
	public static final class_2960 SETTINGS = registerTexture("gui", "settings");
	public static final class_2960 INFO = registerTexture("gui", "info");
	public static final class_2960 LOVE = registerTexture("gui", "love");
	public static final class_2960 HATE = registerTexture("gui", "hate");
	public static final class_2960 SKIP = registerTexture("gui", "skip");
	public static final class_2960 LOVED = registerTexture("gui", "loved");
	public static final class_2960 HATED = registerTexture("gui", "hated");

	///
	/// Utils ///
	///

	private static class_2960 registerTexture(String type, String name) {
		return new class_2960(PandoraMC.MOD_ID, String.format("textures/%s/%s.png", type, name));
	}

}
