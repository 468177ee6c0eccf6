package com.brametra.gillcommentary.common.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RandomUtil {
    private static RandomUtil mInstance;

    public static RandomUtil getmInstance() {
        if (mInstance == null) {
            mInstance = new RandomUtil();
        }
        return mInstance;
    }

    /**
     * Up to count distinct random numbers from min to max inclusive, and never more than size.
     * Example: (3, 1, 10, 8) gives three of 1..10; (5, 2, 4, 8) gives 2, 3 and 4 in random order.
     */
    public List<Integer> getListRandomPosition(int size, int min, int max, int count) {
        List<Integer> all = new ArrayList<>();
        for (int i = min; i <= max; i++) {
            all.add(i);
        }
        Collections.shuffle(all);
        return new ArrayList<>(all.subList(0, Math.min(all.size(), Math.min(size, count))));
    }
}
