// Stand-in for Tuple2 of the maker's library shz.core, which can't be had here: only the members this project calls.
package shz.core.tuple;

public final class Tuple2<T, U> {
    public final T _1;
    public final U _2;

    private Tuple2(T _1, U _2) {
        this._1 = _1;
        this._2 = _2;
    }

    public static <T, U> Tuple2<T, U> apply(T _1, U _2) {
        return new Tuple2<>(_1, _2);
    }

    @Override
    public String toString() {
        return "(" + _1 + ", " + _2 + ")";
    }
}
