// Stand-in for Tika's ExternalParser: c(parser, stream, metadata) reads the tool's output lines into metadata by pattern.
package org.apache.tika.parser.external;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.apache.tika.metadata.Metadata;

public class ExternalParser {
    public final Map<Pattern, String> metadataPatterns = new HashMap<>();

    public static void c(ExternalParser parser, InputStream stream, Metadata metadata) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                for (Map.Entry<Pattern, String> pattern : parser.metadataPatterns.entrySet()) {
                    Matcher matcher = pattern.getKey().matcher(line);
                    // Overwrites earlier values; Tika adds, and with an empty name uses groups 1
                    // and 2 as name and value.
                    if (matcher.find()) metadata.values.put(pattern.getValue(), matcher.group(1));
                }
            }
        } catch (IOException ignored) {
            // Like Tika, a broken output stream ends the reading quietly.
        }
    }
}
