package android.support.v4.media;

public class b_2 {

    /**
     * A builder that starts with the given text, ready for more to be appended.
     */
    public static StringBuilder a(String text) {
        return new StringBuilder(text);
    }
}
