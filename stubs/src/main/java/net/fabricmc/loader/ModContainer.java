// Stand-in for Fabric Loader's internal ModContainer: a mod built from one fabric.mod.json.
package net.fabricmc.loader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.fabricmc.loader.metadata.EntrypointMetadata;
import net.fabricmc.loader.metadata.LoaderModMetadata;

public class ModContainer implements net.fabricmc.loader.api.ModContainer {
	private final LoaderModMetadata info;

	public ModContainer(LoaderModMetadata info) {
		this.info = info;
	}

	public LoaderModMetadata getInfo() {
		return info;
	}

	@Override
	public String getId() {
		return info.getId();
	}

	/** Reads a parsed fabric.mod.json (schema 1): id, entrypoints (strings or {adapter, value}) and mixins. */
	public static ModContainer fromJson(JsonObject json) {
		// Only the id is required here, and schemaVersion is never read; Fabric Loader also
		// requires a version and reads schema 0 files another way.
		if (!json.has("id")) throw new IllegalArgumentException("fabric.mod.json without an id");
		String id = json.get("id").getAsString();

		Map<String, List<EntrypointMetadata>> entrypoints = new LinkedHashMap<>();
		if (json.has("entrypoints")) {
			for (Map.Entry<String, JsonElement> key : json.getAsJsonObject("entrypoints").entrySet()) {
				List<EntrypointMetadata> list = new ArrayList<>();
				for (JsonElement entry : key.getValue().getAsJsonArray()) {
					if (entry.isJsonObject()) {
						JsonObject object = entry.getAsJsonObject();
						String adapter = object.has("adapter") ? object.get("adapter").getAsString() : "default";
						list.add(new Entrypoint(adapter, object.get("value").getAsString()));
					} else {
						list.add(new Entrypoint("default", entry.getAsString()));
					}
				}
				entrypoints.put(key.getKey(), Collections.unmodifiableList(list));
			}
		}

		List<String> mixins = new ArrayList<>();
		if (json.has("mixins")) {
			// The environment of an object entry is ignored, so every config applies on every
			// side, while Fabric Loader applies such a config only on the side it names.
			for (JsonElement entry : json.getAsJsonArray("mixins")) {
				// A mixin entry is a config name or {"config": name, "environment": ...}.
				mixins.add(entry.isJsonObject() ? entry.getAsJsonObject().get("config").getAsString() : entry.getAsString());
			}
		}

		return new ModContainer(new Metadata(id, entrypoints, mixins));
	}

	private record Entrypoint(String adapter, String value) implements EntrypointMetadata {
		@Override
		public String getAdapter() {
			return adapter;
		}

		@Override
		public String getValue() {
			return value;
		}
	}

	private record Metadata(String id, Map<String, List<EntrypointMetadata>> entrypoints, List<String> mixins) implements LoaderModMetadata {
		@Override
		public String getId() {
			return id;
		}

		@Override
		public Collection<String> getEntrypointKeys() {
			return Collections.unmodifiableSet(entrypoints.keySet());
		}

		@Override
		public List<EntrypointMetadata> getEntrypoints(String key) {
			return entrypoints.getOrDefault(key, Collections.emptyList());
		}

		@Override
		public List<String> getMixinConfigs() {
			return Collections.unmodifiableList(mixins);
		}
	}
}
