// Stand-in for NullHelp of the maker's library shz.core, which can't be had here: only the members this project calls.
package shz.core;

public final class NullHelp {
    private NullHelp() {
        throw new IllegalStateException();
    }

    public static boolean isBlank(String s) {
        return s == null || s.chars().allMatch(Character::isWhitespace);
    }
}
