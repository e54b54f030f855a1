package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Minecraft's MutableText (host class). A translatable text resolves its key from the
 * mod's en_us.json on the class path, and shows the key itself when it is missing.
 */
public class class_5250 implements class_2561 {
    private static final String LANGUAGE_FILE = "assets/physicsexplosion/lang/en_us.json";
    private static Map<String, String> language;

    private final String key;
    private final Object[] args;
    private final boolean literal;

    class_5250(String key, Object[] args, boolean literal) {
        this.key = key;
        this.args = args;
        this.literal = literal;
    }

    @Override
    public String getString() {
        if (literal) return key;
        String pattern = language().get(key);
        if (pattern == null) return key;
        Object[] shown = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            shown[i] = args[i] instanceof class_2561 text ? text.getString() : args[i];
        }
        // Any java.util.Formatter pattern works here and a bad one throws, while Minecraft takes
        // only %s and %1$s forms and shows the raw pattern when it cannot format.
        return String.format(pattern, shown);
    }

    @Override
    public String toString() { return getString(); }

    private static synchronized Map<String, String> language() {
        if (language != null) return language;
        language = new HashMap<>();
        URL file = class_5250.class.getClassLoader().getResource(LANGUAGE_FILE);
        if (file == null) return language;
        try (Reader reader = new InputStreamReader(file.openStream(), StandardCharsets.UTF_8)) {
            new Gson().fromJson(reader, JsonObject.class).entrySet()
                    .forEach(e -> language.put(e.getKey(), e.getValue().getAsString()));
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + LANGUAGE_FILE, e);
        }
        return language;
    }
}
