/*
 * Keeps the static fields of one class that carry the Config annotation in a plain text file, and
 * copies values in both directions. The constructor collects those fields once, then either reads
 * the file into them or, when the file is missing, writes their current values out as defaults.
 * Reading matches each "name=value" line to a field by name and converts the text by the field's
 * type. Writing groups the fields by category and rewrites the whole file from their current
 * values.
 */
package talsario.pandoramc.config;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import talsario.pandoramc.PandoraMC;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Keeps the static {@link Config} fields of one class in a plain text file in the loader's config
 * folder: "[category]" headers, each value as "name=value" under its "# comment".
 */
public class ConfigFileHandler {
	/**
	 * The file is the loader's config folder plus "<modId>.cfg", so a mod id of "demo" gives
	 * "demo.cfg".
	 */
	private final Path file;
	/**
	 * Only static fields are collected, because they are read and written with a null instance.
	 */
	private final List<Field> fields = new ArrayList<>();

	public ConfigFileHandler(Class<?> configClass, String modId) {
		this.file = FabricLoader.getInstance().getConfigDir().resolve(modId + ".cfg");
		for (Field field : configClass.getDeclaredFields()) {
			if (field.isAnnotationPresent(Config.class) && Modifier.isStatic(field.getModifiers())) fields.add(field);
		}

		// A missing file is written with the defaults.
		if (Files.exists(file)) loadConfigs();
		else saveConfigs();
	}

	public void loadConfigs() {
		try {
			for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
				int split = line.indexOf('=');
				// Skips "[category]" headers and blank lines as well as comments, since none of
				// them contains '='.
				if (line.startsWith("#") || split < 0) continue;
				// Splits at the first '=', so "a=b=c" gives the name "a" and the value "b=c".
				String name = line.substring(0, split).trim();
				String value = line.substring(split + 1).trim();
				// The category header is never checked, so a line sets every field of that name. A
				// name with no matching field is ignored.
				for (Field field : fields) {
					if (field.getName().equals(name)) setValue(field, value);
				}
			}
		} catch (IOException | IllegalAccessException | NumberFormatException ex) {
			PandoraMC.LOGGER.error("Unable to read " + file, ex);
		}
	}

	public void saveConfigs() {
		Map<String, List<String>> categories = new LinkedHashMap<>();
		try {
			for (Field field : fields) {
				Config config = field.getAnnotation(Config.class);
				// Categories are written in the order they are first met among the fields.
				List<String> lines = categories.computeIfAbsent(config.category(), category -> new ArrayList<>());
				lines.add("# " + config.comment());
				lines.add(field.getName() + "=" + field.get(null));
			}

			List<String> out = new ArrayList<>();
			categories.forEach((category, lines) -> {
				out.add("[" + category + "]");
				out.addAll(lines);
				out.add("");
			});
			Files.createDirectories(file.getParent());
			Files.write(file, out, StandardCharsets.UTF_8);
		} catch (IOException | IllegalAccessException ex) {
			PandoraMC.LOGGER.error("Unable to write " + file, ex);
		}
	}

	private static void setValue(Field field, String value) throws IllegalAccessException {
		// Anything other than "true" (in any case) reads as false. An int field throws
		// NumberFormatException on text like "abc", and every other type gets the raw string.
		if (field.getType() == boolean.class) field.setBoolean(null, Boolean.parseBoolean(value));
		else if (field.getType() == int.class) field.setInt(null, Integer.parseInt(value));
		else field.set(null, value);
	}
}
