// Stand-in for Fabric Loader's api ModContainer: one loaded mod.
package net.fabricmc.loader.api;

public interface ModContainer {
	String getId();
}
