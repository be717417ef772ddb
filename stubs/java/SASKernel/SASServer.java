/*
 * Stand-in for the RAID controller management service (see README): this machine has no controller,
 * so the server reads one simulated controller from a plain description file, a java.util.Properties
 * file such as stubs/sample-controller.properties, whose records are "field=value, field=value" lines.
 */
package SASKernel;

import KernelExceptions.VKOperationFailedException;
import SASKernel.Operations.OperationDetails;
import SASKernel.SASAdapter.SASAdapter;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

public class SASServer implements ISASObject {
    private final Information information = new Information();
    private final SASAdapter adapter;

    public SASServer(String descriptionFile) throws IOException {
        Properties description = new Properties();
        try (InputStream in = new FileInputStream(descriptionFile)) {
            description.load(in);
        }
        information.systemType = (byte) new Record(description.getProperty("system")).number("type", 0);
        adapter = new SASAdapter(this, description);
    }

    public SASAdapter[] getAdapters() {
        return new SASAdapter[] { adapter };
    }

    public Information getInformation() {
        return information;
    }

    public short getState() {
        return 0;
    }

    public long getSize() {
        return 0;
    }

    public ISASObject parent() {
        return null;
    }

    public int fireOperation(OperationDetails details) throws VKOperationFailedException {
        throw new VKOperationFailedException(SASAdapter.INVALID_COMMAND);
    }

    /** The records whose keys are prefix.N, by N. */
    public static TreeMap<Integer, Record> records(Properties description, String prefix) {
        TreeMap<Integer, Record> records = new TreeMap<Integer, Record>();
        for (String key : description.stringPropertyNames()) {
            if (key.startsWith(prefix + ".")) {
                records.put(Integer.valueOf(key.substring(prefix.length() + 1)), new Record(description.getProperty(key)));
            }
        }
        return records;
    }

    public static class Information {
        private byte systemType;

        public byte getSystemType() {
            return systemType;
        }
    }

    /** One line of the description: "field=value" pairs separated by commas. */
    public static class Record {
        private final Map<String, String> fields = new HashMap<String, String>();

        public Record(String line) {
            if (line == null)
                return;
            for (String field : line.split(",")) {
                int eq = field.indexOf('=');
                if (eq > 0)
                    fields.put(field.substring(0, eq).trim(), field.substring(eq + 1).trim());
            }
        }

        public String text(String field, String defaultValue) {
            String value = fields.get(field);
            return value == null ? defaultValue : value;
        }

        /** a decimal or 0x number */
        public long number(String field, long defaultValue) {
            String value = fields.get(field);
            return value == null ? defaultValue : Long.decode(value);
        }

        /** space-separated numbers; "missing" stands for -1 */
        public long[] numbers(String field) {
            String value = fields.get(field);
            if (value == null || value.isEmpty())
                return new long[0];
            String[] words = value.split("\\s+");
            long[] numbers = new long[words.length];
            for (int i = 0; i < words.length; i++)
                numbers[i] = words[i].equals("missing") ? -1 : Long.decode(words[i]);
            return numbers;
        }
    }
}
