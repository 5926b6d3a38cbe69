package localserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The server's state: one JSON object per area, loaded from the seed file data/&lt;area&gt;.json
 * and changed in place by the handlers. {@link #reset} reloads every seed (tests use it through
 * {@link LocalServer#reset()}). Handlers run one at a time under this object's lock, so they read
 * and write the state without further care.
 */
public final class Store {
    private final Path dataDir;
    private final Map<String, JsonObject> areas = new TreeMap<>();
    private final Map<String, Integer> sequences = new TreeMap<>();
    private final Map<String, byte[]> blobs = new TreeMap<>();

    Store(Path dataDir) {
        this.dataDir = dataDir;
        reset();
    }

    /** The area names, from the seed files data/*.json. */
    List<String> names() {
        List<String> names = new ArrayList<>();
        try (DirectoryStream<Path> files = Files.newDirectoryStream(dataDir, "*.json")) {
            for (Path f : files) {
                String n = f.getFileName().toString();
                names.add(n.substring(0, n.length() - 5));
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot list " + dataDir, e);
        }
        names.sort(null);
        return names;
    }

    /** Reloads every area from its seed file and restarts the sequences. */
    public synchronized void reset() {
        areas.clear();
        sequences.clear();
        blobs.clear();
        for (String name : names()) {
            areas.put(name, load(name));
        }
    }

    private JsonObject load(String name) {
        Path f = dataDir.resolve(name + ".json");
        try {
            JsonElement e = Json.parse(new String(Files.readAllBytes(f), StandardCharsets.UTF_8));
            if (!e.isJsonObject()) {
                throw new IllegalStateException(f + ": the seed must be a JSON object");
            }
            return e.getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + f, e);
        }
    }

    /** The live state of an area (created empty when it has no seed file). */
    public synchronized JsonObject area(String name) {
        return areas.computeIfAbsent(name, k -> new JsonObject());
    }

    /**
     * The next number of a named sequence, starting at start (e.g. upload ids, SMS message ids).
     * For records kept in an array, {@link Json#nextId} gives the next free id instead.
     */
    public synchronized int next(String sequence, int start) {
        int n = sequences.getOrDefault(sequence, start - 1) + 1;
        sequences.put(sequence, n);
        return n;
    }

    /**
     * Merges a JSON object into an area's state (RFC 7386 merge patch: objects merge key by key,
     * null removes a key, anything else replaces). Tests use it through {@link LocalServer#patch}.
     */
    public synchronized void patch(String name, JsonObject patch) {
        merge(area(name), patch);
    }

    private static void merge(JsonObject target, JsonObject patch) {
        for (Map.Entry<String, JsonElement> e : patch.entrySet()) {
            JsonElement v = e.getValue();
            if (v.isJsonNull()) {
                target.remove(e.getKey());
            } else if (v.isJsonObject() && target.get(e.getKey()) instanceof JsonObject) {
                merge(target.getAsJsonObject(e.getKey()), v.getAsJsonObject());
            } else {
                target.add(e.getKey(), v.deepCopy());
            }
        }
    }

    /** Keeps bytes (an uploaded file) under a key until the next reset. */
    public synchronized void putBlob(String key, byte[] bytes) {
        blobs.put(key, bytes);
    }

    public synchronized byte[] blob(String key) {
        return blobs.get(key);
    }
}
