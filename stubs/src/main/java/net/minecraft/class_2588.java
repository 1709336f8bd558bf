// Stand-in for Minecraft 1.16's TranslatableText (intermediary class_2588): a key looked up in every assets/*/lang/en_us.json on the class path.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

/**
 * Resolves a key against the en_us.json files found under assets on the class path, read once and
 * cached for the process. Minecraft instead loads the selected language through its resource
 * manager and reloads it with resources.
 */
public class class_2588 extends class_2554 {
    private static Map<String, String> translations;

    private final String key;
    private final Object[] args;

    public class_2588(String key, Object... args) {
        this.key = key;
        this.args = args;
    }

    /**
     * The translation with its %s/%d arguments filled in; a missing key gives the key itself.
     */
    @Override
    public String getString() {
        String template = translations().get(key);
        if (template == null) return key;
        Object[] values = new Object[args.length];
        for (int i = 0; i < args.length; i++)
            values[i] = args[i] instanceof class_2561 ? ((class_2561) args[i]).getString() : args[i];
        try {
            return String.format(template, values);
        } catch (IllegalFormatException ex) {
            return template;
        }
    }

    private static synchronized Map<String, String> translations() {
        if (translations == null) {
            Map<String, String> found = new HashMap<>();
            Set<ClassLoader> loaders = new LinkedHashSet<>();
            if (Thread.currentThread().getContextClassLoader() != null)
                loaders.add(Thread.currentThread().getContextClassLoader());
            loaders.add(class_2588.class.getClassLoader());
            Set<String> seen = new LinkedHashSet<>();
            for (ClassLoader loader : loaders) {
                try {
                    Enumeration<URL> roots = loader.getResources("assets");
                    while (roots.hasMoreElements()) {
                        URL root = roots.nextElement();
                        if (seen.add(root.toString())) readLangFiles(root, found);
                    }
                } catch (IOException ex) {
                    System.err.println("Could not list language files: " + ex);
                }
            }
            translations = found;
        }
        return translations;
    }

    private static void readLangFiles(URL assetsRoot, Map<String, String> into) throws IOException {
        if ("file".equals(assetsRoot.getProtocol())) {
            Path dir;
            try {
                dir = Paths.get(assetsRoot.toURI());
            } catch (Exception ex) {
                return;
            }
            List<Path> files = new ArrayList<>();
            try (Stream<Path> namespaces = Files.list(dir)) {
                namespaces.map(ns -> ns.resolve("lang").resolve("en_us.json")).filter(Files::isRegularFile).forEach(files::add);
            }
            for (Path file : files) {
                try (InputStream in = Files.newInputStream(file)) {
                    readLangFile(in, into);
                }
            }
        } else if ("jar".equals(assetsRoot.getProtocol())) {
            URLConnection connection = assetsRoot.openConnection();
            if (!(connection instanceof JarURLConnection)) return;
            connection.setUseCaches(false);
            try (JarFile jar = ((JarURLConnection) connection).getJarFile()) {
                Enumeration<JarEntry> entries = jar.entries();
                while (entries.hasMoreElements()) {
                    JarEntry entry = entries.nextElement();
                    if (!entry.getName().matches("assets/[^/]+/lang/en_us\\.json")) continue;
                    try (InputStream in = jar.getInputStream(entry)) {
                        readLangFile(in, into);
                    }
                }
            }
        }
    }

    private static void readLangFile(InputStream in, Map<String, String> into) throws IOException {
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonObject object = JsonParser.parseReader(reader).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : object.entrySet())
                into.put(entry.getKey(), entry.getValue().getAsString());
        } catch (RuntimeException ex) {
            System.err.println("Skipping a language file that is not a JSON object of strings: " + ex);
        }
    }
}
