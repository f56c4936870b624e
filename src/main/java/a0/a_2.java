package a0;

import java.util.Map;

/**
 * R8's outlined helpers under one short name.
 */
public final class a_2 {

    private a_2() {
    }

    /** Puts four layout ids into the map, each under the tag key that follows it. */
    @SuppressWarnings("unchecked")
    public static void p(int id1, Map map, String key1, int id2, String key2, int id3, String key3, int id4,
            String key4) {
        map.put(key1, id1);
        map.put(key2, id2);
        map.put(key3, id3);
        map.put(key4, id4);
    }
}
