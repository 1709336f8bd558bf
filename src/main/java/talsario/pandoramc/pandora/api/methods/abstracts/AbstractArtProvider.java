package talsario.pandoramc.pandora.api.methods.abstracts;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.annotation.Nullable;

import lombok.Getter;
import talsario.pandoramc.PandoraMC;

import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_1060;
import net.minecraft.class_2960;

/**
 * A response object with art: the image is fetched once, in the background, and registered as a
 * texture on the first call after it arrived.
 */
public abstract class AbstractArtProvider {
    private static final ExecutorService ART_LOADER = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "Art loader");
        thread.setDaemon(true);
        return thread;
    });

    private transient CompletableFuture<class_1011> artImage;
    @Getter
    private transient class_2960 artIdentifier;

    public abstract class_2960 tryGetArt(class_1060 textureManager);

    public abstract int getHoverColor();

    /**
     * Gives the art's identifier once the image is registered, null before that and when the
     * fetch failed or there is no URL.
     */
    protected class_2960 tryGetArt(class_1060 textureManager, String type, String id, @Nullable String artUrl, @Nullable String thorLayers, @Nullable Icon icon) {
        if (artIdentifier != null) return artIdentifier;
        if (artImage == null) {
            String url = artUrl != null ? artUrl : icon != null ? icon.getArtUrl() : null;
            if (url == null) return null;
            artImage = CompletableFuture.supplyAsync(() -> {
                try (InputStream stream = new URL(url).openStream()) {
                    return class_1011.method_4309(stream);
                } catch (IOException ex) {
                    throw new UncheckedIOException(ex);
                }
            }, ART_LOADER);
        }
        if (!artImage.isDone() || artImage.isCompletedExceptionally()) return null;

        class_2960 identifier = new class_2960(PandoraMC.MOD_ID, "art/" + toPath(type) + "/" + toPath(id));
        textureManager.method_4616(identifier, new class_1043(artImage.join()));
        return artIdentifier = identifier;
    }

    /**
     * The icon's dominant colour at half opacity, or half-opaque white without one.
     */
    protected int getHoverColor(@Nullable Icon icon) {
        if (icon == null || icon.getDominantColor() == null) return 0x80FFFFFF;
        try {
            return 0x80000000 | Integer.parseInt(icon.getDominantColor().replace("#", ""), 16);
        } catch (NumberFormatException ex) {
            return 0x80FFFFFF;
        }
    }

    private static String toPath(@Nullable String part) {
        return String.valueOf(part).toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9_.-]", "_");
    }

    @Getter
    public static class Icon {
        private String dominantColor;
        private String artUrl;
    }
}
