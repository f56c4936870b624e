package movies.home;

/** A message for the user given by its string resource; BaseFragment shows it as a toast. */
public final class StringResMessage {
    public final int resId;

    public StringResMessage(int resId) {
        this.resId = resId;
    }
}
