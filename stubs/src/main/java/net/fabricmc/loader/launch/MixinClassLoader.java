// Stand-in for Fabric Loader's transforming class loader (Knot): applies the mods' Mixin configs to the classes it defines.
package net.fabricmc.loader.launch;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.CodeSource;
import java.security.ProtectionDomain;
import java.security.cert.Certificate;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.throwables.MixinError;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

import net.fabricmc.loader.ModContainer;
import net.fabricmc.loader.api.FabricLoader;

/**
 * Used as the JVM's system class loader ({@code -Djava.system.class.loader=net.fabricmc.loader.launch.MixinClassLoader}).
 * Classes that the parent finds in a directory of the class path (the game, the mods, test classes) are defined
 * here, child-first, after the Mixin transformer has run over them. Classes in jars, and this loader's own
 * packages {@code net.fabricmc.loader.} and {@code net.fabricmc.api.}, come from the parent, as do all resources.
 */
public class MixinClassLoader extends ClassLoader {
	static {
		registerAsParallelCapable();
	}

	private static IMixinTransformer transformer;
	private static boolean initialising;

	private final Map<String, ProtectionDomain> domains = new ConcurrentHashMap<>();

	/** Called by the JVM while it sets up the system class loader: touches neither Mixin nor getSystemClassLoader(). */
	public MixinClassLoader(ClassLoader parent) {
		super(parent);
	}

	@Override
	protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		URL url = ownClassUrl(name);
		if (url == null) return super.loadClass(name, resolve);

		synchronized (getClassLoadingLock(name)) {
			Class<?> c = findLoadedClass(name);
			if (c == null) c = define(name, url);
			if (resolve) resolveClass(c);
			return c;
		}
	}

	/** The directory URL of a class this loader defines itself, or null when the parent loads it. */
	private URL ownClassUrl(String name) {
		if (name.startsWith("java.") || name.startsWith("net.fabricmc.loader.") || name.startsWith("net.fabricmc.api.")) return null;
		URL url = getParent().getResource(name.replace('.', '/') + ".class");
		return url != null && "file".equals(url.getProtocol()) ? url : null;
	}

	private Class<?> define(String name, URL url) throws ClassNotFoundException {
		byte[] bytes;
		try (InputStream in = url.openStream()) {
			bytes = in.readAllBytes();
		} catch (IOException e) {
			throw new ClassNotFoundException(name, e);
		}

		try {
			bytes = transformer().transformClass(MixinEnvironment.getCurrentEnvironment(), name, bytes);
		} catch (MixinError e) {
			// Mixin refuses to load a mixin class itself (its IllegalClassLoadError) and reports failed mixins.
			throw new ClassNotFoundException(name + ": " + e.getMessage(), e);
		}

		int dot = name.lastIndexOf('.');
		if (dot > 0) {
			String pkg = name.substring(0, dot);
			if (getDefinedPackage(pkg) == null) {
				try {
					definePackage(pkg, null, null, null, null, null, null, null);
				} catch (IllegalArgumentException alreadyDefined) {
					// another thread defined it first
				}
			}
		}
		return defineClass(name, bytes, 0, bytes.length, domain(name, url));
	}

	/** One protection domain per class path directory, so classes report where they came from. */
	private ProtectionDomain domain(String name, URL url) {
		String s = url.toString();
		String root = s.substring(0, s.length() - (name.replace('.', '/') + ".class").length());
		return domains.computeIfAbsent(root, r -> {
			try {
				return new ProtectionDomain(new CodeSource(new URL(r), (Certificate[]) null), null, this, null);
			} catch (MalformedURLException e) {
				throw new IllegalStateException(e);
			}
		});
	}

	/**
	 * Starts Mixin on the first class this loader defines: bootstrap, side CLIENT, every mod's mixin configs,
	 * then the INIT and DEFAULT phases.
	 */
	private static synchronized IMixinTransformer transformer() {
		if (transformer != null) return transformer;
		if (initialising) throw new IllegalStateException("A class from the class path was requested while Mixin was starting");
		initialising = true;
		try {
			MixinBootstrap.init();
			MixinEnvironment.getCurrentEnvironment().setSide(MixinEnvironment.Side.CLIENT);
			MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
			for (net.fabricmc.loader.api.ModContainer mod : FabricLoader.getInstance().getAllMods()) {
				for (String config : ((ModContainer) mod).getInfo().getMixinConfigs()) {
					Mixins.addConfiguration(config);
				}
			}
			gotoPhase(MixinEnvironment.Phase.INIT);
			gotoPhase(MixinEnvironment.Phase.DEFAULT);
			transformer = ((LoaderMixinService) MixinService.getService()).createTransformer();
			return transformer;
		} finally {
			initialising = false;
		}
	}

	/** MixinEnvironment.gotoPhase is package-private: a launcher moves the phases through reflection. */
	private static void gotoPhase(MixinEnvironment.Phase phase) {
		try {
			Method method = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
			method.setAccessible(true);
			method.invoke(null, phase);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Can't move Mixin to phase " + phase, e);
		}
	}
}
