package tv.mylist;

/** The "nothing selected yet" update, ignored by the my-list screen. */
public final class MyListNoUpdate extends MyListUpdate {
    public static final MyListNoUpdate INSTANCE = new MyListNoUpdate();

    private MyListNoUpdate() {
    }

    @Override
    public String toString() {
        return "NoUpdate";
    }
}
