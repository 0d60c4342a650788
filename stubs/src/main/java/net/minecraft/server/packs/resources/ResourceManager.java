// Stand-in for Minecraft's resource and data packs: every classpath root (the stand-ins, the mod) is a pack.
package net.minecraft.server.packs.resources;

import com.google.gson.*;
import java.io.*;
import java.net.*;
import java.nio.charset.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;
import net.minecraft.resources.*;

public final class ResourceManager {
    private static final ClassLoader LOADER = ResourceManager.class.getClassLoader();

    public static boolean exists(String path) { return LOADER.getResource(path) != null; }

    public static InputStream open(String path) {
        InputStream in = LOADER.getResourceAsStream(path);
        if (in == null) throw new IllegalStateException("Missing resource: " + path);
        return in;
    }

    /**
     * Gives null for a missing file, where Minecraft's getResource gives an empty Optional.
     */
    public static JsonElement read(String path) { return exists(path) ? parse(open(path)) : null; }

    public static List<JsonElement> readAll(String path) {
        List<JsonElement> all = new ArrayList<>();
        try {
            for (URL url : Collections.list(LOADER.getResources(path))) all.add(parse(url.openStream()));
        } catch (IOException e) { throw new UncheckedIOException(e); }
        return all;
    }

    /** Every root/<namespace>/<folder>/<name>.json, keyed namespace:name. */
    public static Map<ResourceLocation, JsonElement> list(String root, String folder) {
        Map<ResourceLocation, JsonElement> found = new LinkedHashMap<>();
        try {
            for (URL url : Collections.list(LOADER.getResources(root))) {
                for (String name : names(url, root)) {
                    String[] parts = name.split("/", 3);
                    // Keys drop the folder and .json, unlike Minecraft's listResources, whose ids
                    // keep the full path.
                    if (parts.length == 3 && parts[0].equals(root) && parts[2].startsWith(folder + "/") && name.endsWith(".json"))
                        found.put(new ResourceLocation(parts[1], parts[2].substring(folder.length() + 1, parts[2].length() - 5)), read(name));
                }
            }
        } catch (IOException | java.net.URISyntaxException e) { throw new IllegalStateException(e); }
        return found;
    }

    /** The name of every entry in the classpath root whose resource at path is url. */
    public static List<String> names(URL url, String path) throws IOException, java.net.URISyntaxException {
        List<String> names = new ArrayList<>();
        if (url.getProtocol().equals("jar")) {
            ((JarURLConnection) url.openConnection()).getJarFile().stream().forEach(e -> names.add(e.getName()));
        } else {
            Path resource = Path.of(url.toURI());
            Path base = resource.getRoot().resolve(resource.subpath(0, resource.getNameCount() - path.split("/").length));
            try (Stream<Path> files = Files.walk(base)) { files.forEach(p -> names.add(base.relativize(p).toString().replace('\\', '/'))); }
        }
        return names;
    }

    private static JsonElement parse(InputStream in) {
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) { return JsonParser.parseReader(reader); }
        catch (IOException e) { throw new UncheckedIOException(e); }
    }
}
