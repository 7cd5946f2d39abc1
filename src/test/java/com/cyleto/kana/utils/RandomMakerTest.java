/*
 * Checks RandomMaker by repeated sampling: getRandom(0, 3) must always return 0 to 3 once each,
 * and getPosition must stay in 1 to 4.
 */
package com.cyleto.kana.utils;

import static org.junit.Assert.*;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class RandomMakerTest {

    @Test(timeout = 10000)
    public void getRandomDrawsFourDifferentIndexesFromZeroToMax() {
        for (int i = 0; i < 1000; i++) {
            int[] drawn = RandomMaker.getRandom(0, 3);
            // Sorting makes the check ignore the order of the draw.
            Arrays.sort(drawn);
            assertArrayEquals(new int[] { 0, 1, 2, 3 }, drawn);
        }
    }

    @Test
    public void getPositionGivesEachOfOneToFour() {
        Set<Integer> seen = new HashSet<>();
        for (int i = 0; i < 1000; i++) {
            int position = RandomMaker.getPosition();
            assertTrue(position >= 1 && position <= 4);
            seen.add(position);
        }
        // All four values must appear within the 1000 calls.
        assertEquals(4, seen.size());
    }
}
