// Stand-in for Fabric Loader's LoaderModMetadata: what a fabric.mod.json says about a mod.
package net.fabricmc.loader.metadata;

import java.util.Collection;
import java.util.List;

public interface LoaderModMetadata {
	String getId();

	Collection<String> getEntrypointKeys();

	List<EntrypointMetadata> getEntrypoints(String key);

	/** Names of the mod's Mixin config resources ("mixins" in fabric.mod.json). */
	List<String> getMixinConfigs();
}
