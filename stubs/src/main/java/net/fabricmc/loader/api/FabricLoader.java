// Stand-in for Fabric Loader's FabricLoader: the mods found on the class path, the dev flag and the config dir.
package net.fabricmc.loader.api;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import com.google.gson.JsonParser;

public final class FabricLoader {
	private static FabricLoader instance;

	private final List<ModContainer> mods;

	private FabricLoader(List<ModContainer> mods) {
		this.mods = Collections.unmodifiableList(mods);
	}

	public static synchronized FabricLoader getInstance() {
		if (instance == null) instance = new FabricLoader(readMods());
		return instance;
	}

	/** One mod per fabric.mod.json on the class path. */
	private static List<ModContainer> readMods() {
		List<ModContainer> mods = new ArrayList<>();
		try {
			// Only mods with a fabric.mod.json on the class path are found; Fabric Loader also
			// reads the mods folder and adds built-in mods such as minecraft and java.
			Enumeration<URL> files = FabricLoader.class.getClassLoader().getResources("fabric.mod.json");
			while (files.hasMoreElements()) {
				URL file = files.nextElement();
				try (Reader reader = new InputStreamReader(file.openStream(), StandardCharsets.UTF_8)) {
					mods.add(net.fabricmc.loader.ModContainer.fromJson(JsonParser.parseReader(reader).getAsJsonObject()));
				} catch (RuntimeException e) {
					throw new IllegalStateException("Can't read " + file + ": " + e.getMessage(), e);
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return mods;
	}

	public Collection<ModContainer> getAllMods() {
		return mods;
	}

	public boolean isDevelopmentEnvironment() {
		return Boolean.getBoolean("fabric.development");
	}

	/** ./config under the working directory, created if missing. */
	public Path getConfigDir() {
		// Resolved against the working directory, whereas Fabric Loader puts config under the game
		// directory, which a --gameDir argument can move.
		Path dir = Paths.get("config").toAbsolutePath();
		try {
			Files.createDirectories(dir);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return dir;
	}
}
