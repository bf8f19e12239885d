package io.csv;

import java.io.IOException;
import java.io.Writer;

/**
 * Writes rows of comma-separated values. A field holding a comma, a quote or a line break is
 * quoted, with its quotes doubled.
 */
public final class CsvWriter {
    private final Writer writer;

    public CsvWriter(Writer writer) {
        this.writer = writer;
    }

    /** Writes one row through the given buffer (cleared first), ending it with a line break. */
    public void writeLine(String[] fields, StringBuilder buffer) throws IOException {
        buffer.setLength(0);
        for (int i = 0; i < fields.length; i++) {
            if (i > 0) {
                buffer.append(',');
            }
            String field = fields[i] == null ? "" : fields[i];
            if (field.indexOf(',') >= 0 || field.indexOf('"') >= 0 || field.indexOf('\n') >= 0 || field.indexOf('\r') >= 0) {
                buffer.append('"').append(field.replace("\"", "\"\"")).append('"');
            } else {
                buffer.append(field);
            }
        }
        buffer.append('\n');
        writer.write(buffer.toString());
    }

    public void close() throws IOException {
        writer.close();
    }
}
