package parcel;

final class ValueMapper {
    // Maps an ordinal to its value in 1..5; unknown ordinals map to 1.
    static int toValue(int value) {
        int[] values = new int[]{1, 2, 3, 4, 5};
        for (int i = 0; i < 5; i++) {
            int candidate = values[i];
            if (candidate == 0) {
                throw null;
            }
            if (candidate - 1 == value) {
                return candidate;
            }
        }
        return 1;
    }
}
