/*
 * Round-trips a settings class through ConfigFileHandler. Statics marked with @Config are written
 * grouped by category as "[category]" sections. Each value has a "# comment" line before it, and a
 * blank line ends each section. Fields without the annotation are neither written nor read. The
 * handler reads the file when constructed and writes the defaults when the file is missing, and
 * saveConfigs and loadConfigs repeat those two steps on demand.
 */
package talsario.pandoramc.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.fabricmc.loader.api.FabricLoader;

class ConfigFileHandlerTest {

    static class Settings {
        @Config(category = "general", comment = "A switch")
        static boolean enabled = true;
        @Config(category = "general", comment = "A number")
        static int count = 7;
        @Config(category = "login", comment = "A name")
        static String name = "default";
        static String notSaved = "kept";
    }

    @Test
    void writesTheDefaultsThenReadsAndSavesValues() throws IOException {
        Path file = FabricLoader.getInstance().getConfigDir().resolve("configtest.cfg");
        // Deleting the file first makes the constructor write the defaults.
        Files.deleteIfExists(file);
        new ConfigFileHandler(Settings.class, "configtest");
        assertEquals(List.of("[general]", "# A switch", "enabled=true", "# A number", "count=7", "",
                "[login]", "# A name", "name=default", ""), Files.readAllLines(file));

        // Lines starting with # and unknown keys are skipped, and a value is split at its first
        // "=" only. name is read even though it sits under [general], so keys are matched without
        // regard to their section.
        Files.write(file, List.of("[general]", "enabled=false", "# count=1", "count=42", "unknown=3", "name=a=b"));
        ConfigFileHandler handler = new ConfigFileHandler(Settings.class, "configtest");
        assertFalse(Settings.enabled);
        assertEquals(42, Settings.count);
        assertEquals("a=b", Settings.name);
        assertEquals("kept", Settings.notSaved);

        Settings.count = 5;
        handler.saveConfigs();
        // Zeroing count first proves the value read back comes from the file.
        Settings.count = 0;
        handler.loadConfigs();
        assertEquals(5, Settings.count);
    }
}
