// Stand-in for Fabric Loader's client launcher: initialises the mods' client entrypoints, then runs the game stand-in.
package net.fabricmc.loader.launch;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.ModContainer;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.metadata.EntrypointMetadata;
import net.fabricmc.loader.metadata.LoaderModMetadata;

public final class Launcher {
	public static final String LOADER_FLAG = "-Djava.system.class.loader=" + MixinClassLoader.class.getName();

	private static boolean initialized;

	private Launcher() {
	}

	/** Once per JVM: calls onInitializeClient() of every mod's "client" entrypoints, loaded through the MixinClassLoader. */
	public static synchronized void init() {
		if (initialized) return;
		ClassLoader loader = ClassLoader.getSystemClassLoader();
		if (!(loader instanceof MixinClassLoader)) {
			throw new IllegalStateException("The system class loader is " + loader.getClass().getName()
					+ ", not the launcher's; start java with " + LOADER_FLAG);
		}
		initialized = true;

		for (net.fabricmc.loader.api.ModContainer mod : FabricLoader.getInstance().getAllMods()) {
			LoaderModMetadata info = ((ModContainer) mod).getInfo();
			// Only "client" entrypoints run here, while Fabric Loader first runs every mod's
			// "main" entrypoints.
			for (EntrypointMetadata entrypoint : info.getEntrypoints("client")) {
				// Fabric Loader also accepts language adapters that mods provide; here any adapter
				// but "default" stops the launch.
				if (!"default".equals(entrypoint.getAdapter())) {
					throw new IllegalStateException("Mod " + info.getId() + ": unknown entrypoint adapter " + entrypoint.getAdapter());
				}
				try {
					// The value is taken only as a class name, while Fabric Loader's default
					// adapter also accepts the Class::field and Class::method forms.
					Class<?> type = Class.forName(entrypoint.getValue(), true, loader);
					((ClientModInitializer) type.getDeclaredConstructor().newInstance()).onInitializeClient();
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException("Mod " + info.getId() + ": can't create entrypoint " + entrypoint.getValue(), e);
				}
			}
			System.out.println("[Loader] Initialized mod " + info.getId());
		}
	}

	/** Initialises the mods, then runs net.minecraft.client.main.Main.main(args) from the MixinClassLoader. */
	public static void main(String[] args) throws Throwable {
		if (!(ClassLoader.getSystemClassLoader() instanceof MixinClassLoader)) {
			System.err.println("The launcher must run with its class loader as the system class loader: start java with " + LOADER_FLAG);
			System.exit(1);
		}
		init();
		Class<?> main = Class.forName("net.minecraft.client.main.Main", true, ClassLoader.getSystemClassLoader());
		Method method = main.getMethod("main", String[].class);
		try {
			method.invoke(null, (Object) args);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
	}
}
