/*
 * Reads a text file into a set of its lines, leaving out lines that are empty or contain only
 * whitespace.
 */
package device.signals;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashSet;

public final class FileLines {
    public static HashSet<String> readNonBlankLines(File file) throws IOException {
        HashSet<String> result = new HashSet<>();
        // try-with-resources closes the reader and the stream beneath it even when readLine
        // throws; the IOException then reaches the caller.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)))) {
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                } else if (!line.trim().isEmpty()) {
                    result.add(line);
                }
            }
        }
        return result;
    }
}
