// Stand-in for Fabric Loader's EntrypointMetadata: one entrypoint of a fabric.mod.json.
package net.fabricmc.loader.metadata;

public interface EntrypointMetadata {
	String getAdapter();

	String getValue();
}
