// Stand-in for the app maker's search server data: the catalogue file.
package catalogue;

import java.io.*;
import java.util.*;
import java.util.stream.Collectors;

public class Catalogue {
    private static Catalogue instance;
    public final List<String[]> charts = new ArrayList<>();
    public final List<String[]> songs = new ArrayList<>();
    public final List<String[]> tones = new ArrayList<>();

    public static synchronized Catalogue get() {
        if (instance == null) instance = new Catalogue();
        return instance;
    }

    private Catalogue() {
        InputStream data = Catalogue.class.getResourceAsStream("/catalogue/catalogue.txt");
        try (BufferedReader in = new BufferedReader(new InputStreamReader(data, "UTF-8"))) {
            for (String line; (line = in.readLine()) != null; ) {
                String[] f = line.split("\t", -1);
                List<String[]> to = f[0].equals("C") ? charts : f[0].equals("S") ? songs
                        : f[0].equals("T") ? tones : null;
                if (to != null) to.add(Arrays.copyOfRange(f, 1, f.length));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String[] song(String musicId) {
        return songs.stream().filter(s -> s[1].equals(musicId)).findFirst().orElse(null);
    }

    // All songs for an empty code, null for an unknown chart.
    public List<String[]> songsOf(String code) {
        boolean all = code == null || code.isEmpty();
        if (!all && charts.stream().noneMatch(c -> c[0].equals(code))) return null;
        return songs.stream().filter(s -> all || s[0].equals(code)).collect(Collectors.toList());
    }

    public static <T> List<T> page(List<T> all, int pageIndex, int pageSize) {
        long from = (long) (pageIndex - 1) * pageSize;
        if (pageIndex < 1 || pageSize < 1 || from >= all.size()) return new ArrayList<>();
        int end = (int) Math.min(all.size(), from + pageSize);
        return new ArrayList<>(all.subList((int) from, end));
    }
}
